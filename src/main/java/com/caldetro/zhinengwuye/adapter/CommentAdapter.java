/*
 * Binds user comments to rows showing name, quality, environment, service and distribution
 * ratings, average rating, text, time and a round avatar. The public type field, set by the
 * caller, hides the environment or distribution rating on every row. Values of exactly "0.0" hide
 * or blank single ratings. Avatars load through a DownloadImage owned by this adapter, not the
 * shared one. Each holder remembers the avatar URL it last asked for, so a late download cannot
 * land on a recycled row.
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
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.CircularImage;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Read on every bind, so rows already on screen change only when the list is redrawn after
	 * type is set.
	 */
	public int type = 0;// 1 隐藏环境评分，2 隐藏配送评分
	/**
	 * One downloader per adapter instance; its queue is run at the end of every getView.
	 */
	private DownloadImage downloadImage = new DownloadImage();
	private ArrayList<CommentObject> list = new ArrayList<CommentObject>();

	public CommentAdapter(Context ctx, ArrayList<CommentObject> li) {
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
			convertView = inflater.inflate(R.layout.item_comment, null);
			mHolder.tv_mname = (TextView) convertView
					.findViewById(R.id.tv_mname);
			mHolder.tv_pinzhi = (TextView) convertView
					.findViewById(R.id.tv_pinzhi);
			mHolder.tv_huanjing_name = (TextView) convertView
					.findViewById(R.id.tv_huanjing_name);
			mHolder.tv_huanjing = (TextView) convertView
					.findViewById(R.id.tv_huanjing);
			mHolder.tv_fw = (TextView) convertView.findViewById(R.id.tv_fw);
			mHolder.tv_fuwu = (TextView) convertView.findViewById(R.id.tv_fuwu);
			mHolder.tv_peisong_name = (TextView) convertView
					.findViewById(R.id.tv_peisong_name);
			mHolder.tv_jun = (TextView) convertView.findViewById(R.id.tv_jun);
			// tv_ave is bound to the view with id tv_pingjuzhi and shows the rating field.
			mHolder.tv_ave = (TextView) convertView
					.findViewById(R.id.tv_pingjuzhi);
			mHolder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			mHolder.img = (CircularImage) convertView.findViewById(R.id.img);
			mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		mHolder.tv_mname.setText(list.get(position).name);
		mHolder.tv_pinzhi.setText(list.get(position).rating_quality);

		// Type 1 hides the environment rating and type 2 the distribution rating. Otherwise a
		// rating of exactly "0.0" counts as no rating; a value like "0" or "0.00" is still shown.
		if (type == 1 || list.get(position).rating_environment.equals("0.0")) {
			mHolder.tv_huanjing_name.setVisibility(View.GONE);
			mHolder.tv_huanjing.setVisibility(View.GONE);
			mHolder.tv_huanjing_name.setText("");
		} else {
			mHolder.tv_huanjing.setVisibility(View.VISIBLE);
			mHolder.tv_huanjing_name.setVisibility(View.VISIBLE);
			mHolder.tv_huanjing_name.setText("环境");
			mHolder.tv_huanjing.setText(list.get(position).rating_environment);
		}
		// When rating_service is "0.0" both the label and the value are cleared.
		if (list.get(position).rating_service.equals("0.0")) {
			// Unlike the other two ratings, the service views stay visible and are only blanked.
			mHolder.tv_fw.setText("");
			mHolder.tv_fuwu.setText("");
		} else {
			mHolder.tv_fw.setText("服务");
			mHolder.tv_fuwu.setText(list.get(position).rating_service);
		}

		if (type == 2 || list.get(position).rating_distribution.equals("0.0")) {
			mHolder.tv_peisong_name.setVisibility(View.GONE);
			mHolder.tv_jun.setVisibility(View.GONE);
			mHolder.tv_peisong_name.setText("");
		} else {
			mHolder.tv_peisong_name.setVisibility(View.VISIBLE);
			mHolder.tv_jun.setVisibility(View.VISIBLE);
			mHolder.tv_peisong_name.setText("配送");
			mHolder.tv_jun.setText(list.get(position).rating_distribution);
		}
		mHolder.tv_comment.setText(list.get(position).comment);

		mHolder.tv_time.setText(list.get(position).create_time);
		mHolder.tv_ave.setText(list.get(position).rating);

		// With no avatar, avatarUrl is cleared, so any download still pending for this holder's
		// earlier item fails the URL check and is dropped.
		if (list.get(position).avatar == null
				|| list.get(position).avatar.equals("")) {
			mHolder.avatarUrl = null;
			mHolder.img.setBackgroundResource(R.drawable.weidingyi);
		} else {
			final Holder holder = mHolder;
			final String url = list.get(position).avatar;
			// The URL is stored on the holder before queuing. If the row is recycled for another
			// item before the bitmap arrives, holder.avatarUrl changes and the check below skips
			// the stale image.
			mHolder.avatarUrl = url;
			downloadImage.addTask(list.get(position).avatar, mHolder.img,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							// Both callback forms apply the same test: a non-null bitmap for the
							// URL this holder still expects.
							if (imageBitmap != null && url.equals(holder.avatarUrl)) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null && url.equals(holder.avatarUrl)) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);

								holder.img.setBackgroundDrawable(drawable);
							}

						}

					});
		}
		// Starts the queued avatar downloads; called on every bind.
		downloadImage.doTask();
		return convertView;
	}

	/**
	 * Returns rating unchanged; the four other arguments are not read.
	 */
	public String Mean(String pinzhi, String huanjing, String fuwu,
			String peisong, String rating) {

		return rating;

	}

	class Holder {
		TextView tv_mname;
		TextView tv_pinzhi;
		TextView tv_huanjing;
		TextView tv_fuwu;
		TextView tv_peisong_name;
		TextView tv_jun;
		TextView tv_fw;
		TextView tv_ave;
		TextView tv_time;
		TextView tv_huanjing_name;
		CircularImage img;
		/**
		 * Avatar URL this holder last requested, or null when the item had none; the download
		 * callbacks compare against it.
		 */
		String avatarUrl;
		TextView tv_comment;

	}

}
