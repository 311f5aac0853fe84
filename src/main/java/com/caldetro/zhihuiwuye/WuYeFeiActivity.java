/*
 * Lets the user pay a property fee: pick a duration from six tiles, pick a start month in a
 * month-only picker, type an amount, and optionally pick an address from a server-fetched list
 * shown in a dialog. The pay row then passes the money, the duration and the start month to
 * PayWuYeFeiActivity. On creation the screen also requests the user's balance and stores it on
 * MyApplication. Each request goes through HttpConnection.get with a list of name/value string
 * pairs and answers through a CallbackListener field, where the literal response "fail" means an
 * error. The field cost is the shared state: tiles and dialog labels write it, and the pay row
 * checks it.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LocationBean;
import com.caldetro.zhinengwuye.Bean.LocationObject;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.adapter.BaoXiuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WuYeFeiActivity extends Activity implements OnClickListener {

	private ImageButton wuyef_bank;
	private RelativeLayout zhifubao_zhifu, wuye_xiaoqu;
	/**
	 * Shared by getNoticesearch and setwuye; each callback dismisses and nulls it, so it only
	 * tracks the most recent request.
	 */
	private ProgressDialog progressDialog = null;
	private TextView wuye_user, wuye_add, start_data, xz1, xz2, xz3, xz4, xz5,
			xz6;
	private ListView baoxiu_list;
	private TextView tv1, tv2, tv3, tv4, tv5;
	private BaoXiuAdapter mAdapter; // 适配器
	private LocationObject mLocationObject;
	private LoginListObject mLoginListObject;
	private EditText wuye_money;
	private final String TAG = WuYeFeiActivity.class.getSimpleName();
	private String ispay, startdata;
	private ProgressDialog mProgress = null;
	private String tradeStatus = null;
	private String recharge_amount = "0.01";
	/**
	 * Duration label chosen by a tile or a dialog label; an empty string means nothing has been
	 * chosen and blocks payment. setwuye sends it as EndDate.
	 */
	private String cost = "",Account="";
	/**
	 * Starts empty. The dialog adapter is built on it, xiaoqu_callbackListener replaces it with
	 * the fetched list, and dialog item clicks index into it.
	 */
	private ArrayList<LocationBean> mLocation_list = new ArrayList<LocationBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuyefei);
		initView();
		initListnner();
		// The balance request starts as soon as the views exist; it shows no progress dialog and
		// gives no feedback to the user.
		getNoticesearch11();
	}

	private void initView() {
		wuyef_bank = (ImageButton) findViewById(R.id.wuyef_bank);
		zhifubao_zhifu = (RelativeLayout) findViewById(R.id.zhifubao_zhifu);
		wuye_user = (TextView) findViewById(R.id.wuye_user);
		wuye_add = (TextView) findViewById(R.id.wuye_add);
		wuye_xiaoqu = (RelativeLayout) findViewById(R.id.wuye_xiaoqu);
		start_data = (TextView) findViewById(R.id.start_data);
		wuye_money = (EditText) findViewById(R.id.wuye_money);
		wuye_user.setText("用户:" + MyApplication.getInstance().lname);

		xz1 = (TextView) findViewById(R.id.xz1);
		xz2 = (TextView) findViewById(R.id.xz2);
		xz3 = (TextView) findViewById(R.id.xz3);
		xz4 = (TextView) findViewById(R.id.xz4);
		xz5 = (TextView) findViewById(R.id.xz5);
		xz6 = (TextView) findViewById(R.id.xz6);
	}

	private void initListnner() {
		wuyef_bank.setOnClickListener(this);
		start_data.setOnClickListener(this);
		zhifubao_zhifu.setOnClickListener(this);
		wuye_xiaoqu.setOnClickListener(this);
		xz1.setOnClickListener(this);
		xz2.setOnClickListener(this);
		xz3.setOnClickListener(this);
		xz4.setOnClickListener(this);
		xz5.setOnClickListener(this);
		xz6.setOnClickListener(this);
	}

	/**
	 * Requests the area list (fun=getSysArea3) behind a cancellable progress dialog; with no
	 * network it only shows a toast. The callback sets an adapter on baoxiu_list, so this must run
	 * after showExitGameAlert has looked that list up.
	 */
	private void getNoticesearch() {
		// NET_STATUS is a shared static flag that is refreshed before every request.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] fun = {"fun", "getSysArea3"};
			params.add(fun);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					xiaoqu_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private void showExitGameAlert() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		// The custom layout replaces the window content after show(), so the views below are
		// looked up through window.findViewById rather than the activity.
		Window window = dlg.getWindow();
		window.setContentView(R.layout.activity_baixiu);
		tv1 = (TextView) window.findViewById(R.id.tv1);
		tv2 = (TextView) window.findViewById(R.id.tv2);
		tv3 = (TextView) window.findViewById(R.id.tv3);
		tv4 = (TextView) window.findViewById(R.id.tv4);
		tv5 = (TextView) window.findViewById(R.id.tv5);

		// Each of the five labels writes its duration text into cost and closes the dialog; the xz
		// tiles keep whatever highlight they had before.
		tv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cost = "1个月";
				dlg.cancel();
			}
		});
		tv5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cost = "一年";
				dlg.cancel();
			}
		});
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cost = "2个月";
				dlg.cancel();
			}
		});
		tv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cost = "3个月";
				dlg.cancel();
			}
		});
		tv4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cost = "半年";
				dlg.cancel();
			}
		});
		baoxiu_list = (ListView) window.findViewById(R.id.baoxiu_list);
		// The list is empty on the first open, or holds the result of an earlier fetch; the
		// callback replaces this adapter once the new data arrives.
		mAdapter = new BaoXiuAdapter(WuYeFeiActivity.this, mLocation_list);
		baoxiu_list.setAdapter(mAdapter);
		baoxiu_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mLocation_list, which the callback replaced together with the
				// adapter, so the index matches the row shown.
				wuye_add.setText(mLocation_list.get(position).getAddress());
				dlg.cancel();
			}
		});
		// Sent last, after baoxiu_list has been assigned, because the callback uses it.
		getNoticesearch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_data:
			showMonPicker();
			break;
		case R.id.wuye_xiaoqu:
			showExitGameAlert();
			break;
		// Each tile case sets cost and highlights only the tapped tile (canyin1 background with
		// white text) while resetting the other five to tcf4 with black text.
		case R.id.xz1:
			cost = "1个月";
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
			cost = "2个月";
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
			cost = "3个月";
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
			cost = "6月";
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
			cost = "1年";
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
			cost = "2年";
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
		case R.id.wuyef_bank:
			finish();
			break;
			case R.id.zhifubao_zhifu:
				// Both cost and the typed amount must be non-empty; the start month is passed
				// exactly as start_data shows it. For example, tile xz3 with "120" typed sends
				// type "1", money "120", cost "3个月" and the start_data text, with request code 1.
				if (!(cost.equals(""))&&!(wuye_money.getText().toString().equals(""))) {
					Intent mIntent = new Intent(WuYeFeiActivity.this, PayWuYeFeiActivity.class);
					mIntent.putExtra("type", "1");
					mIntent.putExtra("money", wuye_money.getText().toString());
					mIntent.putExtra("cost", cost);
					mIntent.putExtra("startdata", start_data.getText().toString());
					startActivityForResult(mIntent, 1);
				}else {
					// If a duration is chosen but the amount is empty, the tap does nothing
					// visible.
					if(cost.equals("")) {
						Toast.makeText(this, "请选择时长", Toast.LENGTH_SHORT).show();
					}
					
				}
				
			
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭dialog
	 */
	void closeProgress() {
		// mProgress is nulled after dismissal, so a second call does nothing; any exception from
		// dismiss is printed and not rethrown.
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private HttpConnection.CallbackListener xiaoqu_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String v) {
			Log.d("返回数据", v);
			// The dialog is closed before the outcome is checked, so it disappears on both success
			// and "fail".
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!(v.equals("fail"))) {
				// Any response other than "fail" is parsed as a LocationObject with no error
				// handling around the parse.
				mLocationObject = JSON.parseObject(v, LocationObject.class);
				// The list reference is replaced rather than filled, so a new adapter is built on
				// it right after.
				mLocation_list = mLocationObject.getResponse();
				mAdapter = new BaoXiuAdapter(WuYeFeiActivity.this,
						mLocation_list);
				baoxiu_list.setAdapter(mAdapter);
			} else {
				Utils.DisplayToast(WuYeFeiActivity.this, "数据获取失败");
			}
		}
	};

	/**
	 * Answers the setMemberCost request sent by setwuye: on success it shows a toast and closes
	 * the screen, on "fail" it only shows a toast.
	 */
	private HttpConnection.CallbackListener recharge_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!(v.equals("fail"))) {
				Utils.DisplayToast(WuYeFeiActivity.this, "缴费成功");
				finish();
			} else {
				Utils.DisplayToast(WuYeFeiActivity.this, "缴费失败");
			}
		}
	};
	/**
	 * Builds "year-month-day hour:min" from raw Calendar fields with no zero padding. MONTH is
	 * kept zero-based and the day is DATE plus one. For example, month field 2, date 5, hour 9 and
	 * minute 7 give "…-2-6 9:7".
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String day = String.valueOf(c.get(Calendar.DATE) + 1);
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
				+ mins);
		return sbBuffer.toString();
	}
	/**
	 * Uses the same fields as getDate, joined with no separators, so the length varies with the
	 * values: month 2, day 6, hour 9 and minute 7 append "2697" after the year. setwuye sends this
	 * as CostCode.
	 */
	private String getDate1() {
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String day = String.valueOf(c.get(Calendar.DATE) + 1);
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + month + day + hour +mins);
		return sbBuffer.toString();
	}
	/**
	 * Sends setMemberCost with the start month, cost as EndDate, the typed amount and a fixed
	 * "未交费" status; the pairs go into the list in the order they are added below.
	 */
	private void setwuye() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			String startdata=start_data.getText().toString();
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "setMemberCost" };
			String[] MemberID = { "MemberID", MyApplication.getInstance().ID };
			String[] StartDate = { "StartDate", startdata };
			String[] EndDate = { "EndDate", cost };
			String[] CreateDate = { "CreateDate", getDate() };
			String[] CostCode = { "CostCode", getDate1() };
			String[] Amount = { "Amount", wuye_money.getText().toString() };
			String[] CostCodeParam = { "CostStatus", "未交费" };
			params.add(fun);
			params.add(MemberID);
			params.add(EndDate);
			params.add(CreateDate);
			params.add(CostCode);
			params.add(CostCodeParam);
			params.add(StartDate);
			params.add(Amount);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					recharge_callbackListener);
		} else {
			// With no network, a missing duration is reported in place of the network error.
			if(cost.equals("")) {

				Toast.makeText(this, "请选择时长", Toast.LENGTH_SHORT).show();
			}else {
				Utils.DisplayToast(this, getString(R.string.check_network));
			}
		}
	}
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();

	/**
	 * Requests the balance for the logged-in member ID (fun=getmoney); the reply goes to
	 * getcaixian_callbackListener11.
	 */
	private void getNoticesearch11() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] fun = { "fun", "getmoney" };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			params.add(fun);
			params.add(uid);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener11);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only a response other than "fail" whose list has at least one entry changes anything: the
	 * first entry's getMoneys value goes to MyApplication.money. Every other case is silent.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String v) {
			Log.d("返回数据", v);
			if (!(v.equals("fail"))) {
				mLoginListObject = JSON.parseObject(v, LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				if (mLoginObject_list.size() > 0) {
					MyApplication.getInstance().money = mLoginObject_list.get(0)
							.getMoneys();
				}
			}
		}
	};
	/**
	 * Starts the picker from the month currently shown in start_data. If that text does not parse
	 * as yyyy-MM, strToDate falls back to the current time. The listener writes back only the year
	 * and month, so picking month index 3 shows "…-04".
	 */
	public void showMonPicker() {
		final Calendar localCalendar = Calendar.getInstance();
		Date dateLast = strToDate("yyyy-MM", start_data.getText().toString());
		localCalendar.setTime(dateLast);
		MonPickerDialog mMonPickerDialog = new MonPickerDialog(this,
				new OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view,
							int year, int monthOfYear, int dayOfMonth) {
						localCalendar.set(Calendar.YEAR, year);
						localCalendar.set(Calendar.MONTH, monthOfYear);
						start_data.setText(clanderTodatetime(localCalendar,
								"yyyy-MM"));
					}
				}, localCalendar.get(Calendar.YEAR),
				localCalendar.get(Calendar.MONTH),
				localCalendar.get(Calendar.DAY_OF_MONTH));

		mMonPickerDialog.show();
	}

	/**
	 * A DatePickerDialog whose title shows the year and the one-based month; its constructor hides
	 * the day column when it can find it.
	 */
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context,
				DatePickerDialog.OnDateSetListener callBack, int year,
				int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);

			// Months arrive zero-based, so monthOfYear 0 gives the title "1月".
			setTitle(year + "年" + (monthOfYear + 1) + "月");

			// Depends on the DatePicker's internal view tree (child 0, then child 0, then index 2
			// for the day). A different platform layout may leave the day shown or hide the wrong
			// column.
			View rootView = getDatePicker().getChildAt(0);
			View rootView2 = rootView instanceof ViewGroup ? ((ViewGroup) rootView).getChildAt(0) : null;
			View dayView = rootView2 instanceof ViewGroup ? ((ViewGroup) rootView2).getChildAt(2) : null;

			// 隐藏日选择，只选年月
			if (dayView != null) {
				dayView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);

			// Keeps the title in step with each scroll, using the same +1 month shift as the
			// constructor.
			setTitle(year + "年" + (month + 1) + "月");
		}
	}

	/**
	 * 将字符串转日期成java.util.Date类型
	 * 
	 * @param style
	 *            日期样式 如yyyy-MM-dd,yyyyMMdd等字符串类型的时间形式
	 * @return date 返回java.util.Date类型时间
	 */
	public static Date strToDate(String style, String date) {
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		Date date1;
		try {
			// The pattern comes from the caller; showMonPicker passes "yyyy-MM", which parses to
			// the first day of that month.
			date1 = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// A ParseException never reaches the caller: the method returns the current time
			// instead of null.
			date1 = new Date();
		}
		return date1;
	}

	/**
	 * 将日期转为字符串
	 * 
	 * @param style
	 *            日期样式 如yyyy-MM-dd,yyyyMMdd等字符串类型的时间形式
	 */
	public static String dateToStr(String style, Date date) {
		// A new formatter is built on every call, using the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		return formatter.format(date);
	}

	/**
	 * 将calendar转为字符串
	 * 
	 * @param style
	 *            日期样式 如yyyy-MM-dd,yyyyMMdd等字符串类型的时间形式
	 */
	public static String clanderTodatetime(Calendar calendar, String style) {
		// Formats calendar.getTime(), so only the fields covered by the pattern appear; with
		// "yyyy-MM" the day is dropped.
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		return formatter.format(calendar.getTime());
	}
}
