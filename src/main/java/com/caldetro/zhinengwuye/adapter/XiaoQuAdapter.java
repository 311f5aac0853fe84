/*
 * Lists the communities bound to the user with a name, an address and a review state. It reads the
 * lower-case fields of XiaoQuObject into item_xiaoqu rows recycled through a ViewHolder. The state
 * text shows 审核中 only when isaudit is exactly "0" and is blank otherwise.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;

import java.util.ArrayList;

/**
 * 用户绑定的小区列表适配器
 */
public class XiaoQuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();

	public XiaoQuAdapter(Context context, ArrayList<XiaoQuObject> list) {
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
		// The three TextViews are looked up only for a newly inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_xiaoqu, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).name);
		holder.tv_address.setText(list.get(position).address);
		// isaudit为"0"的小区还在审核中
		if ("0".equals(list.get(position).isaudit)) {
			// Putting the literal first also handles a null isaudit, which counts as not under
			// review.
			holder.tv_state.setText("审核中");
		} else {
			// Clearing is required: a recycled row from a pending community would otherwise keep
			// showing 审核中.
			holder.tv_state.setText("");
		}
		return convertView;
	}

	public class ViewHolder {

		TextView tv_name;
		TextView tv_address;
		TextView tv_state;

	}

}
