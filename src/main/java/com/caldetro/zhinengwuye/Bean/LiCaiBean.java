/*
 * Holds thirteen String fields, each with a plain getter and setter. It is Serializable, and no
 * accessor validates, trims or converts, so every field stays null until set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the class shape, so changing the
 * field set breaks reading back copies serialized before the change.
 */
public class LiCaiBean implements Serializable{

	private String ID;
	private String Name;
	private String FinanceType;
	private String CoinType;
	private String NettDate;
	private String Nett;
	/**
	 * Counts, levels and amounts here are all text; callers parse them and must allow for null or
	 * non-numeric input.
	 */
	private String InvestDay;
	private String Unit;
	private String Level;
	private String InvesSMoney;
	private String PublishDate;
	private String IsOK;
	/**
	 * Kept as text too, so a value like "4.5" stays a string until a caller converts it.
	 */
	private String IncomeRate ;//预判收益率
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCoinType() {
		return CoinType;
	}
	public void setCoinType(String coinType) {
		CoinType = coinType;
	}
	public String getNettDate() {
		return NettDate;
	}
	public void setNettDate(String nettDate) {
		NettDate = nettDate;
	}
	public String getNett() {
		return Nett;
	}
	public void setNett(String nett) {
		Nett = nett;
	}
	public String getInvestDay() {
		return InvestDay;
	}
	public void setInvestDay(String investDay) {
		InvestDay = investDay;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	public String getInvesSMoney() {
		return InvesSMoney;
	}
	public void setInvesSMoney(String invesSMoney) {
		InvesSMoney = invesSMoney;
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
	public String getIncomeRate() {
		return IncomeRate;
	}
	public void setIncomeRate(String incomeRate) {
		IncomeRate = incomeRate;
	}
	public String getFinanceType() {
		return FinanceType;
	}
	public void setFinanceType(String financeType) {
		FinanceType = financeType;
	}
	
}
