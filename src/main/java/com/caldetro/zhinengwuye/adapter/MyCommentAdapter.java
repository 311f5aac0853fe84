/*
 * Shows a list of order comments, one row per OrderObject, with the order id, the quality,
 * environment, service and distribution ratings, the average rating, the comment text, a name and
 * the creation time. getView inflates item_mycomment anew on every call and fills it from the list
 * entry at that position. A sub-rating equal to the string "0.0" hides both its value view and its
 * label view instead of showing the value. The constructor keeps the caller's list by reference,
 * so later changes to it appear once the hosting list refreshes.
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
import com.caldetro.zhinengwuye.utils.CircularImage;

import java.util.ArrayList;

public class MyCommentAdapter extends BaseAdapter{
	
	private Context mContext;
	class Holder{
		CircularImage img;
		TextView tv_mname,tv_pinzhi,tv_huanjing,tv_fuwu,tv_jun,tv_comment,tv_avg,tv_sname,tv_time;
		TextView tv_ps,tv_hj,tv_fw;
	}
	private LayoutInflater inflater;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	/**
	 * Keeps the caller's list as the backing data; getCount and getItem read it directly, so a
	 * null list fails at the first getCount.
	 */
	public MyCommentAdapter(Context ctx,ArrayList<OrderObject> li) {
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
			// Inflates a fresh row on every call and ignores the view passed in, so every row
			// starts with all its views visible and nothing hidden for an earlier row carries
			// over.
			Holder mHolder = new Holder();
			view = inflater.inflate(R.layout.item_mycomment, null);
			mHolder.tv_mname = (TextView)view.findViewById(R.id.tv_mname);
			mHolder.tv_pinzhi = (TextView)view.findViewById(R.id.tv_pinzhi);
			mHolder.tv_huanjing = (TextView)view.findViewById(R.id.tv_huanjing);
			mHolder.tv_fuwu = (TextView)view.findViewById(R.id.tv_fuwu);
			mHolder.tv_jun = (TextView)view.findViewById(R.id.tv_jun);
			mHolder.tv_comment = (TextView)view.findViewById(R.id.tv_comment);
			mHolder.tv_avg = (TextView)view.findViewById(R.id.tv_avg);
			mHolder.tv_sname = (TextView)view.findViewById(R.id.tv_sname);
			mHolder.tv_time = (TextView)view.findViewById(R.id.tv_time);
			
			mHolder.tv_ps = (TextView)view.findViewById(R.id.tv_ps);
			mHolder.tv_hj = (TextView)view.findViewById(R.id.tv_hj);
			mHolder.tv_fw = (TextView)view.findViewById(R.id.tv_fw);
			
			view.setTag(mHolder);
		mHolder.tv_mname.setText("订单号:"+list.get(position).orderid);
		mHolder.tv_pinzhi.setText(list.get(position).rating_quality);
		// Ratings arrive as strings and are compared with the exact text "0.0"; a value such as
		// "0" or "0.00" counts as a real rating and is shown, and a null rating throws
		// NullPointerException here.
		if(list.get(position).rating_environment.equals("0.0")){
			mHolder.tv_huanjing.setVisibility(View.GONE);
			mHolder.tv_hj.setVisibility(View.GONE);
		}else{
			mHolder.tv_huanjing.setText(list.get(position).rating_environment);
		}
		
		if(list.get(position).rating_service.equals("0.0")){
			mHolder.tv_fuwu.setVisibility(View.GONE);
			mHolder.tv_fw.setVisibility(View.GONE);
		}else{
			mHolder.tv_fuwu.setText(list.get(position).rating_service);
		}
		
		if(list.get(position).rating_distribution.equals("0.0")){
			mHolder.tv_jun.setVisibility(View.GONE);
			mHolder.tv_ps.setVisibility(View.GONE);
		}else{
			mHolder.tv_jun.setText(list.get(position).rating_distribution);
		}
		mHolder.tv_comment.setText(list.get(position).comment);
		mHolder.tv_avg.setText(list.get(position).rating);
		mHolder.tv_sname.setText(list.get(position).name);
		mHolder.tv_time.setText(list.get(position).create_time);
		return view;
	}

}
