/*
 * Fills a grid of module tiles, each with a name and an icon, from a list of beans. An icon with a
 * path is queued on the shared downloader in MyApplication, and a callback sets the bitmap on the
 * tile when it arrives. A tile with no path has its image cleared. Tiles are recycled through an
 * ItemViewTag kept in the view's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.MainBean;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 模块GridView适配器
 * 
 */
public class GridViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	LinearLayout.LayoutParams params;
	private ArrayList<MainBean> date = new ArrayList<MainBean>();

	/**
	 * The list is kept by reference, so a null list makes getCount throw.
	 */
	public GridViewAdapter(Context context, ArrayList<MainBean> nameList) {
		date = nameList;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);// 布局的参数
		params.gravity = Gravity.CENTER;
	}

	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int position) {
		return date.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ItemViewTag viewTag;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_item, null);
			viewTag = new ItemViewTag(
					(ImageView) convertView.findViewById(R.id.img_grid),
					(TextView) convertView.findViewById(R.id.grid_name));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		viewTag.grid_name.setText(date.get(position).getTypeName());
		// Only a non-null, non-empty icon path queues a download. Otherwise the image tag is
		// reset and the image and background are cleared.
		if(date.get(position).getIcoPath()!=null&&!date.get(position).getIcoPath().equals("")){
			// The anonymous callback needs a final reference to reach the tile's image view.
			final ItemViewTag tag=viewTag;
			MyApplication.downloadimage.addTask(
					date.get(position).getIcoPath(), viewTag.img_grid,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
							// Both callback overloads do the same work. A non-null bitmap becomes
							// both the image and the background, and the view's tag is set to an
							// empty string. A null bitmap leaves the tile as it was.
							if (imageBitmap != null) {

								tag.img_grid.setImageBitmap(imageBitmap);
								tag.img_grid.setTag("");
								Drawable drawable = new BitmapDrawable(imageBitmap);
								tag.img_grid.setBackgroundDrawable(drawable);
							
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {

								tag.img_grid.setImageBitmap(imageBitmap);
								tag.img_grid.setTag("");
								Drawable drawable = new BitmapDrawable(imageBitmap);
								tag.img_grid.setBackgroundDrawable(drawable);
							
							
							}
						}
					});
			// The downloader is asked to process its queue right after each task is added, so the
			// fetch does not wait for later binds.
			MyApplication.downloadimage.doTask();
		}else {
			// All three are cleared so that a recycled tile does not keep the previous item's
			// icon.
			viewTag.img_grid.setTag("");
			viewTag.img_grid.setImageDrawable(null);
			viewTag.img_grid.setBackgroundDrawable(null);
		}
		return convertView;
	}

	/**
	 * Holds the two views found once per inflated tile, so binding needs no further lookups.
	 */
	class ItemViewTag {
		protected TextView grid_name;
		protected ImageView img_grid;

		public ItemViewTag(ImageView icon, TextView name) {
			grid_name = name;
			this.img_grid = icon;
		}

	}
}
