/*
 * Lists promotion notices, one item_youhui row per YouHuiBean showing its title and creation date.
 * Rows are recycled through a ViewHolder kept in the view tag, and the list is read by reference
 * from the caller.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.YouHuiBean;

import java.util.ArrayList;

/**
 * 促销信息
 */
public class YouHuiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private ArrayList<YouHuiBean> list = new ArrayList<YouHuiBean>();

	public YouHuiAdapter(Context context, ArrayList<YouHuiBean> list) {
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
		// The two lookups happen only for a new row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_youhui, null);
			holder.youhui_biaoti = (TextView) convertView.findViewById(R.id.youhui_biaoti);
			holder.fb_data = (TextView) convertView.findViewById(R.id.fb_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.youhui_biaoti.setText(list.get(position).getTitle());
		// fb_data shows the bean's creation date; both fields are rebound on every call for
		// recycled rows.
		holder.fb_data.setText(list.get(position).getCreateDate());
		return convertView;
	}

	public class ViewHolder {

		TextView youhui_biaoti;
		TextView fb_data;

	}

}
