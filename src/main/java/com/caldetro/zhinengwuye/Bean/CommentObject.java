/*
 * Holds comment record fields as public Strings with no methods, so ratings and amounts stay as
 * text and a reader must parse them before using them as numbers.
 */
package com.caldetro.zhinengwuye.Bean;

public class CommentObject
{
    public String id;
    public String order_id;
    public String name;
    public String amount;
    public String comment;
    public String orderid;
    public String del_flag;
    public String seller_id;
    public String remark;
    public String create_time;
    public String modify_time;
    public String rating;
    public String avatar;
    public String rating_quality;
    public String rating_distribution;
    public String rating_service;
    public String rating_environment;
}
