/*
 * Lists lottery draw records, one row per bean, with the prize name, the points and the creation
 * date. Row views are looked up once and cached in a holder on the tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ChouJiangBean;

import java.util.ArrayList;

/**
 * 抽奖记录
 */
public class ChouJiangAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ChouJiangBean> list = new ArrayList<ChouJiangBean>();

	public ChouJiangAdapter(Context context, ArrayList<ChouJiangBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it belongs to the slot, not to the bean in it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// 与兑奖记录同样的条目
			convertView = inflater.inflate(R.layout.item_duijiang, null);
			holder.duijiang_table = (TextView) convertView.findViewById(R.id.duijiang_table);
			holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
			holder.duijiang_data = (TextView) convertView.findViewById(R.id.duijiang_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.duijiang_table.setText(list.get(position).getSJName());
		// The points label is prefixed to the raw value, so a JF of 30 shows 积分：30.
		holder.tv_jifen.setText("积分：" + list.get(position).getJF());
		holder.duijiang_data.setText(list.get(position).getCreatedate());
		return convertView;
	}

	public class ViewHolder {

		TextView duijiang_table;
		TextView tv_jifen;
		TextView duijiang_data;

	}

}
