/*
 * Serializable record of thirteen String fields, each with a getter and setter that store or
 * return the value unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class GuoZhaiBean implements Serializable{
	private String Code ; //代码
	private String Name ; //名称
	/**
	 * Rate, StartRate and EndRate are independent text fields. Nothing here checks that they parse
	 * as numbers or that Rate lies between the other two.
	 */
	private String Rate ; //收益
	private String Limit ; //存款期限
	/**
	 * SBuyDate and EBuyDate are set separately, and no order between the two dates is enforced.
	 */
	private String SBuyDate ;
	private String StartRate ; //开始
	private String EndRate ; //结束
	private String Type ; //国债类型
	private String PublishDate ; //公布时间
	private String IsOK ; //能否修改
	private String YearS ; //年
	private String ID ; //ID
	private String EBuyDate ;
	
	/**
	 * The accessors for ID and YearS come first, even though those fields are declared near the
	 * end.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getYearS() {
		return YearS;
	}
	public void setYearS(String yearS) {
		YearS = yearS;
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
	public String getRate() {
		return Rate;
	}
	public void setRate(String rate) {
		Rate = rate;
	}
	public String getLimit() {
		return Limit;
	}
	public void setLimit(String limit) {
		Limit = limit;
	}
	public String getSBuyDate() {
		return SBuyDate;
	}
	public void setSBuyDate(String sBuyDate) {
		SBuyDate = sBuyDate;
	}
	public String getStartRate() {
		return StartRate;
	}
	public void setStartRate(String startRate) {
		StartRate = startRate;
	}
	public String getEndRate() {
		return EndRate;
	}
	public void setEndRate(String endRate) {
		EndRate = endRate;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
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
	public String getEBuyDate() {
		return EBuyDate;
	}
	public void setEBuyDate(String eBuyDate) {
		EBuyDate = eBuyDate;
	}
	
	
}
