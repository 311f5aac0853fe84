/*
 * Shows takeaway merchants as rows with name, average spend, rating text and stars, promotion and
 * points notes, distance from the app's current position, reserve and order icons, and a
 * downloaded picture; tapping a row opens the merchant's details. getView ignores convertView and
 * inflates a new row on every call. Each row therefore starts from layout defaults, and any field
 * not set below keeps its default. Pictures go through this adapter's own DownloadImage instance,
 * not the app-wide one.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MerchantdetailsActivity;
import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 
 * 外卖适配器
 * 
 */
public class MerchantAdapter extends BaseAdapter {

	private ArrayList<MerchantObject> list = new ArrayList<MerchantObject>();
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * One loader per adapter, shared by every row: each row with a picture calls addTask and then
	 * doTask on it.
	 */
	private DownloadImage downloadImage = new DownloadImage();

	public MerchantAdapter(Context ctx, ArrayList<MerchantObject> li) {
		this.mContext = ctx;
		this.list = li;
		this.inflater = LayoutInflater.from(mContext);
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

		// Final so that the download callbacks below can reach this row's ImageView.
		final Holder mHolder = new Holder();
		
		convertView = inflater.inflate(R.layout.item_waimai, null);
		
		mHolder.tv_mname = (TextView) convertView.findViewById(R.id.tv_mname);
		mHolder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
		mHolder.tv_feng = (TextView) convertView.findViewById(R.id.tv_feng);
		mHolder.img = (ImageView) convertView.findViewById(R.id.img);
		mHolder.img_rate = (ImageView) convertView.findViewById(R.id.img_rate);
		mHolder.yuding = (ImageView) convertView.findViewById(R.id.yuding);
		mHolder.diancan = (ImageView) convertView.findViewById(R.id.diancan);
		mHolder.tv_hui = (ImageView) convertView.findViewById(R.id.tvhui);
		mHolder.cuxiao = (TextView) convertView.findViewById(R.id.cuxiao);
		mHolder.jifeng = (TextView) convertView.findViewById(R.id.jifeng);
		mHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
	
		
		convertView.setTag(mHolder);
		
		mHolder.tv_mname.setText(this.list.get(position).name);
		mHolder.tv_pic.setText("￥"+this.list.get(position).average_consume);
		DecimalFormat df = new DecimalFormat("#.#");
		// The rating must be a numeric string or "" (shown as 0); null makes BigDecimal throw. "#.#" keeps one
		// decimal, e.g. "4.25" shows as "4.2" under the default HALF_EVEN rounding.
		BigDecimal bigDecimal = new BigDecimal(this.list.get(position).rating.equals("") ? "0" : this.list.get(position).rating); 
		mHolder.tv_feng.setText(df.format(bigDecimal));
		
		// The promotion icon shows when either cuxiao or jifeng is non-null, even if empty, and is
		// hidden only when both are null.
		if(this.list.get(position).cuxiao == null && this.list.get(position).jifeng == null){
			mHolder.tv_hui.setVisibility(View.GONE);
		}
		if(this.list.get(position).cuxiao != null || this.list.get(position).jifeng != null){
			mHolder.tv_hui.setVisibility(View.VISIBLE);
		}
		
		// Null or empty texts are skipped, which leaves the freshly inflated TextView with its
		// layout text.
		if(this.list.get(position).cuxiao != null && !this.list.get(position).cuxiao.equals("")){

			mHolder.cuxiao.setText(this.list.get(position).cuxiao);
		}
		if(this.list.get(position).jifeng != null && !this.list.get(position).jifeng.equals("")){
			mHolder.jifeng.setText(this.list.get(position).jifeng);
		}
		
		// location must be non-null. After its first and last characters are dropped, it splits on
		// commas into longitude then latitude. For example, "[116.40,39.90]" gives mystr
		// "116.40,39.90" and end = LatLng(39.90, 116.40).
		String str = this.list.get(position).location;
		String mystr = str.substring(1,str.length()-1);
        String[] sourceStrArray = mystr.split(",");
		
		LatLng start = new LatLng(MyApplication.app_latitude,MyApplication.app_longitude);
        LatLng end = new LatLng(Double.parseDouble(sourceStrArray[1]),Double.parseDouble(sourceStrArray[0]));
        // 计算到商家的距离（公里）
        DistanceUtil.getDistance(start, end);
        // The distance comes back in metres. Dividing by 1000 gives km, and setScale(3, HALF_UP)
        // rounds to whole metres; for example, 1234.56 m becomes 1.23456, then 1.235, shown as
        // "1.235km".
        double f = DistanceUtil.getDistance(start, end)/1000;
        BigDecimal b = new BigDecimal(f);
        double f1 = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        mHolder.tv_distance.setText(Double.toString(f1)+"km");
        
        // ratingf stays 0 for "" and "0". Otherwise rating must parse as a float, or Float.valueOf
        // throws NumberFormatException.
        float ratingf = 0;
        
        if(!this.list.get(position).rating.equals("") &&  !this.list.get(position).rating.equals("0")){
        	ratingf = Float.valueOf(this.list.get(position).rating);
        }
        
        // Each star image covers one whole-number band, so 3.7 picks rate3. Only exactly 5.0 picks
        // rate5, so values above 5 or below 0 set no star image.
        if(ratingf >= 0 && ratingf < 1){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate0);
        }else if(ratingf >= 1 && ratingf < 2){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate1);
        }else if(ratingf >= 2 && ratingf < 3){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate2);
        }else if(ratingf >= 3 && ratingf < 4){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate3);
        }else if(ratingf >= 4 && ratingf < 5){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate4);
        }else if(ratingf == 5.0){
        	mHolder.img_rate.setBackgroundResource(R.drawable.rate5);
        }
		
		// isyu and isdian must be non-null. "0" hides the reserve or order icon, and any other
		// value shows it.
		if(this.list.get(position).isyu.equals("0")){
			mHolder.yuding.setVisibility(View.GONE);
		}else{
			mHolder.yuding.setVisibility(View.VISIBLE);
		}
		if(this.list.get(position).isdian.equals("0")){
			mHolder.diancan.setVisibility(View.GONE);
		}else{
			mHolder.diancan.setVisibility(View.VISIBLE);
		}
		
		// A null seller_pic leaves the picture at its layout default, and "0" or "" shows the
		// weidingyi placeholder. Anything else is downloaded and set as the background when a
		// non-null bitmap arrives.
		if(this.list.get(position).seller_pic != null){
			if(!this.list.get(position).seller_pic.equals("0") && !this.list.get(position).seller_pic.equals("")){

				downloadImage.addTask(this.list.get(position).seller_pic, mHolder.img, new DownloadImage.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if(imageBitmap != null){
							Drawable drawable = new BitmapDrawable(imageBitmap);
							mHolder.img.setBackgroundDrawable(drawable);
						}
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						if(imageBitmap != null){
							Drawable drawable = new BitmapDrawable(imageBitmap);
							mHolder.img.setBackgroundDrawable(drawable);
						}
					}
				});
				downloadImage.doTask();
				
			}else{
				mHolder.img.setBackgroundResource(R.drawable.weidingyi);
			}
			
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The whole MerchantObject is sent as one extra, so it must be Serializable or
				// Parcelable for putExtra to accept it.
				MerchantObject mMerchantObject = list.get(position);
				Intent mIntent = new Intent(mContext, MerchantdetailsActivity.class);
				mIntent.putExtra("mMerchantObject", mMerchantObject);
				mContext.startActivity(mIntent);
			}
		});

		return convertView;
	}

	class Holder {
		TextView tv_mname, tv_pic, cuxiao, jifeng,tv_feng,tv_distance;
		ImageView img, diancan, yuding, tv_hui,img_rate;
		RelativeLayout rl_name, rl_name1, rl_merchant ;
		LinearLayout layout_cuxiao;
	}
}
