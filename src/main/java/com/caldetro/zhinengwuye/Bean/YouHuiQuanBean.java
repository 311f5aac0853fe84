/*
 * Holds one won coupon as the merchant name and its redemption code, both plain strings.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 抽中的优惠券
 */
public class YouHuiQuanBean {
	private String SJName;//商家名称
	private String code;//兑换码
	public String getSJName() {
		return SJName;
	}
	public void setSJName(String sJName) {
		SJName = sJName;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
