/*
 * One membership-card purchase record with order code, card type, quantity, total amount, status
 * and purchase date. Every value, numbers included, is kept as a string, so callers must parse
 * quantity or amount before any arithmetic.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 我的订单（会员卡购买记录）
 */
public class DingDanBean {
	private String OrderCode;// 订单编号
	private String ProductName;// 会员卡类型
	/**
	 * Quantity and total stay strings exactly as received; no numeric check happens here.
	 */
	private String Qty;// 数量
	private String TotalMoney;// 金额
	private String Status;// 状态
	private String CreateDate;// 购买日期
	public String getOrderCode() {
		return OrderCode;
	}
	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getQty() {
		return Qty;
	}
	public void setQty(String qty) {
		Qty = qty;
	}
	public String getTotalMoney() {
		return TotalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		TotalMoney = totalMoney;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
