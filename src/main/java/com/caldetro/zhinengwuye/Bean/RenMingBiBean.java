/*
 * Holds one record of six string fields behind pass-through getters and setters. Rate stays text,
 * so a caller must parse it before any arithmetic, and Double.parseDouble throws on null or
 * non-numeric text.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class RenMingBiBean implements Serializable{

	private String ID;
	private String CoinType;
	private String SaveType;
	private String Rate;
	private String CreateDate;
	private String IsOK;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCoinType() {
		return CoinType;
	}
	public void setCoinType(String coinType) {
		CoinType = coinType;
	}
	public String getSaveType() {
		return SaveType;
	}
	public void setSaveType(String saveType) {
		SaveType = saveType;
	}
	public String getRate() {
		return Rate;
	}
	public void setRate(String rate) {
		Rate = rate;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getIsOK() {
		return IsOK;
	}
	public void setIsOK(String isOK) {
		IsOK = isOK;
	}

}
