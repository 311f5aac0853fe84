/*
 * Lists repair records with a title, creation date and status per row, binding WeiXiuBean getters
 * into item_weixiu. Rows are recycled through a ViewHolder stored in the tag, and the list is the
 * caller's own.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.WeiXiuBean;

import java.util.ArrayList;

/**
 * 维修记录列表适配器
 */
public class WeiXiuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private ArrayList<WeiXiuBean> list = new ArrayList<WeiXiuBean>();

	public WeiXiuAdapter(Context context, ArrayList<WeiXiuBean> list) {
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
		// The three TextViews are looked up once per inflated row, not on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_weixiu, null);
			holder.weixiu_title = (TextView) convertView.findViewById(R.id.weixiu_title);
			holder.weixiu_data = (TextView) convertView.findViewById(R.id.weixiu_data);
			holder.weixiu_status = (TextView) convertView.findViewById(R.id.weixiu_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.weixiu_title.setText(list.get(position).getTitle());
		// weixiu_data receives the record's creation date.
		holder.weixiu_data.setText(list.get(position).getCreateDate());
		// Every field is rewritten each call, so recycled rows never show a stale status.
		holder.weixiu_status.setText(list.get(position).getStatus());
		return convertView;
	}

	public class ViewHolder {

		TextView weixiu_title;
		TextView weixiu_data;
		TextView weixiu_status;

	}

}
