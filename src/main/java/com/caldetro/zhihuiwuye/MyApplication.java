/*
 * A process-wide store and setup point. Most shared values are static fields, such as cart lists,
 * selected city and community, location coordinates and configuration strings, which any screen
 * reads or writes directly. Per-user profile fields such as password and tel live on the single
 * instance reached through getInstance(). onCreate records that instance, initializes the Baidu
 * map SDK and creates the location client with its listener, a geofence client and the vibrator.
 * Each location callback writes the latest coordinates and address into the static fields and can
 * show a text dump in mLocationResult.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.Bean.SellerInfo;
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	private final static String TAG = "MyApplication";
	public TextView mLocationResult;

	public TextView logMsg;
	

	public static Bitmap avatar;
	/**
	 * Set to the Android-created application in onCreate and returned by getInstance().
	 */
	public static MyApplication instance;
	public static String RegistrationId = "";

	public static DownloadImage downloadimage = new DownloadImage();//下载图片

	public static boolean IS_LOGIN = false;
	public static boolean IS_ZHUCE = false;

	public static String tingche = "1";

	// 购物车
	public static ArrayList<ShopObject> myCart1 = new ArrayList<ShopObject>();
	/**
	 * Shared cart contents, visible to every screen because the list is static.
	 */
	public static ArrayList<ShopingObject> myCart = new ArrayList<ShopingObject>();
	public static String city = "太原市";
	public static String livingid = "1";
	public static String seller_id="";//店铺ID
	public static String xiaoqu="请选择小区";

	/**
	 * Both stay 0 until the first location callback and are then overwritten on every fix.
	 */
	public static double app_latitude = 0;
	public static double app_longitude = 0;
	public static Boolean is_login = false;
	public static String maincity = "";
	public static String channelid = "";
	public static LoginObject user = new LoginObject();//用户对象
	public static SellerInfo sInfos = new SellerInfo();//店铺信息
	public static String paystate = "";
	public static String ordertype = "2";
	public static String RegistrationIds = "";
	public static SellerInfo sInfo=new SellerInfo();
	
	public static String taddress="";//选择后填空位置
	
	public static  String number="0";//物品数量
	public static String iscart="0";//是否加入到购物车 0为无，1为添
	
	public static String zonge="0";//总额
	
	public String username;
	/**
	 * Kept in the form produced by Utils.encryption. The password-change screen compares input
	 * against it and replaces it after a successful change.
	 */
	public String password;
	public String money;
	public String phone;
	public String province;
	public String code;
	/**
	 * Sent as the username in the password-change request.
	 */
	public String tel;
	public String rpwd;
	public String remark;
	public String status;
	public String cjoff;
	public String yh_username;
	public String sex;
	public String birth;
	public String build;
	public String room;
	public String other;
	public String ycjoff;
	public String lvname;
	public String lname;
	public String uname;
	public String usex;
	public String uphone;
	public String ushen;
	public String ushi;
	public String uxiaoqu;
	public String udong;
	public String ufang;
	public String ubirth;
	public String uother;
	public String codeName;
	public String areacode;
	public String road;
	/**
	 * Holds the latest SMS verification code, as a five-digit string.
	 */
	public String num;
	public String them;
	public String ulu;
	public String sumJF;
	public LoginObject logindata;
	public String ID;
	public String Address;
	public static String webkey_id = "";
	public static String baiduios_user = "";
	public static String baiduios_seller = "";
	public static String baiduandr_user = "";
	public static String baiduandr_seller = "";
	public static String geotable_id = "";
	public static String baiduyun = "";
	public static String zfb_key = "";
	public static String zfb_mek = "";
	public static String jpush_user = "";
	public static String master_secret_u = "";
	public static String jpush_seller = "";
	public static String master_secret_s = "";
	public static String erweim = "";
	public static String iphone_id = "";
	public static String android_id = "";
	public static String yuyueid="";
	public static double appshop_longitude=0;
	public static double appshop_latitude=0;
	/**
	 * The last address string from the location listener. It may be null until a callback arrives.
	 */
	public static String addres;
	public static String baoxiu;
	public static String addressid="";
	public static String address;
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public GeofenceClient mGeofenceClient;
	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	public Vibrator mVibrator;

	public int curPage = 1;

	/**
	 * Activities added through addActivity, kept in insertion order.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Returns the object stored by onCreate. Only when that field is still null does it construct
	 * one itself, and synchronized keeps two threads from both doing so.
	 */
	public static synchronized MyApplication getInstance() {
		if (null == instance) {
			instance = new MyApplication();
		}
		return instance;

	}

	@Override
	public void onCreate() {
		Log.d(TAG, "[MyApplication] onCreate");
		super.onCreate();
		// Stored first, so any getInstance() call from here on returns this Android-created
		// application object.
		instance = this;
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());

		// The listener registered here is what feeds app_latitude, app_longitude and addres.
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		mGeofenceClient = new GeofenceClient(getApplicationContext());
		// Looked up once from the system and kept for other code to reuse.
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Service.VIBRATOR_SERVICE);

	}

	// 实现定位回调监听
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// Receive Location 
			StringBuffer sb = new StringBuffer(256);
			// The buffer is only a readable dump for logMsg and the log. Other code reads the
			// static fields set along the way.
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			// Coordinates are stored on every callback, whatever the returned loc type is.
			app_latitude = location.getLatitude();
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			app_longitude = location.getLongitude();
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			addres = location.getAddrStr();
			// GPS fixes add speed, satellite count and direction, network fixes add operator info,
			// and other types add nothing beyond the common fields.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\ndirection : ");
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append(location.getDirection());
				addres = location.getAddrStr();

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				addres = location.getAddrStr();
				//运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
			}

			logMsg(sb.toString());
			Log.i("BaiduLocationApiDem", sb.toString());
		}
	}

	public void logMsg(String str) {
		// Writes to the view only when a screen has set mLocationResult. Any exception from
		// setText is caught and printed, so the location callback still reaches its log line.
		try {
			if (mLocationResult != null)
				mLocationResult.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
