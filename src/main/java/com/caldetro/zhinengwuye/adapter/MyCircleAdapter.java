/*
 * Lists MyCircleBean posts with title, publisher name and creation date, using the item_biying row
 * and the same three view ids as HuiFuListAdapter.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.MyCircleBean;

import java.util.ArrayList;

/**
 * 我的圈子
 */
public class MyCircleAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this with the caller's list, held by reference; a null list makes
	 * getCount throw.
	 */
	private ArrayList<MyCircleBean> list = new ArrayList<MyCircleBean>();

	public MyCircleAdapter(Context context, ArrayList<MyCircleBean> list) {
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
		// Ids are positions, so they are not stable when posts are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate and cache the three TextViews; recycled rows read the ViewHolder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// 与邻里圈的条目相同
			convertView = inflater.inflate(R.layout.item_biying, null);
			holder.by_table = (TextView) convertView.findViewById(R.id.by_table);
			holder.fabu_ren = (TextView) convertView.findViewById(R.id.fabu_ren);
			holder.fabu_data = (TextView) convertView.findViewById(R.id.fabu_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The shared layout's three fields receive title, publisher name and date, in that order.
		holder.by_table.setText(list.get(position).getTitle());
		holder.fabu_ren.setText(list.get(position).getPublishName());
		holder.fabu_data.setText(list.get(position).getCreateDate());
		return convertView;
	}

	public class ViewHolder {

		TextView by_table;
		TextView fabu_ren;
		TextView fabu_data;

	}

}
