/*
 * Describes one selectable media item by numeric id, file path and a selection flag. The
 * two-argument constructor always starts unselected, while the three-argument one takes the flag
 * from the caller.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 媒体数据
 */
public class PhotoItem  implements Serializable{
	private static final long serialVersionUID = 8682674788506891598L;
	private int photoID;
	private boolean isSelect;
	private String filePath;
	public PhotoItem(int photoID, String fpa) {
		super();
		this.photoID = photoID;
		this.isSelect = false;
		this.filePath=fpa;
	}
	public PhotoItem(int photoID, boolean select, String fpa) {
		super();
		this.photoID = photoID;
		this.isSelect = select;
		this.filePath=fpa;
	}
	public int getPhotoID() {
		return photoID;
	}
	public void setPhotoID(int photoID) {
		this.photoID = photoID;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean select) {
		this.isSelect = select;
	}
	@Override
	public String toString() {
		// Leaves out filePath, so items with equal id and flag print the same.
		return "PhotoItem [photoID=" + photoID + ", select=" + isSelect
				+ "]";
	}

	public String getFilepath() {
		return filePath;
	}

	/**
	 * Pairs with getFilepath despite the different name, and both act on filePath.
	 */
	public void setFpath(String fpath) {
		this.filePath = fpath;
		
		}

}
