/*
 * Collects a complaint (household name, subject, content), checks that subject and content are
 * filled in, and sends it with the member id, living id and a fixed status through the addtousu
 * server function. The household field starts with the application's stored name. Any reply other
 * than "fail" shows success and closes the screen; "fail" keeps the form for another try.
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
 * 投诉页面：提交的投诉在投诉记录中可见
 */
public class TouSuActivity extends Activity implements View.OnClickListener {
	private ImageButton tousu_bank;// 返回按钮
	private EditText Complaint_Households;// 投诉住户
	private EditText Complaint_Theme;// 投诉主题
	private EditText Complaint_Details;// 投诉内容
	private TextView Complaint_Confirmation;// 提交按钮
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tousu);
		initView();
		initListnner();
	}

	private void initView() {
		tousu_bank = (ImageButton) findViewById(R.id.tousu_bank);
		Complaint_Households = (EditText) findViewById(R.id.Complaint_Households);
		Complaint_Theme = (EditText) findViewById(R.id.Complaint_Theme);
		Complaint_Details = (EditText) findViewById(R.id.Complaint_Details);
		Complaint_Confirmation = (TextView) findViewById(R.id.Complaint_Confirmation);
		// Prefilled but editable, so the name sent is whatever the field holds at submission.
		Complaint_Households.setText(MyApplication.getInstance().lname);
	}

	private void initListnner() {
		tousu_bank.setOnClickListener(this);
		Complaint_Confirmation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tousu_bank:
			finish();
			break;
		case R.id.Complaint_Confirmation:// 提交
			// Subject is checked before content, so only one toast shows at a time; the household
			// field is not checked and may be sent empty.
			if (Complaint_Theme.getText().toString().equals("")) {
				Toast.makeText(this, "请输入投诉主题", Toast.LENGTH_LONG).show();
			} else if (Complaint_Details.getText().toString().equals("")) {
				Toast.makeText(this, "请输入投诉内容", Toast.LENGTH_LONG).show();
			} else {
				AddTouSu();
			}
			break;
		default:
			break;
		}
	}

	/** 添加投诉 */
	private void AddTouSu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] funParam1 = { "fun", "addtousu" };
			String[] funParam2 = { "uName", Complaint_Households.getText().toString() };
			String[] funParam3 = { "Title", Complaint_Theme.getText().toString() };
			// The member id comes from the application instance, while livingid is read from a
			// static field.
			String[] funParam4 = { "MemberID", MyApplication.getInstance().ID };
			String[] funParam5 = { "livingid", MyApplication.livingid };
			// 新投诉一律为"未处理"
			String[] funParam6 = { "Status", "未处理" };
			String[] funParam7 = { "Content", Complaint_Details.getText().toString() };
			params.add(funParam1);
			params.add(funParam2);
			params.add(funParam3);
			params.add(funParam4);
			params.add(funParam5);
			params.add(funParam6);
			params.add(funParam7);
			// Cancelable, so the user can dismiss the dialog; the callback dismisses it and sets
			// it to null.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, tousu_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener tousu_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The reply body is not parsed; any result other than the literal "fail" counts as
			// success.
			if (!result.equals("fail")) {
				Toast.makeText(TouSuActivity.this, "投诉成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(TouSuActivity.this, "投诉失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
