/*
 * Holds a parsed service-review reply: meta kept as a plain string, unlike the Meta-typed lists,
 * and the FuWuXiangQingBean reviews under response.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 管家服务评价列表
 */
public class FuWuXiangQingObject {

	private String meta;
	private ArrayList<FuWuXiangQingBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<FuWuXiangQingBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<FuWuXiangQingBean> response) {
		this.response = response;
	}

}
