/*
 * Server endpoints; API is built from host once, at class initialization.
 */
package com.caldetro.zhinengwuye.utils;

public class URL {
	public static String host = "http://app-server.example";
	public static String API = host + "/json.aspx";
	public static String UPLOAD_URL = "http://203.0.113.2/wuliu/Upload.aspx";
}
