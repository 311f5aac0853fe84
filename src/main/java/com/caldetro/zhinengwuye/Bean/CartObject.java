/*
 * One picked item carried between screens as a Serializable list extra. Fields are public and read
 * directly, and setters are its only methods. An empty newprice means no promotion, so the
 * submitted price falls back to price.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 已点商品（由购物车商品封装，随Intent传递）
 */
public class CartObject implements Serializable {
	public String id;// 商品ID
	public String name;// 商品名
	public String price;// 原价
	public String newprice;// 促销价
	public String img;// 图片
	/**
	 * A string, sent unchanged as the quantity parameter when an item is submitted.
	 */
	public String count;// 数量

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setNewprice(String newprice) {
		this.newprice = newprice;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
