/*
 * Installs the device photos fixture from the photo album test, opens the storage picker and
 * checks that its grid shows three photos. Two items are tapped, the third and then the first. The
 * confirm button then finishes the screen with the picked photos as a serializable list in the
 * result's choose extra, whose two paths are checked by index.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.caldetro.zhinengwuye.Bean.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

	@SuppressWarnings("unchecked")
	@Test
	public void picksSeveralOfTheDevicesPhotosAndReturnsThemInChoose() {
		PhotoAlbumActivityTest.DevicePhotos.install();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class);
		StorageActivity storage = Robolectric.buildActivity(StorageActivity.class, open).setup().get();
		GridView grid = (GridView) storage.findViewById(R.id.photo_gridview);
		assertEquals(3, grid.getAdapter().getCount());

		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		storage.findViewById(R.id.btn_sure).performClick();

		assertTrue(storage.isFinishing());
		// The extra comes back as an ArrayList of PhotoItem, hence the unchecked cast suppressed
		// on the method.
		ArrayList<PhotoItem> choose = (ArrayList<PhotoItem>) shadowOf(storage).getResultIntent().getSerializableExtra("choose");
		assertEquals(2, choose.size());
		assertEquals("/sdcard/Pictures/WeiXin/wx_21.jpg", choose.get(0).getFilepath());
		assertEquals("/sdcard/DCIM/Camera/IMG_0011.jpg", choose.get(1).getFilepath());
	}
}
