/*
 * Holds one fee record as nine public String fields, each also reachable through a plain getter
 * and setter that neither validate nor convert values.
 */
package com.caldetro.zhinengwuye.Bean;

public class JiaoFeiJiLuBean {
	
	/**
	 * Fields are public, so code can read or write them directly; the accessors add no logic, so
	 * both routes see the same value.
	 */
	public String ID;// 主键
	public String CostSource;// 费用来源
	public String CostCode;// 费用编号
	public String MemberID;// 用户
	public String StartDate;// 起始日期
	public String EndDate;// 截止日期
	/**
	 * Stored as text; a caller summing values such as "12.50" and "7.50" must parse each to reach
	 * 20.00, and must handle null itself.
	 */
	public String Amount;// 金额
	public String CostStatus;// 费用状态
	public String CreateDate;// 创建时间
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCostCode() {
		return CostCode;
	}
	public void setCostCode(String costCode) {
		CostCode = costCode;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getCostStatus() {
		return CostStatus;
	}
	public void setCostStatus(String costStatus) {
		CostStatus = costStatus;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getCostSource() {
		return CostSource;
	}
	public void setCostSource(String costSource) {
		CostSource = costSource;
	}
	
}
