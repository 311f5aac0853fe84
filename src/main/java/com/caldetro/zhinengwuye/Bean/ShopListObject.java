/*
 * Wraps a mall merchant or product list response: a string meta status and ShopObject entries,
 * passed through unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 商城商户、商品列表
 */
public class ShopListObject {

	private String meta;
	private ArrayList<ShopObject> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ShopObject> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ShopObject> response) {
		this.response = response;
	}
}
