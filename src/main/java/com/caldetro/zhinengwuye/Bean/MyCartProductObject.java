/*
 * Holds fifty-five String fields plus one boolean selection flag, each with a plain getter and
 * setter that store and return the value unchanged. Every String starts null and the flag starts
 * false. Quantities, prices and dates are all text, so any arithmetic or comparison happens in
 * callers after parsing. Unlike JiJinChanPinBean and LiCaiBean, it does not implement
 * Serializable.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 我的购物车产品对象
 * 
 */
public class MyCartProductObject{

	/**
	 * Text, so sorting on it compares strings unless callers parse it: "10" sorts before "9"
	 * lexically.
	 */
	private String Ord;// 排序
	private String State;// 状态

	private String GID2;// 规格分类2
	/**
	 * Kept apart from Inventory; nothing here syncs the two, so updating one leaves the other
	 * unchanged.
	 */
	private String shamInv;//模拟库存
	private String LastEditTime;// 修改时间
	/**
	 * This flag and SinglePrice are independent fields; the class does not require a price when
	 * the flag is set, so callers must check both.
	 */
	private String IsSinglePostage;// 产品单独计费
	private String PurchasingDeparment;// 产品采购部门
	/**
	 * Flags such as IsExchange, IsDelete and IsAudit are Strings, not booleans, so callers must
	 * agree on the text values; only IfChecked is a real boolean.
	 */
	private String IsExchange;// 是否使用积分兑换
	private String WirelessState;// 是否移动端
	private String Att;// 属性
	private String Description;// 描述
	private String IsDelete;// 是否删除
	private String IsPubPostage;
	/**
	 * The three image file names sit in separate fields; none is derived from another, so each
	 * must be set on its own.
	 */
	private String OriFileName;// 原图
	private String PNO;// 编号
	/**
	 * Its accessors are getUpDate and setUpDate, so bean introspection sees a property named
	 * upDate.
	 */
	private String upDate;// 上架时间
	private String LagerFileName;// 大图
	private String dwDate;// 下架时间
	private String MinFilename;// 小图
	/**
	 * Like the other date fields, it is stored as the given text with no parsing, so format checks
	 * fall to callers.
	 */
	private String wlupDate;
	private String KeyWord;// 关键词
	private String Operation;// 产品类型
	private String wldwDate;
	private String AuditAdmin;// 审核人
	private String AuditDo;// 审核建议
	/**
	 * The setter takes any value, including null or an empty string, and stores it without checks.
	 */
	private String ID;// 主键
	private String IsAudit;// 是否已审核
	private String AttrId;

	/**
	 * The only primitive field: it defaults to false, not null, so a freshly built instance reads
	 * as unchecked.
	 */
	private boolean IfChecked;// 是否选中
	private String CID;
	private String Click;
	private String GID;// 规格ID
	private String KID;// 产品关联的条款ID
	private String SinglePrice;// 单独计费价格
	private String No;
	private String sales;// 销量
	private String PurchasingGroup;// 产品采购组别
	private String Body;// 详细介绍
	private String Unit;// 单位
	/**
	 * The class never compares this with count, so a count above it is stored as readily as any
	 * other.
	 */
	private String Inventory;// 库存
	private String PID;
	private String AddTime;// 添加时间
	private String PurchasingPersonnel;// 产品采购人员
	private String Integral;// 赠送积分
	private String BID;// 品牌ID
	private String Name;// 产品名
	private String cbj;// 成本价
	private String scj;// 市场价
	/**
	 * Price strings need parsing before use; for count "3" and a price of "12.50", a caller's line
	 * total is 3 × 12.50 = 37.50.
	 */
	private String xsj;// 销售价
	private String weight;// 重量
	private String bn;// 条形码
	private String hw;// 货位
	private String kfylb;// 库房预留比
	private String yyfy;// 应用范围
	private String Tags;// 产品标签
	/**
	 * Text, so incrementing means parse, add and store again: "2" becomes "3" only once the caller
	 * writes it back through setCount.
	 */
	private String count;// 购买数量

	/**
	 * Accessors do not follow field order, but each field is paired with exactly one getter and
	 * one setter.
	 */
	public String getGID() {
		return GID;
	}

	public void setGID(String gID) {
		GID = gID;
	}

	public String getGID2() {
		return GID2;
	}

	public void setGID2(String gID2) {
		GID2 = gID2;
	}

	public String getInventory() {
		return Inventory;
	}

	public void setInventory(String inventory) {
		Inventory = inventory;
	}

	/**
	 * Lower-case fields get capitalised accessor names, as in getCbj for cbj.
	 */
	public String getCbj() {
		return cbj;
	}

	public void setCbj(String cbj) {
		this.cbj = cbj;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBn() {
		return bn;
	}

	public void setBn(String bn) {
		this.bn = bn;
	}

	public String getHw() {
		return hw;
	}

	public void setHw(String hw) {
		this.hw = hw;
	}

	public String getKfylb() {
		return kfylb;
	}

	public void setKfylb(String kfylb) {
		this.kfylb = kfylb;
	}

	public String getYyfy() {
		return yyfy;
	}

	public void setYyfy(String yyfy) {
		this.yyfy = yyfy;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		No = no;
	}

	public String getIntegral() {
		return Integral;
	}

	public void setIntegral(String integral) {
		Integral = integral;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String pID) {
		PID = pID;
	}

	public String getAtt() {
		return Att;
	}

	public void setAtt(String att) {
		Att = att;
	}

	public String getBID() {
		return BID;
	}

	public void setBID(String bID) {
		BID = bID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPNO() {
		return PNO;
	}

	public void setPNO(String pNO) {
		PNO = pNO;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public String getBody() {
		return Body;
	}

	public void setBody(String body) {
		Body = body;
	}

	public String getOrd() {
		return Ord;
	}

	public void setOrd(String ord) {
		Ord = ord;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getClick() {
		return Click;
	}

	public void setClick(String click) {
		Click = click;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getLastEditTime() {
		return LastEditTime;
	}

	public void setLastEditTime(String lastEditTime) {
		LastEditTime = lastEditTime;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getPurchasingDeparment() {
		return PurchasingDeparment;
	}

	public void setPurchasingDeparment(String purchasingDeparment) {
		PurchasingDeparment = purchasingDeparment;
	}

	public String getPurchasingGroup() {
		return PurchasingGroup;
	}

	public void setPurchasingGroup(String purchasingGroup) {
		PurchasingGroup = purchasingGroup;
	}

	public String getPurchasingPersonnel() {
		return PurchasingPersonnel;
	}

	public void setPurchasingPersonnel(String purchasingPersonnel) {
		PurchasingPersonnel = purchasingPersonnel;
	}

	public String getOperation() {
		return Operation;
	}

	public void setOperation(String operation) {
		Operation = operation;
	}

	public String getWirelessState() {
		return WirelessState;
	}

	public void setWirelessState(String wirelessState) {
		WirelessState = wirelessState;
	}

	public String getOriFileName() {
		return OriFileName;
	}

	public void setOriFileName(String oriFileName) {
		OriFileName = oriFileName;
	}

	public String getLagerFileName() {
		return LagerFileName;
	}

	public void setLagerFileName(String lagerFileName) {
		LagerFileName = lagerFileName;
	}

	public String getMinFilename() {
		return MinFilename;
	}

	public void setMinFilename(String minFilename) {
		MinFilename = minFilename;
	}

	public String getTags() {
		return Tags;
	}

	public void setTags(String tags) {
		Tags = tags;
	}

	public String getIsSinglePostage() {
		return IsSinglePostage;
	}

	public void setIsSinglePostage(String isSinglePostage) {
		IsSinglePostage = isSinglePostage;
	}

	public String getSinglePrice() {
		return SinglePrice;
	}

	public void setSinglePrice(String singlePrice) {
		SinglePrice = singlePrice;
	}

	public String getIsPubPostage() {
		return IsPubPostage;
	}

	public void setIsPubPostage(String isPubPostage) {
		IsPubPostage = isPubPostage;
	}

	public String getAttrId() {
		return AttrId;
	}

	public void setAttrId(String attrId) {
		AttrId = attrId;
	}

	public String getUpDate() {
		return upDate;
	}

	public void setUpDate(String upDate) {
		this.upDate = upDate;
	}

	public String getDwDate() {
		return dwDate;
	}

	public void setDwDate(String dwDate) {
		this.dwDate = dwDate;
	}

	public String getWlupDate() {
		return wlupDate;
	}

	public void setWlupDate(String wlupDate) {
		this.wlupDate = wlupDate;
	}

	public String getWldwDate() {
		return wldwDate;
	}

	public void setWldwDate(String wldwDate) {
		this.wldwDate = wldwDate;
	}

	public String getShamInv() {
		return shamInv;
	}

	public void setShamInv(String shamInv) {
		this.shamInv = shamInv;
	}

	public String getIsExchange() {
		return IsExchange;
	}

	public void setIsExchange(String isExchange) {
		IsExchange = isExchange;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public String getIsAudit() {
		return IsAudit;
	}

	public void setIsAudit(String isAudit) {
		IsAudit = isAudit;
	}

	public String getAuditDo() {
		return AuditDo;
	}

	public void setAuditDo(String auditDo) {
		AuditDo = auditDo;
	}

	public String getAuditAdmin() {
		return AuditAdmin;
	}

	public void setAuditAdmin(String auditAdmin) {
		AuditAdmin = auditAdmin;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getKID() {
		return KID;
	}

	public void setKID(String kID) {
		KID = kID;
	}

	/**
	 * Returns null until setCount is called, so callers that parse it must guard against that
	 * first.
	 */
	public String getCount() {
		return count;
	}

	/**
	 * Stores the given text as it is; a null, empty or negative value is kept without complaint.
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Named with get rather than is; both forms are valid boolean bean getters, so introspection
	 * still finds ifChecked.
	 */
	public boolean getIfChecked() {
		return IfChecked;
	}

	/**
	 * Changing the selection only sets this flag; nothing here recomputes totals or other fields.
	 */
	public void setIfChecked(boolean ifChecked) {
		IfChecked = ifChecked;
	}

}
