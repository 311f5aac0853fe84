/*
 * Holds one order record as public string fields with no methods, so callers read and write the
 * fields directly. Every value, including amounts, flags, times and coordinates, is text and must
 * be parsed by the caller before arithmetic or comparison. Implementing Serializable lets whole
 * instances be passed through Java serialization.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class OrderObject implements Serializable{

	public String id;// 序号

	public String address;// 收货地址

	public String seller_id;// 商家

	public String money;

	public String comment;

	public String actualamount;

	public String amount;

	public String is_deliver;

	public String is_order;

	public String is_pay;

	public String paystate;

	public String states;

	public String paymoney;

	public String payway;

	public String cell_no;

	public String is_appointment;

	public String create_time;

	public String modify_time;

	public String deliver_fee;

	public String guarantee_fee;

	public String isclasses;

	public String receivingtime;

	public String note;

	public String notes;

	public String logistics;

	public String phone_no;

	/**
	 * lat and lng are strings, and Double.parseDouble throws on null or non-numeric text.
	 */
	public String lat;

	public String lng;

	public String del_flag;

	public String RegistrationId;

	public String conversion;

	public String sid;

	public String gname;

	public String integral;

	/**
	 * orderid and order_id are distinct fields, as are id and ids, and a value in one is not
	 * mirrored into the other.
	 */
	public String orderid;

	public String rating;

	public String createtime;

	public String costtype;

	public String avatar;

	public String saddress;

	public String yue;

	public String sname;

	public String isconsumption;

	public String phone;

	public String deliver_address_id;

	public String order_id;

	public String name;

	public String comments;

	public String detail_count;

	public String RegistrationIds;

	public String orderstate;

	public String returnreason;

	public String remark;

	public String member_id;

	public String appointment_arrangement_id;

	public String member_name;

	public String ids;

	public String types;

	public String rating_distribution;

	public String rating_service;

	public String rating_environment;

	public String rating_quality;
}
