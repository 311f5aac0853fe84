/*
 * Binds OrderProductObject entries to item_ordpro rows and recycles views through the Holder kept
 * in the view tag. Price and count are strings, parsed each time a row is bound to work out the
 * subtotal. The image and color views are looked up but not set.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.OrderProductObject;
import com.caldetro.zhinengwuye.http.DownloadImage;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists order products by name, with the getDE_PSCJ value as the price and price times count as the subtotal.
 */
public class OrderProductAdapter extends BaseAdapter{
	
	class Holder{
		ImageView img_avatar;
		TextView txt_officialname,tv_color,tv_price,tv_xiaoji;
	}
	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<OrderProductObject> list = new ArrayList<OrderProductObject>();
	
	private DownloadImage downloadImage = new DownloadImage();
	
	public OrderProductAdapter(ArrayList<OrderProductObject> li,Context mCo) {
		list = li;
		mContext = mCo;
		inflater = LayoutInflater.from(mCo);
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

	public View getView(final int position, View arg1, ViewGroup arg2) {
		Holder mHolder;
		if(arg1 == null){
			mHolder = new Holder();
			arg1 = inflater.inflate(R.layout.item_ordpro, null);
			mHolder.img_avatar = (ImageView)arg1.findViewById(R.id.img_avatar);
			mHolder.txt_officialname = (TextView)arg1.findViewById(R.id.txt_officialname);
			mHolder.tv_price = (TextView)arg1.findViewById(R.id.tv_price);
			mHolder.tv_color = (TextView)arg1.findViewById(R.id.tv_color);
			mHolder.tv_xiaoji = (TextView)arg1.findViewById(R.id.tv_xiaoji);
			arg1.setTag(mHolder);
		}else{
			mHolder =(Holder)arg1.getTag();
		}
		String price=list.get(position).getPrice();
		String num=list.get(position).getCount();
		// "##0.00" always prints two decimals and at least one integer digit: price "12.5" with
		// count "3" gives 37.5, shown as "¥37.50", and price ".5" with count "1" shows "¥0.50".
		DecimalFormat Formater = new DecimalFormat("##0.00");
		mHolder.txt_officialname.setText(list.get(position).getDE_PName());
		mHolder.tv_price.setText("价格："+list.get(position).getDE_PSCJ());
		// A null or non-numeric price, or a count that is not a whole number such as "2.0", makes
		// parseDouble or parseInt throw while the row is being bound.
		mHolder.tv_xiaoji.setText("¥"+Formater.format(Double.parseDouble(price)*Integer.parseInt(num)));
		
		return arg1;
	}

}
