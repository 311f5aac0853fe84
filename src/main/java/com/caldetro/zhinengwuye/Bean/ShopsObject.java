/*
 * Wraps a shop's product list response: a string meta status and ProductObject items, stored and
 * returned as given.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 店铺商品列表
 */
public class ShopsObject {

	private String meta;
	private ArrayList<ProductObject> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ProductObject> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ProductObject> response) {
		this.response = response;
	}
}
