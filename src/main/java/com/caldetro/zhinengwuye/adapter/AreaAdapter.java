/*
 * Shows one text row per AddressObject, filled from its area value, recycling row views through a
 * tagged ViewHolder. The list is shared with the caller and read on each call, so the row count
 * follows its current size.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.AddressObject;

import java.util.ArrayList;

/**
 * 区域列表适配器
 */
public class AreaAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AddressObject> list = new ArrayList<AddressObject>();

	public AreaAdapter(Context context, ArrayList<AddressObject> list) {
		this.context = context;
		// The list is stored by reference and must be non-null, because getCount and getView read
		// it directly.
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
		// Each item id is just its position, which is not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// A new row is inflated only when no view is offered for reuse; the holder is attached
			// as the tag so later binds skip the lookup.
			convertView = inflater.inflate(R.layout.item_table, null);
			holder.tv_table = (TextView) convertView.findViewById(R.id.tv_table);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the area is shown, so two entries with the same area look identical in the list.
		holder.tv_table.setText(list.get(position).getArea());
		return convertView;
	}

	public class ViewHolder {

		TextView tv_table;

	}

}
