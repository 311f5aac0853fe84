/*
 * Lists food categories as rows of an icon and a name, and opens a merchant listing for a category
 * when its row is tapped. getView reuses a recycled row through the Holder tag and fills in the
 * name. It then shows either a fixed placeholder icon or queues the icon URL on the app-wide
 * MyApplication.downloadimage loader and starts it.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhihuiwuye.ShangJiaJieShaoActivity;
import com.caldetro.zhinengwuye.Bean.MeiShiBean;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

public class MeiShiAdapter extends BaseAdapter {
	private ArrayList<MeiShiBean> list = new ArrayList<MeiShiBean>();
	private Context mContext;
	private LayoutInflater inflater;
	
	public MeiShiAdapter(Context ctx,ArrayList<MeiShiBean> li){
		mContext = ctx;
		list = li;
		inflater = LayoutInflater.from(mContext);
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Holder mHolder;
		
		if(convertView == null){
			
			mHolder = new Holder();
			
			convertView = inflater.inflate(R.layout.item_meishi, null);
			mHolder.meishi_image = (ImageView) convertView.findViewById(R.id.meishi_image);
			mHolder.meishi_name = (TextView) convertView.findViewById(R.id.meishi_name);
			
			convertView.setTag(mHolder);
		}else{
			mHolder = (Holder) convertView.getTag();
		}
		
		mHolder.meishi_name.setText(list.get(position).getTypeName());
		// A null or empty icon path shows the shangjia4 placeholder and sets the view's tag to an
		// empty string. Any other path is downloaded.
		if(list.get(position).getIcoPath() == null || list.get(position).getIcoPath().equals("")){
			mHolder.meishi_image.setImageResource(R.drawable.shangjia4);
			mHolder.meishi_image.setTag("");
		}else{
			// The callback captures this holder, so the bitmap lands on whatever row the holder's
			// ImageView shows when the download finishes. Until then, a recycled row keeps its
			// earlier image.
			final Holder holder = mHolder;
			MyApplication.downloadimage.addTask(list.get(position).getIcoPath(), mHolder.meishi_image, new DownloadImage.ImageCallback() {
				// Both callback overloads act the same way: a non-null bitmap is set as both image
				// and background, and a null bitmap changes nothing.
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					if(imageBitmap != null){
						holder.meishi_image.setImageBitmap(imageBitmap);
						Drawable drawable = new BitmapDrawable(imageBitmap);
						holder.meishi_image.setBackgroundDrawable(drawable);
					}
				}

				@Override
				public void imageLoaded(Bitmap imageBitmap,
						DownloadImageMode callBackTag) {
					if(imageBitmap != null){
						holder.meishi_image.setImageBitmap(imageBitmap);
						Drawable drawable = new BitmapDrawable(imageBitmap);
						holder.meishi_image.setBackgroundDrawable(drawable);
					}
				}
			});
			MyApplication.downloadimage.doTask();
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The type code is sent under both the TypeCode and type keys, with the category
				// name as title and two fixed merchant-kind labels as phone1 and phone2.
				Intent z1 = new Intent(mContext, ShangJiaJieShaoActivity.class);
				z1.putExtra("TypeCode", list.get(position).getTypeCode());
				z1.putExtra("type", list.get(position).getTypeCode());
				z1.putExtra("title", list.get(position).getTypeName());
				z1.putExtra("phone1", "一般商家");
				z1.putExtra("phone2", "订餐商家");
				mContext.startActivity(z1);
				
			}
		});
		
		return convertView;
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
	
	class Holder{
		ImageView meishi_image;
		TextView meishi_name;
	}
	
}
