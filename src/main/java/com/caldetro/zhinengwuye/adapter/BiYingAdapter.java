/*
 * Feeds a ListView from a list of HuiFuListBean items, drawing each with the item_biying layout.
 * The constructor keeps the caller's list reference, so changes the caller makes to it show once
 * the list is redrawn. A row is built once and its TextViews are cached in a ViewHolder kept as
 * the view tag. Recycled rows get their text reset to the content, member ID and creation date of
 * the bean at that position.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.HuiFuListBean;

import java.util.ArrayList;

public class BiYingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private String type;
	private ArrayList<HuiFuListBean> list = new ArrayList<HuiFuListBean>();

	public BiYingAdapter(Context context, ArrayList<HuiFuListBean> list) {
		super();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_biying, null);
			holder.by_table = (TextView) convertView.findViewById(R.id.by_table);
			holder.fabu_ren = (TextView) convertView.findViewById(R.id.fabu_ren);
			holder.huifu_image = (TextView) convertView.findViewById(R.id.huifu_image);
		
			holder.fabu_data = (TextView) convertView.findViewById(R.id.fabu_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Text is set on every call, recycled rows included, so a reused row never keeps the
		// previous item's values.
		holder.by_table.setText(list.get(position).getContent());
		holder.fabu_ren.setText(list.get(position).getMemberID());
		
		holder.fabu_data.setText(list.get(position).getCreateDate());
		
		
	
		return convertView;
	}

	public class ViewHolder {
		TextView by_table;
		TextView fabu_ren;
		TextView huifu_image;
		TextView fabu_data;

	}

}
