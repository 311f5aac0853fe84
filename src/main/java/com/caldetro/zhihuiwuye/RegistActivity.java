/*
 * Collects a phone number, nickname and a password typed twice, checks them on the device, then
 * runs two chained server requests: a lookup of the number and, only when that reports a zero
 * count, a registration request. Both requests go through HttpConnection.get to Constant.URL with
 * a list of name/value string pairs. Each reply arrives in its own callback, which first dismisses
 * the progress dialog the two requests share. After a successful registration, the number, the
 * encrypted password and a remember flag are saved to private preferences. The login screen is
 * then started and this one is finished.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class RegistActivity extends Activity implements View.OnClickListener{
	private Button btn_back,btn_register;
	private EditText et_tel,et_nickname,et_pwd,et_password,et_yanzhengma;
	private String num;
	/**
	 * Created when either request starts and dismissed and nulled by the callback that handles the
	 * reply; the null check there keeps a second dismiss from running on the same dialog.
	 */
	private ProgressDialog progressDialog = null;
	private MemberListObject mMemberListObject;
	private ArrayList<MemberObject> list = new ArrayList<MemberObject>();
	private CheckBox checkbox1;
	 /**
	  * Name of the preferences file that the registration callback writes the username, password
	  * and isMemory keys to.
	  */
	 private String FILE = "saveUserNamePwd";
     private static String YES = "yes";
     private SharedPreferences sp = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initView();
		initControl();
	}
	private void initView(){
		btn_back = (Button) findViewById(R.id.btn_back);
		et_tel   = (EditText) findViewById(R.id.et_tel);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		et_pwd   = (EditText) findViewById(R.id.et_pwd);
		et_password   = (EditText) findViewById(R.id.et_password);
		btn_register = (Button) findViewById(R.id.btn_register);
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
	}
	private void initControl(){
		btn_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_register:
			getInfo();
			break;
		default:
			break;
		}
	}
	/**
	 * Checks run in order and stop at the first failure, so one tap shows at most one toast, and
	 * the lookup starts only when every check passes. The number must be exactly 11 characters,
	 * for example "1380000000" has 10 and gets tel_error; its characters are not checked to be
	 * digits.
	 */
	private void getInfo(){
		if(et_tel.getText().toString().equals("")){
			Toast.makeText(this, getString(R.string.tel), Toast.LENGTH_SHORT).show();
		}else if(et_tel.getText().toString().length()>11||et_tel.getText().toString().length()<11){
			Toast.makeText(this, getString(R.string.tel_error), Toast.LENGTH_SHORT).show();
		}else if(et_nickname.getText().toString().equals("")){
			Toast.makeText(this, getString(R.string.nickname), Toast.LENGTH_SHORT).show();
		}else if(et_pwd.getText().toString().equals("")){
			Toast.makeText(this, getString(R.string.pwd), Toast.LENGTH_SHORT).show();
		}else if(et_password.getText().toString().equals("")){
			Toast.makeText(this, getString(R.string.password), Toast.LENGTH_SHORT).show();
		}else if(!et_pwd.getText().toString().equals(et_password.getText().toString())){
			Toast.makeText(this, getString(R.string.passwd), Toast.LENGTH_SHORT).show();
			et_pwd.setText("");
			et_password.setText("");
		}else if (!checkbox1.isChecked()) {
			Toast.makeText(this, "注册前须同意服务协议", Toast.LENGTH_LONG).show();
		}else {
			GetUsername();
		}
	}
	private void yangzhengma(){
		if(!et_tel.getText().toString().equals("")){
			if(et_tel.getText().toString().length()>11||et_tel.getText().toString().length()<11){
				Toast.makeText(this, getString(R.string.tel_error), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, getString(R.string.tel), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
  // Checks whether the phone number is already registered before registering
  private void GetUsername(){
		
		// The result is kept in the shared Constant field, so other code reading NET_STATUS sees
		// the latest check.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// The first pair names the server function; the following pairs are its arguments.
			String[] method = { "fun", "findUsername" };
			String[] page = { "username", et_tel.getText().toString() };
			params.add(method);
			params.add(page);
			
			progressDialog = ProgressDialog.show(this, null, "正在加载",
					false);
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.URL, params, GetInFo_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener GetInFo_callbackListener = new HttpConnection.CallbackListener() {
		
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A reply of "fail", or a meta message other than "OK", shows nothing here and leaves
			// the user on this screen.
			if (!result.equals("fail")){
				mMemberListObject = JSON.parseObject(result, MemberListObject.class);
				list = mMemberListObject.response;
				if (mMemberListObject.meta.getMsg().equals("OK")) {
					// The count arrives as a string in the first response element and is parsed to
					// an int. For example, "1" means the number is taken and the field is cleared;
					// "0" goes on to Register.
					if(Integer.valueOf(list.get(0).getCount())>0){
						Toast.makeText(RegistActivity.this, "该手机号已注册，请重新输入手机号码", Toast.LENGTH_LONG).show();
						et_tel.setText("");
					}else{
						Register();
					}
				} 
			} 
		}
	};
	
	private void Register(){
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method = { "fun", "register"  };
			String[] tel = { "cell_no", et_tel.getText().toString() };
			String[] nickname = { "name", et_nickname.getText().toString() };
			// The confirmation field is sent through Utils.encryption; getInfo has already checked
			// that it equals et_pwd.
			String[] password = { "password", Utils.encryption(et_password.getText().toString()) };
			params.add(method);
			params.add(tel);
			params.add(nickname);
			params.add(password);
			progressDialog = ProgressDialog.show(this, null, "正在加载",
					false);
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.URL, params, register_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener register_callbackListener = new HttpConnection.CallbackListener() {
		
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A transport "fail" and a non-"OK" meta message both lead to the same failure toast.
			if (!result.equals("fail")){
				mMemberListObject = JSON.parseObject(result, MemberListObject.class);
				list = mMemberListObject.response;
				if (mMemberListObject.meta.getMsg().equals("OK")) {
					Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_LONG).show();
					if (sp == null) {
                        sp = getSharedPreferences(FILE, MODE_PRIVATE);
                    }
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("username",et_tel.getText().toString()); // 账号
                    // Stores the same encrypted value that was sent to the server, because the two
                    // password fields matched.
                    edit.putString("password", Utils.encryption(et_pwd.getText().toString())); // 密码
                    edit.putString("isMemory", YES); // 记住密码
                    // commit writes synchronously, so the saved values are stored before the login
                    // screen starts.
                    edit.commit(); // 提交
                    Intent mIntent = new Intent(RegistActivity.this,LoginActivity.class);
                    startActivity(mIntent);
                    // Finishing removes the registration screen from the back stack, so going back
                    // from login does not return here.
                    finish();
				} else {
					Toast.makeText(RegistActivity.this, "注册失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(RegistActivity.this, "注册失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
