/*
 * Holds server endpoints built from URL's host and API, plus a few process-wide values. Every
 * field is static and non-final, computed once when the class loads and writable from anywhere.
 */
package com.caldetro.zhinengwuye.utils;

import android.os.Environment;

/**
 * 接口地址与全局状态
 */
public class Constant {
	/**
	 * The full name is needed because this field, itself named URL, would otherwise shadow the URL
	 * class.
	 */
	public static String URL = com.caldetro.zhinengwuye.utils.URL.API;// 物业接口
	public static String GUANJIA_FUWU = com.caldetro.zhinengwuye.utils.URL.host + "/guanjia.aspx";// 管家服务（金融）接口
	public static String JPUSH = com.caldetro.zhinengwuye.utils.URL.host + "/jpush.aspx";// 推送接口
	// 天气接口，城市写在地址里（太原）
	public static String WEATHER = "http://weather.example/weather/index?format=2&cityname=%E5%A4%AA%E5%8E%9F";
	// 周边商家检索（LBS云）
	public static String BAIDUURL = "http://api.map.baidu.com/geosearch/v3/local";
	public static boolean NET_STATUS = false;// 网络是否可用
	/**
	 * Resolved once at class load from the external storage root plus Global.TAKE_PHOTO_DIR.
	 */
	public static String PHOTO_CAPTURE_FOLDER = Environment.getExternalStorageDirectory() + Global.TAKE_PHOTO_DIR;
}
