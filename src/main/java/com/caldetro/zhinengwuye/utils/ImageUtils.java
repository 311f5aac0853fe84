/*
 * Gets, downsamples and stores images on Android. The pick, capture and crop helpers launch the
 * system activity for a result under the caller's request code. The resize helpers decode a
 * content URI into a Bitmap using a sample size to limit memory: a missing URI surfaces as
 * UriNotExistException, and an out-of-memory decode is retried at a coarser sample size. The two
 * Intent helpers read back the chosen image, either from a "choose" list of PhotoItem supplied by
 * the in-app album or from the Intent's data URI.
 */
package com.caldetro.zhinengwuye.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.caldetro.zhihuiwuye.PhotoAlbumActivity;
import com.caldetro.zhinengwuye.Bean.PhotoItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片处理工具类，主要包括：
 * <li>裁剪</li>
 * <li> 压缩 </li>
 * 
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	/**
	 * 把uri 的图片resize到指定大小
	 */
	public static Bitmap resizeBitmap(Context context, Uri uri, int scale) {

		ContentResolver cr = context.getContentResolver();
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// BitmapFactory rounds the sample size down to a power of two, so a scale of 3 decodes
			// like 2, at half the width and height.
			options.inSampleSize = scale;
			bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null,
					options);

		} catch (FileNotFoundException ex) {
			// Turns the checked FileNotFoundException into an unchecked one, so callers need no
			// throws clause.
			throw new UriNotExistException("uri can not find ");
		} catch (OutOfMemoryError e) {

			Log.e("Exception", e.getMessage(), e);
			// Retries with the sample size doubled, e.g. 1 then 2 then 4, each step halving width
			// and height again.
			bitmap = resizeBitmap(context, uri, scale * 2);
			
		}

		return bitmap;
	}

	public static Bitmap resizeBitmapWithMaxWidth(Context context, Uri uri, int maxWidth) {

		ContentResolver cr = context.getContentResolver();
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only the dimensions into options and returns no bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(cr.openInputStream(uri), null,
					options);
			
			int width = options.outWidth;
			Log.e(TAG, "  width="+width);
			if(width > maxWidth){
				// E.g. width 1000 and maxWidth 300 give 1000/300 = 3, plus 1 = 4, so about 250
				// pixels wide; when width is at most maxWidth the default sample size of 1 keeps
				// full size.
				options.inSampleSize = (width/maxWidth)+1; 
				Log.e(TAG, "  size="+options.inSampleSize);
			}
			options.inJustDecodeBounds = false;
			// The stream is opened again because the bounds pass already consumed the first one.
			bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null,
					options);

		} catch (FileNotFoundException ex) {
			throw new UriNotExistException("uri can not find ");
		} catch (OutOfMemoryError e) {

			Log.e("Exception", e.getMessage(), e);
			// This fallback ignores maxWidth and decodes at half resolution through resizeBitmap,
			// which keeps doubling the sample size on further failures.
			bitmap = resizeBitmap(context, uri, 2);
			
		}

		return bitmap;
	}
	
	
	
	/**
	 * 把bitmap 存到指定文件
	 * 
	 * @param bitmap
	 * @return File
	 */
	public static File saveImageToFile(Bitmap bitmap) {
		File file = null;
		// Without mounted external storage nothing is written and null is returned.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) // 如果有SD卡
		{

			String filename = Global.UPLOAD_PIC_NAME;

			File f = new File("/sdcard/codo/");
			f.mkdirs();
			String _path = "/sdcard/codo/" + filename;
			// file is set before writing and set back to null only when the output stream cannot
			// be opened.
			file = new File(_path);

			FileOutputStream out = null;
			try {
				try {
					out = new FileOutputStream(_path);
					// JPEG at quality 100, written to the fixed upload name.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					file = null;
				}

			} finally {

				// Runs even if compress throws, so the stream is flushed and closed on every path.
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

		} else
		// 如果没有SD卡
		{

			Log.i("TestFile", "SD card is not avaiable/writeable right now.");
		}

		return file;
	}

	/**
	 * 调用系统裁剪
	 * 
	 * @param activity
	 */
	public static void startLittlePhotoZoom(Activity activity, Uri uri,
			int resultCode) {

		Log.e("aa", "-----startPhotoZoom ----  uri="+uri);
		// Asks the crop activity for a 1:1 box scaled to 80 by 80, with the cropped bitmap
		// returned in the result Intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);// 输出图片大小
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, resultCode);

	}
	public static void startBigPhotoZoom(Activity activity, Uri uri,
			int resultCode) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Same crop request as the small version, but with a 2:1 box and 200 by 100 output.
		intent.putExtra("aspectX", 2);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);// 输出图片大小
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, resultCode);

	}

	/**
	 * 调用系统的图库选择照片
	 * 
	 * @param activity
	 * @param resultCode
	 */
	public static void pickPicture(Activity activity, int resultCode) {

		// If no app handles ACTION_PICK, the in-app PhotoAlbumActivity opens under the same
		// request code, so the result handler must accept both result shapes, which
		// getUriFromIntent and getFileFromIntent tell apart.
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			activity.startActivityForResult(intent, resultCode); 
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, " can not find gallery from phone  ");
			Intent intent = new Intent(activity,PhotoAlbumActivity.class);
			activity.startActivityForResult(intent, resultCode);
		}
	}

	/**
	 * 调用系统拍照
	 * 
	 * @param activity
	 */
	public static void takePhoto(Activity activity,int resultCode) {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the photo to the fixed file PHOTOS_NAME under TAKE_PHOTO_DIR on
			// external storage, replacing any earlier one.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory()+Global.TAKE_PHOTO_DIR, Global.PHOTOS_NAME)));  
					activity.startActivityForResult(intent, resultCode);
		} catch (ActivityNotFoundException e) {
			// A short toast is shown when no app can handle the capture intent.
			Toast.makeText(activity, "\ufffd\ufffd\ufffd\ufffd\ufffd\u8c78\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 从intent 中获取uri对象的路径
	 * 
	 * @param intent
	 * @return Uri
	 */
	public static Uri getUriFromIntent(Intent intent) {

		@SuppressWarnings("unchecked")
		String uri_source = intent.getStringExtra("uri_source_from");
		Uri uri;
		// A source ending in "self_gallery" marks a result from the in-app album, which carries a
		// serializable "choose" list; any other source supplies the image as the Intent's data.
		if (uri_source != null && uri_source.endsWith("self_gallery")) {
			ArrayList<PhotoItem> temp = (ArrayList<PhotoItem>) intent
					.getSerializableExtra("choose");
			// Only the first PhotoItem is used; an empty list throws IndexOutOfBoundsException.
			uri = Uri.fromFile(new File(temp.get(0).getFilepath()));
		} else {
			uri = intent.getData();
		}
		return uri;

	}

	/**
	 * 从intent 中获取 File对象
	 * 
	 * @param intent
	 * @return File
	 */
	public static File getFileFromIntent(Context context, Intent intent) {

		@SuppressWarnings("unchecked")
		String uri_source = intent.getStringExtra("uri_source_from");
		File file;
		if (uri_source != null && uri_source.endsWith("self_gallery")) {
			ArrayList<PhotoItem> temp = (ArrayList<PhotoItem>) intent
					.getSerializableExtra("choose");
			file = new File(temp.get(0).getFilepath());
		} else {
			// The data URI goes through Utils.getRealPath, and the returned string becomes the
			// file path.
			file = new File(Utils.getRealPath(intent.getData(), context));

		}
		return file;
	}

}
