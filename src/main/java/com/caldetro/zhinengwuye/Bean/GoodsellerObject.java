/*
 * Holds four public String fields and has no methods.
 */
package com.caldetro.zhinengwuye.Bean;

public class GoodsellerObject
{
    public String remark;
    public String seller_id;
    public String title;
    public String ty;
}
