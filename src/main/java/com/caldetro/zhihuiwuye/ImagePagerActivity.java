/*
 * Shows pictures full screen, one per page. onCreate splits the "images" extra on commas, creates
 * an ImageView for each address and queues its download on one DownloadImage, then starts all
 * downloads with doTask. MyAdapter hands these prebuilt views to the ViewPager. A view gets a
 * bitmap only when its download produced one.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.util.ArrayList;

/**
 * 图片全屏浏览："images"为逗号分隔的图片地址（如"a.jpg,b.jpg,"），左右滑动翻看
 */
public class ImagePagerActivity extends Activity {
	private ViewPager pager;
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		// String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two addresses, not
		// three.
		String[] images = getIntent().getStringExtra("images").split(",");
		for (int i = 0; i < images.length; i++) {
			final ImageView imgView = new ImageView(this);
			downloadImage.addTask(images[i], imgView, new DownloadImage.ImageCallback() {

				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					if (imageBitmap != null) {
						imgView.setImageBitmap(imageBitmap);
					}
				}

				@Override
				public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
					if (imageBitmap != null) {
						imgView.setImageBitmap(imageBitmap);
					}
				}
			});
			imgViews.add(imgView);
		}
		downloadImage.doTask();
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyAdapter());
	}

	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imgViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imgViews.get(position));
			// instantiateItem adds the prebuilt view for the position and returns it as the page
			// key, and isViewFromObject matches that key by identity.
			return imgViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
