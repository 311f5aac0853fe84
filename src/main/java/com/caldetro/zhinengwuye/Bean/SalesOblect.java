/*
 * Serializable product detail that carries the product and its merchant together: ids, names,
 * prices, image, description, address, phone and favourites count. Every field is a string with a
 * plain getter and setter, and no value is checked or derived here.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 商品详情
 */
public class SalesOblect implements Serializable {
	private String id;// 商品ID
	/**
	 * sid links the product to its merchant, and sname carries that merchant's name alongside it,
	 * so no extra lookup is needed for display.
	 */
	private String sid;// 商家ID
	private String sname;// 商家名
	private String name;// 商品名
	/**
	 * price is the original price and newprice the price actually charged. Both are strings, so
	 * computing a discount means parsing them first; for example, price "100" and newprice "80"
	 * give 20 only after conversion.
	 */
	private String price;// 原价
	private String newprice;// 实际价格
	private String img;// 图片
	private String description;// 描述
	private String address;// 地址
	private String phone_no;// 电话
	/**
	 * The favourites count is text, not a number.
	 */
	private String counts;// 收藏数
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getNewprice() {
		return newprice;
	}
	public void setNewprice(String newprice) {
		this.newprice = newprice;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone_no() {
		return phone_no;
	}
	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}
	public String getCounts() {
		return counts;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
}
