/*
 * Serializable wrapper that holds a meta String and a list of GuoZhaiBean. The setter stores the
 * list reference it is given, and the getter returns that same reference.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 国债
 */
public class GuoZhaiObject implements Serializable{
	private String meta;

	private ArrayList<GuoZhaiBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<GuoZhaiBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<GuoZhaiBean> response) {
		this.response = response;
	}

	

}
