/*
 * Serializable record of six String fields with getters and setters that store and return values
 * unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class CunKuanBean  implements Serializable{
	private String ID;//ID
	private String  CoinType ;//货币类型
	private String  SaveType ;//存款类型
	/**
	 * The rate is stored as text, so any numeric use has to parse it first, and it stays null
	 * until setRate is called.
	 */
	private String  Rate ;//存款利率
	private String  CreateDate ;//创建日期
	private String  IsOK ;//是否可以更改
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
