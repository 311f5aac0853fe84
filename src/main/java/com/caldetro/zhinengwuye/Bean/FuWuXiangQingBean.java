/*
 * Serializable record of eleven String fields with getters and setters that pass values through
 * unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class FuWuXiangQingBean implements Serializable{
	private String ID;// ID
	private String  TileName;//名称
	private String  Content;//内容
	private String  CreateDate;//创建日期
	private String  NE_InformServiceID;
	private String  MemberID;
	/**
	 * Leval, Leva2, Leva3 and Leva4 are four separate fields, each with its own accessors. The
	 * first is spelled differently from the numbered ones, so its accessors are getLeval and
	 * setLeval.
	 */
	private String  Leval;
	private String  Leva2;
	private String  Leva3;
	private String  Leva4;
	private String  Account;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * The accessors are named after the field as it is spelled, getTileName and setTileName.
	 */
	public String getTileName() {
		return TileName;
	}
	public void setTileName(String tileName) {
		TileName = tileName;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getNE_InformServiceID() {
		return NE_InformServiceID;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment writes the field directly.
	 */
	public void setNE_InformServiceID(String nE_InformServiceID) {
		NE_InformServiceID = nE_InformServiceID;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getLeval() {
		return Leval;
	}
	public void setLeval(String leval) {
		Leval = leval;
	}
	public String getLeva2() {
		return Leva2;
	}
	public void setLeva2(String leva2) {
		Leva2 = leva2;
	}
	public String getLeva3() {
		return Leva3;
	}
	public void setLeva3(String leva3) {
		Leva3 = leva3;
	}
	public String getLeva4() {
		return Leva4;
	}
	public void setLeva4(String leva4) {
		Leva4 = leva4;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	
	
}
