/*
 * One lottery draw result: a prize category string, a redemption code, and the wheel angle JD as
 * an int.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 抽奖结果
 */
public class CircleBean {
	private String img;//奖品类别
	private String code;//兑换码
	private int JD;//转盘角度
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getJD() {
		return JD;
	}
	public void setJD(int jD) {
		JD = jD;
	}
}
