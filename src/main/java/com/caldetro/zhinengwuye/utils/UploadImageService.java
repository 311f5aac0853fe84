package com.caldetro.zhinengwuye.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * 上传图片：以multipart/form-data方式POST文件，返回服务器的应答（图片地址），失败返回null
 */
public class UploadImageService {

	public static String uploadFile(File file, String requestURL) {
		String boundary = UUID.randomUUID().toString();
		String lineEnd = "\r\n";
		try {
			HttpURLConnection conn = (HttpURLConnection) new java.net.URL(requestURL).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.write(("--" + boundary + lineEnd).getBytes("UTF-8"));
			dos.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + lineEnd).getBytes("UTF-8"));
			dos.write(("Content-Type: application/octet-stream" + lineEnd + lineEnd).getBytes("UTF-8"));
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[4096];
			for (int len; (len = is.read(bytes)) != -1;) {
				dos.write(bytes, 0, len);
			}
			is.close();
			dos.write((lineEnd + "--" + boundary + "--" + lineEnd).getBytes("UTF-8"));
			dos.flush();
			dos.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream input = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int len; (len = input.read(bytes)) != -1;) {
				out.write(bytes, 0, len);
			}
			input.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
