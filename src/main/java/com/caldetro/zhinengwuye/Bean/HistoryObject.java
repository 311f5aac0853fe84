/*
 * Holds record fields as public Strings with no methods, so money stays as text until a reader
 * parses it.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 记录
 */
public class HistoryObject
{
    public String id;
    public String name;
    public String types;
    public String money;
    public String reason;
    public String create_time;
    public String states;
    public String seller_id;
    public String orderid;
}
