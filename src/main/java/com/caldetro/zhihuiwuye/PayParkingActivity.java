/*
 * Pays a parking fee from the in-app balance in two server calls. Tapping the balance row sends a
 * negative countmoney to deduct the fee, and the parking record is written only when that reply's
 * meta message is OK. The fee, duration, start month, space, plate and owner all arrive as intent
 * extras and are both shown and sent unchanged. The first response entry of the deduction reply
 * replaces the cached balance in MyApplication. If the record step cannot be sent or fails, the
 * fee and the balance label are passed to Utils.refund.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 停车费支付：从账户余额扣除 TingCheFeiActivity 传来的金额，扣款成功后记一条停车缴费记录。
 */
public class PayParkingActivity extends Activity implements View.OnClickListener {
	private ImageButton zhi_bank;
	private TextView et_startdate, et_longtime, et_chewei, et_chepai, et_name,
			et_money, tv_yue;
	private RelativeLayout rl_yue;
	private ProgressDialog progressDialog;
	private LoginListObject mLoginListObject;
	/**
	 * Each is replaced by its intent extra in initView; a missing extra becomes null and prints as
	 * "null" in the labels and in the requests.
	 */
	private String cost = "", duration = "", starttime = "", parking = "",
			owner = "", license = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payparking);
		initView();
		initListnner();
	}

	private void initView() {
		cost = getIntent().getStringExtra("cost");
		duration = getIntent().getStringExtra("duration");
		starttime = getIntent().getStringExtra("starttime");
		// The extra keys "Parking" and "License" are capitalised, so the caller must use the same
		// spelling.
		parking = getIntent().getStringExtra("Parking");
		owner = getIntent().getStringExtra("owner");
		license = getIntent().getStringExtra("License");
		zhi_bank = (ImageButton) findViewById(R.id.zhi_bank);
		et_startdate = (TextView) findViewById(R.id.et_startdate);
		et_longtime = (TextView) findViewById(R.id.et_longtime);
		et_chewei = (TextView) findViewById(R.id.et_chewei);
		et_chepai = (TextView) findViewById(R.id.et_chepai);
		et_name = (TextView) findViewById(R.id.et_name);
		et_money = (TextView) findViewById(R.id.et_money);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		et_startdate.setText("起始月份：" + starttime);
		et_longtime.setText("停车时长：" + duration);
		et_chewei.setText("车位号：" + parking);
		et_chepai.setText("车牌号：" + license);
		et_name.setText("车主姓名：" + owner);
		et_money.setText("缴费金额：" + cost + "元");
		// 余额由 TingCheFeiActivity 打开时取得
		tv_yue.setText("账户余额：" + MyApplication.getInstance().money + "元");
	}

	private void initListnner() {
		zhi_bank.setOnClickListener(this);
		// The whole balance row is the pay button; there is no separate confirm step.
		rl_yue.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_bank:
			this.finish();
			break;
		case R.id.rl_yue:
			setmoney();
			break;
		}
	}

	/**
	 * 余额扣款，服务器在余额不足时拒绝
	 */
	private void setmoney() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(PayParkingActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] pam = new String[] { "fun", "setmoney" };
			String[] uid = new String[] { "uid", MyApplication.getInstance().ID };
			// A leading minus sign turns the fee into a deduction; for example, a cost of "120" is
			// sent as "-120".
			String[] countmoney = new String[] { "countmoney", "-" + cost };
			params.add(pam);
			params.add(uid);
			params.add(countmoney);
			progressDialog = ProgressDialog.show(PayParkingActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Not cancelable, so the user cannot leave the wait while the balance is changing
			// between the two calls.
			progressDialog.setCancelable(false);
			new HttpConnection().get(Constant.URL, params, setmoney_callbackListener);
		} else {
			Toast.makeText(PayParkingActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener setmoney_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!response.equals("fail")) {
				mLoginListObject = JSON.parseObject(response, LoginListObject.class);
				// Any message other than OK is reported as an insufficient balance, whatever the
				// server's reason.
				if (mLoginListObject.meta.getMsg().equals("OK")) {
					// The new balance is cached from the first response entry before the fee is
					// recorded.
					MyApplication.getInstance().money = mLoginListObject
							.getResponse().get(0).amount;
					setpaking();
				} else {
					Utils.DisplayToast(PayParkingActivity.this, "用户余额不足，请充值");
				}
			} else {
				Utils.DisplayToast(PayParkingActivity.this, "缴费失败");
			}
		}
	};

	/**
	 * 记一条停车缴费记录
	 */
	private void setpaking() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(PayParkingActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] pam = new String[] { "fun", "setpaking" };
			String[] uid = new String[] { "uid", MyApplication.getInstance().ID };
			String[] createtime = new String[] { "createtime", starttime };
			String[] durationParam = new String[] { "duration", duration };
			String[] carportID = new String[] { "carportID", parking };
			String[] carID = new String[] { "carID", license };
			String[] uName = new String[] { "uName", owner };
			String[] costParam = new String[] { "cost", cost };
			params.add(pam);
			params.add(uid);
			params.add(createtime);
			params.add(durationParam);
			params.add(carportID);
			params.add(carID);
			params.add(uName);
			params.add(costParam);
			progressDialog = ProgressDialog.show(PayParkingActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(false);
			new HttpConnection().get(Constant.URL, params, setpaking_callbackListener);
		} else {
			Toast.makeText(PayParkingActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			// The deduction has already succeeded at this point, so a lost network hands the fee
			// to Utils.refund.
			Utils.refund(cost, tv_yue);
		}
	}

	private HttpConnection.CallbackListener setpaking_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The short-circuit keeps "fail" out of the JSON parser; otherwise the meta message
			// must be exactly OK.
			if (!response.equals("fail")
					&& "OK".equals(JSON.parseObject(response, LoginListObject.class).meta.getMsg())) {
				Utils.DisplayToast(PayParkingActivity.this, "缴费成功");
				finish();
			} else {
				Utils.DisplayToast(PayParkingActivity.this, "缴费失败");
				// The record failed after the balance was charged, so the fee goes to Utils.refund
				// together with the balance label.
				Utils.refund(cost, tv_yue);
			}
		}
	};
}
