/*
 * Holds one queued download: the image address and the callback that receives its result, both
 * fixed at construction.
 */
package com.caldetro.zhinengwuye.http;

/**
 * 一个图片下载任务：图片地址和回调
 */
public class DownloadImageMode {
	private String imageUrl;
	private DownloadImage.ImageCallback callback;

	public DownloadImageMode(String imageUrl, DownloadImage.ImageCallback callback) {
		this.imageUrl = imageUrl;
		this.callback = callback;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public DownloadImage.ImageCallback getCallback() {
		return callback;
	}
}
