/*
 * Checks the two-step photo picker: the album grid, then the photos of one album, then the chosen
 * file returned to the caller. DevicePhotos answers the media store queries. The album screen
 * starts the photo screen for a result, and that result is fed back by hand. The album screen then
 * finishes with RESULT_OK and an intent that ImageUtils turns into a file URI.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.utils.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

	/** The device's MediaStore as a phone holding three photos in two albums: _id, _data, bucket_display_name. */
	public static class DevicePhotos extends ContentProvider {
		public static void install() {
			// Registers the provider under MediaStore's authority so the app's media queries reach
			// it.
			Robolectric.buildContentProvider(DevicePhotos.class).create(MediaStore.AUTHORITY);
		}

		/**
		 * Ignores the uri, projection, selection and sort order. It returns the same three rows on
		 * every call: two in Camera and one in a second album.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor photos = new MatrixCursor(new String[] { "_id", "_data", "bucket_display_name" });
			photos.addRow(new Object[] { 11, "/sdcard/DCIM/Camera/IMG_0011.jpg", "Camera" });
			photos.addRow(new Object[] { 12, "/sdcard/DCIM/Camera/IMG_0012.jpg", "Camera" });
			photos.addRow(new Object[] { 21, "/sdcard/Pictures/WeiXin/wx_21.jpg", "WeiXin" });
			return photos;
		}

		/**
		 * The remaining provider methods do nothing and return true, null or 0.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void picksAPhotoFromAnAlbumAndReturnsItAsImageUtilsReadsIt() {
		DevicePhotos.install();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class);
		PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, open).setup().get();
		GridView grid = (GridView) albums.findViewById(R.id.album_gridview);
		// Three photos across two bucket names give two albums. The second album shows its photo
		// count in full-width brackets.
		assertEquals(2, grid.getAdapter().getCount());
		android.view.View weixin = grid.getAdapter().getView(1, null, grid);
		assertEquals("WeiXin（1）", ((TextView) weixin.findViewById(R.id.photoalbum_item_name)).getText().toString());

		// Tapping album 0, the Camera bucket with two photos, starts the photo grid for a result.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ShadowActivity shadow = shadowOf(albums);
		Intent album = shadow.getNextStartedActivityForResult().intent;
		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, album).setup().get();
		GridView photoGrid = (GridView) photos.findViewById(R.id.photo_gridview);
		assertEquals(2, photoGrid.getAdapter().getCount());
		// Selects the second Camera photo, IMG_0012, and confirms with btn_sure.
		photoGrid.performItemClick(photoGrid.getAdapter().getView(1, null, photoGrid), 1, 1);
		photos.findViewById(R.id.btn_sure).performClick();
		shadow.receiveResult(album, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());

		assertTrue(albums.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The result must resolve to the file URI of that same path.
		assertEquals(Uri.fromFile(new File("/sdcard/DCIM/Camera/IMG_0012.jpg")), ImageUtils.getUriFromIntent(shadow.getResultIntent()));
	}
}
