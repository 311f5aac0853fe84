/*
 * Wraps an area or parcel list response: meta is a plain string and response holds the
 * LocationBean entries as set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 地区、快件列表
 */
public class LocationObject {

	private String meta;
	private ArrayList<LocationBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<LocationBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<LocationBean> response) {
		this.response = response;
	}

}
