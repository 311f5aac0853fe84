/*
 * Fills a picture grid from nem_complainmain records, downloading each record's imgs address
 * through the shared DownloadImage. The Holder stores the address the cell currently expects, and
 * the download callback compares against it. A cell recycled for another row therefore ignores
 * late bitmaps from its old row. Rows without an address get the default image and a null address,
 * which no callback can match.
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

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.nem_complainmain;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 报修图片GridView适配器
 */
public class StorepicAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<nem_complainmain> list = new ArrayList<nem_complainmain>();

	public StorepicAdapter(Context ctx, ArrayList<nem_complainmain> li) {
		mContext = ctx;
		list = li;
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
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_pic, null);
			mHolder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}


		// 没有图片时显示默认图片
		if (list.get(position).imgs == null || list.get(position).imgs.equals("")) {
			// Clearing url makes any download still running for this recycled cell fail the equals
			// check in the callback.
			mHolder.url = null;
			mHolder.img_pic.setBackgroundResource(R.drawable.weidingyi);
		} else {
			final Holder holder = mHolder;
			final String url = list.get(position).imgs;
			holder.url = url;
			// The default image shows while the download runs, replacing whatever the recycled
			// cell showed before.
			holder.img_pic.setBackgroundResource(R.drawable.weidingyi);
			MyApplication.downloadimage.addTask(list.get(position).imgs, mHolder.img_pic,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							// Example: a cell bound to address A is recycled for address B before
							// A finishes. holder.url is now B, so A's bitmap is dropped and only
							// B's is set.
							if (imageBitmap != null && url.equals(holder.url)) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_pic.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null && url.equals(holder.url)) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_pic.setBackgroundDrawable(drawable);
							}
						}
					});
			// Starts a new thread for every task queued so far, including this one.
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	class Holder {
		ImageView img_pic;
		/**
		 * The address this cell expects to show; null when the row has no picture.
		 */
		String url;
	}
}
