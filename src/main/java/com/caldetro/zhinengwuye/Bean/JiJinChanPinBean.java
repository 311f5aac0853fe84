/*
 * Holds seventeen fund-related String fields, each with a plain getter and setter that store and
 * return the value unchanged. Every field starts null. It is Serializable, so instances can travel
 * inside JiJinObject's serialized list.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field makes copies serialized earlier fail to deserialize.
 */
public class JiJinChanPinBean implements Serializable{
	
	private String ID;
	private String FundCode;
	private String FundName;
	private String FundID;
	/**
	 * Numeric-looking values like this one are kept as text, so callers must parse them and deal
	 * with null or malformed strings themselves.
	 */
	private String NetAmount;
	private String NetDate;
	private String FundType;
	private String FundLeval;
	private String CostWay;
	private String MonthUp;
	private String YearUp;
	
	private String PublishDate;
	
	private String IsOK;
	/**
	 * ID1, Code and Name are separate from ID, FundCode and FundName; no accessor copies one into
	 * the other, so each field of a pair is set on its own.
	 */
	private String ID1;
	private String Code;
	private String Name;
	private String CreateDate;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getFundCode() {
		return FundCode;
	}
	public void setFundCode(String fundCode) {
		FundCode = fundCode;
	}
	public String getFundName() {
		return FundName;
	}
	public void setFundName(String fundName) {
		FundName = fundName;
	}
	public String getFundID() {
		return FundID;
	}
	public void setFundID(String fundID) {
		FundID = fundID;
	}
	public String getNetAmount() {
		return NetAmount;
	}
	public void setNetAmount(String netAmount) {
		NetAmount = netAmount;
	}
	public String getNetDate() {
		return NetDate;
	}
	public void setNetDate(String netDate) {
		NetDate = netDate;
	}
	public String getFundType() {
		return FundType;
	}
	public void setFundType(String fundType) {
		FundType = fundType;
	}
	public String getFundLeval() {
		return FundLeval;
	}
	public void setFundLeval(String fundLeval) {
		FundLeval = fundLeval;
	}
	public String getCostWay() {
		return CostWay;
	}
	public void setCostWay(String costWay) {
		CostWay = costWay;
	}
	public String getMonthUp() {
		return MonthUp;
	}
	public void setMonthUp(String monthUp) {
		MonthUp = monthUp;
	}
	public String getYearUp() {
		return YearUp;
	}
	public void setYearUp(String yearUp) {
		YearUp = yearUp;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public String getIsOK() {
		return IsOK;
	}
	public void setIsOK(String isOK) {
		IsOK = isOK;
	}
	public String getID1() {
		return ID1;
	}
	public void setID1(String iD1) {
		ID1 = iD1;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
}
