/*
 * Serializable record of six String fields with pass-through getters and setters. No value is
 * validated.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class DaiKuanLiLvBean implements Serializable {
	private String ID;// 工ID
	private String  TimeLimit;//  期限ID
	/**
	 * Like the other fields the rate is text, so it can hold any string, or null before setRate is
	 * called.
	 */
	private String  Rate;//  利率
	private String  PublishDate;//  公布日期
	private String  IsOK;//  是否可以更改
	private String  Type;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTimeLimit() {
		return TimeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		TimeLimit = timeLimit;
	}
	public String getRate() {
		return Rate;
	}
	public void setRate(String rate) {
		Rate = rate;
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
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	
	
}
