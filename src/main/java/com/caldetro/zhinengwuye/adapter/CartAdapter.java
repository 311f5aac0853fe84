/*
 * Shows already ordered goods read-only, one row per cart object with name, price, count and
 * picture. Rows reuse the cart item layout and keep their views in a holder on the tag. Pictures
 * go through the app-wide image downloader, whose callback sets the bitmap as the image view's
 * background.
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
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 已点商品列表适配器（只显示，不能修改数量）
 */
public class CartAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<CartObject> list = new ArrayList<CartObject>();

	public CartAdapter(Context ctx, ArrayList<CartObject> li) {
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
			convertView = inflater.inflate(R.layout.item_cart, null);
			mHolder.img_avatar1 = (ImageView) convertView.findViewById(R.id.img_avatar1);
			mHolder.txt_officialname = (TextView) convertView.findViewById(R.id.txt_officialname);
			mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			mHolder.tvcount = (TextView) convertView.findViewById(R.id.tvcount);
			// 购物车的选择和加减按钮在已点列表中不用
			convertView.findViewById(R.id.tv_choose).setVisibility(View.GONE);
			convertView.findViewById(R.id.btn_increase).setVisibility(View.GONE);
			convertView.findViewById(R.id.btn_reduce).setVisibility(View.GONE);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.txt_officialname.setText(list.get(position).name);
		// 有促销价时显示促销价
		if (list.get(position).newprice.equals("")) {
			mHolder.tv_price.setText(list.get(position).price);
		} else {
			mHolder.tv_price.setText(list.get(position).newprice);
		}
		mHolder.tvcount.setText(list.get(position).count);

		// 没有图片时显示默认图片
		if (list.get(position).img == null || list.get(position).img.equals("")) {
			mHolder.img_avatar1.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// A final copy of the holder lets the anonymous callback reach the row's image view
			// after this method returns.
			final Holder holder = mHolder;
			MyApplication.downloadimage.addTask(list.get(position).img, mHolder.img_avatar1,
					new DownloadImage.ImageCallback() {

						// Both overloads act alike, so the row looks the same whichever one the
						// downloader calls; a null bitmap leaves the current background untouched.
						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_avatar1.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								holder.img_avatar1.setBackgroundDrawable(drawable);
							}
						}
					});
			// doTask follows each addTask, so every bind of a row with a picture issues its own
			// request.
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	class Holder {
		ImageView img_avatar1;
		TextView txt_officialname;
		TextView tv_price;
		TextView tvcount;
	}
}
