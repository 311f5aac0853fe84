package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * Merchant record with public String fields that are read and written directly; it is Serializable
 * so it can be passed as a whole.
 */
public class MerchantObject implements Serializable {

	public String id;
	public String name;// 店铺名
	/**
	 * The password sits in a plain public field and is serialized with the rest of the object.
	 */
	public String password;//密码
	public String guarantee_percentage;// 担保资金(元)
	public String average_consume;// 人均消费(元)
	public String category_id;// 分类ID
	public String remark;//平台的备注
	public String location;//地址
	public String geo_position;// 位置
	public String rating;// 交易评分
	public String rating_quality;//质量
	public String rating_environment;//环境
	public String rating_service;//服务态度
	/**
	 * lng and lat are text; parse them before any distance or map use, and expect null.
	 */
	public String lng;// 经度
	public String lat;// 纬度
	public String modify_time;// 修改日期
	public String create_time;// 创建日期
	public String activitys;//商家活动
	public String seller_pic;//商家图片
	public String support_channels;// 支持的配送渠道
	public String detail;//商家详情
	public String address;//详细地址
	public String tag;// 商家标签
	/**
	 * Flag fields such as is_special and del_flag are Strings, so compare them by value with
	 * equals, not with ==.
	 */
	public String is_special;// 是否显示在特色店
	public String phone_no;// 管理员电话
	public String del_flag;//删除标识

	public String text;// 标签
	public String sellerid;// 在其它平台卖家ID
	public String RegistrationId;// 推送ID
	public String cid;//客户id
	public String service_time;// 服务时间
	public String iszhi;// 是否超市
	public String isdian;// 是否独立店铺
	public String isyu;// 是否娱乐
	public String iswai;// 是否外卖
	public String jifeng;
	public String start_time;// 开始时间
	public String end_time;// 结束时间
	public String cuxiao;
	public String salesremark;// 销售员备注
	public String integraltitle;//积分转赠抬头
	public String integralremark;//积分抵扣说明
	public String integralstart_time;//说明开始时间
	public String integralend_time;//说明结束时间
}
