/*
 * Wraps one reply-list response: meta keeps the status as a plain string and response keeps the
 * HuiFuListBean items, both stored and returned unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 回复列表
 */
public class HuiFuListObject {

	private String meta;
	private ArrayList<HuiFuListBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<HuiFuListBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<HuiFuListBean> response) {
		this.response = response;
	}

}
