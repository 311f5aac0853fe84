package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.IntegralActivity;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhihuiwuye.ReservedetailsActivity;
import com.caldetro.zhihuiwuye.SingledetailsActivity;
import com.caldetro.zhinengwuye.Bean.IntegralObject;

import java.util.ArrayList;

/**
 * List adapter for points records; each row shows source, amount and time, and may open a details
 * screen (or claim an unclaimed gift of points) when tapped.
 */
public class IntegralAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<IntegralObject> list = new ArrayList<IntegralObject>();
	private LayoutInflater inflater;
	
	public IntegralAdapter(Context ctx,ArrayList<IntegralObject> li){
		this.mContext = ctx;
		// The caller's list is kept by reference, so later changes to it show after
		// notifyDataSetChanged.
		this.list = li;
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Holder mHolder;
		
		if(convertView == null){
			
			mHolder = new Holder();
			
			// A new row is inflated only when no recycled view is given; otherwise the cached
			// holder is reused.
			convertView = inflater.inflate(R.layout.item_integral, null);
			
			mHolder.tv_mname = (TextView) convertView.findViewById(R.id.tv_mname);
			mHolder.tv_pinzhi = (TextView) convertView.findViewById(R.id.tv_pinzhi);
			mHolder.tv_jun = (TextView) convertView.findViewById(R.id.tv_jun);
			mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(mHolder);
			
		}else{
			mHolder = (Holder) convertView.getTag();
		}
		
		mHolder.tv_mname.setText(this.list.get(position).source);
		mHolder.tv_pinzhi.setText(this.list.get(position).integral);
		mHolder.tv_time.setText(this.list.get(position).createtime);
		// The order number is shown only when set, and is hidden and cleared otherwise, so a
		// recycled row does not keep an order number from an earlier item.
		if(this.list.get(position).orderid != null){
			mHolder.tv_jun.setVisibility(View.VISIBLE);
			mHolder.tv_jun.setText("订单号："+this.list.get(position).orderid);
		}else{
			mHolder.tv_jun.setText("");
			mHolder.tv_jun.setVisibility(View.GONE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent mIntent = null;
				
				// Reservation-related sources open the reservation details screen with the record
				// id.
				if(list.get(position).source.equals("预定支付") || list.get(position).source.equals("商户退订") || list.get(position).source.equals("预定获得积分")){//预定相关记录跳转到预定详情
	            	mIntent = new Intent(mContext, ReservedetailsActivity.class);
	            	mIntent.putExtra("id", list.get(position).id);
	            }
				
				// In-store payments open a separate details screen keyed by seller_id instead.
				if(list.get(position).source.equals("店内付款")){
					mIntent = new Intent(mContext, SingledetailsActivity.class);
	            	mIntent.putExtra("seller_id", list.get(position).seller_id);
				}
			
	            // A screen is started only when a target was chosen and the record has a non-empty
	            // order number.
	            if(mIntent != null && list.get(position).orderid != null && !list.get(position).orderid.equals("")){
	            	mIntent.putExtra("order_id", list.get(position).orderid);

					mContext.startActivity(mIntent);
	            }
	            // 未领取的赠送积分：点击领取
	            if("0".equals(list.get(position).memberstates)){
	            	((IntegralActivity) mContext).upSellerIntegral(list.get(position).id, list.get(position).integral);
	            }
	           
			}
		});
		
		return convertView;
	}

	class Holder{
		
		TextView tv_mname,tv_pinzhi,tv_jun,tv_time;
		
	}
	
}
