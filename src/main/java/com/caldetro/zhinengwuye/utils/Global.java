/*
 * Holds app-wide static settings: server endpoints derived from SERVER, database table and
 * preference key names, storage directories and file names, and the numeric codes used for
 * activity requests, handler messages, settings choices and message kinds. The non-final String
 * fields can be reassigned at run time by any class, while the final constants cannot.
 */
package com.caldetro.zhinengwuye.utils;

public class Global {
	public static String SERVER = "http://203.0.113.1/codo";
	/**
	 * Built once, when the class initializes; reassigning SERVER afterwards leaves URL,
	 * DownLoadImageUrl and UPLOAD_IMAGE_URL pointing at the old value.
	 */
	public static String URL = SERVER + "/json.aspx";
	public static String TABLECHATNAME = "chattb";// 会话表名
	public static String TABLENOTICENAME = "noticetb";// 提醒（公告，任务）表名
	public static String TABLEMULTICHATNAME = "multitb";// 群会话表名
	public static final String FAIL_CONNECT = "fail";
	/**
	 * Shared mutable flag that starts false; it has no synchronization.
	 */
	public static boolean NET_STATUS = false;
	public static String PHOTO_DIR = "codo/temp";
	public static String PHOTO_CACHE = "codo/cache";
	public static String DownLoadImageUrl = SERVER;
	public static String PIC_TYPE = ".jpg";
	public static String UPLOAD_IMAGE_URL = SERVER + "/uploadface.aspx";

	/**
	 * The REQUEST_ values (1, 4, 11, 12, 21 to 29, 31, 32) are all distinct, so a result handler
	 * can tell them apart; a new code must not reuse one of them.
	 */
	public static final short REQUEST_REGISTER = 1;
	public static final short REQUEST_LOGOUT = 4;
	public static final short REQUEST_PICK_PICTURE = 11;
	public static final short REQUEST_TAKEPHOTO = 12;
	public static String PHOTOS_NAME = "codophoto.jpg";
	/**
	 * Unlike PHOTO_DIR and the other directories, this one has a slash at both ends, because
	 * ImageUtils.takePhoto appends it directly to the external storage directory path.
	 */
	public static String TAKE_PHOTO_DIR = "/codo/temp/";
	public static String DRAW_NAME = "cododraw.jpg";
	/**
	 * ImageUtils.saveImageToFile always writes to this one name under /sdcard/codo/, so each save
	 * overwrites the last.
	 */
	public static String UPLOAD_PIC_NAME = "codouploadpic.jpg";
	public static String SAVE_PIC_DIR = "codo/save";
	public static final int AVATAR_MAX_WIDTH = 80;
	public static final int BG_MAX_WIDTH = 300;
	public static String XMPPSERVERHOST = "203.0.113.1";
	public static final String DATABASENAME = "cododb";
	public static final String LANGUAGE_EN = "EN";
	public static final String LANGUAGE_CN = "CN";
	public static final String LANGUAGE_TH = "TH";
	public static final String LANGUAGE_VN = "VN";
	public static final String LANGUAGE_ID = "ID";
	public static final String PREFERENCESNAME = "CodoInfo";
	public static final String PREFERENCES_USERNAME = "username";
	public static final String PREFERENCES_PASSWORD = "password";
	public static final String PREFERENCES_LANGUAGE = "language";
	public static final String PREFERENCES_READEDTASKS = "readedtasks";
	public static final String PREFERENCES_SETTINGVOI = "settingvoi";
	/**
	 * Alternatives stored as int values under the PREFERENCES_SETTINGVOI key.
	 */
	public static final int PREFERENCES_SETTINGVOI_VOICE = 0;
	public static final int PREFERENCES_SETTINGVOI_SHAKE = 1;
	public static final int PREFERENCES_SETTINGVOI_BOTH = 2;
	public static final String PREFERENCES_SETTINGPICLOAD = "settingpicdown";
	public static final int PREFERENCES_SETTINGPIC_LOADSMALL = 0;
	public static final int PREFERENCES_SETTINGPIC_LOADBIG = 1;
	public static final String PREFERENCES_SETTINGPICUP = "settingpicup";
	public static final int PREFERENCES_SETTINGPIC_UPSMALL = 0;
	public static final int PREFERENCES_SETTINGPIC_UPBIG = 1;
	public static final String PREFERENCES_SETTINGNOTICE = "settingnotice";
	public static final String PREFERENCES_GROUPTOP = "grouptop";
	public static final String PREFERENCES_GROUPREMIND = "groupremind";
	public static final int PREFERENCES_SETTINGNOTICE_NEVER = 0;
	public static final int PREFERENCES_SETTINGNOTICE_DAY = 1;
	public static final int PREFERENCES_SETTINGNOTICE_EVER = 2;
	public static String CHAT_SERVICE_NAME = "com.caldetro.codo.service.ChatService";
	public static String MULTICHAT_SERVICE_NAME = "com.caldetro.codo.service.MultiChatService";
	public static String REMIND_SERVICE_NAME = "com.caldetro.codo.service.RemindService";
	public static String AMR_DIR = "codo/temp";
	public static final short SETTING_PICTURE = 0;
	public static final short SETTING_VOICE = 1;
	public static final short SETTING_NOTICE = 2;
	public static final short REQUEST_CHOOSEREMIND = 21;
	public static final short REQUEST_CHOOSEPUB = 22;
	public static final short REQUEST_DRAW = 23;
	public static final short REQUEST_EXERCISE = 24;
	public static final short REQUEST_ALBUM_PIC = 25;
	public static final short REQUEST_ALBUM_MY = 26;
	public static final short REQUEST_DELETEMEMBER = 27;
	public static final short REQUEST_EVALUATE = 28;
	public static final short REQUEST_CHOOSETEAMMEMBER = 29;
	public static final short REQUEST_FORWARD = 31;
	public static final short REQUEST_CHOOSEFILE = 32;
	/**
	 * These values, 1 to 4, overlap numerically with REQUEST_REGISTER and REQUEST_LOGOUT, so a
	 * receiver must already know which group a code belongs to.
	 */
	public static final short SENT_SIGNAL_CHAT_MESSAGE = 1;
	public static final short MULTI_SENTMESSAGE = 2;
	public static final short MULTI_GETROOMLIST = 3;
	public static final short MULTI_STOP = 4;
	/**
	 * Handler message codes run from 130 to 137, above every request code.
	 */
	public static final short HANDLER_COLOR = 130;
	public static final short HANDLER_BACKGROUND = 131;
	public static final short HANDLER_XMPP_CONNECT_FAILED = 132;
	public static final short HANDLER_XMPP_CONNECT_SUCCESS = 133;
	public static final short HANDLER_XMPP_LOGIN_SUCCESS = 134;
	public static final short HANDLER_XMPP_LOGIN_FAILED = 135;
	public static final short HANDLER_XMPP_REGIST_FAILED = 136;
	public static final short HANDLER_XMPP_REGIST_SUCCESS = 137;
	public static final short BIND_PHONE = 0;
	public static final short BIND_EMAIL = 1;
	public static final short BIND_SINA = 2;
	/**
	 * getValue returns the number passed to each constant, so male gives 0 and female gives 1 even
	 * if the constants are reordered, unlike ordinal().
	 */
	public static enum GENDER { male(0), female(1); private final int value;
	private GENDER(int value) {   
	 this.value = value;      
	}    
	
	public int getValue() {   
	 return this.value;  
	 }
	 };
	 
	 /**
	  * Message kind codes are three-character strings rather than numbers, so the leading zeros
	  * are part of each value.
	  */
	 public static String SIGNAL_VOICE = "003";// 语音
	 public static String SIGNAL_PIC = "002";// 图片
	 public static String SIGNAL_FILE = "004";// 文件
	 public static String SIGNAL_TEXT = "001";// 文本
}
