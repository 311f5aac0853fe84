/*
 * Lists nearby service halls, one row per FuJinObject, with name, address and a picture loaded
 * through the app-wide image downloader. Each bind records the item's picture url in the row
 * holder, and the download callbacks paint a bitmap only if the holder still carries the url they
 * were started for.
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
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.FuJinObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 附近营业厅列表适配器
 */
public class FuJinAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<FuJinObject> list = new ArrayList<FuJinObject>();

	public FuJinAdapter(Context ctx, ArrayList<FuJinObject> li) {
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
			convertView = inflater.inflate(R.layout.item_fujin, null);
			mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.tv_name.setText(list.get(position).name);
		mHolder.tv_address.setText(list.get(position).address);
		// This is set on every bind, even when the url is empty, so a row recycled for another
		// item no longer matches an earlier download.
		mHolder.url = list.get(position).img;

		// 没有图片时显示默认图片
		if (list.get(position).img == null || list.get(position).img.equals("")) {
			mHolder.img.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// Final copies let the anonymous callback read the holder and the url this request was
			// made for.
			final Holder holder = mHolder;
			final String url = list.get(position).img;
			MyApplication.downloadimage.addTask(list.get(position).img, mHolder.img,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							// If the row was rebound while the picture loaded, say from hall A to
							// hall B, holder.url is now B's and A's bitmap is dropped; url is
							// never null here because of the check above.
							if (imageBitmap != null && url.equals(holder.url)) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null && url.equals(holder.url)) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img.setBackgroundDrawable(drawable);
							}
						}
					});
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	class Holder {
		ImageView img;
		TextView tv_name;
		TextView tv_address;
		/**
		 * The picture url of the item this row currently shows, used to reject late images.
		 */
		String url;
	}
}
