/*
 * Holds five String fields with plain getters and setters. Unlike several beans in this package it
 * does not implement Serializable, so it cannot be passed as a Serializable extra the way they
 * are.
 */
package com.caldetro.zhinengwuye.Bean;

public class ChouJiangBean {
	private String ID;
	private String AccountID;
	private String SJName;
	private String JF;
	private String createdate;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getAccountID() {
		return AccountID;
	}

	public void setAccountID(String accountID) {
		AccountID = accountID;
	}

	public String getSJName() {
		return SJName;
	}

	public void setSJName(String sJName) {
		SJName = sJName;
	}

	public String getJF() {
		return JF;
	}

	public void setJF(String jF) {
		JF = jF;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	
}
