/*
 * Wraps a my-circles list response: a string meta status and the MyCircleBean items, both passed
 * through the accessors unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 我的圈子列表
 */
public class MyCircleObject {
	private String meta;
	private ArrayList<MyCircleBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<MyCircleBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<MyCircleBean> response) {
		this.response = response;
	}
}
