/*
 * Pairs a meta string with a list of WuYeFeiBean records; both start null, and getResponse returns
 * the stored list, not a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Its list holds WuYeFeiBean objects, which are also Serializable.
 */
public class WuYeFeiObject  implements Serializable
{

	private String meta;
	private ArrayList<WuYeFeiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<WuYeFeiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<WuYeFeiBean> response) {
		this.response = response;
	}
	

}
