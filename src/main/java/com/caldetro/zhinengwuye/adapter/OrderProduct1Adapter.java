/*
 * Lists DuiJiangBean items in item_ordpro rows, showing each item's name, a fixed quantity of one
 * and its getXsj value as the subtotal. Rows are recycled through the Holder kept in the view tag.
 * The image, price and color views are looked up but not set here.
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
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;
import com.caldetro.zhinengwuye.http.DownloadImage;

import java.util.ArrayList;

public class OrderProduct1Adapter extends BaseAdapter{
	
	class Holder{
		ImageView img_avatar;
		TextView txt_officialname,tv_color,tv_price,tv_xiaoji,tv_number;
	}
	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<DuiJiangBean> list = new ArrayList<DuiJiangBean>();
	
	private DownloadImage downloadImage = new DownloadImage();
	
	/**
	 * The constructor takes the list first and the context second, and keeps the list by reference
	 * as the adapter's data.
	 */
	public OrderProduct1Adapter(ArrayList<DuiJiangBean> li,Context mCo) {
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
			mHolder.tv_number = (TextView)arg1.findViewById(R.id.tv_number);
			arg1.setTag(mHolder);
		}else{
			mHolder =(Holder)arg1.getTag();
		}
		mHolder.txt_officialname.setText(list.get(position).getName());
		// The quantity text is the same constant for every item and is not read from the bean.
		mHolder.tv_number.setText("数量   1");
		// getXsj is shown after the ¥ sign exactly as the bean returns it, with no number
		// formatting.
		mHolder.tv_xiaoji.setText("¥"+list.get(position).getXsj());
		return arg1;
	}

}
