/*
 * Lists reviews of the butler service, one row per bean, with the reviewer's account, the review
 * text and the creation date. Row views are found once on inflation and cached in a holder on the
 * tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.FuWuXiangQingBean;

import java.util.ArrayList;

/**
 * 管家服务评价列表适配器
 */
public class FuWuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FuWuXiangQingBean> list = new ArrayList<FuWuXiangQingBean>();

	public FuWuAdapter(Context context, ArrayList<FuWuXiangQingBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty list yields a view with no rows.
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
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout item_fuwuxiangqing must contain pj_name, pj_neirong and pj_data, or the
			// setText calls below throw.
			convertView = inflater.inflate(R.layout.item_fuwuxiangqing, null);
			holder.pj_name = (TextView) convertView.findViewById(R.id.pj_name);
			holder.pj_neirong = (TextView) convertView.findViewById(R.id.pj_neirong);
			holder.pj_data = (TextView) convertView.findViewById(R.id.pj_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Account, content and date are shown as the bean returns them, unformatted.
		holder.pj_name.setText(list.get(position).getAccount());
		holder.pj_neirong.setText(list.get(position).getContent());
		holder.pj_data.setText(list.get(position).getCreateDate());
		return convertView;
	}

	public class ViewHolder {

		TextView pj_name;
		TextView pj_neirong;
		TextView pj_data;

	}

}
