/*
 * Lists JiFenBean products, one row each with the product name and its getJFCost value under a
 * fixed label.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.JiFenBean;

import java.util.ArrayList;

/**
 * 积分商城商品
 */
public class JiFenAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with its argument, kept by reference; a null argument makes
	 * getCount and getView throw.
	 */
	private ArrayList<JiFenBean> list = new ArrayList<JiFenBean>();

	public JiFenAdapter(Context context, ArrayList<JiFenBean> list) {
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
		// The first bind of a row inflates item_jifen and caches both TextViews in the tag; later
		// binds of the same recycled row read them back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jifen, null);
			holder.jifen_table = (TextView) convertView.findViewById(R.id.jifen_table);
			holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.jifen_table.setText(list.get(position).getProductName());
		// A null cost is concatenated as the text "null".
		holder.tv_jifen.setText("所需积分：" + list.get(position).getJFCost());
		return convertView;
	}

	public class ViewHolder {

		TextView jifen_table;
		TextView tv_jifen;

	}

}
