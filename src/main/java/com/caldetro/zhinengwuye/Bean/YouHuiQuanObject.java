/*
 * Wraps a coupon list response: a string meta status and the YouHuiQuanBean entries, stored and
 * returned unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class YouHuiQuanObject {
	private String meta;
	private ArrayList<YouHuiQuanBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<YouHuiQuanBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<YouHuiQuanBean> response) {
		this.response = response;
	}
}
