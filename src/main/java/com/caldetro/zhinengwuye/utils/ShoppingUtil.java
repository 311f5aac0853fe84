/*
 * Works out shop prices and points from string inputs, and builds order numbers. Both price
 * methods take 97% of price as the base, subtract buyprice to get a margin, apply a fraction
 * chosen by level, and format with two decimals. createOrderNO joins a fixed prefix, today's date
 * as yyMMdd, a random two-digit number and a four-character suffix built from n.
 */
package com.caldetro.zhinengwuye.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class ShoppingUtil {
	public static String getJifen(String price, String buyprice, String lvId) {
		String jifen = "0.00";
		// Non-numeric strings make these parses throw NumberFormatException.
		int lv = Integer.valueOf(lvId);
		double dprice = Double.valueOf(price);
		double dbuyprice = Double.valueOf(buyprice);
		// E.g. price 100 and buyprice 60 give 97 - 60 = 37, so level 2 yields "3.70"; a buyprice
		// above 97% of price makes the points negative.
		double dvalue = dprice * 0.97 - dbuyprice;
		// US symbols keep '.' as the decimal separator whatever the device locale, and "##0.00"
		// always prints two decimals, e.g. 3.7 as "3.70".
		DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
		 
		switch (lv) {
		case 0:
			jifen = df.format(0);
			break;
		case 1:
			jifen = df.format(dvalue * 0.05);
			break;
		case 2:
			jifen = df.format(dvalue * 0.1);
			break;
		case 3:
			jifen = df.format(dvalue * 0.15);
			break;
		case 4:
			jifen = df.format(dvalue * 0.2);
			break;
		case 5:
			jifen = df.format(dvalue * 0.25);
			break;
		default:
			jifen = df.format(0);
			break;
		}
		return jifen;
	}

	public static String getVipPrice(String price, String buyprice, String lvId) {
		String vprice = "";
		int lv = Integer.valueOf(lvId);
		double dprice = Double.valueOf(price);
		double dprice_given = dprice * 0.97;
		// E.g. price 100, buyprice 60, level 3: 97 - 37 * 0.3 = 85.90, while levels 0, 1 and
		// unknown levels pay the plain 97.00.
		double buyprice_given = dprice * 0.97 - Double.valueOf(buyprice);
		DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
		switch (lv) {
		case 0:
			vprice = df.format(dprice_given);
			break;
		case 1:
			// 初级
			vprice = df.format(dprice_given);
			break;
		case 2:
			// 中级
			vprice = df.format(dprice_given - buyprice_given * 0.2);
			break;
		case 3:
			// 高级
			vprice = df.format(dprice_given - buyprice_given * 0.3);
			break;
		case 4:
			// 特权
			vprice = df.format(dprice_given - buyprice_given * 0.4);
			break;
		case 5:
			// VIP
			vprice = df.format(dprice_given - buyprice_given * 0.5);
			break;
		default:
			vprice = df.format(dprice_given);
			break;
		}
		return vprice;
	}

	public static String createOrderNO(String n) {
		String name = "";
		String number = "";
		// Pads n with zeros on the left to four characters, e.g. "12" becomes "0012"; longer
		// inputs keep only their first three characters.
		switch (n.length()) {
		case 0:
			number = "0000";
			break;
		case 1:
			number = "000" + n;
			break;
		case 2:
			number = "00" + n;
			break;
		case 3:
			number = "0" + n;
			break;
		case 4:
			number = n;
			break;

		default:
			number = n.substring(0, 3);
			break;
		}

		// E.g. n "7" on a day in year 24, month 5, day 9 with random 42 gives
		// "YLB103240509420007", 18 characters when n has at most four.
		name = "YLB" + "103" + getCurrentTime() + randomNum() + number;

		Log.e("orderNO", name);
		return name;
	}

	// 随机2位数字
	private static String randomNum() {
		// Math.random() lies in [0, 1), so 10 + round(x * 89) lies between 10 and 99 and always
		// has two digits.
		int n = (int) Math.round(Math.random() * 89 + 10);
		return String.valueOf(n);
	}

	// 获取年月日
	private static String getCurrentTime() {
		Calendar cal = Calendar.getInstance();
		// substring(2, 4) keeps the last two digits of a four-digit year; Calendar.MONTH counts
		// from 0, hence the + 1.
		String year = String.valueOf(cal.get(Calendar.YEAR)).substring(2, 4);
		String mounth = String.valueOf(cal.get(Calendar.MONTH) + 1);
		if (mounth.length() == 1) {
			mounth = "0" + mounth;
		}
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1) {
			day = "0" + day;
		}
		return year + mounth + day;
	}
}
