/*
 * Lists businesses in item_shangjiajieshao rows with a name, the getManageString text and a
 * picture. Rows are recycled through the ViewHolder kept in the view tag. With no image path the
 * row shows the shangjia4 drawable; otherwise the path is queued on the shared
 * MyApplication.downloadimage, and its callback puts the loaded bitmap into the row's ImageView.
 * The zaocan_xing view is looked up but not set here.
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
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

public class ShangJiaJieShaoAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private ArrayList<ShangJiaJieShaoBean> list = new ArrayList<ShangJiaJieShaoBean>();

	/**
	 * Keeps the caller's list by reference as the adapter's data.
	 */
	public ShangJiaJieShaoAdapter(Context context,
			ArrayList<ShangJiaJieShaoBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	private DownloadImage downloadimage = new DownloadImage();

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shangjiajieshao, null);
			holder.zaocan_image = (ImageView) convertView
					.findViewById(R.id.zaocan_image);
			holder.zaocan_name = (TextView) convertView
					.findViewById(R.id.zaocan_name);
			holder.zaocan_leixing = (TextView) convertView
					.findViewById(R.id.zaocan_leixing);
			holder.zaocan_xing = (ImageView) convertView
					.findViewById(R.id.zaocan_xing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.zaocan_name.setText(list.get(position).getBussinessName());

		holder.zaocan_leixing.setText(list.get(position).getManageString());

		// A null path and an empty path both count as no image; the fallback drawable is set and
		// the view's tag is set to the empty string.
		if (list.get(position).getImagePath() == null
				|| list.get(position).getImagePath().equals("")) {

			holder.zaocan_image.setImageResource(R.drawable.shangjia4);
			holder.zaocan_image.setTag("");
		} else {

			// Gives the anonymous callback a final reference to this row's holder.
			final ViewHolder holder1 = holder;

			MyApplication.downloadimage.addTask(list.get(position)
					.getImagePath(), holder.zaocan_image,
					new DownloadImage.ImageCallback() {

						// On a non-null bitmap, sets it both as the image and as the background
						// drawable and resets the tag to the empty string; a null bitmap leaves
						// the row untouched.
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {

							if (imageBitmap != null) {
								holder1.zaocan_image
										.setImageBitmap(imageBitmap);
								holder1.zaocan_image.setTag("");

								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								holder1.zaocan_image
										.setBackgroundDrawable(drawable);
							}

						}

						// Does the same as the URL overload, for callbacks that identify the
						// request by a DownloadImageMode.
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								holder1.zaocan_image
										.setImageBitmap(imageBitmap);
								holder1.zaocan_image.setTag("");

								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								holder1.zaocan_image
										.setBackgroundDrawable(drawable);
							}
						}

					});
			// Starts processing the shared queue right after adding this row's task, on every bind
			// of a row that has an image path.
			MyApplication.downloadimage.doTask();

		}

		return convertView;
	}

	/**
	 * Holds the child views looked up once per inflated row so recycled rows skip findViewById.
	 */
	public class ViewHolder {
	
		ImageView zaocan_image, zaocan_xing;

		TextView zaocan_name, zaocan_leixing;

	}

}
