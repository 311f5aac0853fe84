/*
 * Wraps a points-mall product list response: a string meta status and the JiFenBean items, stored
 * and returned as given.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 积分商城商品列表
 */
public class JiFenObject {
	private String meta;
	private ArrayList<JiFenBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<JiFenBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<JiFenBean> response) {
		this.response = response;
	}
}
