/*
 * Carries one product record as public string fields that also have pass-through getters and
 * setters, so values can be read or written either way with the same result. Nothing is parsed or
 * checked, and prices, counts, dates and flags are kept as text, so any conversion happens in the
 * caller. Several names exist in two spellings or casings, and each spelling is its own field, so
 * filling one leaves the other null. Implementing Serializable with a fixed serialVersionUID lets
 * instances be passed through Java serialization.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class ProductObject implements Serializable {
	/**
	 * Public as well as static final, so other code can read it. Changing the value makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 244834430120228328L;
	/**
	 * ID and the lowercase id further down are separate fields with separate accessors, getID and
	 * getId, and a value set in one is not copied to the other.
	 */
	public String ID;// 商品ID

	public String CID;// 商品类别ID

	public String PID;// 关联的商品ID

	public String Att;// 商品的属性

	/**
	 * BID is distinct from the lowercase bid near the end of the class; only BID has accessors,
	 * and bid is reached as a field.
	 */
	public String BID;// 商家的ID

	/**
	 * Name, NAME and BussinessName are three independent fields, and getName returns only Name, so
	 * data filled into NAME is not visible through it.
	 */
	public String Name;

	public String PNO;

	/**
	 * KeyWord and KEYWORD, like Body and BODY below, differ only in case and hold separate values.
	 */
	public String KeyWord;

	public String Body;

	/**
	 * Ord is a string, so sorting on it directly is by text: "10".compareTo("9") is negative,
	 * which places 10 before 9, so parse to a number first for numeric order.
	 */
	public String Ord;

	public String State;

	/**
	 * Click and CLICK are separate fields. A count kept as text must be parsed, and
	 * Integer.parseInt throws NumberFormatException on null, empty or non-numeric values.
	 */
	public String Click;

	public String AddTime;// 商品添加时间

	public String LastEditTime;// 商品最后一次的修改时间

	public String Unit;

	public String PurchasingDeparment;// 购买部门

	public String PurchasingGroup;// 购买组

	public String PurchasingPersonnel;// 采购人员

	public String Operation;// 最一次操作人

	public String WirelessState;

	/**
	 * OriFileName, LagerFileName and MinFilename each have an all-capitals twin further down, such
	 * as ORIFILENAME, and each twin is a separate field.
	 */
	public String OriFileName;

	public String LagerFileName;

	public String MinFilename;

	/**
	 * Tags and TAGS hold separate strings, and setTags does not touch TAGS.
	 */
	public String Tags;

	public String IsSinglePostage;

	/**
	 * Kept as text like every other price here. For sums of money, new BigDecimal(SinglePrice)
	 * avoids the rounding a double adds, and it throws NumberFormatException on non-numeric text.
	 */
	public String SinglePrice;// 单品价格

	public String IsPubPostage;// 是否是公共的运费

	public String AttrId;

	/**
	 * The four date fields are stored as whatever text was set. Nothing here fixes a format or
	 * checks that a down date follows its up date.
	 */
	public String upDate;// 上架日期

	public String dwDate;// 下架日期

	public String wlupDate;// 无限上架日期

	public String wldwDate;// 无限下架日期

	public String shamInv;

	/**
	 * IsExchange and ISEXCHANGE are independent flags in text form, so code reading one will not
	 * see a value written to the other.
	 */
	public String IsExchange;// 是否可兑换

	public String IsDelete;// 是否删除

	public String IsAudit;// 是否审核

	public String AuditDo;

	public String AuditAdmin;

	public String sales;// 销量

	public String KID;

	public String GID;

	public String GID2;

	/**
	 * Inventory and sales are strings, so stock arithmetic needs parsing; for example, "5" plus
	 * "3" with + concatenates to "53" rather than 8.
	 */
	public String Inventory;

	/**
	 * The three prices cbj, scj and xsj are independent strings, and no relation between them is
	 * enforced.
	 */
	public String cbj;// 成本价

	public String scj;// 市场价

	public String xsj;// 销售价

	public String weight;// 重量

	public String bn;// 编码

	public String hw;

	public String kfylb;

	public String yyfy;

	public String Description;

	public String No;

	public String Integral;// 所得积分

	/**
	 * Lowercase id, accessed through getId and setId; see ID above.
	 */
	public String id;

	public String Tuijian;// 是否推荐

	public String SPID;

	public String ISEXCHANGE;

	public String NAME;

	public String KEYWORD;

	public String BODY;

	public String dengji;

	public String huodong1;

	public String huodong2;

	public String img;

	public String leibie;

	public String CLICK;

	public String ORIFILENAME;

	public String LAGERFILENAME;

	public String MINFILENAME;

	public String MARK;

	public String TAGS;

	/**
	 * This is the last field with accessors, and the fields declared after it have none.
	 */
	public String S_name;// 店名

	// -----------------------------------//
	public String createtime;

	/**
	 * image, title, BussinessName, path and bid, like createtime just above, have no getters or
	 * setters and are used only as public fields.
	 */
	public String image;

	public String title;

	public String BussinessName;

	public String path;

	public String bid;

	/**
	 * Every accessor here only returns or assigns the field. Since the fields are public too, a
	 * direct write skips the setter, so logic added to a setter would not cover all writes.
	 */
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

	/**
	 * getId and getID differ only in case and read different fields.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTuijian() {
		return Tuijian;
	}

	public void setTuijian(String tuijian) {
		Tuijian = tuijian;
	}

	public String getSPID() {
		return SPID;
	}

	public void setSPID(String sPID) {
		SPID = sPID;
	}

	public String getISEXCHANGE() {
		return ISEXCHANGE;
	}

	public void setISEXCHANGE(String iSEXCHANGE) {
		ISEXCHANGE = iSEXCHANGE;
	}

	/**
	 * Returns the capitalised NAME field, not Name.
	 */
	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getKEYWORD() {
		return KEYWORD;
	}

	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}

	public String getBODY() {
		return BODY;
	}

	public void setBODY(String bODY) {
		BODY = bODY;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public String getHuodong1() {
		return huodong1;
	}

	public void setHuodong1(String huodong1) {
		this.huodong1 = huodong1;
	}

	public String getHuodong2() {
		return huodong2;
	}

	public void setHuodong2(String huodong2) {
		this.huodong2 = huodong2;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLeibie() {
		return leibie;
	}

	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}

	public String getCLICK() {
		return CLICK;
	}

	public void setCLICK(String cLICK) {
		CLICK = cLICK;
	}

	public String getORIFILENAME() {
		return ORIFILENAME;
	}

	public void setORIFILENAME(String oRIFILENAME) {
		ORIFILENAME = oRIFILENAME;
	}

	public String getLAGERFILENAME() {
		return LAGERFILENAME;
	}

	public void setLAGERFILENAME(String lAGERFILENAME) {
		LAGERFILENAME = lAGERFILENAME;
	}

	public String getMINFILENAME() {
		return MINFILENAME;
	}

	public void setMINFILENAME(String mINFILENAME) {
		MINFILENAME = mINFILENAME;
	}

	public String getMARK() {
		return MARK;
	}

	public void setMARK(String mARK) {
		MARK = mARK;
	}

	public String getTAGS() {
		return TAGS;
	}

	public void setTAGS(String tAGS) {
		TAGS = tAGS;
	}

	public String getS_name() {
		return S_name;
	}

	public void setS_name(String s_name) {
		S_name = s_name;
	}

	/**
	 * Static, so it reads no instance state, and it returns the same constant as the public field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
