/*
 * Shows one image per ReleasePicObject: the fixed fabu03 drawable for entries whose flag is 1,
 * else the bitmap the entry holds, else an image fetched from its download URL. Rather than reuse
 * the convertView it is given, getView caches one inflated item_image view per position in a map
 * and returns it on later calls, so each position keeps its own view for the adapter's lifetime.
 * Downloads go through the shared MyApplication.downloadimage queue.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ReleasePicObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReleasePicAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private Context mContext;

	private ArrayList<ReleasePicObject> list = new ArrayList<ReleasePicObject>();

	/**
	 * Keyed by position rather than by item, so if entries in the list move, a position keeps the
	 * view it was first given.
	 */
	private Map<Integer, View> map = new HashMap<Integer, View>();

	public ReleasePicAdapter(Context context,
			ArrayList<ReleasePicObject> mlist) {
		mContext = context;
		list = mlist;
		inflater = LayoutInflater.from(mContext);
	}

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
		View view = map.get(position);
		Holder holder;
		// The first call for a position inflates the view and stores it in the map; later calls
		// take the Holder from that cached view's tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_image, null);
			holder = new Holder();
			holder.image = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
			map.put(position, view);
		} else {
			holder = (Holder) view.getTag();
		}
		// An entry with neither a bitmap nor a URL leaves the image view as it was.
		if (list.get(position).flag != 1) {
			if (list.get(position).bitmap != null) {
				holder.image.setImageBitmap(list.get(position).bitmap);
			}else {
				if (list.get(position).donwloadurl!=null) {
					setAlbum(list.get(position).donwloadurl, holder.image);
				}
			}
		} else {
			holder.image.setImageResource(R.drawable.fabu03);
		}
		return view;
	}

	private class Holder {
		ImageView image;
	}
	/**
	 * Queues the URL with its target view on the shared downloader, then calls doTask to process
	 * the queue. Both callback overloads do the same thing: a non-null bitmap becomes the view's
	 * background drawable, not its image source, and a null bitmap changes nothing.
	 */
	private void setAlbum(String ava,final ImageView iv) {

			MyApplication.downloadimage.addTask(ava,iv,new DownloadImage.ImageCallback() {

				public void imageLoaded(Bitmap imageBitmap,
						String imageUrl) {

					if(imageBitmap != null){
						BitmapDrawable bd = new BitmapDrawable(imageBitmap);
						iv.setBackgroundDrawable(bd);
					}

			}

				public void imageLoaded(Bitmap imageBitmap,
						DownloadImageMode callBackTag) {

					if(imageBitmap != null){
						BitmapDrawable bd = new BitmapDrawable(imageBitmap);
						iv.setBackgroundDrawable(bd);
					}

}			
			});

			MyApplication.downloadimage.doTask();

		}
}
