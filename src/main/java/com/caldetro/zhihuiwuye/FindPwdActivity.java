/*
 * Checks a phone number and an image captcha on the device, then asks the server whether an
 * account exists for that number. The captcha image and realCode are refreshed together in
 * initView and on each tap of the image. Submitting runs the checks in onClick, then GetUsername
 * sends fun=findUsername with username set to the number. The callback either moves on to
 * CodoActivity with the number and closes this screen, or clears the field.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.utils.Code;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class FindPwdActivity extends Activity implements View.OnClickListener {
	private Button btn_back, btn_login;
	private EditText et_tel, et_pwd;
	private ArrayList<MemberObject> list = new ArrayList<MemberObject>();
	private MemberListObject mMemberListObject;
	private ImageView iv_showCode;
	private ProgressDialog progressDialog = null;
	/**
	 * Text of the captcha being shown; it is read after each createBitmap call and compared with
	 * the typed text on submit.
	 */
	private String realCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd);
		initView();
		initListnner();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_login = (Button) findViewById(R.id.btn_login);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
		iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
		realCode = Code.getInstance().getCode();
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		iv_showCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.iv_showCode:
			// 点击变换验证码
			iv_showCode.setImageBitmap(Code.getInstance().createBitmap());

			realCode = Code.getInstance().getCode();
			break;
		// Checks run in order and stop at the first failure: empty number, length other than
		// exactly 11 (a 10-digit entry is rejected), empty captcha, then a captcha mismatch.
		case R.id.btn_login:
			if (et_tel.getText().toString() == null
					|| et_tel.getText().toString().equals("")) {
				Toast.makeText(this,
						"请输入手机号", Toast.LENGTH_SHORT).show();
			} else if (et_tel.getText().toString().length() > 11
					|| et_tel.getText().toString().length() < 11) {
				Toast.makeText(this,
						"手机号输入有误，请重新输入",
						Toast.LENGTH_SHORT).show();
			} else if (et_pwd.getText().toString() == null
					|| et_pwd.getText().toString().equals("")) {
				Toast.makeText(this,
						"请输入验证码",
						Toast.LENGTH_SHORT).show();
			} else if (!et_pwd.getText().toString().toLowerCase()
					.equals(realCode.toLowerCase())) {
				Toast.makeText(this,
						"验证码输入有误，请重新输入",
						Toast.LENGTH_SHORT).show();
			} else {
				GetUsername();
			}
			break;
		default:
			break;

		}
	}

	private HttpConnection.CallbackListener GetInFo_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// 结束请求服务器对话框
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mMemberListObject = JSON.parseObject(result,
						MemberListObject.class);

				list = mMemberListObject.response;
				// The response is acted on only when meta's msg is "OK"; any other message does
				// nothing beyond closing the dialog.
				if (mMemberListObject.meta.getMsg().equals("OK")) {
					// The count arrives as a string and is parsed; a value above zero means the
					// number is registered.
					if (Integer.valueOf(list.get(0).getCount()) > 0) {
						Intent mIntent = new Intent(FindPwdActivity.this,
								CodoActivity.class);
						mIntent.putExtra("tel", et_tel.getText().toString());
						startActivity(mIntent);
						finish();
					} else {
						Toast.makeText(FindPwdActivity.this,
								"该手机号不存在，请重新输入手机号码",
								Toast.LENGTH_LONG).show();
						et_tel.setText("");
					}
				}
			}
		}
	};

	private void GetUsername() {
		// The connection is checked before the dialog is shown, so when offline only the toast
		// appears.
		Constant.NET_STATUS = Utils.getCurrentNetWork(FindPwdActivity.this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "findUsername" };
			String[] pageParam = { "username", et_tel.getText().toString() };

			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(FindPwdActivity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);

			new HttpConnection().get(Constant.URL, params,
					GetInFo_callbackListener);

		} else {
			Toast.makeText(FindPwdActivity.this,
					"请检查网络连接状态", Toast.LENGTH_LONG)
					.show();
		}
	}
	
}
