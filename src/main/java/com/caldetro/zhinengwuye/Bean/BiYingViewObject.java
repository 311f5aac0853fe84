/*
 * Holds a parsed neighbourhood-help reply: meta as a plain string and the BiYingViewBean posts
 * under response, each behind a getter and setter.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 邻里互助列表
 */
public class BiYingViewObject {

	private String meta;
	private ArrayList<BiYingViewBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<BiYingViewBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<BiYingViewBean> response) {
		this.response = response;
	}
}
