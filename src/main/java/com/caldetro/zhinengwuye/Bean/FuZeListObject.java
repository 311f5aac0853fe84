/*
 * Holds a parsed responsible-person reply: meta as a plain string and the FuZeObject entries under
 * response, behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 负责人列表
 */
public class FuZeListObject {

	private String meta;
	private ArrayList<FuZeObject> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<FuZeObject> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<FuZeObject> response) {
		this.response = response;
	}

}
