/*
 * Binds RenMingBiBean entries to rows of coin type, save type and rate, the last two behind fixed
 * labels.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.RenMingBiBean;

import java.util.ArrayList;

/**
 * 人民币利率列表
 */
public class RenMingBidapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with its list, shared by reference; a null list makes getCount
	 * throw.
	 */
	private ArrayList<RenMingBiBean> list = new ArrayList<RenMingBiBean>();

	public RenMingBidapter(Context context, ArrayList<RenMingBiBean> list) {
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
		// The position serves as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate item_renmingbi and cache three TextViews; reused rows take them from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_renmingbi, null);
			holder.rmb_biaoti = (TextView) convertView.findViewById(R.id.rmb_biaoti);
			holder.chuzhong = (TextView) convertView.findViewById(R.id.chuzhong);
			holder.jinrong_lilv = (TextView) convertView.findViewById(R.id.jinrong_lilv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The coin type is shown bare as the row heading while the other two get labels, so a null
		// value prints as "null" there but as empty text here.
		holder.rmb_biaoti.setText(list.get(position).getCoinType());
		holder.chuzhong.setText("储种："+list.get(position).getSaveType());
		holder.jinrong_lilv.setText("利率："+list.get(position).getRate());
		return convertView;
	}

	public class ViewHolder {
		TextView rmb_biaoti;
		TextView chuzhong;
		TextView jinrong_lilv;
	}

}
