/*
 * Lists ReserveObject bookings as rows of contact name, phone number and person count.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ReserveObject;

import java.util.ArrayList;

/**
 * 预约信息列表适配器
 */
public class ReserveAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's list, held by reference, which must be
	 * non-null.
	 */
	private ArrayList<ReserveObject> list = new ArrayList<ReserveObject>();

	public ReserveAdapter(Context ctx, ArrayList<ReserveObject> li) {
		mContext = ctx;
		list = li;
		inflater = LayoutInflater.from(mContext);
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
		Holder mHolder;
		// The first use of a row inflates item_reserve and keeps its three TextViews in a Holder
		// tag; later uses reuse them.
		if (convertView == null) {
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_reserve, null);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			mHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.tv_name.setText(list.get(position).getContactor_name());
		mHolder.tv_tel.setText(list.get(position).getCell_no());
		// Concatenation makes this a String whatever getPerson_qty returns, so setText never
		// treats a number as a resource id.
		mHolder.tv_num.setText("人数:" + list.get(position).getPerson_qty());
		return convertView;
	}

	class Holder {
		TextView tv_name;
		TextView tv_tel;
		TextView tv_num;
	}
}
