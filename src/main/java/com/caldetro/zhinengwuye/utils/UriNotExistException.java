/*
 * Unchecked exception thrown when an image URI's stream cannot be opened.
 */
package com.caldetro.zhinengwuye.utils;

/**
 * 当图片的uri不存在的时候，就抛出此异常
 * 
 */
public class UriNotExistException extends RuntimeException {

	public UriNotExistException(String detailMessage) {
		super(detailMessage);
	}

}
