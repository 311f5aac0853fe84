/*
 * Phone-credit top-up screen that checks the entered amount against the user's balance before
 * charging it. initView starts a getmoney request whose callback caches the balance in
 * MyApplication.getInstance().money, and the confirm button compares the amount against that
 * cached value. A valid confirm sends addhuafei with the amount and phone number. Only a
 * non-"fail" reply to it triggers setmoney, whose success opens MainActivity and closes this
 * screen. The two chained requests share one progressDialog field, which each callback dismisses
 * and clears before the next request creates a new one.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;

public class HuaFeiActivity extends Activity implements View.OnClickListener {

	private ImageButton br_bank;
	private Button btn_sure;

	private TextView tv_name;
	/**
	 * et_tel must hold exactly 11 characters, and the text of et_money is parsed as a double in
	 * onClick before any request is sent.
	 */
	private EditText et_money, et_tel;

	private ProgressDialog progressDialog;
	private LoginListObject mLoginListObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huafei);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_name = (TextView) findViewById(R.id.tv_name);
		et_money = (EditText) findViewById(R.id.et_money);
		et_tel = (EditText) findViewById(R.id.et_tel);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		tv_name.setText("用户名：" + MyApplication.getInstance().username);
		getNoticesearch11();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.btn_sure:
			// Errors are reported one at a time in priority order: empty phone, then wrong length,
			// then empty amount. For example, phone "1380013" (7 characters) with an empty amount
			// marks only the phone field.
			if (et_tel.getText().toString().equals("")
					|| et_tel.getText().toString().length() != 11
					|| et_money.getText().toString().equals("")) {
				if (et_tel.getText().toString().equals("")) {
					et_tel.requestFocus();
					et_tel.setError("请输入电话号码");
				} else {
					if (et_tel.getText().toString().length() > 11
							|| et_tel.getText().toString().length() < 11) {
						et_tel.requestFocus();
						et_tel.setError("请输入正确的电话号码");

					} else {
						if (et_money.getText().toString().equals("")) {
							et_money.requestFocus();
							et_money.setError("请输入充值金额");
						}
					}
				}
			} else {
				// The top-up amount must not exceed the cached balance
				if(Double.parseDouble(et_money.getText().toString())>Double.parseDouble(MyApplication.getInstance().money)){
					Utils.DisplayToast(this, "用户余额不足，请充值");
				}else{
					// Reached only when the amount is at most the cached balance. With a balance
					// of "50", an amount of "30" goes ahead, while "60" shows the
					// insufficient-balance toast instead.
					getNoticesearch1();
				}
			}
			break;
		}
	}

	/**
	 * Final step of the chain: any reply other than the literal "fail" counts as success. It opens
	 * MainActivity and finishes this activity, which removes the filled form from the back stack.
	 */
	HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				Utils.DisplayToast(HuaFeiActivity.this, "充值成功");
				Intent mIntent = new Intent(HuaFeiActivity.this,
						MainActivity.class);
				startActivity(mIntent);
				finish();
			} else {
				Utils.DisplayToast(HuaFeiActivity.this, "充值失败");
			}
		}
	};
	/**
	 * First step of the chain: the dialog is dismissed here because getNoticesearch shows a fresh
	 * one and overwrites the field. On "fail", setmoney is never sent.
	 */
	HttpConnection.CallbackListener getcaixian_callbackListener1 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				// 话费记录已存，再从余额扣款
				getNoticesearch();
			} else {
				Utils.DisplayToast(HuaFeiActivity.this, "充值失败");
			}
		}
	};

	/**
	 * Sends setmoney with the uid and the amount negated by a "-" prefix. It rereads et_money, so
	 * the amount sent here is whatever the field holds when the first reply arrives.
	 */
	private void getNoticesearch() {
		// Constant.NET_STATUS is a shared static flag refreshed before every request in this
		// screen. When it is false, only a toast is shown and nothing is sent.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] key = { "fun", "setmoney" };
			String[] key1 = { "uid", MyApplication.getInstance().ID };
			// The prefix is joined as text, not computed, so an entered amount of "30" is sent as
			// "-30" exactly as typed.
			String[] key2 = { "countmoney", "-" + et_money.getText().toString() };

			params.add(key);
			params.add(key1);
			params.add(key2);

			progressDialog = ProgressDialog.show(HuaFeiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Records the top-up via addhuafei with uid, amount and phone number. The reply goes to
	 * getcaixian_callbackListener1, which starts the balance step.
	 */
	private void getNoticesearch1() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] key = { "fun", "addhuafei" };
			String[] key1 = { "uid", MyApplication.getInstance().ID };
			String[] key2 = { "moneys", et_money.getText().toString() };
			String[] key3 = { "phonenumber", et_tel.getText().toString() };
			params.add(key);
			params.add(key1);
			params.add(key2);
			params.add(key3);

			progressDialog = ProgressDialog.show(HuaFeiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener1);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Holds the parsed getmoney response; only its first entry is read.
	 */
	private ArrayList<LoginObject> list = new ArrayList<LoginObject>();
	// Stores the user's current balance for the top-up check
	private HttpConnection.CallbackListener getcaixian_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);

			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result, LoginListObject.class);
				list = mLoginListObject.getResponse();
				// The balance is kept as the server's string and parsed again at each confirm. On
				// a "fail" reply, the previously cached value stays in place.
				MyApplication.getInstance().money = list.get(0).getMoneys();
			}

		}
	};
	/**
	 * Runs once from initView with no progress dialog, so the form is usable before the balance
	 * arrives.
	 */
	private void getNoticesearch11() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] key = { "fun", "getmoney" };
			String[] key1 = { "uid", MyApplication.getInstance().ID };
			params.add(key);
			params.add(key1);
			

			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener11);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}
}
