/*
 * Lists orders with their id, merchant name, address, amount, creation time and a status label,
 * and opens a detail screen when a row is tapped. The status text depends on both the row's
 * orderstate code and the shared MyApplication.ordertype, which selects the kind of order list on
 * show; with ordertype "4" every state except "6" reads as a payment failure. The tap handler
 * picks the detail activity from the same ordertype, so that value must be set before the list is
 * shown. Rows are recycled through a Holder kept in the view tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.PayOrderDetailsActivity;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhihuiwuye.ReservedetailsActivity;
import com.caldetro.zhihuiwuye.SingledetailsActivity;
import com.caldetro.zhinengwuye.Bean.OrderObject;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter{
	
	private Context mContext;
	class Holder{
		TextView tv_oid,tv_state,tv_sname,tv_address,tv_pic,tv_pic1,tv_times,tv_share;
		TextView tv_time;
	}
	private LayoutInflater inflater;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	public OrderAdapter(Context ctx,ArrayList<OrderObject> li) {
		mContext = ctx;
		list = li;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return list.size();
	}
	
	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View view, ViewGroup g) {
		Holder mHolder;
		// Only the first inflation of a row looks up its child views; a recycled view hands its
		// Holder back through the tag.
		if(view == null){
			mHolder = new Holder();
			view = inflater.inflate(R.layout.item_order, null);
			mHolder.tv_oid = (TextView)view.findViewById(R.id.tv_oid);
			mHolder.tv_state = (TextView)view.findViewById(R.id.tv_state);
			mHolder.tv_sname = (TextView)view.findViewById(R.id.tv_sname);
			mHolder.tv_address = (TextView)view.findViewById(R.id.tv_address);
			mHolder.tv_pic = (TextView)view.findViewById(R.id.tv_pic);
			mHolder.tv_pic1 = (TextView)view.findViewById(R.id.tv_pic1);
			mHolder.tv_times = (TextView)view.findViewById(R.id.tv_times);
			mHolder.tv_share = (TextView)view.findViewById(R.id.tv_share);
			
			view.setTag(mHolder);
		}else{
			mHolder = (Holder)view.getTag();
		}
		mHolder.tv_oid.setText("订单号："+list.get(position).orderid);
		mHolder.tv_sname.setText("商家："+list.get(position).name);
		mHolder.tv_address.setText("商家地址："+list.get(position).address);
		mHolder.tv_pic.setText("￥"+list.get(position).amount);
		mHolder.tv_times.setText("下单时间："+list.get(position).create_time);
		// Maps orderstate "1" to "10" to a label. For example, orderstate "6" shows "支付成功" when
		// ordertype is "4" and "已完成" otherwise, while orderstate "2" with ordertype "4" shows
		// "支付失败". A state outside "1" to "10" matches no branch and sets no text.
		if(list.get(position).orderstate.equals("1")){
			// Only state "1" gives ordertype "3" its own label; any ordertype other than "3" or
			// "4" falls through to "商家待确认".
			if(MyApplication.ordertype.equals("3")){
				mHolder.tv_state.setText("待商家供货");
			}else if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("商家待确认");
			}
		}else if(list.get(position).orderstate.equals("2")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("商家已拒绝");
			}
		}else if(list.get(position).orderstate.equals("3")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("已取消");
			}
		}else if(list.get(position).orderstate.equals("4")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("商家已取消");
			}
		}else if(list.get(position).orderstate.equals("5")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("待支付");
			}
		}else if(list.get(position).orderstate.equals("6")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付成功");
			}else{
				mHolder.tv_state.setText("已完成");
			}
		}else if(list.get(position).orderstate.equals("7")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("订单过期");
			}
		}else if(list.get(position).orderstate.equals("8")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("待发货");
			}
		}else if(list.get(position).orderstate.equals("9")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("待签收");
			}
		}else if(list.get(position).orderstate.equals("10")){
			if(MyApplication.ordertype.equals("4")){
				mHolder.tv_state.setText("支付失败");
			}else{
				mHolder.tv_state.setText("待到店签收");
			}
		}
		// A new listener is attached on every bind, so the captured position matches the row's
		// current item even when the view was recycled from another position.
		view.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Copies the tapped order's paystate into the shared MyApplication.paystate before
				// any navigation and whatever the ordertype, so the detail screen can read it from
				// there.
				MyApplication.paystate=list.get(position).paystate;
				// Ordertype "2" opens the reservation details, "3" the single-order details with
				// seller_id and order_id, and "4" the pay-order details. Any other ordertype only
				// records paystate and opens nothing. "2" is tested in its own if, but "3" and "4"
				// cannot match at the same time, so at most one activity starts per tap.
				if(MyApplication.ordertype.equals("2")){
					Intent mIntent = new Intent(mContext, ReservedetailsActivity.class);
					mIntent.putExtra("order_id", list.get(position).orderid);
					mContext.startActivity(mIntent);
				}
				if(MyApplication.ordertype.equals("3")){
						Intent mIntent = new Intent(mContext, SingledetailsActivity.class);
						mIntent.putExtra("seller_id", list.get(position).seller_id);
						mIntent.putExtra("order_id", list.get(position).orderid);
						mContext.startActivity(mIntent);
				}else if(MyApplication.ordertype.equals("4")){
					Intent mIntent = new Intent(mContext, PayOrderDetailsActivity.class);
					mIntent.putExtra("order_id", list.get(position).orderid);
					mContext.startActivity(mIntent);
				}
			}
		});
		return view;
	}

}
