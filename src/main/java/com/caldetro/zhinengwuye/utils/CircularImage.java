/*
 * Clips the whole view, background included, to the largest circle centered in its bounds before
 * drawing, so a rectangular image shows round.
 */
package com.caldetro.zhinengwuye.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：背景和图片都裁成圆形显示
 */
public class CircularImage extends ImageView {
	private Path mPath = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		mPath.reset();
		// For a 100x80 view the circle is centered at (50, 40) with a radius of 40.
		mPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
		// save and restore keep the clip to this view's own drawing.
		canvas.save();
		canvas.clipPath(mPath);
		super.draw(canvas);
		canvas.restore();
	}
}
