/*
 * Turns a list of JiaoFeiJiLuBean records into five-field rows: CostSource, Amount, a period,
 * CostStatus and CreateDate, read from the bean's public fields. The period field joins StartDate
 * and EndDate into one string.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.JiaoFeiJiLuBean;

import java.util.ArrayList;

/**
 * 缴费记录列表适配器
 */
public class JiaoFeiJiLuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor sets this to the caller's list by reference; a null list makes getCount
	 * throw.
	 */
	private ArrayList<JiaoFeiJiLuBean> list = new ArrayList<JiaoFeiJiLuBean>();

	public JiaoFeiJiLuAdapter(Context context, ArrayList<JiaoFeiJiLuBean> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// All five lookups are cached on first inflation so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jiaofeijilu, null);
			holder.jiaofei_table = (TextView) convertView.findViewById(R.id.jiaofei_table);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.jiaofei_data = (TextView) convertView.findViewById(R.id.jiaofei_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.jiaofei_table.setText(list.get(position).CostSource);
		// A currency sign is prefixed to Amount; a null Amount shows as "￥null".
		holder.tv_money.setText("￥" + list.get(position).Amount);
		// Start and end are joined with a fixed suffix and a space: StartDate "A" and EndDate "B"
		// give "A起 B", and a missing EndDate appears as the text "null".
		holder.tv_time.setText(list.get(position).StartDate + "起 " + list.get(position).EndDate);
		holder.tv_status.setText(list.get(position).CostStatus);
		holder.jiaofei_data.setText(list.get(position).CreateDate);
		return convertView;
	}

	public class ViewHolder {

		TextView jiaofei_table;
		TextView tv_money;
		TextView tv_time;
		TextView tv_status;
		TextView jiaofei_data;

	}

}
