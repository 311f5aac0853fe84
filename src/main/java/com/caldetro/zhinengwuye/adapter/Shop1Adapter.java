/*
 * Backs a grid of ShopObject products with name, price behind a currency sign, and a picture. A
 * null or empty img falls back to the weidingyi drawable; otherwise the URL and ImageView go to
 * MyApplication.downloadimage with a callback that sets the loaded bitmap as background, and
 * doTask is then called.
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
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 店铺商品GridView适配器
 */
public class Shop1Adapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with its list, held by reference; that list must be non-null.
	 */
	private ArrayList<ShopObject> list = new ArrayList<ShopObject>();

	public Shop1Adapter(Context ctx, ArrayList<ShopObject> li) {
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
			// Only new cells inflate item_shops1 and cache the three views in a Holder tag.
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_shops1, null);
			mHolder.img_shop = (ImageView) convertView.findViewById(R.id.img_shop);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.tv_name.setText(list.get(position).Name);
		// xsj is concatenated after the sign, so a null value prints as "￥null".
		mHolder.tv_price.setText("￥" + list.get(position).xsj);

		// 没有图片时显示默认图片
		if (list.get(position).img == null || list.get(position).img.equals("")) {
			// Reached when img is null or empty; the null test comes first, so equals is never
			// called on null.
			mHolder.img_shop.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// Copied into a final local because the anonymous callback can only capture final
			// variables.
			final Holder holder = mHolder;
			MyApplication.downloadimage.addTask(list.get(position).img, mHolder.img_shop,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							// Both overloads treat a null bitmap alike, leaving the current
							// background.
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_shop.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_shop.setBackgroundDrawable(drawable);
							}
						}
					});
			// One doTask call follows each addTask, so every cell with a URL triggers it.
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	class Holder {
		ImageView img_shop;
		TextView tv_name;
		TextView tv_price;
	}
}
