/*
 * Carries one points-mall product: its name and its points cost, both kept as strings behind plain
 * accessors.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 积分商城商品
 */
public class JiFenBean {
	private String ProductName;//产品名称
	private String JFCost;//积分
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getJFCost() {
		return JFCost;
	}
	public void setJFCost(String jFCost) {
		JFCost = jFCost;
	}
}
