/*
 * Wraps a food category list response: a string meta status and the MeiShiBean entries, stored and
 * returned as given.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 美食分类列表
 */
public class MeiShiObject {

	private String meta;
	private ArrayList<MeiShiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<MeiShiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<MeiShiBean> response) {
		this.response = response;
	}
}
