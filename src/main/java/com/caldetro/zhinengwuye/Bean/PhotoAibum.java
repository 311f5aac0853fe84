/*
 * Serializable album whose picture list starts empty rather than null and is returned as the live
 * list, so callers add to it in place.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册
 */
public class PhotoAibum implements Serializable {
	private ArrayList<PhotoItem> bitList = new ArrayList<PhotoItem>();//相册中的图片
	public ArrayList<PhotoItem> getBitList() {
		return bitList;
	}
}
