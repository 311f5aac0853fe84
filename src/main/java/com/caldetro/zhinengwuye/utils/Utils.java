package com.caldetro.zhinengwuye.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.MerchantListObject;
import com.caldetro.zhinengwuye.Bean.MerchantObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 通用工具类
 */
public class Utils {

	// 全部商家，广告点击时按商家id查找
	public static ArrayList<MerchantObject> adSellerlist = new ArrayList<MerchantObject>();

	/**
	 * 网络是否可用
	 */
	public static boolean getCurrentNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void DisplayToast(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 缴费记录未成功时退回已扣金额，并显示退回后的余额
	 */
	public static void refund(String money, final TextView tv_yue) {
		ArrayList<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "fun", "setmoney" });
		params.add(new String[] { "uid", MyApplication.getInstance().ID });
		params.add(new String[] { "countmoney", money });
		new HttpConnection().get(Constant.URL, params, new HttpConnection.CallbackListener() {
			public void callBack(String response) {
				Log.d("返回数据", response);
				if (!response.equals("fail")) {
					LoginListObject obj = JSON.parseObject(response, LoginListObject.class);
					if (obj.meta.getMsg().equals("OK")) {
						MyApplication.getInstance().money = obj.getResponse().get(0).amount;
						tv_yue.setText("账户余额：" + MyApplication.getInstance().money + "元");
					}
				}
			}
		});
	}

	/**
	 * 密码加密（MD5，小写十六进制）
	 */
	public static String encryption(String plainText) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] b = md.digest(plainText.getBytes("UTF-8"));
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < b.length; i++) {
				buf.append(String.format("%02x", b[i] & 0xff));
			}
			return buf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 退出程序：回到桌面并结束进程
	 */
	public static void ExitApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 获取全部商家，存入adSellerlist
	 */
	public static void getSellers(Context context) {
		if (getCurrentNetWork(context)) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getSellerInfo" };
			params.add(methodParam);
			new HttpConnection().get(Constant.URL, params, new HttpConnection.CallbackListener() {
				@Override
				public void callBack(String result) {
					if (!result.equals("fail")) {
						MerchantListObject mMerchantListObject = JSON.parseObject(result, MerchantListObject.class);
						if (mMerchantListObject.meta.getMsg().equals("OK")) {
							adSellerlist.clear();
							adSellerlist.addAll(mMerchantListObject.response);
						}
					}
				}
			});
		}
	}

	/**
	 * 把"yyyy-MM-dd HH:mm:ss"格式的时间显示为"刚刚"、"5分钟前"等
	 */
	public static String getTimeShow(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = format.parse(time);
		} catch (Exception e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 2 * 24 * 60) {
			return "昨天";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 由图片的uri得到文件路径
	 */
	public static String getRealPath(Uri uri, Context context) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(index);
		cursor.close();
		return path;
	}
}
