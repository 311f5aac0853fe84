/*
 * Adapts a list of FangWenObject records to rows of three text fields: phone number, amount and
 * creation date, read straight from the bean's public fields.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.FangWenObject;

import java.util.ArrayList;

/**
 * 话费充值记录列表适配器
 */
public class HuaFeiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this with the caller's list by reference; later changes to that
	 * list appear after notifyDataSetChanged, and a null list makes getCount throw.
	 */
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();

	public HuaFeiAdapter(Context context, ArrayList<FangWenObject> list) {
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
		// The three views are inflated and cached only for a fresh row; recycled rows get their
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_huafei, null);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_phone.setText(list.get(position).phonenumber);
		// String concatenation turns a null amount into the text "￥null" rather than failing.
		holder.tv_money.setText("￥" + list.get(position).moneys);
		holder.tv_time.setText(list.get(position).createdate);
		return convertView;
	}

	public class ViewHolder {

		TextView tv_phone;
		TextView tv_money;
		TextView tv_time;

	}

}
