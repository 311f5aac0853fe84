/*
 * Wraps a wealth-management list response: a string meta status and the LiCaiBean items, both
 * stored and returned unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 理财列表
 */
public class LiCaiObject {

	private String meta;
	private ArrayList<LiCaiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<LiCaiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<LiCaiBean> response) {
		this.response = response;
	}
}
