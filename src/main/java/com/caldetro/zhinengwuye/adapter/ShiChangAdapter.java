/*
 * Lists ShiChangObject posts with title, description, labelled phone and a picture. getFbpic holds
 * comma-separated picture URLs; only the first is loaded, through MyApplication.downloadimage with
 * a callback that sets the bitmap as the ImageView background, followed by doTask.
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
import com.caldetro.zhinengwuye.Bean.ShiChangObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 跳蚤市场信息
 */
public class ShiChangAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with its list, shared by reference; a null list makes getCount
	 * throw.
	 */
	private ArrayList<ShiChangObject> list = new ArrayList<ShiChangObject>();

	public ShiChangAdapter(Context context, ArrayList<ShiChangObject> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		ViewHolder holder;
		// New rows inflate item_shichang and cache four views in the holder; recycled rows fetch
		// it from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shichang, null);
			holder.fabu_image = (ImageView) convertView.findViewById(R.id.fabu_image);
			holder.fb_biaoti = (TextView) convertView.findViewById(R.id.fb_biaoti);
			holder.fa_miaoshu = (TextView) convertView.findViewById(R.id.fa_miaoshu);
			holder.fa_dianhia = (TextView) convertView.findViewById(R.id.fa_dianhia);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.fb_biaoti.setText(list.get(position).getTitle());
		holder.fa_miaoshu.setText(list.get(position).getConten());
		holder.fa_dianhia.setText("电话：" + list.get(position).getTel());
		// 显示第一张图片
		holder.fabu_image.setBackgroundDrawable(null);
		if (list.get(position).getFbpic() != null) {
			// Takes the text before the first comma: "a.jpg,b.jpg" gives "a.jpg", and a single URL
			// comes back unchanged.
			String pic = list.get(position).getFbpic().split(",")[0];
			// An empty first entry or the literal text "null" counts as no picture, leaving the
			// cleared background.
			if (!pic.equals("") && !pic.equals("null")) {
				// Captured as a final local so the anonymous callback can reach this row's
				// ImageView.
				final ImageView image = holder.fabu_image;
				MyApplication.downloadimage.addTask(pic, image,
						new DownloadImage.ImageCallback() {

							@Override
							public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
								// A null bitmap leaves the background cleared.
								if (imageBitmap != null) {
									Drawable drawable = new BitmapDrawable(imageBitmap);
									image.setBackgroundDrawable(drawable);
								}
							}

							@Override
							public void imageLoaded(Bitmap imageBitmap,
									DownloadImageMode callBackTag) {
								if (imageBitmap != null) {
									Drawable drawable = new BitmapDrawable(imageBitmap);
									image.setBackgroundDrawable(drawable);
								}
							}
						});
				MyApplication.downloadimage.doTask();
			}
		}
		return convertView;
	}

	public class ViewHolder {

		ImageView fabu_image;
		TextView fb_biaoti;
		TextView fa_miaoshu;
		TextView fa_dianhia;

	}

}
