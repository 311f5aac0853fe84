/*
 * Shows the shopping cart held in the shared MyApplication.myCart list and keeps a total-price
 * TextView in step with it. Each row has a check toggle, quantity buttons and an image. The
 * constructor's list argument is not stored; the row count, the rows and every edit all go through
 * myCart. Each getView binds a row, re-attaches click listeners that capture that row's position
 * and holder, queues the item image and recomputes the total. Clicks change myCart in place and
 * call sumPrice; they do not call notifyDataSetChanged.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

public class Cart1Adapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private TextView tv_zj;

	/**
	 * Totals count times unit price over checked items only, using newprice when it is non-empty
	 * and price otherwise; a null or empty count adds nothing. Two checked items with count "2",
	 * price "10.5", newprice "" and count "1", newprice "3" give 21 + 3 = 24, shown as "￥24.00".
	 */
	public void sumPrice() {
		ArrayList<ShopingObject> result = MyApplication.myCart;
		double amount = 0;
		for (int i = 0; i < result.size(); i++) {
			ShopingObject shopgood = result.get(i);
			if (shopgood.count != null && !shopgood.count.equals("")
					&& MyApplication.myCart.get(i).ischek) {
				int nums = Integer.parseInt(shopgood.count);
				if (MyApplication.myCart.get(i).newprice.equals("")) {
					amount += nums * Double.valueOf(shopgood.price);
				} else {
					amount += nums * Double.valueOf(shopgood.newprice);
				}
			}
		}
		// The US locale forces a dot as decimal separator whatever the device locale, and the
		// pattern keeps two decimals, so 7 prints as 7.00.
		java.text.DecimalFormat df = new java.text.DecimalFormat("##0.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		tv_zj.setText("￥" + df.format(amount));
	}

	public Cart1Adapter(Context ctx, ArrayList<CartObject> li, TextView tv_zj) {
		mContext = ctx;
		inflater = LayoutInflater.from(mContext);
		this.tv_zj = tv_zj;
	}

	@Override
	public int getCount() {
		return MyApplication.myCart.size();
	}

	@Override
	public Object getItem(int position) {
		return MyApplication.myCart.get(position);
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
			mHolder.txt_officialname = (TextView) convertView
					.findViewById(R.id.txt_officialname);
			mHolder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			mHolder.tvcount = (TextView) convertView
					.findViewById(R.id.tvcount);
			mHolder.img_avatar1 = (ImageView) convertView
					.findViewById(R.id.img_avatar1);

			mHolder.btn_increase = (Button) convertView
					.findViewById(R.id.btn_increase);
			mHolder.btn_reduce = (Button) convertView
					.findViewById(R.id.btn_reduce);
			mHolder.tv_choose = (TextView) convertView
					.findViewById(R.id.tv_choose);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.txt_officialname.setText(MyApplication.myCart.get(position).name);
		// newprice is compared with equals directly, so it must not be null; an empty newprice
		// means the plain price is shown.
		if (MyApplication.myCart.get(position).newprice.equals("")) {
			mHolder.tv_price.setText(MyApplication.myCart.get(position).price);
		} else {
			mHolder.tv_price
					.setText(MyApplication.myCart.get(position).newprice);
		}
		mHolder.tvcount.setText(MyApplication.myCart.get(position).count);
		if (MyApplication.myCart.get(position).ischek) {
			mHolder.tv_choose.setBackgroundResource(R.drawable.wdgwc_01);
		} else {
			mHolder.tv_choose.setBackgroundResource(R.drawable.wdgwc_02);
		}
		// Recomputing on each bind keeps the total label current whenever rows are redrawn.
		sumPrice();
		// Final copy so the listeners can update this row's views; listeners are replaced on every
		// bind, so a recycled row acts on its current position.
		final Holder holder = mHolder;
		mHolder.tv_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the checked flag and its icon (wdgwc_01 checked, wdgwc_02 not), then
				// refreshes the total, since only checked items count.
				if (MyApplication.myCart.get(position).ischek) {
					holder.tv_choose.setBackgroundResource(R.drawable.wdgwc_02);
					MyApplication.myCart.get(position).setIschek(false);
				} else {
					holder.tv_choose.setBackgroundResource(R.drawable.wdgwc_01);
					MyApplication.myCart.get(position).setIschek(true);
				}
				sumPrice();
			}
		});

		mHolder.btn_increase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ArrayList<ShopingObject> result = MyApplication.myCart;
				ShopingObject objsrc = result.get(position);
				// Every entry sharing the clicked item's id is updated. An empty count becomes
				// "1". Otherwise the count rises by one only if the entry is checked and below its
				// quantity. With count "5" and quantity "5" the toast shows and the method returns
				// before sumPrice.
				for (int i = 0; i < result.size(); i++) {
					ShopingObject shopgood = result.get(i);
					if (shopgood.id == objsrc.id) {
						if (result.get(i).count == null
								|| result.get(i).count.equals("")) {
							result.get(i).count = "1";
						} else {
							if (MyApplication.myCart.get(i).ischek) {
								int numCar = Integer
										.parseInt(result.get(i).count);
								int numSale = Integer
										.parseInt(result.get(i).quantity);
								if (numCar >= numSale) {
									Toast.makeText(mContext, "您选择的数量已达库存数量上限",
											Toast.LENGTH_LONG).show();
									return;
								} else {
									MyApplication.myCart
											.get(i)
											.count = String
											.valueOf(Integer
													.parseInt(result
															.get(i).count) + 1);
									holder.tvcount
											.setText(result.get(i).count);
								}
							}
						}
					}
				}
				sumPrice();
			}
		});
		mHolder.btn_reduce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ArrayList<ShopingObject> result = MyApplication.myCart;
				ShopingObject objsrc = result.get(position);
				// Same id matching as increase, without the checked test. An empty count is reset
				// to "1", and a count of exactly "1" is left unchanged.
				for (int i = 0; i < result.size(); i++) {
					ShopingObject shopgood = result.get(i);
					if (shopgood.id == objsrc.id) {
						if (result.get(i).count == null
								|| result.get(i).count.equals("")) {
							result.get(i).count = "1";
						} else {
							if (!result.get(i).count.equals("1")) {
								MyApplication.myCart
										.get(i)
										.count = String
										.valueOf(Integer
												.parseInt(result.get(i).count) - 1);
								holder.tvcount.setText(result.get(i).count);
							}
						}
					}
				}
				sumPrice();
			}
		});

		// Items with no image get the weidingyi placeholder. Otherwise the URL is queued on the
		// shared downloader, and either callback form sets a non-null bitmap as this row's
		// background.
		if (MyApplication.myCart.get(position).img == null
				|| MyApplication.myCart.get(position).img.equals("")) {
			mHolder.img_avatar1.setBackgroundResource(R.drawable.weidingyi);
		} else {
			MyApplication.downloadimage.addTask(MyApplication.myCart.get(position).img,
					mHolder.img_avatar1, new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img_avatar1
										.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img_avatar1
										.setBackgroundDrawable(drawable);
							}

						}

					});
		}

		// Runs the queued downloads on every bind, whether or not this row queued one.
		MyApplication.downloadimage.doTask();

		return convertView;
	}

	class Holder {

		ImageView img_avatar1;
		Button btn_increase;
		Button btn_reduce;
		TextView tv_price;
		TextView tvcount;
		TextView tv_choose;
		TextView txt_officialname;
	}

}
