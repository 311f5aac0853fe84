/*
 * Makes image captchas. createBitmap picks CODE_LENGTH random characters, keeps them as the
 * current code, and draws them in dark random colours with a few random lines on a white bitmap.
 * getCode returns the text of the latest image, so input is checked against it after createBitmap
 * has run; before the first call it is null. A single shared instance comes from getInstance.
 */
package com.caldetro.zhinengwuye.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：随机4位字符画在Bitmap上
 */
public class Code {

	/**
	 * 53 characters; 0, 1, i, l, o, z, I, O and Z are not among them.
	 */
	private static final char[] CHARS = { '2', '3', '4', '5', '6', '7', '8', '9',
			'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y' };

	private static final int WIDTH = 120, HEIGHT = 50;// 图片大小
	private static final int CODE_LENGTH = 4;// 验证码位数
	private static final int FONT_SIZE = 36;
	private static final int LINE_NUMBER = 3;// 干扰线条数

	private static Code bmpCode;

	/**
	 * Replaced on every createBitmap, so only the latest image's code matches.
	 */
	private String code;
	private Random random = new Random();

	public static Code getInstance() {
		if (bmpCode == null) {
			bmpCode = new Code();
		}
		return bmpCode;
	}

	/**
	 * 生成新的验证码图片
	 */
	public Bitmap createBitmap() {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			buffer.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = buffer.toString();

		Bitmap bp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bp);
		c.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(FONT_SIZE);
		paint.setFakeBoldText(true);
		for (int i = 0; i < code.length(); i++) {
			// Each channel stays below 150, keeping the characters darker than the white
			// background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// x starts at 10 and steps 26 per character plus up to 5 of jitter, so the fourth
			// character starts between 88 and 93 in the 120-wide image; the baseline falls between
			// 36 and 43 of 50.
			c.drawText(String.valueOf(code.charAt(i)), 10 + i * 26 + random.nextInt(6), 36 + random.nextInt(8), paint);
		}
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			c.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bp;
	}

	/**
	 * 当前图片上的验证码
	 */
	public String getCode() {
		return code;
	}
}
