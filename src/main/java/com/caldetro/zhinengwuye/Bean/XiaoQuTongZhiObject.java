/*
 * Wraps a neighbourhood notice list response: meta is a plain string and response holds
 * XiaoQuTongZhiBean entries as set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 小区通知列表
 */
public class XiaoQuTongZhiObject {

	private String meta;
	private ArrayList<XiaoQuTongZhiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<XiaoQuTongZhiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<XiaoQuTongZhiBean> response) {
		this.response = response;
	}
}
