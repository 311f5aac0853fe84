/*
 * Holds one order-line record in private string fields, reached only through getters and setters
 * that return or store each reference unchanged. Counts, prices, fees and discounts are all text,
 * so a caller parses them before arithmetic. Nothing here checks that they are numeric or
 * non-null. The fixed serialVersionUID keeps serialized instances readable as long as the class
 * shape stays compatible.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/*
 * 订单详情bean
 */

public class OrderProductObject implements Serializable {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6799324234751132297L;

	private String ID;// 商品详情ID

	private String PID;// 商品ID

	/**
	 * PID and GID are separate fields with their own accessors, and setting one leaves the other
	 * unchanged.
	 */
	private String GID;// 商品ID

	private String Count;// 数量

	private String Price;// 单价

	private String OrderNO;// 订单NO

	private String OID;// 订单ID

	private String KID;// 逻辑删除标记

	private String DE_PName;// 商品名称

	private String DE_PNo;// 商品No

	private String DE_Pbody;// 简介

	private String DE_POF;// 原运费

	private String DE_PBF;// 首重费用

	private String DE_PMF;// 每重费用

	private String DE_PYH;// 优惠

	private String DE_PYHJE;// 优惠金额

	private String DE_PSCJ;// 市场价

	private String DE_PXSJ;// 销售价

	private String DE_PCBJ;// 参保价

	private String DE_PJF;// 积分

	private String DE_Price;// 商品标价

	private String DE_PJN;// 计量单位

	/**
	 * Name and DE_PName are independent, and getName reads only Name, so a name filled into
	 * DE_PName is not returned by it.
	 */
	private String Name;// 商品名称

	/**
	 * This is the only field whose setter assigns through this, because the parameter has the same
	 * name as the field.
	 */
	private String sun;// 商品标价

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Static, so it reads no instance state and can be called without an object.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String pID) {
		PID = pID;
	}

	public String getGID() {
		return GID;
	}

	public void setGID(String gID) {
		GID = gID;
	}

	public String getCount() {
		return Count;
	}

	/**
	 * Stores the string as given, so a null or non-numeric count is accepted here and fails only
	 * where a caller parses it; for example Integer.parseInt("2.5") throws NumberFormatException.
	 */
	public void setCount(String count) {
		Count = count;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getOrderNO() {
		return OrderNO;
	}

	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}

	public String getOID() {
		return OID;
	}

	public void setOID(String oID) {
		OID = oID;
	}

	public String getKID() {
		return KID;
	}

	public void setKID(String kID) {
		KID = kID;
	}

	public String getDE_PName() {
		return DE_PName;
	}

	public void setDE_PName(String dE_PName) {
		DE_PName = dE_PName;
	}

	public String getDE_PNo() {
		return DE_PNo;
	}

	public void setDE_PNo(String dE_PNo) {
		DE_PNo = dE_PNo;
	}

	public String getDE_Pbody() {
		return DE_Pbody;
	}

	public void setDE_Pbody(String dE_Pbody) {
		DE_Pbody = dE_Pbody;
	}

	public String getDE_POF() {
		return DE_POF;
	}

	public void setDE_POF(String dE_POF) {
		DE_POF = dE_POF;
	}

	public String getDE_PBF() {
		return DE_PBF;
	}

	public void setDE_PBF(String dE_PBF) {
		DE_PBF = dE_PBF;
	}

	public String getDE_PMF() {
		return DE_PMF;
	}

	public void setDE_PMF(String dE_PMF) {
		DE_PMF = dE_PMF;
	}

	public String getDE_PYH() {
		return DE_PYH;
	}

	public void setDE_PYH(String dE_PYH) {
		DE_PYH = dE_PYH;
	}

	public String getDE_PYHJE() {
		return DE_PYHJE;
	}

	public void setDE_PYHJE(String dE_PYHJE) {
		DE_PYHJE = dE_PYHJE;
	}

	public String getDE_PSCJ() {
		return DE_PSCJ;
	}

	public void setDE_PSCJ(String dE_PSCJ) {
		DE_PSCJ = dE_PSCJ;
	}

	public String getDE_PXSJ() {
		return DE_PXSJ;
	}

	public void setDE_PXSJ(String dE_PXSJ) {
		DE_PXSJ = dE_PXSJ;
	}

	public String getDE_PCBJ() {
		return DE_PCBJ;
	}

	public void setDE_PCBJ(String dE_PCBJ) {
		DE_PCBJ = dE_PCBJ;
	}

	public String getDE_PJF() {
		return DE_PJF;
	}

	public void setDE_PJF(String dE_PJF) {
		DE_PJF = dE_PJF;
	}

	public String getDE_Price() {
		return DE_Price;
	}

	public void setDE_Price(String dE_Price) {
		DE_Price = dE_Price;
	}

	public String getDE_PJN() {
		return DE_PJN;
	}

	public void setDE_PJN(String dE_PJN) {
		DE_PJN = dE_PJN;
	}

	public String getSun() {
		return sun;
	}

	public void setSun(String sun) {
		this.sun = sun;
	}

}
