/*
 * Opens the image viewer with a comma-separated list of server paths. It checks that the viewer
 * gives each path its own ImageView page, holding the bitmap downloaded from the stub server. The
 * wait covers both the page views and the downloads, because drawables are set only after each
 * image arrives.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/**
	 * Reads the width of the bitmap on a page's ImageView; the two test images differ in width, 64
	 * and 48, which tells them apart.
	 */
	private static int width(ViewPager pager, int page) {
		return ((BitmapDrawable) ((ImageView) pager.getChildAt(page)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void showsEachOfTheItemsPhotosFromTheServerOnItsOwnPage() throws Exception {
		TestServer.start();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
		// The trailing comma adds no page: two paths give an adapter count of 2.
		open.putExtra("images", "/upload/shuzhuo.png,/upload/shuzhuo2.png,");
		ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
		final ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		TestServer.waitFor(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
				&& ((ImageView) pager.getChildAt(1)).getDrawable() != null);

		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(64, width(pager, 0));
		assertEquals(48, width(pager, 1));
	}
}
