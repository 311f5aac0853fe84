/*
 * Lists won coupons, one item_choujiangyouhui row per YouHuiQuanBean. Each row shows the bean's
 * SJName and its code behind a fixed label. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.YouHuiQuanBean;

import java.util.ArrayList;

/**
 * 抽中的优惠券
 */
public class YouHuiQuanAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list, by reference.
	 */
	private ArrayList<YouHuiQuanBean> list = new ArrayList<YouHuiQuanBean>();

	public YouHuiQuanAdapter(Context context, ArrayList<YouHuiQuanBean> list) {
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
		// The views are looked up only when a new row is inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_choujiangyouhui, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.dh_code = (TextView) convertView.findViewById(R.id.dh_code);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getSJName());
		// The label is prepended on every bind; string concatenation turns a null code into the
		// text "null".
		holder.dh_code.setText("兑换码：" + list.get(position).getCode());
		return convertView;
	}

	public class ViewHolder {

		TextView tv_name;
		TextView dh_code;

	}

}
