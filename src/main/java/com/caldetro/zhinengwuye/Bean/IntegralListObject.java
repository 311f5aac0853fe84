/*
 * Pairs a Meta value with a list of IntegralObject entries as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 积分
 */
public class IntegralListObject
{

    public Meta meta;

    public ArrayList<IntegralObject> response;

}
