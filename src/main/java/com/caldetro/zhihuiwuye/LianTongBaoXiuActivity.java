/*
 * Form screen for filing a broadband repair request. The contact phone is prefilled from the
 * logged-in user, the three fields are checked for blanks in order, and the request is sent with
 * the current living area as its address. A progress dialog covers the network call. The callback
 * closes the dialog, shows the outcome and closes the screen on success. Nothing is sent when the
 * device reports no network.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 联通报修页面：提交宽带报修（fuwutype "0"），提交后在联通报修记录中可见
 */
public class LianTongBaoXiuActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_sure;
	private EditText et_tel1;// 联系电话
	private EditText et_tel2;// 报修业务
	private EditText et_address;// 故障描述
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liantongbaoxiu);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		et_tel1 = (EditText) findViewById(R.id.et_tel1);
		et_tel2 = (EditText) findViewById(R.id.et_tel2);
		et_address = (EditText) findViewById(R.id.et_address);
		// Prefilled from the user's stored phone; the user may overwrite it before submitting.
		et_tel1.setText(MyApplication.getInstance().tel);
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_sure:// 提交
			// Fields are checked in screen order and only the first empty one is reported;
			// whitespace-only input passes this test.
			if (et_tel1.getText().toString().equals("")) {
				Toast.makeText(this, "请输入联系电话", Toast.LENGTH_LONG).show();
			} else if (et_tel2.getText().toString().equals("")) {
				Toast.makeText(this, "请输入报修业务", Toast.LENGTH_LONG).show();
			} else if (et_address.getText().toString().equals("")) {
				Toast.makeText(this, "请输入故障描述", Toast.LENGTH_LONG).show();
			} else {
				AddBaoXiu();
			}
			break;
		default:
			break;
		}
	}

	/** 添加联通报修 */
	private void AddBaoXiu() {
		// Refreshes the shared network flag before each send, so the check reflects the moment of
		// submission.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] m = { "fun", "addltbaoxiu" };
			// Name and uid come from the logged-in user held by MyApplication, not from the form.
			String[] lname = { "name", MyApplication.getInstance().lname };
			String[] content = { "content", et_address.getText().toString() };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			// 报修地址为当前小区
			String[] llid = { "address", MyApplication.livingid };
			String[] yewuyixiang = { "yewuyixiang", et_tel2.getText().toString() };
			String[] lxphone = { "lxphone", et_tel1.getText().toString() };
			// 报修为"0"，预约为"1"
			String[] fuwutype = { "fuwutype", "0" };
			params.add(m);
			params.add(lname);
			params.add(content);
			params.add(uid);
			params.add(llid);
			params.add(yewuyixiang);
			params.add(lxphone);
			params.add(fuwutype);
			// Cancelable, so the user can dismiss the wait; the callback still runs and checks for
			// null before dismissing.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, login_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Any response other than the literal "fail" counts as success; the dialog is cleared first so
	 * it is not left showing after finish().
	 */
	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				Toast.makeText(LianTongBaoXiuActivity.this, "提交成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(LianTongBaoXiuActivity.this, "提交失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
