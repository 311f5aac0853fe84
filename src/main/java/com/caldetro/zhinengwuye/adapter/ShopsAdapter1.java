/*
 * Binds product rows showing an original and a current price and loads each product's image by its
 * file name. The adapter owns a DownloadImage of its own. getView queues a task for each row that
 * has an image and starts it with doTask. The callbacks put the bitmap into the row's ImageView
 * and store its URL as the view's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ProductObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

public class ShopsAdapter1 extends BaseAdapter{
	private Context mContext; 
	private LayoutInflater inflater; 
	private ArrayList<ProductObject> list = new ArrayList<ProductObject>();
	/**
	 * A downloader for this adapter alone, instead of the application-wide one.
	 */
	DownloadImage downloadImage=new DownloadImage();
	public ShopsAdapter1(Context ctx,ArrayList<ProductObject> li){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// Rows are inflated once and then recycled; the Holder tag keeps the child lookups.
		if (convertView == null) {
			mHolder=new Holder();
			convertView = inflater.inflate(R.layout.item_shoping2, null); 
			mHolder.bg_images1=(ImageView) convertView.findViewById(R.id.bg_images1);
			mHolder.tv_old1=(TextView) convertView.findViewById(R.id.tv_old1);
			mHolder.tv_new1=(TextView) convertView.findViewById(R.id.tv_new1);
			convertView.setTag(mHolder);
		}else {
			mHolder=(Holder) convertView.getTag();
		}
	// Each price gets a fixed prefix ahead of the value from getScj or getXsj.
	mHolder.tv_old1.setText("\u539f\u4ef7\uffe5"+list.get(position).getScj());
	mHolder.tv_new1.setText("\u73b0\u4ef7\uffe5"+list.get(position).getXsj());
	// A row with no image file name clears the ImageView, so a recycled row does not keep the
	// previous bitmap.
	if (list.get(position).getOriFileName()!=null&&!list.get(position).getOriFileName().equals("")) {
		// The final copy lets the callbacks reach this row's ImageView even though mHolder is
		// reassigned on each bind.
		final Holder holder = mHolder;
		downloadImage.addTask(list.get(position).getOriFileName(), mHolder.bg_images1, new DownloadImage.ImageCallback() {
			
			@Override
			public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
				holder.bg_images1.setImageBitmap(imageBitmap);
				holder.bg_images1.setTag(callBackTag.getImageUrl());
			}
			
			@Override
			public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
				if(imageBitmap!=null){
					holder.bg_images1.setImageBitmap(imageBitmap);
					holder.bg_images1.setTag(imageUrl);
				}
			}
		});
		downloadImage.doTask();
	} else {
		mHolder.bg_images1.setImageBitmap(null);
	}
		return convertView;
	}
	
	
	/**
	 * Holds a row's three child views so recycled rows skip findViewById.
	 */
	class Holder{
		ImageView bg_images1;
		TextView tv_new1;
		TextView tv_old1;
	}
}
