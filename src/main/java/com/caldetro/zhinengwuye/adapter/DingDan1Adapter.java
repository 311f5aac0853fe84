/*
 * Lists orders, one row per DuiJiangBean, with the order number, the total price and the creation
 * date. The bean type is the one the redemption list also uses, read here through its order
 * getters. Views are cached in a holder on the row's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;

import java.util.ArrayList;

/**
 * 按状态的订单列表适配器
 */
public class DingDan1Adapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<DuiJiangBean> list = new ArrayList<DuiJiangBean>();

	public DingDan1Adapter(Context ctx, ArrayList<DuiJiangBean> li) {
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
		if (convertView == null) {
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_dingdan1, null);
			mHolder.by_table11 = (TextView) convertView.findViewById(R.id.by_table11);
			mHolder.by_table111 = (TextView) convertView.findViewById(R.id.by_table111);
			mHolder.fabu_data = (TextView) convertView.findViewById(R.id.fabu_data);
			// The holder stored here is what the else branch reads back for a recycled row.
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		// Each value follows a fixed prefix; an order number of 1001 shows 订单号:1001 and a total of
		// 35 shows ￥35.
		mHolder.by_table11.setText("订单号:" + list.get(position).getOrderNO());
		mHolder.by_table111.setText("￥" + list.get(position).getPrice_All());
		mHolder.fabu_data.setText(list.get(position).getCreateDate());
		return convertView;
	}

	class Holder {
		TextView by_table11;
		TextView by_table111;
		TextView fabu_data;
	}
}
