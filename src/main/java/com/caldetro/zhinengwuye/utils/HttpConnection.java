package com.caldetro.zhinengwuye.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * GET 请求：在后台线程访问地址，在主线程用返回内容回调；请求失败时回调 Global.FAIL_CONNECT
 */
public class HttpConnection {

	public interface CallbackListener {
		public void callBack(String result);
	}

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public void get(final String url, final ArrayList<String[]> params, final CallbackListener listener) {
		final StringBuilder address = new StringBuilder(url);
		if (params != null) {
			for (String[] param : params) {
				address.append(address.indexOf("?") < 0 ? '?' : '&');
				address.append(Uri.encode(param[0])).append('=').append(Uri.encode(param[1]));
			}
		}
		new Thread() {
			public void run() {
				final String result = request(address.toString());
				handler.post(new Runnable() {
					public void run() {
						listener.callBack(result);
					}
				});
			}
		}.start();
	}

	private static String request(String address) {
		try {
			// 地址中的中文和空格按 UTF-8 转义，如 Android 的 HttpURLConnection 所做
			HttpURLConnection conn = (HttpURLConnection) new java.net.URL(Uri.encode(address, ":/?#[]@!$&'()*+,;=%~")).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return Global.FAIL_CONNECT;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return Global.FAIL_CONNECT;
		}
	}
}
