/*
 * Fills a horizontal category list with one item_ttype row per ShiChangObject, showing its title.
 * Rows are recycled through a ViewHolder stored in the view tag, and the list is the caller's own,
 * read by reference.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ShiChangObject;

import java.util.ArrayList;

/**
 * 分类横向列表适配器
 */
public class TYpeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private ArrayList<ShiChangObject> list = new ArrayList<ShiChangObject>();

	public TYpeAdapter(Context context, ArrayList<ShiChangObject> list) {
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
		// The TextView is looked up only for a newly inflated row; recycled rows reuse the cached
		// reference.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_ttype, null);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is set on every call, so a recycled row never keeps the previous category's
		// text.
		holder.tv_type.setText(list.get(position).getTitle());
		return convertView;
	}

	public class ViewHolder {

		TextView tv_type;

	}

}
