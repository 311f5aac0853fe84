/*
 * Pairs a Meta value with a list of AddressObject entries as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class AddressListObject
{
    public Meta meta;
    public ArrayList<AddressObject> response;
}
