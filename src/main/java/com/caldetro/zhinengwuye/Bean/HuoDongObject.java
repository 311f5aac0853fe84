/*
 * Holds a merchant activity list response as a string meta plus a list of ProductObject items,
 * passed through the accessors unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 商家活动列表
 */
public class HuoDongObject {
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
