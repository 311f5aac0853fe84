/*
 * Collects a new password typed twice, checks that both fields are filled and equal, then sends it
 * with the phone number from the launching intent as an update request. The server reply reaches a
 * callback that closes the progress dialog and parses the reply. On an OK message it stores the
 * encrypted password in shared preferences and opens the login screen. The back button returns to
 * the code screen with the same phone number.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class PwdActivity extends Activity implements View.OnClickListener {
	private Button btn_back, btn_login;
	private ArrayList<MemberObject> list = new ArrayList<MemberObject>();
	private MemberListObject mMemberListObject;
	private ProgressDialog progressDialog = null;
	private EditText et_pwd1,et_pwd;
	/**
	 * tel is read from the "tel" extra in initView; FILE names the preferences file written after
	 * a successful update.
	 */
	private String tel = "",isMemory = "",FILE = "saveUserNamePwd";
	private SharedPreferences sp = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd);
		initView();
		initListnner();
	}

	private void initView() {
		tel = getIntent().getStringExtra("tel");
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_login = (Button) findViewById(R.id.btn_login);
		et_pwd1 = (EditText) findViewById(R.id.et_pwd1);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent mIntent = new Intent(this, CodoActivity.class);
			mIntent.putExtra("tel", tel);
			startActivity(mIntent);
			finish();
			break;
		case R.id.btn_login://登录
			// Checks the first field, then the confirmation, then that they match; the request
			// goes out only when all three pass, otherwise a toast names the failing step.
			if(et_pwd.getText().toString() != null && !et_pwd.getText().toString().equals("")){
				if(et_pwd1.getText().toString() != null && !et_pwd1.getText().toString().equals("")){
					if(!et_pwd.getText().toString().equals(et_pwd1.getText().toString())){
						Toast.makeText(PwdActivity.this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
					}else{
						GetUsername();
					}
				}else{
					Toast.makeText(PwdActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(PwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 提交新密码
	 */
	private void GetUsername() {
		// Refreshes the shared network flag before each request; with no connection only a toast
		// is shown and nothing is sent.
		Constant.NET_STATUS = Utils.getCurrentNetWork(PwdActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "UPdatePwd" };
			String[] pageParam = { "cell_no", tel };
			// The password is sent through Utils.encryption, and the same call produces the value
			// saved locally on success.
			String[] pwdParam = { "password", Utils.encryption(et_pwd.getText().toString()) };
			params.add(methodParam);
			params.add(pageParam);
			params.add(pwdParam);
			progressDialog = ProgressDialog.show(PwdActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			// 新建httpConnection实例并调用其get方法，get方法的参数为:网址，请求参数，回调函数。
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, GetInFo_callbackListener);
		} else {
			Toast.makeText(PwdActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();

		}
	}

	private HttpConnection.CallbackListener GetInFo_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			// Dismisses and clears the dialog opened in GetUsername before the reply is handled.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks a failed request; then the dialog closes but no message is
			// shown.
			if (!v.equals("fail")) {
				mMemberListObject = JSON.parseObject(v, MemberListObject.class);
				list = mMemberListObject.response;
				if (mMemberListObject.meta.getMsg().equals("OK")) {
					//跳转至登录页
					Toast.makeText(PwdActivity.this, "密码设置成功", Toast.LENGTH_LONG).show();

					//保存密码
					if(sp == null){
						// Preferences are opened on the first success and reused after that.
						sp = getSharedPreferences(FILE, MODE_PRIVATE);
					}
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("password", Utils.encryption(et_pwd.getText().toString()));
					edit.commit();

					Intent mIntent = new Intent(PwdActivity.this,LoginActivity.class);
					startActivity(mIntent);
					// Finishing removes this screen, so going back from login does not return
					// here.
					finish();
				} else {
					Toast.makeText(PwdActivity.this, "密码设置失败", Toast.LENGTH_LONG).show();
				}
			}
		}

	};
}
