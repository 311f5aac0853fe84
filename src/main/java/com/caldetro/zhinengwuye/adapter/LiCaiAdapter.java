/*
 * Fills a list with one single-line row per LiCaiBean, showing only its getFinanceType value.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LiCaiBean;

import java.util.ArrayList;

/**
 * 理财列表，显示理财类型
 */
public class LiCaiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's list by reference, so that list must not be
	 * null.
	 */
	private ArrayList<LiCaiBean> list = new ArrayList<LiCaiBean>();

	public LiCaiAdapter(Context context, ArrayList<LiCaiBean> list) {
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
		// Only new rows inflate item_licai; the one cached TextView rides in the tag for reused
		// rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_licai, null);
			holder.licai_leixing = (TextView) convertView.findViewById(R.id.licai_leixing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Passed to setText with no prefix, so a null type shows as empty text.
		holder.licai_leixing.setText(list.get(position).getFinanceType());
		return convertView;
	}

	public class ViewHolder {
		TextView licai_leixing;
	}

}
