/*
 * Verifies a phone number by SMS before the password can be reset. The number arrives as the "tel"
 * extra and is masked for display. It is then checked against the server with a findUsername
 * query, and only a registered number gets an SMS code and a 60-second resend countdown. SMSSDK
 * reports its results through the EventHandler registered in onCreate, which repackages each event
 * into a Message for handler. When handler sees a successful code submission, which the next
 * button triggers, it opens PwdActivity with the same number and finishes; the back button returns
 * to FindPwdActivity instead.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 身份验证页面
 */
public class CodoActivity extends Activity implements View.OnClickListener {
	private EditText et_yanzhengma;
	private Button btn_next;// 下一步
	private Button btn_back;// 返回
	private Button btn_yz;
	private TextView tv_tel;
	/**
	 * Every later step (masking, the length check, the server lookup, the SMS request and the code
	 * submission) uses this value, so the launching intent must supply a non-null "tel".
	 */
	private String tel = "";// 手机号码
	private String num = "";
	private ArrayList<MemberObject> list = new ArrayList<MemberObject>();
	private MemberListObject mMemberListObject;
	private ProgressDialog progressDialog = null;
	/**
	 * Created in onCreate with a 60 s span and 1 s ticks; it only starts once the server confirms
	 * the number is registered.
	 */
	private TimeCount time;// 倒计时
	private EventHandler eh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codo);
		initView();
		initListnner();
		time = new TimeCount(60000, 1000);
		tel = getIntent().getStringExtra("tel");
		// 初始化短信
		SMSSDK.initSDK(this, APPKEY, APPSECRET);
		// SMSSDK calls afterEvent with the event, the result and a payload; copying them into a
		// Message lets handleMessage process them on handler's thread rather than on the SDK's
		// calling thread.
		eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		// 注册事件回调接口
		SMSSDK.registerEventHandler(eh);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the activity goes away stops SMSSDK from delivering events to a
		// finished page.
		SMSSDK.unregisterEventHandler(eh);
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// tel is read here as well because onCreate calls initView before its own assignment, and
		// the masking below needs the number.
		tel = getIntent().getStringExtra("tel");
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_yz = (Button) findViewById(R.id.btn_yz);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
		// Keeps the first three and last two characters: for 13812345678, startStr is the 8
		// characters after index 3, allStr is the first 11 − 8 = 3 characters "138", and endStr is
		// "78", giving 138******78. The number needs at least 9 characters or substring(9) throws.
		String startStr = tel.substring(3);
		String endStr = tel.substring(9);
		String allStr = tel.substring(0, tel.length() - startStr.length());
		tv_tel.setText(allStr + "******" + endStr + "发送数字短信验证码");
	}

	/**
	 * 初始化事件
	 */
	private void initListnner() {
		btn_back.setOnClickListener(this);
		btn_yz.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	/**
	 * 事件分发
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 根据ID
		case R.id.btn_back:// 返回
			Intent mIntent = new Intent(this, FindPwdActivity.class);
			startActivity(mIntent);
			finish();
			break;
		case R.id.btn_yz:// 发送验证码
			// Only a number of exactly 11 characters reaches the server lookup; the SMS code is
			// requested later, from that lookup's reply.
			if (tel.equals("")) {
				Toast.makeText(this, getString(R.string.tel), Toast.LENGTH_SHORT).show();
			} else if (tel.length() > 11 || tel.length() < 11) {
				Toast.makeText(this, getString(R.string.tel_error), Toast.LENGTH_SHORT).show();
			} else {
				GetUsername();
			}
			break;
		case R.id.btn_next:// 下一步
			// The code is always submitted with country code 86, and its outcome arrives later in
			// handler, where navigation happens.
			if (TextUtils.isEmpty(et_yanzhengma.getText().toString())) {
				Toast.makeText(this, getString(R.string.yanzhengma), Toast.LENGTH_SHORT).show();
			} else {
				if (!TextUtils.isEmpty(et_yanzhengma.getText().toString())) {
					SMSSDK.submitVerificationCode("86", tel, et_yanzhengma.getText().toString());
				}
			}
			break;
		}
	}

	/**
	 * 判断用户名是否存在
	 */
	private void GetUsername() {
		// NET_STATUS is a shared static flag refreshed on every request; with no connection only a
		// toast is shown and no dialog is opened.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "findUsername" };
			String[] pageParam = { "username", tel };
			params.add(methodParam);
			params.add(pageParam);
			// The dialog is kept in a field so the callback can dismiss it; because it is
			// cancelable, the user may close it while the request is still running.
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, GetInFo_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 访问网络的回调方法 判断用户名是否存在
	 */
	private HttpConnection.CallbackListener GetInFo_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A literal fail reply only clears the progress dialog, with no message to the user.
			if (result.equals("fail")) {

			} else {
				mMemberListObject = JSON.parseObject(result, MemberListObject.class);
				list = mMemberListObject.response;
				if (mMemberListObject.meta.getMsg().equals("OK")) {
					// Expects the parsed response to hold at least one entry whose count is a
					// numeric string. A positive count means the number exists, and that is the
					// only path that requests an SMS code.
					if (Integer.valueOf(list.get(0).getCount())>0) {//手机号已注册
						yangzhengma();
					}else{
						Toast.makeText(CodoActivity.this, "该手机号未注册，请重新输入手机号码", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	/**
	 * 发送验证码
	 */
	private void yangzhengma() {
		// The countdown starts before the request, so the send button stays locked for 60 s even
		// if SMSSDK later reports failure.
		time.start();
		SMSSDK.getVerificationCode("86", tel);
	}

	/**
	 * Both keys are passed to SMSSDK.initSDK in onCreate; as instance fields they are assigned
	 * during construction, before onCreate reads them.
	 */
	String APPKEY = "YOUR_SMSSDK_APP_KEY";
	String APPSECRET = "YOUR_SMSSDK_APP_SECRET";
	/**
	 * Created as a field during activity construction, so it binds to the main looper, and its
	 * toasts and navigation run on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// Any other result is treated as failure: the payload is cast to Throwable and
			// printed, and a retry toast is shown.
			if (result == -1) {// 操作完成
				if (event == 3) {// 提交验证码成功
					Toast.makeText(getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();

					// Passing tel on lets the password page act on the verified number, and finish
					// removes this page from the back stack.
					Intent mIntent = new Intent(CodoActivity.this, PwdActivity.class);
					mIntent.putExtra("tel", tel);
					startActivity(mIntent);
					finish();
				} else if (event == 2) {// 获取验证码
					Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
				} else if (event == 1) {// 获取国家列表
					Toast.makeText(getApplicationContext(), "获取国家列表成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				((Throwable) data).printStackTrace();
				Toast.makeText(getApplicationContext(), "操作失败，请重试", Toast.LENGTH_SHORT).show();
			}
		};
	};

	/**
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// After the full 60 s the button is made clickable again with a retry label.
			btn_yz.setText("重新验证");
			btn_yz.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_yz.setClickable(false);
			// Integer division truncates, so 59 999 ms shows as 59秒; setClickable(false) on every
			// tick keeps the button locked for the whole run.
			btn_yz.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
