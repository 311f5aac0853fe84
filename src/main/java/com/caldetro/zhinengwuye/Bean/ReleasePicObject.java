package com.caldetro.zhinengwuye.Bean;

import android.graphics.Bitmap;

public class ReleasePicObject {

	public boolean isThumbnails = false;// 缩略图

	public String filetype; // 0图片 1视频

	public String fpath;

	/**
	 * Bitmap is not Serializable, which is one reason this holder must stay in memory only.
	 */
	public Bitmap bitmap;

	public int flag; // 0 正常状态 1编辑状态 2删除状态

	public String donwloadurl;
}
