package com.caldetro.zhinengwuye.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页广告图片的ViewPager
 */
public class MyImgScroll extends ViewPager {

	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
