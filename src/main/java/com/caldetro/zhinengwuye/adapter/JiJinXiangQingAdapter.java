/*
 * Binds a list of fund records to rows of item_jijinxiangqing, one row per record, showing code,
 * name, unit net value and net-value date, each after a fixed Chinese label. getView inflates a
 * row only when no recycled view is passed and keeps its four TextViews in a ViewHolder stored as
 * the view's tag, so a recycled row is refilled without new lookups.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.JiJinChanPinBean;

import java.util.ArrayList;

public class JiJinXiangQingAdapter extends BaseAdapter {
	private ArrayList<JiJinChanPinBean> list = new ArrayList<JiJinChanPinBean>();
	private LayoutInflater inflater;
	private Context context;

	public JiJinXiangQingAdapter(Context context, ArrayList<JiJinChanPinBean> list) {

		this.context = context;
		// The caller's list itself is kept, not a copy, so later changes to it show once the
		// adapter is told through notifyDataSetChanged.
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jijinxiangqing, null);
			holder.jijin_daima = (TextView) convertView
					.findViewById(R.id.jijin_daima);
			holder.jijin_name = (TextView) convertView
					.findViewById(R.id.jijin_name);
			holder.dw_jingzhi = (TextView) convertView
					.findViewById(R.id.dw_jingzhi);
			holder.jz_data = (TextView) convertView.findViewById(R.id.jz_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.jijin_daima.setText("基金代码："+list.get(position).getFundCode());
		holder.jijin_name.setText("基金名称："+list.get(position).getFundName());
		holder.dw_jingzhi.setText("单位净值："+list.get(position).getNetAmount());
		holder.jz_data.setText("净值日期："+list.get(position).getNetDate());
		return convertView;
	}

	public class ViewHolder {
		TextView jijin_daima;
		TextView jijin_name;
		TextView dw_jingzhi;
		TextView jz_data;
	}
}
