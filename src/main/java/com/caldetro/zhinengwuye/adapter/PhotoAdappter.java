/*
 * Shows the photos of one PhotoAibum in a grid, reading count and items from its getBitList. Each
 * cell loads a MICRO_KIND thumbnail from MediaStore by the item's photo id and shows the select or
 * select_no mark according to isSelect.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.PhotoAibum;
import com.caldetro.zhinengwuye.Bean.PhotoItem;

/**
 * 相册中的图片，选中的显示选中标记
 */
public class PhotoAdappter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Count and items are read from this album's list on every call, so changes to that list show
	 * on the next bind.
	 */
	private PhotoAibum aibum;

	public PhotoAdappter(Context context, PhotoAibum aibum) {
		this.context = context;
		this.aibum = aibum;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return aibum.getBitList().size();
	}

	@Override
	public Object getItem(int position) {
		return aibum.getBitList().get(position);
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
			convertView = inflater.inflate(R.layout.photoalbum_gridview_item, null);
			holder.photo_img_view = (ImageView) convertView.findViewById(R.id.photo_img_view);
			holder.photo_select = (ImageView) convertView.findViewById(R.id.photo_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each bind queries the content resolver again for the thumbnail; nothing is cached in
		// this adapter.
		PhotoItem item = aibum.getBitList().get(position);
		// 缩略图
		holder.photo_img_view.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(
				context.getContentResolver(), item.getPhotoID(),
				MediaStore.Images.Thumbnails.MICRO_KIND, null));
		// Both branches set the mark, so a recycled cell never keeps the previous photo's
		// selection state.
		if (item.isSelect()) {
			holder.photo_select.setImageResource(R.drawable.select);
		} else {
			holder.photo_select.setImageResource(R.drawable.select_no);
		}
		return convertView;
	}

	public class ViewHolder {

		ImageView photo_img_view;
		ImageView photo_select;

	}

}
