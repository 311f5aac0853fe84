/*
 * Wraps a shop information list response: meta is kept as a raw string and response holds
 * ProductObject1 entries as set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 店铺信息列表
 */
public class ProductListBean {

	private String meta;
	private ArrayList<ProductObject1> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ProductObject1> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ProductObject1> response) {
		this.response = response;
	}
}
