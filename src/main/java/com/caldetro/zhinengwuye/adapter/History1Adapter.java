/*
 * Lists past orders with their number, a short time, the full creation time, name, amount, reason
 * and a success or failure state. There is one inflated item_history1 row per item, recycled
 * through a Holder kept in the view's tag. The list is held by reference.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.HistoryObject;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class History1Adapter extends BaseAdapter {
	private ArrayList<HistoryObject> list = new ArrayList<HistoryObject>();
	private Context mContext;
	private LayoutInflater inflater;

	public History1Adapter(Context ctx, ArrayList<HistoryObject> li) {
		this.mContext = ctx;
		this.list = li;
		inflater = LayoutInflater.from(mContext);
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
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_history1, null);

			mHolder.tv_orderid = (TextView) convertView
					.findViewById(R.id.tv_orderid);
			mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			mHolder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			mHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			mHolder.tv_states = (TextView) convertView
					.findViewById(R.id.tv_states);
			mHolder.tv_reason = (TextView) convertView
					.findViewById(R.id.tv_reason);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_createtime = (TextView) convertView
					.findViewById(R.id.tv_createtime);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		mHolder.tv_orderid.setText("订单号：" + list.get(position).orderid);
		// The short form comes from Utils.getTimeShow, while tv_createtime below shows the same
		// create_time string raw with a label.
		mHolder.tv_time.setText(Utils.getTimeShow(list.get(position).create_time)); 
		mHolder.tv_createtime.setText("订单时间："+list.get(position).create_time);
		mHolder.tv_name.setText(list.get(position).name);
		mHolder.tv_money.setText("￥" + list.get(position).money);	
		mHolder.tv_reason.setText("理由：" + list.get(position).reason);
		// Only the exact string "1" counts as success. Any other value, including an empty string,
		// shows failure, and a null states field throws from equals.
		if (list.get(position).states.equals("1")) {
			mHolder.tv_states.setText("成功");
			
		} else {
			mHolder.tv_states.setText("失败");
		
		}
		return convertView;

	}

	class Holder {
		TextView tv_orderid;
		TextView tv_time;
		TextView tv_money;
		TextView tv_type;
		TextView tv_states;
		TextView tv_reason,tv_createtime;
		TextView tv_name;
	}
}
