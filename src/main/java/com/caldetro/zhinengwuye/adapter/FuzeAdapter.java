/*
 * Fills a grid of people in charge, one cell per FuZeObject with name, post and avatar. Cells keep
 * their views in a holder on the tag, and avatars are fetched through the app-wide image
 * downloader, whose callback sets the bitmap as the image view's background.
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
import com.caldetro.zhinengwuye.Bean.FuZeObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 负责人宫格适配器
 */
public class FuzeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FuZeObject> list = new ArrayList<FuZeObject>();

	public FuzeAdapter(Context context, ArrayList<FuZeObject> list) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			// Only a new cell is inflated and looked up; recycled cells get the holder back from
			// the tag.
			convertView = inflater.inflate(R.layout.item_fuze, null);
			holder.img_avater = (ImageView) convertView.findViewById(R.id.img_avater);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_zhiwu = (TextView) convertView.findViewById(R.id.tv_zhiwu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).principal);
		holder.tv_zhiwu.setText(list.get(position).zhiwu);

		// 没有头像时显示默认图片
		if (list.get(position).avater == null || list.get(position).avater.equals("")) {
			holder.img_avater.setBackgroundResource(R.drawable.weidingyi);
		} else {
			// The final copy gives the anonymous callback access to this cell's image view once
			// the download returns.
			final ViewHolder mHolder = holder;
			MyApplication.downloadimage.addTask(list.get(position).avater, holder.img_avater,
					new DownloadImage.ImageCallback() {

						// Both overloads paint the same way, so the result does not depend on
						// which one the downloader calls; a null bitmap changes nothing.
						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								mHolder.img_avater.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(imageBitmap);
								mHolder.img_avater.setBackgroundDrawable(drawable);
							}
						}
					});
			// doTask is called right after each addTask, so each bind with an avatar url makes its
			// own request.
			MyApplication.downloadimage.doTask();
		}
		return convertView;
	}

	public class ViewHolder {

		ImageView img_avater;
		TextView tv_name;
		TextView tv_zhiwu;

	}

}
