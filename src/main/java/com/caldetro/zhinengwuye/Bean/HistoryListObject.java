/*
 * Pairs a Meta value with a list of HistoryObject entries as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 记录列表
 */
public class HistoryListObject
{

    public Meta meta;

    public ArrayList<HistoryObject> response;

}
