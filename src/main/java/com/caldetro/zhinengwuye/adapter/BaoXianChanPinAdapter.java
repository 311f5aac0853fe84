/*
 * Lists insurance products by showing each BaoXianChanPinBean's insurance type in one
 * item_baoxianchanpin row. Rows are recycled: a fresh view is inflated and its text view cached in
 * a ViewHolder tag, and later binds only reset the text.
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
 * 保险产品列表，显示保险类型
 */
public class BaoXianChanPinAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<BaoXianChanPinBean> list = new ArrayList<BaoXianChanPinBean>();

	public BaoXianChanPinAdapter(Context context, ArrayList<BaoXianChanPinBean> list) {
		this.context = context;
		// The caller's list is kept as is, not copied, so it must not be null and edits to it need
		// notifyDataSetChanged before they show.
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
		// Returning the position as the id means ids are not stable when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_baoxianchanpin, null);
			holder.baoxian_chanpin = (TextView) convertView.findViewById(R.id.baoxian_chanpin);
			convertView.setTag(holder);
		} else {
			// Reused views get the cached holder back from the tag, which relies on every row view
			// created here having one set.
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind, so a recycled row never keeps the previous item's type.
		holder.baoxian_chanpin.setText(list.get(position).getInsuranceType());
		return convertView;
	}

	public class ViewHolder {
		TextView baoxian_chanpin;
	}

}
