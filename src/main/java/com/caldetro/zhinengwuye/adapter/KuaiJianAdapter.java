/*
 * Lists LocationBean entries as rows with a labelled number taken from getTitle and a time from
 * getCreatedate.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LocationBean;

import java.util.ArrayList;

/**
 * 快件列表适配器
 */
public class KuaiJianAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with its argument, which is held, not copied; a null list
	 * makes getCount throw.
	 */
	private ArrayList<LocationBean> list = new ArrayList<LocationBean>();

	public KuaiJianAdapter(Context context, ArrayList<LocationBean> list) {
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
		// New rows inflate item_kuaijian and stash their two TextViews in a ViewHolder tag;
		// recycled rows retrieve it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_kuaijian, null);
			holder.kd_num = (TextView) convertView.findViewById(R.id.kd_num);
			holder.kd_time = (TextView) convertView.findViewById(R.id.kd_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean's title fills the number field behind a fixed label, so a null title becomes
		// the text "null".
		holder.kd_num.setText("快递单号：" + list.get(position).getTitle());
		holder.kd_time.setText(list.get(position).getCreatedate());
		return convertView;
	}

	public class ViewHolder {

		TextView kd_num;
		TextView kd_time;

	}

}
