/*
 * Feeds a ListView or GridView from a list of GuoZhaiBean, one row per bean showing its name and
 * its getSBuyDate value, each behind a fixed label prefix.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.GuoZhaiBean;

import java.util.ArrayList;

/**
 * 国债产品列表
 */
public class GuoZhai2Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initializer with its argument, so the caller's list is held by
	 * reference and must not be null, or getCount throws.
	 */
	private ArrayList<GuoZhaiBean> list = new ArrayList<GuoZhaiBean>();

	public GuoZhai2Adapter(Context context, ArrayList<GuoZhaiBean> list) {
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
		// The row id equals the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available; the holder caches both lookups in
		// the view tag so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_guozhai2, null);
			holder.guozhai_chanping = (TextView) convertView.findViewById(R.id.guozhai_chanping);
			holder.guozhai_data = (TextView) convertView.findViewById(R.id.guozhai_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.guozhai_chanping.setText("券种名称："+list.get(position).getName());
		holder.guozhai_data.setText("认购期："+list.get(position).getSBuyDate());
		return convertView;
	}

	public class ViewHolder {
		TextView guozhai_chanping;
		TextView guozhai_data;
	}

}
