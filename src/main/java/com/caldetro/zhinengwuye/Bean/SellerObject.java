package com.caldetro.zhinengwuye.Bean;

/**
 * Plain data holder with public fields. Every value is a String, including amounts, counts,
 * coordinates, ratings and coded flags, so callers must parse and range-check them before doing
 * arithmetic or comparisons.
 */
public class SellerObject {
    public String address;//	商家地址
    public String amount;//	红包金额
    /**
     * The coded ranges overlap at 11 and 12, so a price cannot always be mapped back to a single
     * code.
     */
    public String average_consume;//	人均消费：1：￥0-12；2：￥11-30； 3：￥31-99；4：￥100-+∞
    public String category_id;//	类别id：1:快餐，2:便利，3：地摊，4:特色
    public String cause;//	审核备注
    public String cityname;//	城市名称
    public String count;//	红包个数
    public String create_time;//	创建时间
    public String detail;//	详细描述
    /**
     * The deleted marker is the string "-1", not a boolean, so it must be compared as text.
     */
    public String del_flag;//	删除标志：1 未删除  -1删除
    public String distribution;//	是否配送：1，配送；2，不配送
    public String a1;//	扩展保留字段1
    public String a2;//	扩展保留字段2
    public String a3;//	扩展保留字段3
    public String a4;//	扩展保留字段4
    public String a5;//	扩展保留字段5
    public String guarantee_percentage;//	保证金比例
    public String id;//	席位号，唯一
    public String ismap;//	是否支持地图服务，1： 支持；-1：不支持
    public String is_special;//	是否特色馆：（1）是（2）否
    public String lat;//	纬度
    public String lng;//	经度
    public String modify_time;//	修改时间
    public String name;//	商家名称
    public String password;//	密码加密
    public String phone_no;//	商家电话
    public String seller_pic;//	商家图片
    public String rating;//	商家评分
    public String states;//	商家状态：（1）开业（2）停业
    public String tag;//	标签 包括便利，地摊，特色，+原有标签
    public String remark;//	审核状态描述（便于备注）
    public String service_time;//	营业时间描述
    public String sumdd;//	已预订可用红包金额
    public String sumls;//	已流水可用红包金额
    public String sumwm;//	已外卖可用红包金额
    public String sumyy;//	可用预约金额
    public String integral;//	积分
    public String geo_position;//	商业地理位置
    public String rating_environment;//	环境评分
    public String rating_quality;//	质量评分
    public String support_channels;//	销售渠道
    public String rating_service;//	服务评分
    public String quality;//	质量
    public String service;//	服务
    public String environment;//	环境
    /**
     * Role is held as a string code, not an enum, so an unknown value passes through without
     * error.
     */
    public String role;//	0.用户；1.商家；2.运维人员（三方结算）
}
