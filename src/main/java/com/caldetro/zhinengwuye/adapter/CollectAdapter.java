/*
 * Lists merchant entries with name, average spend, address, picture, distance from the app's
 * stored location and three flag icons. The constructor keeps the caller's list, and getView
 * writes back into its beans: an empty lat or lng is replaced with "0" when the row is bound. Rows
 * are recycled through a Holder kept as the view tag. Each bind queues the picture on the shared
 * MyApplication.downloadimage and runs its tasks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<MerchantObject> list = new ArrayList<MerchantObject>();

	public CollectAdapter(Context ctx, ArrayList<MerchantObject> li) {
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
			convertView = inflater.inflate(R.layout.item_collect, null);
			mHolder.tv_mname = (TextView) convertView
					.findViewById(R.id.tv_mname);
			mHolder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
			mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			mHolder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			mHolder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			mHolder.iv_out = (ImageView) convertView.findViewById(R.id.iv_out);
			mHolder.iv_sin = (ImageView) convertView.findViewById(R.id.iv_sin);
			mHolder.iv_res = (ImageView) convertView.findViewById(R.id.iv_res);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.tv_mname.setText(list.get(position).name);
		// The yen sign is prefixed to average_consume as it stands, with no number formatting.
		mHolder.tv_pic.setText("￥" + list.get(position).average_consume);
		mHolder.tv_address.setText(list.get(position).address);
		if (list.get(position).seller_pic == null
				|| list.get(position).seller_pic.equals("")) {
			mHolder.img.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// Final copy of the holder for the callbacks; both callback forms set the background
			// only when a bitmap arrived.
			final Holder holder = mHolder;
			MyApplication.downloadimage.addTask(list.get(position).seller_pic,
					mHolder.img, new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img.setBackgroundDrawable(drawable);
							}

						}

					});
		}
		MyApplication.downloadimage.doTask();
		// The start point comes from MyApplication.app_latitude and app_longitude, so the distance
		// is only as current as those shared values.
		LatLng start = new LatLng(MyApplication.app_latitude,
				MyApplication.app_longitude);// 用给定的经纬度构造一个LatLng
		// An empty coordinate would make Double.parseDouble throw, so it is set to "0"; the change
		// stays in the bean.
		if (list.get(position).lat.equals("")) {
			list.get(position).lat = "0";
		}
		if (list.get(position).lng.equals("")) {
			list.get(position).lng = "0";
		}
		LatLng end = new LatLng(Double.parseDouble(list.get(position).lat),
				Double.parseDouble(list.get(position).lng));
		DistanceUtil.getDistance(start, end);
		// DistanceUtil returns meters; dividing by 1000 and rounding half up to three decimals
		// gives kilometres. 1234.5678 m becomes 1.2345678 and shows as "1.235km", and 2000 m shows
		// as "2.0km".
		double f = DistanceUtil.getDistance(start, end) / 1000;
		BigDecimal b = new BigDecimal(f);
		double f1 = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
		mHolder.tv_distance.setText(Double.toString(f1) + "km");
		// For isyu, iswai and isdian, exactly "0" hides the matching icon and any other value, an
		// empty string included, shows it.
		if (list.get(position).isyu.equals("0")) {
			mHolder.iv_res.setVisibility(View.GONE);
		} else {
			mHolder.iv_res.setVisibility(View.VISIBLE);
		}

		if (list.get(position).iswai.equals("0")) {
			mHolder.iv_out.setVisibility(View.GONE);
		} else {
			mHolder.iv_out.setVisibility(View.VISIBLE);
		}
		if (list.get(position).isdian.equals("0")) {
			mHolder.iv_sin.setVisibility(View.GONE);
		} else {
			mHolder.iv_sin.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class Holder {
		TextView tv_mname;
		TextView tv_pic;
		TextView tv_address;
		TextView tv_distance;
		ImageView img, iv_res, iv_sin, iv_out;
		ImageView img_rate;
		RelativeLayout rl_merchant;
		RelativeLayout rl_name;
		RelativeLayout rl_name1;
	}

}
