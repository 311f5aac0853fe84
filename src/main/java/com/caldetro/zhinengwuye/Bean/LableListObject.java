/*
 * Wraps a tag list response: meta stays a raw string, while response carries the LableObject
 * entries exactly as set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 标签列表
 */
public class LableListObject {

	private String meta;
	private ArrayList<LableObject> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<LableObject> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<LableObject> response) {
		this.response = response;
	}

}
