/*
 * Downloads images off the main thread in batches. addTask and its two aliases queue an address
 * with a callback, and doTask takes every queued task at once and fetches them one after another
 * on a new thread. Each result, a Bitmap or null on any failure, is posted to the main looper so
 * callbacks may touch views. The task list is the only shared state and is locked both when adding
 * and when draining.
 */
package com.caldetro.zhinengwuye.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.caldetro.zhinengwuye.utils.URL;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * 图片下载：addTask加入任务队列，doTask在后台线程执行队列，在主线程回调
 */
public class DownloadImage {

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageBitmap, String imageUrl);

		public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag);
	}

	/**
	 * Bound to the main looper, so posted callbacks run on the UI thread whichever thread called
	 * doTask.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private ArrayList<DownloadImageMode> tasks = new ArrayList<DownloadImageMode>();

	public void addTask(String url, ImageView img, ImageCallback callback) {
		synchronized (tasks) {
			tasks.add(new DownloadImageMode(url, callback));
		}
	}

	public void addTask1(String url, ImageView img, ImageCallback callback) {
		addTask(url, img, callback);
	}

	public void addTasks(String url, ImageView img, ImageCallback callback) {
		addTask(url, img, callback);
	}

	/**
	 * 执行任务队列
	 */
	public void doTask() {
		final ArrayList<DownloadImageMode> list;
		synchronized (tasks) {
			// Copying and then clearing under the lock sends any task added during a download to
			// the next doTask call, and no task runs twice.
			list = new ArrayList<DownloadImageMode>(tasks);
			tasks.clear();
		}
		new Thread() {
			public void run() {
				for (final DownloadImageMode mode : list) {
					// Tasks in one batch load in order, so a slow image delays every callback
					// after it.
					final Bitmap bitmap = loadImage(mode.getImageUrl());
					handler.post(new Runnable() {
						public void run() {
							mode.getCallback().imageLoaded(bitmap, mode.getImageUrl());
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 下载图片，服务器返回的相对路径加上服务器地址；失败返回null
	 */
	private static Bitmap loadImage(String imageUrl) {
		try {
			// startsWith("http") also matches https; anything else is treated as a server-relative
			// path, so "/upload/a.jpg" becomes URL.host + "/upload/a.jpg".
			String address = imageUrl.startsWith("http") ? imageUrl : URL.host + imageUrl;
			HttpURLConnection conn = (HttpURLConnection) new java.net.URL(address).openConnection();
			// Connecting waits at most 10 s and each read 20 s before an exception ends the
			// attempt.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including a null address, a malformed address or a timeout, comes back
			// as null.
			return null;
		}
	}
}
