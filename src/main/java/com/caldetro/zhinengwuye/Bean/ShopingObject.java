package com.caldetro.zhinengwuye.Bean;

/**
 * 商家商品（购物车）
 */
public class ShopingObject {
	public String id;// 商品ID
	public String name;// 商品名
	public String price;// 原价
	public String newprice;// 促销价
	public String img;// 图片
	public String quantity;// 库存数
	public String count;// 购买数量
	/**
	 * ischek defaults to false. It is the only field with a setter; the others are public.
	 */
	public boolean ischek;// 是否选中

	public void setIschek(boolean ischek) {
		this.ischek = ischek;
	}
}
