package com.caldetro.zhinengwuye.Bean;

/**
 * 商家信息
 */
/*
 * <row id="ID" field="ID" /> <column id="seller_id" field="seller_id" /> <column
 * id="distance" field="distance" /> <column id="dispatching"
 * field="dispatching" /> <column id="iswaimai" field="iswaimai" /> <column
 * id="mini_ount" field="mini_ount" /> <column id="waimai" field="waimai" /> <column
 * id="yuding" field="yuding" /> <column id="start_time1" field="start_time1" /> <column
 * id="end_time1" field="end_time1" /> <column id="start_time2"
 * field="start_time2" /> <column id="end_time2" field="end_time2" /> <column
 * id="start_time3" field="start_time3" /> <column id="end_time3"
 * field="end_time3" /> <id name="id" /> </row>
 */
public class SellerInfo {
	public String id;

	public String seller_id;

	public String distance;

	public String dispatching;

	public String iswaimai;

	public String mini_ount;

	public String waimai;

	public String yuding;

	public String start_time1;

	public String end_time1;

	public String start_time2;

	public String end_time2;

	public String start_time3;

	public String end_time3;

}
