/*
 * Shows account transaction rows: order time, number, merchant name, income or expense, payment
 * method, amount and order type. Coded string fields on each bean are mapped to fixed labels
 * through equals chains. The results are written into a row recycled through a Holder in the
 * view's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.OrderObject;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter{
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private Context mContext;
	private LayoutInflater inflater;
	public HistoryAdapter(Context ctx, ArrayList<OrderObject> li) {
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
			convertView = inflater.inflate(R.layout.item_history, null);

			mHolder.tv_orderid = (TextView) convertView.findViewById(R.id.tv_orderid);
			mHolder.tv_times = (TextView) convertView.findViewById(R.id.tv_times);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
			mHolder.tv_pics = (TextView) convertView.findViewById(R.id.tv_pics);
			mHolder.tv_isclasses = (TextView) convertView.findViewById(R.id.tv_isclasses);
			mHolder.tv_order= (TextView) convertView.findViewById(R.id.tv_order);
			
			convertView.setTag(mHolder);
		}else {
			mHolder = (Holder) convertView.getTag();
		}
		mHolder.tv_times.setText("订单时间："+list.get(position).createtime);
		mHolder.tv_orderid.setText("订单号："+list.get(position).orderid);
		mHolder.tv_name.setText("商家名称："+list.get(position).name);
		// "0" means income, and any other value is shown as expense. A null isconsumption throws
		// from equals, as do the other coded fields below.
		if (list.get(position).isconsumption.equals("0")) {
			mHolder.tv_pic.setText("收入");
		}else {
			mHolder.tv_pic.setText("支出");
		}
		// Codes "0" to "3" map to balance, Alipay, UnionPay and points. Any other code leaves the
		// text untouched, so a recycled row keeps the method it showed for an earlier item.
		if (list.get(position).isclasses.equals("0")) {
			mHolder.tv_isclasses.setText("支付方式：余额");
		}else if (list.get(position).isclasses.equals("1")) {
			mHolder.tv_isclasses.setText("支付方式：支付宝");
		}else if (list.get(position).isclasses.equals("2")) {
			mHolder.tv_isclasses.setText("支付方式：银联");
		}else if (list.get(position).isclasses.equals("3")) {
			mHolder.tv_isclasses.setText("支付方式：积分");
		}
		// The amount string is shown as given, with only the yuan unit appended.
		mHolder.tv_pics.setText(list.get(position).money+"元");
		String string = "";
		// Codes "1" to "4" give takeaway, booking, in-store order and temporary payment. Every
		// other value, including an empty string, falls through to merchant refund.
		if (list.get(position).costtype.equals("1")) {
			string = "外卖";
		}else if (list.get(position).costtype.equals("2")) {
			string = "预订";
		}else if (list.get(position).costtype.equals("3")) {
			string = "店内点单";
		}else if (list.get(position).costtype.equals("4")) {
			string = "临时支付";
		} else {
			string ="商家返还";
		}
		mHolder.tv_order.setText("订单类型："+string);
		return convertView;
		
	}

	class Holder {
		TextView tv_orderid;
		TextView tv_times;
		TextView tv_name;
		TextView tv_pic;
		TextView tv_pics;
		TextView tv_isclasses;
		TextView tv_order;
	}
}
