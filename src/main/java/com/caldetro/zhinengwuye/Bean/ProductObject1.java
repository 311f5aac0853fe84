package com.caldetro.zhinengwuye.Bean;

/**
 * 商家店铺列表信息bean
 */

/*
 * id="ID" field="ID" /> <column id="IDnumber" field="IDnumber" /> <column
 * id="Leval" field="Leval" /> <column id="ManageString" field="ManageString" />
 * <column id="Tel" field="Tel" />
 */
public class ProductObject1 {

	public String ID;// 单位ID

	public String BusinessID;// 商家ID

	public String BussinessCode;// 商家编号

	public String BussinessName;// 商家名称

	public String TypeCode;// 类型编码

	public String RestCPO;// 剩余购物订单

	public String TotalCPO;// 总订单

	public String Contacts;// 联系人

	public String StarWork;// 营业时间

	public String EndWork;// 打样时间

	public String CreateDate;// 创建时间

	public String IsOK;// 是否有效

	public String WebLink;// 商家网址

	public String About;// 商家介绍

	public String About2;// 商家介绍2

	public String IsShow;// 是否显示

	public String OrderNum;// 订单 号

	public String IDnumber;// 证件号

	public String Leval;

	public String ManageString;

	public String Tel;// 联系电话

	public String ImageLink;

	// 客户端用
	public String address;

	public String lng;

	public String lat;

	public String reginnumber;// 推荐人

	public String peopleName;// 推荐人姓名

	public String isactivate;// 是否想激活

}
