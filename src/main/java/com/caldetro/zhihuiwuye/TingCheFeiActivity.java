/*
 * Lets a logged-in user enter a parking space, plate number and owner name, pick a start month and
 * one of six durations, then passes these to PayParkingActivity for payment. onCreate binds the
 * views and makes this activity the single click listener for the back button, the start month,
 * the pay button and the duration options. It then sends a network request whose callback stores
 * the user's balance on the application singleton. The duration field is the state shared between
 * the option taps and the pay branch. Month selection uses a DatePickerDialog subclass with the
 * day column hidden, and static helpers convert between strings, Dates and Calendars using
 * SimpleDateFormat patterns.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TingCheFeiActivity extends Activity implements View.OnClickListener {
	private ImageButton tc_bank;
	private TextView zhifu, tv_username, start_data;
	private EditText cheweihao, chepaihao, carname, tv_account;
	private ProgressDialog progressDialog;
	private String startdata;
	/**
	 * Stays "" until one of xz1..xz6 is tapped; the pay branch opens the payment screen only
	 * once it is set and all three text fields are filled.
	 */
	private String duration = "";
	private String cost = "";
	/**
	 * Six duration options that behave as one radio group: the tapped option gets the canyin1
	 * background and white text, and the other five are reset to tcf4 and black.
	 */
	private TextView xz1, xz2, xz3, xz4, xz5, xz6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tingchefei);
		initView();
		initListnner();
		// Runs after initView because it reads start_data's text, so the views must already be
		// bound; its only result arrives through the callback listener, which updates
		// MyApplication's money.
		getNoticesearch11();
	}

	private void initView() {
		tc_bank = (ImageButton) findViewById(R.id.tc_bank);
		zhifu = (TextView) findViewById(R.id.zhifu);
		tv_username = (TextView) findViewById(R.id.tv_uesrname);
		cheweihao = (EditText) findViewById(R.id.cheweihao);
		chepaihao = (EditText) findViewById(R.id.chepaihao);
		carname = (EditText) findViewById(R.id.carname);
		tv_account = (EditText) findViewById(R.id.tv_account);
		tv_username.setText("用户:" + MyApplication.getInstance().lname);
		start_data = (TextView) findViewById(R.id.start_data);
		xz1 = (TextView) findViewById(R.id.xz1);
		xz2 = (TextView) findViewById(R.id.xz2);
		xz3 = (TextView) findViewById(R.id.xz3);
		xz4 = (TextView) findViewById(R.id.xz4);
		xz5 = (TextView) findViewById(R.id.xz5);
		xz6 = (TextView) findViewById(R.id.xz6);
	}

	private void initListnner() {
		tc_bank.setOnClickListener(this);
		zhifu.setOnClickListener(this);
		start_data.setOnClickListener(this);
		xz1.setOnClickListener(this);
		xz2.setOnClickListener(this);
		xz3.setOnClickListener(this);
		xz4.setOnClickListener(this);
		xz5.setOnClickListener(this);
		xz6.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tc_bank:
			this.finish();
			break;
		case R.id.start_data:
			showMonPicker();
			break;
		// Each xz case stores its own label in duration, and the pay branch sends that exact text
		// as the duration extra, so changing a label here changes what the payment screen
		// receives.
		case R.id.xz1:
			duration = "1个月";
			xz1.setBackgroundResource(R.drawable.canyin1);
			xz2.setBackgroundResource(R.drawable.tcf4);
			xz3.setBackgroundResource(R.drawable.tcf4);
			xz4.setBackgroundResource(R.drawable.tcf4);
			xz5.setBackgroundResource(R.drawable.tcf4);
			xz6.setBackgroundResource(R.drawable.tcf4);
			xz1.setTextColor(getResources().getColor(R.color.white));
			xz2.setTextColor(getResources().getColor(R.color.black));
			xz3.setTextColor(getResources().getColor(R.color.black));
			xz4.setTextColor(getResources().getColor(R.color.black));
			xz5.setTextColor(getResources().getColor(R.color.black));
			xz6.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.xz2:
			duration = "2个月";
			xz1.setBackgroundResource(R.drawable.tcf4);
			xz2.setBackgroundResource(R.drawable.canyin1);
			xz3.setBackgroundResource(R.drawable.tcf4);
			xz4.setBackgroundResource(R.drawable.tcf4);
			xz5.setBackgroundResource(R.drawable.tcf4);
			xz6.setBackgroundResource(R.drawable.tcf4);
			xz1.setTextColor(getResources().getColor(R.color.black));
			xz2.setTextColor(getResources().getColor(R.color.white));
			xz3.setTextColor(getResources().getColor(R.color.black));
			xz4.setTextColor(getResources().getColor(R.color.black));
			xz5.setTextColor(getResources().getColor(R.color.black));
			xz6.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.xz3:
			duration = "3个月";
			xz1.setBackgroundResource(R.drawable.tcf4);
			xz2.setBackgroundResource(R.drawable.tcf4);
			xz3.setBackgroundResource(R.drawable.canyin1);
			xz4.setBackgroundResource(R.drawable.tcf4);
			xz5.setBackgroundResource(R.drawable.tcf4);
			xz6.setBackgroundResource(R.drawable.tcf4);
			xz1.setTextColor(getResources().getColor(R.color.black));
			xz2.setTextColor(getResources().getColor(R.color.black));
			xz3.setTextColor(getResources().getColor(R.color.white));
			xz4.setTextColor(getResources().getColor(R.color.black));
			xz5.setTextColor(getResources().getColor(R.color.black));
			xz6.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.xz4:
			duration = "6月";
			xz1.setBackgroundResource(R.drawable.tcf4);
			xz2.setBackgroundResource(R.drawable.tcf4);
			xz3.setBackgroundResource(R.drawable.tcf4);
			xz4.setBackgroundResource(R.drawable.canyin1);
			xz5.setBackgroundResource(R.drawable.tcf4);
			xz6.setBackgroundResource(R.drawable.tcf4);
			xz1.setTextColor(getResources().getColor(R.color.black));
			xz2.setTextColor(getResources().getColor(R.color.black));
			xz3.setTextColor(getResources().getColor(R.color.black));
			xz4.setTextColor(getResources().getColor(R.color.white));
			xz5.setTextColor(getResources().getColor(R.color.black));
			xz6.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.xz5:
			duration = "1年";
			xz1.setBackgroundResource(R.drawable.tcf4);
			xz2.setBackgroundResource(R.drawable.tcf4);
			xz3.setBackgroundResource(R.drawable.tcf4);
			xz4.setBackgroundResource(R.drawable.tcf4);
			xz5.setBackgroundResource(R.drawable.canyin1);
			xz6.setBackgroundResource(R.drawable.tcf4);
			xz1.setTextColor(getResources().getColor(R.color.black));
			xz2.setTextColor(getResources().getColor(R.color.black));
			xz3.setTextColor(getResources().getColor(R.color.black));
			xz4.setTextColor(getResources().getColor(R.color.black));
			xz5.setTextColor(getResources().getColor(R.color.white));
			xz6.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.xz6:
			duration = "2年";
			xz1.setBackgroundResource(R.drawable.tcf4);
			xz2.setBackgroundResource(R.drawable.tcf4);
			xz3.setBackgroundResource(R.drawable.tcf4);
			xz4.setBackgroundResource(R.drawable.tcf4);
			xz5.setBackgroundResource(R.drawable.tcf4);
			xz6.setBackgroundResource(R.drawable.canyin1);
			xz1.setTextColor(getResources().getColor(R.color.black));
			xz2.setTextColor(getResources().getColor(R.color.black));
			xz3.setTextColor(getResources().getColor(R.color.black));
			xz4.setTextColor(getResources().getColor(R.color.black));
			xz5.setTextColor(getResources().getColor(R.color.black));
			xz6.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.zhifu:
			// The three text fields and duration gate payment; the cost field tv_account is
			// not checked here.
			if (!cheweihao.getText().toString().equals("")
					&& !chepaihao.getText().toString().equals("")
					&& !carname.getText().toString().equals("")
					&& !duration.equals("")) {
				// Both startdata and starttime carry the same start_data text, and cost is
				// whatever is typed in tv_account, which may be empty.
				Intent mIntent = new Intent(TingCheFeiActivity.this,
						PayParkingActivity.class);
				mIntent.putExtra("type", "1");
				mIntent.putExtra("cost", tv_account.getText().toString());
				mIntent.putExtra("duration", duration);
				mIntent.putExtra("startdata", start_data.getText().toString());
				mIntent.putExtra("Parking", cheweihao.getText().toString());
				mIntent.putExtra("owner", carname.getText().toString());
				mIntent.putExtra("License", chepaihao.getText().toString());
				mIntent.putExtra("starttime", start_data.getText().toString());
				// Request code 1 identifies this launch when the payment screen returns a result.
				startActivityForResult(mIntent, 1);
			} else {
				// Field errors are set only when all three fields and the duration are empty;
				// requestFocus is called on each in turn, so all three errors are set and focus
				// ends on carname. In every other case the only feedback is the toast, shown when
				// duration is empty.
				if (cheweihao.getText().toString().equals("")
						&& chepaihao.getText().toString().equals("")
						&& carname.getText().toString().equals("")
						&& duration.equals("")) {
					cheweihao.requestFocus();
					cheweihao.setError("请输入车位号");
					chepaihao.requestFocus();
					chepaihao.setError("请输入车牌号");
					carname.requestFocus();
					carname.setError("请输入车主姓名");
				} else {
					if (duration.equals("")) {
						Toast.makeText(this, "请选择时长", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			break;
		}
	}

	private TextView tv1, tv5, tv2, tv3, tv4;

	private void showExitGameAlert() {
		final AlertDialog dlg = new AlertDialog.Builder(TingCheFeiActivity.this)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		tv1 = (TextView) window.findViewById(R.id.tv1);
		tv2 = (TextView) window.findViewById(R.id.tv2);
		tv3 = (TextView) window.findViewById(R.id.tv3);
		tv4 = (TextView) window.findViewById(R.id.tv4);
		tv5 = (TextView) window.findViewById(R.id.tv5);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				duration = "1个月";
				dlg.cancel();
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				duration = "一年";
				dlg.cancel();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				duration = "2个月";
				dlg.cancel();
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				duration = "3个月";
				dlg.cancel();
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				duration = "半年";
				dlg.cancel();
			}
		});
	}

	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	private LoginListObject mLoginListObject;
	private void getNoticesearch11() {
		startdata = start_data.getText().toString();
		// The network check is written to the shared static Constant.NET_STATUS and then tested,
		// and no request is sent when it is false.
		Constant.NET_STATUS = Utils.getCurrentNetWork(TingCheFeiActivity.this);
		// 判断网络是否连接
		if (Constant.NET_STATUS) {
			// Parameters are name/value pairs: fun set to getmoney and uid set to the logged-in
			// user's ID from the application singleton.
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] pam = new String[] { "fun", "getmoney" };
			String[] uid = new String[] { "uid", MyApplication.getInstance().ID };
			params.add(pam);
			params.add(uid);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params, getcaixian_callbackListener11);
		} else {
			Toast.makeText(TingCheFeiActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * The literal response "fail" is ignored. Any other response is parsed as JSON into
	 * LoginListObject, and if its response list has at least one entry, the first entry's moneys
	 * becomes the application-wide money; an empty list leaves the previous value in place.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener11 = new HttpConnection.CallbackListener() {
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (!response.equals("fail")) {
				mLoginListObject = JSON.parseObject(response, LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				if (mLoginObject_list.size() > 0) {
					MyApplication.getInstance().money = mLoginObject_list.get(0).getMoneys();
				}
			}
		}
	};

	/**
	 * Opens the picker at the month currently shown in start_data; if that text does not parse as
	 * yyyy-MM, strToDate falls back to the current time, so the picker opens on the present month.
	 */
	public void showMonPicker() {
		final Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(strToDate("yyyy-MM", start_data.getText()
				.toString()));
		new MonPickerDialog(TingCheFeiActivity.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				localCalendar.set(Calendar.DAY_OF_MONTH, 1);
				localCalendar.set(Calendar.YEAR, year);
				// monthOfYear is 0-based, the same as Calendar.MONTH, so it is stored without an
				// offset; the day is set to 1 first so short months do not roll over.
				localCalendar.set(Calendar.MONTH, monthOfYear);
				// For example, choosing monthOfYear 0 in year Y writes "Y-01" back into
				// start_data, and that is also the text the next showMonPicker call parses.
				start_data.setText(clanderTodatetime(localCalendar, "yyyy-MM"));
			}
		}, localCalendar.get(Calendar.YEAR),
				localCalendar.get(Calendar.MONTH), localCalendar
						.get(Calendar.DAY_OF_MONTH)).show();

	}

	/**
	 * The title tracks the chosen year and month both at creation and on every change. The
	 * constructor assumes the DatePicker's first child, and that child's first child, are
	 * ViewGroups with at least three children, and it hides the third of them.
	 */
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack,
				int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);

			setTitle(new StringBuilder("").append(year).append("年")
					.append(monthOfYear + 1).append("月").toString());

			/** 取消显示天数 */
			((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0))
					.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);

		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);

			// month is 0-based, so month 11 is shown as 12月.
			setTitle(new StringBuilder("").append(year).append("年")
					.append(month + 1).append("月").toString());

		}
	}

	/**
	 * Parses with a new formatter for the given pattern; on a ParseException it prints the trace
	 * and returns the current time instead of throwing, so this method never returns null.
	 */
	public static Date strToDate(String style, String date) {
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		Date date1;
		try {
			date1 = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			date1 = new Date();
		}
		return date1;
	}

	public static String dateToStr(String style, Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		return formatter.format(date);
	}

	/**
	 * Works like dateToStr but formats the Calendar's current time, which is how showMonPicker
	 * turns the picked month back into text.
	 */
	public static String clanderTodatetime(Calendar calendar, String style) {

		SimpleDateFormat formatter = new SimpleDateFormat(style);
		return formatter.format(calendar.getTime());
	}
}
