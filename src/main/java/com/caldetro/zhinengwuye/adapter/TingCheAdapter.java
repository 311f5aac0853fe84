/*
 * Shows a list of TingCheObject records as one-line rows and opens a detail screen when a row is
 * tapped. The global MyApplication.tingche flag picks the mode: "1" shows createtime and cost and
 * opens TingChedetailsActivity, while "2" shows CreateDate and Amount and opens
 * WuYeFeidetailsActivity. getView builds or reuses each row and attaches its click listener, which
 * passes the tapped record to the chosen screen.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhihuiwuye.TingChedetailsActivity;
import com.caldetro.zhihuiwuye.WuYeFeidetailsActivity;
import com.caldetro.zhinengwuye.Bean.TingCheObject;

import java.util.ArrayList;

public class TingCheAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so the adapter
	 * shows whatever that list holds.
	 */
	private ArrayList<TingCheObject> list = new ArrayList<TingCheObject>();

	public TingCheAdapter(Context context, ArrayList<TingCheObject> list) {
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
		// The row id is just the position, so ids do not stay with a record if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered, and the holder stored in its
		// tag spares repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_tingche, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For any flag value other than "1" or "2" no text is set, so a recycled row keeps the
		// text it had before.
		if(MyApplication.tingche.equals("1")){
			// The empty strings force string concatenation with no separator, so createtime "a"
			// and cost 5 display as "a5".
			holder.tv_title.setText("" + list.get(position).createtime
					+ "" + list.get(position).cost + "");
		}else if(MyApplication.tingche.equals("2")){
			holder.tv_title.setText("" + list.get(position).CreateDate
					+ "" + list.get(position).Amount + "");
		}
		
		
		// 获取某一项的详情
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The flag is read again when the row is clicked, so its value at click time picks
				// the screen, not its value when the row was bound.
				if(MyApplication.tingche.equals("1")){
				TingCheObject showMessage = list
						.get(position);
				Bundle bundle = new Bundle();
				// The detail screen must read the record under the key "showMessage".
				bundle.putSerializable("showMessage", showMessage);
				Intent mIntent = new Intent(context, TingChedetailsActivity.class);
				mIntent.putExtras(bundle);
				context.startActivity(mIntent);
				}else if(MyApplication.tingche.equals("2")){
					TingCheObject showMessage = list
							.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("showMessage", showMessage);
					Intent mIntent = new Intent(context, WuYeFeidetailsActivity.class);
					mIntent.putExtras(bundle);
					context.startActivity(mIntent);
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {

		TextView tv_title;

	}

}
