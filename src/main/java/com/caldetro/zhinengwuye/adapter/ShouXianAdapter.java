/*
 * Shows insurance products as one text row each, binding each CaiXian1Bean's I_Name into
 * item_shouxian and reusing rows through a ViewHolder kept in the view tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.CaiXian1Bean;

import java.util.ArrayList;

/**
 * 寿险产品列表，显示产品名称
 */
public class ShouXianAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this with the caller's list, held by reference.
	 */
	private ArrayList<CaiXian1Bean> list = new ArrayList<CaiXian1Bean>();

	public ShouXianAdapter(Context context, ArrayList<CaiXian1Bean> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the TextView only when there is no recycled row; otherwise the
		// holder from the tag already points at it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shouxian, null);
			holder.shouxian_leixing = (TextView) convertView.findViewById(R.id.shouxian_leixing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is rebound on every call, because a recycled row still shows its previous
		// product.
		holder.shouxian_leixing.setText(list.get(position).getI_Name());
		return convertView;
	}

	public class ViewHolder {
		TextView shouxian_leixing;
	}

}
