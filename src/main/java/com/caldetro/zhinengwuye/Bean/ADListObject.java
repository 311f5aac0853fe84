/*
 * Holds a parsed ad-list reply: meta kept as a plain string and the AdObject entries under
 * response, both behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 广告列表
 */
public class ADListObject {

	private String meta;
	private ArrayList<AdObject> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<AdObject> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<AdObject> response) {
		this.response = response;
	}
}
