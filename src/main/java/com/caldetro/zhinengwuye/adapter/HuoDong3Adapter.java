/*
 * Shows activity rows with a business name, a title and a background image fetched through the
 * shared downloader in MyApplication. Each bind clears the old image and queues a download only
 * when the item has an image path. It then asks the downloader to process its queue, and the
 * callback sets the bitmap as the row image's background. Rows are recycled through a Holder kept
 * in the view's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ProductObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

public class HuoDong3Adapter extends BaseAdapter {

	private ArrayList<ProductObject> date = new ArrayList<ProductObject>();
	private Context mContext;
	private LayoutInflater inflater;
	private ListView dateView;

	DownloadImage downloadImage = new DownloadImage();
	public HuoDong3Adapter(Context ctx,
			ArrayList<ProductObject> li) {
		this.mContext = ctx;
	
		// The list is kept by reference, so later changes to it show once the adapter is
		// refreshed.
		this.date = li;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();

			convertView = inflater.inflate(R.layout.item_activity, null);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
			mHolder.image1=(ImageView)convertView.findViewById(R.id.image1);
		
			convertView.setTag(mHolder);
		}else {
			mHolder = (Holder) convertView.getTag();
		}
		mHolder.tv_name.setText(date.get(position).BussinessName);
		mHolder.tv_title.setText(date.get(position).title);
		// An empty or null image skips the download. The background is cleared first, so a recycled
		// row does not keep its old picture.
		mHolder.image1.setBackgroundDrawable(null);
		if(date.get(position).image!=null&&!date.get(position).image.equals("")){
			// The anonymous callback needs a final reference to reach the row's image view.
			final Holder holder=mHolder;
			MyApplication.downloadimage.addTask(date.get(position).image,
					mHolder.image1, new DownloadImage.ImageCallback() {

						// Both overloads set a non-null bitmap as the background. A null bitmap
						// leaves the background cleared by the bind above.
						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							if(imageBitmap!=null){
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.image1.setBackgroundDrawable(drawable);
							}
							
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if(imageBitmap!=null){
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.image1.setBackgroundDrawable(drawable);
							}
							
						}
					});
		}
		
		// doTask runs on every bind, including rows that queued nothing, so the downloader keeps
		// processing tasks queued by earlier rows.
		MyApplication.downloadimage.doTask();
		return convertView;

	}

	class Holder {
		TextView tv_name;
		TextView tv_title;
		ImageView image1;
	}

	/**
	 * The count comes straight from the held list, so a null list throws here.
	 */
	@Override
	public int getCount() {
		int count = date.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return date.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
