/*
 * Shows one tag row per label and opens MerchantListActivity for the tapped row, passing that
 * label's id as the extra "id".
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MerchantListActivity;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LableObject;

import java.util.ArrayList;

public class Tag1Adapter extends BaseAdapter{
	private Context mContext; 
	private LayoutInflater inflater; 
	private ArrayList<LableObject> list=new ArrayList<LableObject>();
	 
	public Tag1Adapter(Context ctx,ArrayList<LableObject> li){
		this.mContext=ctx;
		this.list=li;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder=new Holder();
			// No label text is set here; the row differs from others only by what its click opens.
			convertView = inflater.inflate(R.layout.item_tag, null); 
			convertView.setTag(mHolder);
		}else {
			mHolder=(Holder) convertView.getTag();
		}
		
		// The listener is replaced on every bind, so a recycled view opens the label at its
		// current position rather than the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent  = new Intent(mContext,MerchantListActivity.class);
				mIntent.putExtra("id",list.get(position).id);
				mContext.startActivity(mIntent);
			}
		});
		
		return convertView;
	}
	
	class Holder{
		TextView tv_tel;
		TextView tv_name;
		TextView tv_atg;
	}
}
