/*
 * Handles password recovery by phone number. The code button locks itself through a 60-second
 * countdown, makes a five-digit code without the digit 4, stores it in MyApplication.num and sends
 * it by SMS through a GET request. The confirm button first asks the server whether the phone is a
 * known username. Only when the reply's user list is non-empty does FindPwd check the two
 * new-password fields and submit the encrypted password. On success it opens LoginActivity with
 * islogin set to "1" and closes this screen. Each request shows the shared progressDialog, and
 * each callback dismisses it and sets it to null.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class MiMaZhaoHuiActivity extends Activity implements View.OnClickListener {
	private ImageButton mm_bank;
	private Button btn_queren, btn_yanzhengma;
	private EditText wj_phone, wj_yanzhengma, wj_xmima, wj_qmima;
	private String yanzhengma;
	private String xmima, qmima;

	private String phone;
	private String tiandi = "智慧物业";
	/**
	 * A single countdown built in onCreate, restarted on each press of the code button.
	 */
	private TimeCount time;
	String str;
	private LoginListObject mLoginListObject;// 数据存储地址；
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wangjimima);
		initView();
		initListnner();
		// 60000 ms total with a tick every 1000 ms, so the button text counts down in whole
		// seconds for one minute.
		time = new TimeCount(60000, 1000);

		btn_yanzhengma = (Button) findViewById(R.id.btn_yanzhengma);
	}

	private void initView() {
		mm_bank = (ImageButton) findViewById(R.id.mm_bank);
		wj_phone = (EditText) findViewById(R.id.wj_phone);
		wj_yanzhengma = (EditText) findViewById(R.id.wj_yanzhengma);
		wj_xmima = (EditText) findViewById(R.id.wj_xmima);
		wj_qmima = (EditText) findViewById(R.id.wj_qmima);
		btn_yanzhengma = (Button) findViewById(R.id.btn_yanzhengma);
		btn_queren = (Button) findViewById(R.id.btn_queren);

	}

	private void initListnner() {
		mm_bank.setOnClickListener(this);
		btn_yanzhengma.setOnClickListener(this);
		btn_queren.setOnClickListener(this);
	}

	// 登陆信息//判断用户是否存在
	private void UserInfo() {
		// Asks the server through fun=getuserbyid whether the typed phone exists as a username.
		// The reply goes to login_callbackListener, which continues to FindPwd only for a
		// non-empty user list.
		ArrayList<String[]> params = new ArrayList<String[]>();

		String[] param1 = { "fun", "getuserbyid" };
		String[] param2 = { "username", wj_phone.getText().toString() };

		params.add(param1);
		params.add(param2);

		// With no network, no dialog is shown and no request is sent, only a toast.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			new HttpConnection().get(Constant.URL, params, login_callbackListener);
		} else {
			Utils.DisplayToast(this, getString(R.string.check_network));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mm_bank:
			finish();
			break;
		case R.id.btn_yanzhengma:

			time.start();// 开始计时
			Random random = new SecureRandom();
			int num = 0;
			// 生成不含数字4的五位验证码
			while (true) {
				// nextDouble is in [0,1), so the value lies in [10000, 100000) and the cast gives
				// 10000 to 99999, always five digits. For example, 0.36 gives 42400, which
				// contains 4 and is drawn again, while 0.5 gives 55000 and is kept.
				num = (int) (random.nextDouble() * 90000 + 10000);
				if (!(num + "").contains("4")) {
					break;
				}
			}
			// The code is kept as a string in MyApplication.num and is also appended to the SMS
			// text below.
			MyApplication.getInstance().num = num + "";
			if (!wj_phone.getText().toString().equals("")) {
				ArrayList<String[]> params = new ArrayList<String[]>();

				// Uri.encode keeps characters such as + or & in the phone number from splitting
				// the query. The message text is already percent-encoded, and the appended code is
				// plain digits, which need no encoding.
				String url1 = "http://sdk4report.eucp.b2m.cn:8080/sdkproxy/sendsms.action?cdkey=YOUR_CDKEY&password=YOUR_PASSWORD&phone="
						+ Uri.encode(wj_phone.getText().toString())
						+ "&message=%e3%80%90%e5%a4%a9%e5%9c%b0e%e5%ae%b6%e3%80%91%e5%a4%a9%e5%9c%b0E%e5%ae%b6%e6%b3%a8%e5%86%8c%e9%aa%8c%e8%af%81%e7%a0%81%e6%98%af"
						+ MyApplication.getInstance().num;

				Constant.NET_STATUS = Utils.getCurrentNetWork(this);
				if (Constant.NET_STATUS) {
					progressDialog = ProgressDialog.show(
							MiMaZhaoHuiActivity.this, null,
							getString(R.string.tv_dialog_context2), false);
					progressDialog.setCancelable(true);

					// As with the other requests here, params is empty because everything is in
					// the URL.
					new HttpConnection().get(url1, params,
							login_callbackListener11);

				} else {
					Utils.DisplayToast(this, getString(R.string.check_network));
				}
			} else {
				wj_phone.requestFocus();
				wj_phone.setError("请输入手机号");
			}
			break;
		case R.id.btn_queren:

			if (!wj_phone.getText().toString().equals("")) {
				UserInfo();

			} else {
				wj_phone.requestFocus();
				wj_phone.setError("请输入手机号码");
			}

			break;

		}

	}

	/**
	 * Drives the code button: it stays unclickable while counting down and becomes clickable again
	 * with new text when time runs out.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

			// millisInFuture　　millisInFuture表示以毫秒为单位 倒计时的总数

			// countDownInterval　表示 间隔 多少毫秒 调用一次　onTick　方法

		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_yanzhengma.setText("重新验证");
			btn_yanzhengma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_yanzhengma.setClickable(false);
			// Integer division truncates. For example, 45700 ms left shows 45秒.
			btn_yanzhengma.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	private HttpConnection.CallbackListener login_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("获取验证码返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only success shows a toast. On "fail" the dialog closes with no message.
			if (!result.equals("fail")) {

				Toast.makeText(MiMaZhaoHuiActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();

			}

		}
	};

	private void FindPwd() {
		// Runs only after the user-exists check succeeds. It validates the two password fields in
		// order and reports the first problem found.
		ArrayList<String[]> params = new ArrayList<String[]>();

		if (wj_xmima.getText().toString().equals("")) {
			wj_xmima.requestFocus();
			wj_xmima.setError("请输入密码");

		} else if (wj_qmima.getText().toString().equals("")) {
			wj_qmima.requestFocus();
			wj_qmima.setError("请再次输入密码");
		} else if (!wj_xmima.getText().toString()
				.equals(wj_qmima.getText().toString())) {
			
			// On a mismatch only the confirm field is cleared, so the user retypes just that one.
			wj_qmima.setText("");
			Toast.makeText(MiMaZhaoHuiActivity.this, "密码不一致，请重新输入",
					Toast.LENGTH_LONG).show();

		} else {
			String[] param1 = { "fun", "setpass1" };
			String[] param2 = { "username", wj_phone.getText().toString() };
			// The confirm field is sent. At this point it equals the new-password field, so either
			// value would give the same encrypted result.
			String[] param3 = { "pw1", Utils.encryption(wj_qmima.getText().toString()) };
			params.add(param1);
			params.add(param2);
			params.add(param3);

			Constant.NET_STATUS = Utils.getCurrentNetWork(this);
			if (Constant.NET_STATUS) {
				progressDialog = ProgressDialog.show(
						MiMaZhaoHuiActivity.this, null,
						getString(R.string.tv_dialog_context2), false);
				progressDialog.setCancelable(true);

				new HttpConnection()
						.get(Constant.URL, params, zhaohui_callbackListener);
			} else {
				Utils.DisplayToast(this, getString(R.string.check_network));
			}
		}

	}

	private HttpConnection.CallbackListener zhaohui_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				Toast.makeText(MiMaZhaoHuiActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
				Intent mIntent = new Intent(MiMaZhaoHuiActivity.this,
						LoginActivity.class);
				// LoginActivity receives islogin="1", and finish() keeps the back button from
				// returning to this recovery screen.
				mIntent.putExtra("islogin", "1");
				startActivity(mIntent);
				finish();

			} else {
				Toast.makeText(MiMaZhaoHuiActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
			}

		}
	};

	// 登陆信息
	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				// The reply is parsed as LoginListObject. A non-empty response list means the
				// phone is a registered username, and only then is the new password submitted.
				mLoginListObject = JSON.parseObject(result,
						LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				if (mLoginObject_list.size() > 0) {
					FindPwd();

				} else {
					Toast.makeText(MiMaZhaoHuiActivity.this, "该用户名不存在，请重新输入", Toast.LENGTH_LONG)
							.show();
				}
			}

		}
	};

}
