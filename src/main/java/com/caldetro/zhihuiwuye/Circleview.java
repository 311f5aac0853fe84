/*
 * Draws a wheel of six equal coloured sectors with a fixed black pointer at the top.
 * setStopRoter(false) starts the rotate runnable, which advances the angle every 20 ms and redraws
 * until the angle reaches stopPlace. The centre is taken from half the width passed to the
 * constructor.
 */
package com.caldetro.zhihuiwuye;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * 抽奖转盘：画出各色扇区，开始后转动，减速停在指定角度
 */
public class Circleview extends View {
	private static final int[] COLORS = { 0xFFE53935, 0xFFFF8F00, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFFDD835 };
	private int screnWidth;
	private int roter = 0;			//当前转过的角度
	private int stopPlace = 0;		//停止时的角度
	private boolean stopRoter = true;	//是否停止转动
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private Path pointer = new Path();

	public Circleview(Context context, int screnWidth) {
		super(context);
		this.screnWidth = screnWidth;
	}

	public void setStopPlace(int stopPlace) {
		this.stopPlace = stopPlace;
	}

	public void setStopRoter(boolean stopRoter) {
		this.stopRoter = stopRoter;
		// Starting drops whole turns from the current angle, so 750 becomes 30 and the steps count
		// from there.
		if (!stopRoter) {
			// 从当前位置开始转
			roter = roter % 360;
			post(rotate);
		}
	}

	private Runnable rotate = new Runnable() {
		@Override
		public void run() {
			if (stopRoter) {
				return;
			}
			// 离停止角度越近转得越慢
			roter += Math.max(1, (stopPlace - roter) / 15);
			// Each step added above is one fifteenth of the remaining angle, and at least 1: going
			// from 0 to 720, the first step is 48 and the last steps are 1 degree each.
			if (roter >= stopPlace) {
				// Clamping removes any overshoot, so the wheel ends exactly on stopPlace.
				roter = stopPlace;
				stopRoter = true;
			}
			invalidate();
			if (!stopRoter) {
				postDelayed(this, 20);
			}
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = screnWidth / 2f, cy = getHeight() / 2f;
		float r = Math.min(screnWidth, getHeight()) / 2f - 20;
		oval.set(cx - r, cy - r, cx + r, cy + r);
		canvas.save();
		canvas.rotate(roter, cx, cy);
		float sweep = 360f / COLORS.length;
		for (int i = 0; i < COLORS.length; i++) {
			paint.setColor(COLORS[i]);
			// Sectors start at -90 degrees, so sector 0 begins at the top under the pointer; each
			// sector spans 60 degrees.
			canvas.drawArc(oval, i * sweep - 90, sweep, true, paint);
		}
		canvas.restore();
		// 顶部固定的指针
		paint.setColor(Color.BLACK);
		pointer.reset();
		pointer.moveTo(cx - 15, cy - r - 20);
		pointer.lineTo(cx + 15, cy - r - 20);
		pointer.lineTo(cx, cy - r + 15);
		pointer.close();
		canvas.drawPath(pointer, paint);
	}
}
