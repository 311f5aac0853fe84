/*
 * Carries two separate MerchantObject lists, response and contents; nothing here links or fills
 * them.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * MerchantObject的列表封装对象
 * 
 */
public class MerchantListObject {
	public Meta meta;
	public ArrayList<MerchantObject> response;

	public ArrayList<MerchantObject> contents;
}
