package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * Serializable holder shared by several screens. Most fields are Strings filled from server data,
 * and their comments note which screen uses each one.
 */
public class ShopObject implements Serializable{
    public String dwDate;//	公共：创建时间
    public String dengji;//	公共：成交订单号
    public String shamInv;//	公共：缺货
    public String PurchasingGroup;//	收藏、客户端: 名字
    public String huodong1;// 收藏、客户端:活动1
    public String huodong2;// 收藏、客户端: 活动2
    public String leibie;// 收藏、客户端: 类别(
    public String img;//	公共： 图片
    public String Count;//	公共：数量
    public String Price;//	公共：价格
    public String SinglePrice;//	公共：统购价格
    public String Unit;//	公共：单位
    public String BussinessCode;//	公共：商家编号
    public String BussinessName;//	公共：商家名字
    public String ID;//	公共：编号
    /**
     * Both ID and id exist. They are distinct fields, and which one gets filled depends on the
     * source data.
     */
    public String id;
    public String Operation;// 公共：操作人
    public String PurchasingDeparment;//运营一：采购部
    public String PurchasingPersonnel;//运营一：采购人员
    public String istype;//运营二：采购状态，未采购
    public String AddTime;//运营二：配货时间
    public String xsj;//运营三：销售价
    public String onDate;//运营三：上架时间
    public String wldwDate;//运营三：物流单成交单号 
    public String scj;//运营三：市场价
    public String wlupDate;//运营三：派送物流查询
    public String AuditDo;//运营四：审核操作
    public String AuditAdmin;//运营四：审核人员
    public String KeyWord;//运营四：审核备注
    public String Att;//运营四：成交方式：在线支付
    public String Mark;//客户端：标注状态
    public String rowNum;//客户端：订单明细条数
    /**
     * IfChecked is list-selection state kept only on the client, defaulting to false.
     */
    public boolean IfChecked;//收藏、客户端:  判断是否被点击了的属性
    public boolean getIfChecked() {
        return IfChecked;
    }
    public void setIfChecked(boolean ifChecked) {
        this.IfChecked = ifChecked;
    }	
    
    
    
    
    /***********nem*************/
    public String AttrId;//	商品属性ID  例： <AttrId>0</AttrId> --没有属性  <AttrId>1</AttrId> --单属性  多属性用逗号接着
    public String Body;//	商品详情
    public String BID;//	品牌ID
    public String Click;//	商品点击数
    public String CID;//	分类ID
    public String IsAudit;//	1--待审核  2--审核通过  3--未审核
    public String IsDelete;//	1--未删除  2--已删除
    public String IsExchange;//	0--立即兑换   1--不可兑换  2--积分兑换
    public String IsPubPostage;//	1--包邮  0--不包邮
    public String IsSinglePostage;//	1--单独设置运费  0--非单独设置运费
    public String LagerFileName;//	商品大图片名称
    public String LastEditTime;//	最后编辑时间
    public String MinFilename;//	商品小图片名称
    public String Name;//	商品名字
    public String Ord;//	排序？
    public String OriFileName;//	商品图片名称
    public String PeisongAdd;//	投递区域
    public String PID;//	商品ID
    public String PIID;//	产品ID
    public String PNO;//	商品编号
    public String S_id;//	商家ID
    public String S_name;//	商家名字
    public String SPID;//	系列ID
    public String State;//	1--上架  2--下架  3--草稿
    /**
     * Tags is a comma-separated list of codes, not a single value.
     */
    public String Tags;//	商品标签  例：<Tags>1,3</Tags> --用逗号加“新加标签”|“热卖产品”|“限量产品”
    public String Tuijian;//	修改成：banner图片
    public String WirelessState;//	是否无线投递 1--是  2--否
    



}
