/*
 * Shows shopping-cart rows and keeps a running total in the caller's tv_zf view. Each row has a
 * check toggle and increase and reduce buttons. Toggling adds or removes the item from
 * MyApplication.myCart1 and changes the total by price times count. A count change on a checked
 * item moves the total by one unit price. The total is recomputed by parsing the text shown in
 * tv_zf, tv_price and tvcount, so those views must hold plain numbers. The check flag and Count
 * are written back to the beans so that recycled rows redraw correctly.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ShopObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class GouWuAdapter extends BaseAdapter {

	class Holder {
		TextView tv_choose; // 选择
		ImageView img_avatar1; // 购物车图片
		TextView txt_officialname;
		TextView tv_number;
		TextView tvcount;
		TextView tv_price;
		Button btn_increase;
		Button btn_reduce;
	}

	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<ShopObject> list = new ArrayList<ShopObject>();
	private double js = 0;
	private TextView tv_js, tv_zf;

	/**
	 * The list is kept by reference, and tv_zf is the total view that the row listeners read and
	 * rewrite.
	 */
	public GouWuAdapter(ArrayList<ShopObject> li, Context mCo, TextView tv_zf,
			TextView tv_js) {
		this.list = li;
		this.mContext = mCo;
		inflater = LayoutInflater.from(mContext);
		this.tv_js = tv_js;
		this.tv_zf = tv_zf;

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
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_gouwu, null);
			mHolder.tv_choose = (TextView) convertView
					.findViewById(R.id.tv_choose);
			mHolder.img_avatar1 = (ImageView) convertView
					.findViewById(R.id.img_avatar1);
			mHolder.txt_officialname = (TextView) convertView
					.findViewById(R.id.txt_officialname);
			mHolder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			mHolder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			mHolder.tvcount = (TextView) convertView
					.findViewById(R.id.tvcount);
			mHolder.btn_increase = (Button) convertView.findViewById(R.id.btn_increase);		//增加
			mHolder.btn_reduce = (Button) convertView.findViewById(R.id.btn_reduce);		//减少
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		// The anonymous listeners below need a final local to capture. They are attached again on
		// every bind, so a recycled row's controls always act on the position it currently shows.
		final Holder holder = mHolder;
		mHolder.tv_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unchecking subtracts price times count, and checking adds it. For example, a
				// total of 30.00, price 5 and count 2 give 30 - 5*2 = 20.00. The "##0.00" pattern
				// with US symbols always writes a dot decimal, so Double.valueOf can parse the
				// total again on the next click.
				if (list.get(position).getIfChecked()) {
					holder.tv_choose
							.setBackgroundResource(R.drawable.wdgwc_02);
					list.get(position).setIfChecked(false);
					MyApplication.getInstance();
					MyApplication.myCart1.remove(list.get(position));
					double d = Double.valueOf(tv_zf.getText().toString())
							- Double.valueOf(holder.tv_price.getText().toString())
							* Integer.parseInt(holder.tvcount.getText()
									.toString());
					DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
					tv_zf.setText(decimalFormat.format(d));
				} else {
					list.get(position).setIfChecked(true);
					MyApplication.getInstance();
					MyApplication.myCart1.add(list.get(position));
					holder.tv_choose
							.setBackgroundResource(R.drawable.wdgwc_01);
					DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
					double d = Double.valueOf(tv_zf.getText().toString())
							+ Double.valueOf(holder.tv_price.getText().toString())
							* Integer.parseInt(holder.tvcount.getText()
									.toString());
					tv_zf.setText(decimalFormat.format(d));
				}
			}
		});
		// Price is shown without any prefix because the click listeners parse this text back into
		// a number. Only tv_number carries the "x" prefix, while tvcount holds the bare count that
		// is parsed.
		mHolder.txt_officialname.setText(list.get(position).Name);
		mHolder.tv_number.setText("x" + list.get(position).Count);
		mHolder.tvcount.setText(String.valueOf(list.get(position).Count));
		mHolder.tv_price.setText(list.get(position).Price);
		// The check mark is reset from the bean on every bind, so a recycled row does not keep the
		// previous item's state.
		mHolder.tv_choose.setBackgroundResource(list.get(position).getIfChecked()
				? R.drawable.wdgwc_01 : R.drawable.wdgwc_02);
		
		mHolder.btn_increase.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String s=holder.tvcount.getText().toString();
				// Integer.valueOf throws NumberFormatException if the count text is not a whole
				// number.
				int a=Integer.valueOf(s);
				// The count only grows from 1 or more. One more of a checked item raises the total
				// by its price. For example, price 5, count 2 to 3, adds 5.
				if(a>=1){
					a=a+1;
					
					holder.tvcount.setText(String.valueOf(a));
					// Count is stored back on the bean as a string, so the next bind of this
					// position shows the new count.
					list.get(position).Count = String.valueOf(a);
					DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
					
					if (list.get(position).getIfChecked()) {
						double d = Double.valueOf(tv_zf.getText().toString())
								+ Double.valueOf(holder.tv_price.getText().toString());
						tv_zf.setText(decimalFormat.format(d));
					}
				}
			}
		});
		mHolder.btn_reduce.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String s=holder.tvcount.getText().toString();
				int a=Integer.valueOf(s);
				// The count never drops below 1. One less of a checked item lowers the total by
				// its price. For example, price 5, count 3 to 2, subtracts 5.
				if(a>1){
					a=a-1;
					
					holder.tvcount.setText(String.valueOf(a));
					list.get(position).Count = String.valueOf(a);
					if (list.get(position).getIfChecked()) {
						double d = Double.valueOf(tv_zf.getText().toString())
								- Double.valueOf(holder.tv_price.getText().toString());
						DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
						tv_zf.setText(decimalFormat.format(d));
					}
				}
			}
		});

		// Returning false reports the long click as not consumed.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		return convertView;
	}
}
