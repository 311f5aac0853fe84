/*
 * Converts dp to px and rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, plus 0.5,
 * truncated to 28.
 */
package com.caldetro.zhihuiwuye;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtil {

	/**
	 * 根据手机的分辨率从 dp 转成 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
