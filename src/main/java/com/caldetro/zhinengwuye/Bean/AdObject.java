/*
 * Plain data holder with public String fields that callers read and write directly, with no
 * methods or checks, so ids and times are kept as text.
 */
package com.caldetro.zhinengwuye.Bean;

//首页广告
public class AdObject
{
    public String id;
    public String AD1;
    public String AD2;
    public String AD3;
    public String AD4;
    public String MAD;
    public String openid;
    public String isactive;
    public String name;
    public String title;
    public String pic;
    public String linkurl;
    public String url;
    public String ordernum;
    public String createtime;
    public String type;
    public String states;
}
