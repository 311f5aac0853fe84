/*
 * Binds a list of JiJinChanPinBean to rows showing the getFundCode and getFundName values, each
 * after a fixed label.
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

/**
 * 基金产品列表
 */
public class JiJinChanPinAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list replaces this empty default and is shared by reference, so it must not be
	 * null.
	 */
	private ArrayList<JiJinChanPinBean> list = new ArrayList<JiJinChanPinBean>();

	public JiJinChanPinAdapter(Context context, ArrayList<JiJinChanPinBean> list) {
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
		// Ids are just positions and change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A non-null convertView already carries its ViewHolder as tag, so only new rows pay for
		// inflation and lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jijinchanpin, null);
			holder.jijin_daima = (TextView) convertView.findViewById(R.id.jijin_daima);
			holder.jijin_name = (TextView) convertView.findViewById(R.id.jijin_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are rewritten on every bind, which keeps a recycled row from showing the
		// previous item's text.
		holder.jijin_daima.setText("基金代码："+list.get(position).getFundCode());
		holder.jijin_name.setText("基金名称："+list.get(position).getFundName());
		return convertView;
	}

	public class ViewHolder {
		TextView jijin_daima;
		TextView jijin_name;
	}

}
