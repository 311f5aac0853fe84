/*
 * Wraps a special service detail response: meta is a raw string and response holds
 * TeYueXiangQingBean entries unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 特约服务详情
 */
public class TeYueXiangQingObject {

	private String meta;
	private ArrayList<TeYueXiangQingBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<TeYueXiangQingBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<TeYueXiangQingBean> response) {
		this.response = response;
	}
}
