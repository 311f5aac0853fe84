/*
 * Lists the goods of an order, one row per ShopingObject, with name, unit price, quantity and a
 * picture. Row views are cached in a holder on the tag, and pictures go through the app-wide image
 * downloader, whose callback sets the bitmap as the row image's background.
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
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 订单商品列表适配器
 */
public class GoodListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<ShopingObject> list = new ArrayList<ShopingObject>();

	public GoodListAdapter(Context ctx, ArrayList<ShopingObject> li) {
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
			convertView = inflater.inflate(R.layout.item_goodlist, null);
			mHolder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			mHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.tv_name.setText(list.get(position).name);
		// Price and count get fixed prefixes with no formatting; a price of 12.5 and a count of 3
		// show ￥12.5 and x3.
		mHolder.tv_price.setText("￥" + list.get(position).price);
		mHolder.tv_count.setText("x" + list.get(position).count);

		// 没有图片时显示默认图片
		if (list.get(position).img == null || list.get(position).img.equals("")) {
			mHolder.img_logo.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// The final copy lets the anonymous callback reach this row's image view after getView
			// returns.
			final Holder holder = mHolder;
			MyApplication.downloadimage.addTask(list.get(position).img, mHolder.img_logo,
					new DownloadImage.ImageCallback() {

						// Both overloads behave the same, so the row ends up alike whichever one
						// the downloader calls; a null bitmap leaves the background untouched.
						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_logo.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_logo.setBackgroundDrawable(drawable);
							}
						}
					});
			// doTask follows each addTask, so every bind of a row with a picture sends its own
			// request.
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	class Holder {
		ImageView img_logo;
		TextView tv_name;
		TextView tv_price;
		TextView tv_count;
	}
}
