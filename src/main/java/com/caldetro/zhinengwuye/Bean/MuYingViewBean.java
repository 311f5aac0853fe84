/*
 * Holds six String fields, each with a plain getter and setter that store and return the value
 * unchanged; every field is null until set.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * Does not implement Serializable, so Java serialization rejects it, whether alone or nested
 * inside a serialized object graph.
 */
public class MuYingViewBean {
	private String  BM_name ;//名字
	private String BM_qianming;//签名
	private String BM_image;//图片
	private String BM_leval;//等级
	private String BM_Tel;//电话
	private String BM_shuoming;//说明
	public String getBM_name() {
		return BM_name;
	}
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
