/*
 * Handles sign-in: it checks that both fields are filled, sends the phone number and the password,
 * passed through Utils.encryption, to Constant.URL with HttpConnection, and handles the reply in
 * login_callbackListener. On a non-empty reply it copies the first member's fields into
 * MyApplication, sets the JPush alias to the member's cell number, and sets IS_LOGIN. Three
 * preference files are used: "userInfo" (sp) for the remember-password flag and the saved
 * credentials shown on start, "CodoInfo" written by SaveUserDate, and "test" for the
 * RegistrationId. initView must run before initListnner, because the listeners attach to views
 * found there.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 登录页面
 * 
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private static final String FILE_NAME = "saveUserNamePwd";
	private EditText telephone, password;
	private Button user_login, login_r;
	private TextView login_d;
	/**
	 * is_login is only passed back in the result intent, while islogin, when the launching intent
	 * has it, makes a successful login open the completion dialog instead of returning a result.
	 */
	private String phone, pwd,is_login,user_name,user_pass,islogin;
	private ImageButton l_bank;
	private ProgressDialog progressDialog;
	private LoginListObject mLoginListObject;
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	private CheckBox cb;// 记住密码
	
	/**
	 * The "userInfo" preferences are read in initView and written by the checkbox listener and by
	 * the login callback.
	 */
	private SharedPreferences sp;
	private RelativeLayout ws_yes, ws_no;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initListnner();
	}

	/**
	 * Writes to "CodoInfo", not to sp, using phone and pwd as captured when the request was sent.
	 * It runs for every reply other than "fail", before the member list is checked, so the
	 * username is stored even when the login is rejected. The password is kept only while the
	 * checkbox is ticked and is removed otherwise.
	 */
	private void SaveUserDate() {
		SharedPreferences sp = getSharedPreferences("CodoInfo",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEd = sp.edit();
		spEd.putString("username", phone);
		if (cb.isChecked()) {
			spEd.putString("password", pwd);
		} else {
			spEd.remove("password");
		}
		spEd.commit();
		
	}

	private void initView() {
		l_bank = (ImageButton) findViewById(R.id.l_bank);
		user_login = (Button) findViewById(R.id.user_login);
		login_r = (Button) findViewById(R.id.login_r);
		login_d = (TextView) findViewById(R.id.login_d);
		is_login=getIntent().getStringExtra("is_login");
		telephone = (EditText) findViewById(R.id.telephone);
		password = (EditText) findViewById(R.id.password);
		islogin=getIntent().getStringExtra("islogin");
		cb = (CheckBox)findViewById(R.id.cb);
		
		// 存储自动登录的数据
				sp = this.getSharedPreferences("userInfo", MODE_PRIVATE);
				// 判断记住密码多选框的状态
				if (sp.getBoolean("ISCHECK", false)) {
					// 设置默认是记录密码状态
					cb.setChecked(true);
					// Runs only when ISCHECK was saved as true, so the fields start empty until
					// the box has been ticked once.
					telephone.setText(sp.getString("USER_NAME", ""));
					password.setText(sp.getString("PASSWORD", ""));
					if (sp.getBoolean("AUTO_ISCHECK", false)) {
						// 设置默认是自动登录状态
						cb.setChecked(true);
					}
				}
				// 监听记住密码多选框按钮事件
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					// The listener is attached after the saved state is restored, so the
					// setChecked calls above do not write ISCHECK back. Each later toggle is
					// stored at once, even if no login follows.
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (cb.isChecked()) {
							System.out.println("记住密码已选中");
							sp.edit().putBoolean("ISCHECK", true).commit();

						} else {
							System.out.println("记住密码没有选中");
							sp.edit().putBoolean("ISCHECK", false).commit();

						}

					}
				});
	}

	/**
	 * Besides wiring clicks, it copies MyApplication.RegistrationId into the "test" preferences
	 * every time the activity is created.
	 */
	private void initListnner() {
		l_bank.setOnClickListener(this);
		user_login.setOnClickListener(this);
		login_r.setOnClickListener(this);
		login_d.setOnClickListener(this);
		SharedPreferences mySharedPreferences = getSharedPreferences("test",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("RegistrationId", MyApplication.RegistrationId);
		editor.commit();
	}

	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String values) {
			Log.d("返回数据", "login response received");
			// The progress dialog is closed for every reply, including "fail", and cleared so a
			// later dismiss cannot reach it.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any reply other than the literal "fail" is parsed as LoginListObject JSON. A "fail"
			// reply shows nothing further.
			if (!values.equals("fail")) {
				mLoginListObject = JSON.parseObject(values,
						LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				SaveUserDate();
				if (mLoginObject_list.size() > 0) {   
					// Saves the text currently in the fields, read when the reply arrives, not the
					// phone and pwd sent with the request.
					if(cb.isChecked()){
						//保存数据
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("USER_NAME", telephone.getText().toString());
						editor.putString("PASSWORD", password.getText().toString());
						editor.commit();
					}
					
					
					// Only element 0 of the response is used. tel and username both take its
					// cell_no, and password is the value the server returned.
					MyApplication.getInstance().ID = mLoginObject_list.get(0).getId();
					MyApplication.getInstance().lname = mLoginObject_list.get(0).getName();
					MyApplication.getInstance().areacode = mLoginObject_list.get(0).getAreaCode();
					MyApplication.getInstance().remark = mLoginObject_list.get(0).getRemark();
					MyApplication.getInstance().tel = mLoginObject_list.get(0).cell_no;
					MyApplication.getInstance().username = mLoginObject_list.get(0).cell_no;
					MyApplication.getInstance().sex = mLoginObject_list.get(0).getSex();
					MyApplication.getInstance().birth = mLoginObject_list.get(0).getBirthDay();
					MyApplication.getInstance().province = mLoginObject_list.get(0).getProvince();
					MyApplication.getInstance().city = mLoginObject_list.get(0).getCity();
					MyApplication.getInstance().sumJF = mLoginObject_list.get(0).integral;
					MyApplication.getInstance().road = mLoginObject_list.get(0)
							.getRoadName();
					MyApplication.getInstance().room = mLoginObject_list.get(0)
							.getRoomNo();
					MyApplication.getInstance().build = mLoginObject_list.get(
							0).getBuildingNo();
					MyApplication.getInstance().other = mLoginObject_list.get(0)
							.getOtherArea();
					MyApplication.getInstance().lvname = mLoginObject_list.get(
							0).getLivingName();
					MyApplication.getInstance().money = mLoginObject_list.get(0).amount;
					MyApplication.getInstance().password = mLoginObject_list.get(0).password;
					MyApplication.getInstance().status = mLoginObject_list.get(0).getStatus();
					MyApplication.getInstance().Address = mLoginObject_list.get(0).getAddress();
					MyApplication.getInstance().ycjoff = mLoginObject_list.get(0).getCjOff();
					System.out
							.println(mLoginObject_list.get(0).getID()
									+ "=================="
									
									+ mLoginObject_list.get(0).getAccount());
					MyApplication.user = mLoginObject_list.get(0);
					Toast.makeText(LoginActivity.this, "登录成功",
							Toast.LENGTH_SHORT).show();
					Set<String> cell_no=new HashSet<String>();
					cell_no.add(MyApplication.user.cell_no);
					
					
					// Tags are null, so only the alias is set. The outcome is delivered to
					// mTagsCallback.
					JPushInterface.setAliasAndTags(getApplicationContext(),MyApplication.user.cell_no, null, mTagsCallback);
					MyApplication.IS_LOGIN = true;
					// With islogin set, the dialog decides where to go and finishes this activity,
					// so no result is set on that path.
					if (islogin != null) {
						showExitGameAlert();
						return;
					}
					// The caller gets RESULT_OK along with the is_login value it passed in.
					Intent intent=new Intent();
					intent.putExtra("is_login", is_login);
					setResult(RESULT_OK,intent);
					finish();
				} else {
					Toast.makeText(LoginActivity.this, "用户名或密码错误",
							Toast.LENGTH_SHORT).show();
				}
			} 
		}
	};

	/**
	 * 物业完善信息
	 */
	private void showExitGameAlert() {
		// The custom layout is installed on the window after show(), so the buttons are found on
		// the dialog's window, not on the activity. Both buttons start a new activity, finish the
		// login screen and then cancel the dialog.
		final AlertDialog dlg = new AlertDialog.Builder(LoginActivity.this)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_wanshan);
		ws_yes = (RelativeLayout) window.findViewById(R.id.ws_yes);
		ws_no = (RelativeLayout) window.findViewById(R.id.ws_no);
		ws_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent lIntent = new Intent(LoginActivity.this,
						YongHu2Activity.class);
				startActivity(lIntent);
				finish();
				dlg.cancel();
			}
		});

		ws_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginActivity.this,
						DemosActivity.class);
				startActivity(intent);
				finish();
				dlg.cancel();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_bank:
			finish();
			break;

		case R.id.user_login:
			// Both fields must be non-empty. Otherwise only the first empty one, phone before
			// password, gets focus and an error.
			if (!telephone.getText().toString().equals("")
					&& !password.getText().toString().equals("")) {
				phone = telephone.getText().toString();
				pwd = password.getText().toString();

				ArrayList<String[]> params = new ArrayList<String[]>();
				// Each parameter is a two-element key/value array. "fun" names the server
				// function, here loginMember.
				String[] FunParam = { "fun", "loginMember" };
				String[] p_tel = { "username", phone };
				String[] p_pwd = { "password", Utils.encryption(pwd) };
				params.add(FunParam);
				params.add(p_tel);
				params.add(p_pwd);

				// The network check result is also stored in the shared Constant.NET_STATUS.
				Constant.NET_STATUS = Utils.getCurrentNetWork(this);
				if (Constant.NET_STATUS) {
					progressDialog = ProgressDialog.show(this, null,
							getString(R.string.tv_dialog_context2), false);
					// Cancelling only closes the dialog. The request keeps running and the
					// callback still handles its reply.
					progressDialog.setCancelable(true);
					HttpConnection connection = new HttpConnection();
					connection.get(Constant.URL, params, login_callbackListener);
				} else {
					Utils.DisplayToast(this, getString(R.string.check_network));
				}
			} else {
				if (telephone.getText().toString().equals("")) {
					telephone.requestFocus();
					telephone.setError("请输入电话号码");
				} else if (password.getText().toString().equals("")) {
					password.requestFocus();
					password.setError("请输入密码");
				}
			}

			break;

		case R.id.login_r:
			// Registration opens on top of this activity, so back returns to the login form.
			Intent xIntent = new Intent(this, RegistActivity.class);
			startActivity(xIntent);
			break;

		case R.id.login_d:
			Intent n_Intent = new Intent(this, FindPwdActivity.class);
			startActivity(n_Intent);
			// Unlike registration, opening password recovery closes the login screen.
			finish();
			break;

		default:
			break;
		}
	}
	   
	/**
	 * Receives the result of setAliasAndTags from the login callback. Codes 0 and 6002 take no
	 * action.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				break;
			case 6002:
				break;

			default:
				logs = "Failed with errorCode = " + code;
			}
		}
	};
}
