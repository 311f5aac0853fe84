/*
 * Wraps a merchant introduction list response: meta is a plain string and response carries
 * ShangJiaJieShaoBean entries exactly as set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 商家介绍列表
 */
public class ShangJiaJieShaoObject {

	private String meta;
	private ArrayList<ShangJiaJieShaoBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ShangJiaJieShaoBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ShangJiaJieShaoBean> response) {
		this.response = response;
	}
}
