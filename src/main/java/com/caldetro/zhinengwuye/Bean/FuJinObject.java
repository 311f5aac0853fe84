package com.caldetro.zhinengwuye.Bean;

/**
 * 附近商家实体类对象
 */
public class FuJinObject
{

    /**
     * lat and lon are text, so distance math needs parsing; tiaoshu is stored as given and not
     * computed here.
     */
    public String id; //商家的id
    public String lat; //纬度
    public String lon; //经度
    public String name; //商家名称
    public String img; //图片
    public String laa;
    public String address; //商家地址
    public String tiaoshu; //距离几公里
    public String contents; //活动内容
}
