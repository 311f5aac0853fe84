/*
 * Feeds a list of property-insurance product beans to a list view, one row per bean showing only
 * the product name. Count, item and row text all read the caller's list directly, so that list
 * must not be null.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.BaoXianChanPinBean;

import java.util.ArrayList;

/**
 * 财险产品列表，显示产品名称
 */
public class CaiXian1Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this empty list with the caller's own list, which is kept by
	 * reference rather than copied.
	 */
	private ArrayList<BaoXianChanPinBean> list = new ArrayList<BaoXianChanPinBean>();

	public CaiXian1Adapter(Context context, ArrayList<BaoXianChanPinBean> list) {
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
		// A new row is inflated and its text view looked up once; recycled rows get that holder
		// back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_caixian1, null);
			holder.caixian_leixing = (TextView) convertView.findViewById(R.id.caixian_leixing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.caixian_leixing.setText(list.get(position).getProductName());
		return convertView;
	}

	public class ViewHolder {
		TextView caixian_leixing;
	}

}
