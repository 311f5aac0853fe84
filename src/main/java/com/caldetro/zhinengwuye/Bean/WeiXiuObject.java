/*
 * Wraps a repair record list response: a string meta status and WeiXiuBean items, stored and
 * returned as given.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 维修记录列表
 */
public class WeiXiuObject {

	private String meta;
	private ArrayList<WeiXiuBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<WeiXiuBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<WeiXiuBean> response) {
		this.response = response;
	}

}
