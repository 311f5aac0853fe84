/*
 * Wraps a meta String and a list of GuanJiaFuWuBean. Unlike similar wrappers here it is not
 * Serializable, and the setter stores the list reference it is given, which the getter returns as
 * is.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class GuanJiaFuWuObject {
	private String meta;

	private ArrayList<GuanJiaFuWuBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<GuanJiaFuWuBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<GuanJiaFuWuBean> response) {
		this.response = response;
	}

}
