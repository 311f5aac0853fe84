/*
 * Holds eight private String fields, each with a getter and setter that store or return the value
 * unchanged. None is validated or given a default, so each field is null until it is set.
 */
package com.caldetro.zhinengwuye.Bean;

public class BaoMuViewBean {
	private String id;
	private String BM_image;
	private String BM_leval;
	private String name;
	private String BM_Tel;
	private String BM_qianming;
	private String BM_name;
	private String BM_shuoming;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBM_name() {
		return BM_name;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment writes the field without a this qualifier.
	 */
	public void setBM_name(String bM_name) {
		BM_name = bM_name;
	}

	public String getBM_qianming() {
		return BM_qianming;
	}

	public void setBM_qianming(String bM_qianming) {
		BM_qianming = bM_qianming;
	}

	public String getBM_image() {
		return BM_image;
	}

	public void setBM_image(String bM_image) {
		BM_image = bM_image;
	}

	public String getBM_leval() {
		return BM_leval;
	}

	public void setBM_leval(String bM_leval) {
		BM_leval = bM_leval;
	}

	public String getBM_Tel() {
		return BM_Tel;
	}

	public void setBM_Tel(String bM_Tel) {
		BM_Tel = bM_Tel;
	}

	public String getBM_shuoming() {
		return BM_shuoming;
	}

	public void setBM_shuoming(String bM_shuoming) {
		BM_shuoming = bM_shuoming;
	}

}
