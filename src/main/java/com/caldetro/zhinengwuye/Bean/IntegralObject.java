/*
 * Holds public String fields with no methods. Both del_flg and del_flag are declared as separate
 * fields, so writing one leaves the other unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 积分 --实体类
 */
public class IntegralObject
{
    public String member_id; //会员id
    public String amount; //交易额
    public String source; //积分来源
    public String remark; //备注
    public String orderid; //返利订单编号
    public String memberstates;
    public String states;
    public String createtime;
    public String del_flg;
    public String seller_id;
    public String id;
    public String integral;
    public String del_flag;
}
