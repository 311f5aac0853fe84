/*
 * Serializable record of twenty-seven String fields, each with a getter and setter that store or
 * return the value unchanged. The accessors are not in field order. Several fields have similar
 * names, such as ID and ID1 or CreateDate and CreateDate1, but each is a separate field that is
 * set and read on its own.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class DuiJiangBean implements Serializable{
	private String ID;//ID
	private String  ShopID ;
	private String  Product_ID ;
	/**
	 * The count is text as well, so callers must parse it before doing any arithmetic with it.
	 */
	private String  Product_Count;
	private String  BID;
	private String  OrderNO;
	private String  Price_Product;
	/**
	 * The prices are held as text and none is derived from another here. Price_All holds whatever
	 * its setter was given, not the sum of Price_Product and Price_Yunfei.
	 */
	private String  Price_All;
	private String  Price_Yunfei;
	private String  Address;
	private String  ProductCode;
	private String  RecUserName;
	private String  Mobile;
	/**
	 * StateID and Statue are separate fields with separate accessors, so setting one leaves the
	 * other unchanged.
	 */
	private String  StateID;
	private String  name;
	private String  xsj;
	private String  songhuotype;
	private String  ProductName;//产品名称
	private String  Statue;//状态
	private String  JFCost;//积分
	private String  CreateDate1;//创建时间
	private String  IsShow;// 是否在商品列表显示
	private String  CreateDate;// 创建日期
	/**
	 * ID1 is separate from ID, so setID1 does not change ID and setID does not change ID1.
	 */
	private String  ID1;
	private String  JFProductConfigID;
	private String  JF_Date;
	private String  MemberID;
	
	public String getXsj() {
		return xsj;
	}
	/**
	 * Where the parameter has the same name as the field, as in setXsj, the this qualifier is
	 * needed to reach the field. The other setters use names that differ by first-letter case and
	 * assign directly.
	 */
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	public String getStateID() {
		return StateID;
	}
	public void setStateID(String stateID) {
		StateID = stateID;
	}
	public String getPrice_All() {
		return Price_All;
	}
	public void setPrice_All(String price_All) {
		Price_All = price_All;
	}
	public String getPrice_Product() {
		return Price_Product;
	}
	public void setPrice_Product(String price_Product) {
		Price_Product = price_Product;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getRecUserName() {
		return RecUserName;
	}
	public void setRecUserName(String recUserName) {
		RecUserName = recUserName;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getBID() {
		return BID;
	}
	public void setBID(String bID) {
		BID = bID;
	}
	public String getSonghuotype() {
		return songhuotype;
	}
	public void setSonghuotype(String songhuotype) {
		this.songhuotype = songhuotype;
	}
	public String getOrderNO() {
		return OrderNO;
	}
	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}
	public String getPrice_Yunfei() {
		return Price_Yunfei;
	}
	public void setPrice_Yunfei(String price_Yunfei) {
		Price_Yunfei = price_Yunfei;
	}
	public String getProduct_ID() {
		return Product_ID;
	}
	public void setProduct_ID(String product_ID) {
		Product_ID = product_ID;
	}
	public String getProduct_Count() {
		return Product_Count;
	}
	public void setProduct_Count(String product_Count) {
		Product_Count = product_Count;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getID1() {
		return ID1;
	}
	public void setID1(String iD1) {
		ID1 = iD1;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProductCode() {
		return ProductCode;
	}
	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}
	public String getJFCost() {
		return JFCost;
	}
	public void setJFCost(String jFCost) {
		JFCost = jFCost;
	}
	public String getCreateDate1() {
		return CreateDate1;
	}
	public void setCreateDate1(String createDate1) {
		CreateDate1 = createDate1;
	}
	public String getIsShow() {
		return IsShow;
	}
	public void setIsShow(String isShow) {
		IsShow = isShow;
	}
	/**
	 * getID and setID come after most of the other accessors, even though ID is the first field
	 * declared.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getJF_Date() {
		return JF_Date;
	}
	public void setJF_Date(String jF_Date) {
		JF_Date = jF_Date;
	}
	public String getStatue() {
		return Statue;
	}
	public void setStatue(String statue) {
		Statue = statue;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getJFProductConfigID() {
		return JFProductConfigID;
	}
	public void setJFProductConfigID(String jFProductConfigID) {
		JFProductConfigID = jFProductConfigID;
	}
	
	
}
