/*
 * Pairs a meta string with a list of JinRongZiXuBean and is Serializable, so serializing it also
 * needs every element in the list to be serializable.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JinRongZiXunObject implements Serializable{
	
	private String meta;
	private ArrayList<JinRongZiXuBean> response;
	
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<JinRongZiXuBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<JinRongZiXuBean> response) {
		this.response = response;
	}

}
