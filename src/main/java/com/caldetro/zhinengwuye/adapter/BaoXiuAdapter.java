/*
 * Fills a list with one row per LocationBean, showing only its address in item_location, and
 * recycles row views through a tagged ViewHolder. The list is held by reference and read on every
 * call.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LocationBean;

import java.util.ArrayList;

/**
 * 地区选择列表适配器
 */
public class BaoXiuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<LocationBean> list = new ArrayList<LocationBean>();

	public BaoXiuAdapter(Context context, ArrayList<LocationBean> list) {
		this.context = context;
		// The list is kept as given, so it must not be null and changes need notifyDataSetChanged
		// to appear.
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
		// Positions double as item ids and are not stable across edits.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is inflated only for new rows; reused rows get their holder back from the
			// tag.
			convertView = inflater.inflate(R.layout.item_location, null);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the address is bound, so entries with equal addresses show as duplicate rows.
		holder.tv_address.setText(list.get(position).getAddress());
		return convertView;
	}

	public class ViewHolder {

		TextView tv_address;

	}

}
