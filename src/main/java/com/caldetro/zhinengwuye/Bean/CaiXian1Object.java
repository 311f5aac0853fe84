/*
 * Holds a parsed life-insurance product reply: meta as a plain string and the CaiXian1Bean entries
 * under response, behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 寿险产品列表
 */
public class CaiXian1Object {

	private String meta;
	private ArrayList<CaiXian1Bean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<CaiXian1Bean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<CaiXian1Bean> response) {
		this.response = response;
	}
}
