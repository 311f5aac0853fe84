/*
 * Lets the user give a reason and submit it to end an order, either by cancelling it or by
 * refusing it. The order data comes from intent extras, and submit sends an upCancelOrder request.
 * For a refusal, a successful reply chains a second SetMemberReturn request before the screen
 * closes. Success in either path returns RESULT_CODE to the caller and finishes. A failed reply or
 * no network shows a toast and keeps the screen open so the user can submit again.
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
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class JuJueActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_submit;
	private TextView tv_title;
	private EditText et_content;
	private ProgressDialog progressDialog = null;
	private String order_id = "", states = "";
	private String member_id = "", seller_id = "", orderstates = "";
	private String money = "", types = "", id = "";
	/**
	 * Result code sent back with an empty intent when the submission succeeds, so the launching
	 * screen can tell that the order was handled.
	 */
	final int RESULT_CODE = 101;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jujue);
		initView();
		initListnner();
	}

	private void initView() {
		member_id = getIntent().getStringExtra("member_id");
		seller_id = getIntent().getStringExtra("seller_id");
		orderstates = getIntent().getStringExtra("orderstates");
		money = getIntent().getStringExtra("money");
		order_id = getIntent().getStringExtra("order_id");
		// states decides both the title and whether a refund request follows. It must be present,
		// since it is compared with equals below.
		states = getIntent().getStringExtra("states");
		types = getIntent().getStringExtra("types");
		id = getIntent().getStringExtra("id");

		btn_back = (Button) findViewById(R.id.btn_back);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Only states "3" changes the title; any other value keeps the layout's title text.
		if (states.equals("3")) {
			tv_title.setText("取消订单");
		}

	}

	private void initListnner() {

		btn_back.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_submit:
			// The order is given the state that the caller passed: "3" cancels it.
			setContent(states);
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter shadows the field, but both hold the same value because onClick passes the
	 * field.
	 */
	private void setContent(String states) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);// NET_STATUS 判断当前网络状态
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "upCancelOrder" };
			String[] pageParam = { "order_id", order_id };
			String[] statesParam = { "states", states };
			// The remark is taken from the text box at send time, so an empty box sends an empty
			// string.
			String[] noteParam = { "remark", et_content.getText().toString() };
			params.add(noteParam);
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);

			// progressDialog is one field shared by both requests. Each callback dismisses and
			// clears it first, so the refund request can show its own dialog in the same field.
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, setGoodsDianDan_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener setGoodsDianDan_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (!result.equals("fail")) {
				// indexOf accepts "OK" anywhere in the reply, so a JSON body that contains "OK"
				// counts as success. A reply without it is reported as a failure.
				if (result.indexOf("OK") != -1) {
					// 拒收时把钱退还给会员，取消订单（states为3）时不退
					if (!states.equals("3")) {
						SetMemberReturn();
						return;
					}
					Toast.makeText(JuJueActivity.this, "提交成功",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					setResult(RESULT_CODE, intent);
					finish();
				} else {
					Toast.makeText(JuJueActivity.this, "提交失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(JuJueActivity.this, "提交失败", Toast.LENGTH_LONG).show();
			}

		}
	};
	/**
	 * Sends a refund/return request with types fixed to "0"; called once a refused order (states
	 * other than "3") has been recorded.
	 */
	private void SetMemberReturn() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);// NET_STATUS 判断当前网络状态
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "SetMemberReturn" };
			String[] pageParam = { "orderid", order_id };
			String[] statesParam = { "money", money };
			String[] typesParam = { "types", "0" };
			String[] member_idParam = { "member_id", member_id };
			String[] seller_idParam = { "seller_id", seller_id };
			String[] reasonParam = { "reason",
					et_content.getText().toString() };
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			params.add(typesParam);
			params.add(member_idParam);
			params.add(seller_idParam);
			params.add(reasonParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			// The reply is handled by SetMemberReturn_callbackListener, which ends the flow the
			// same way as a cancellation: toast, RESULT_CODE, finish.
			new HttpConnection().get(Constant.URL, params, SetMemberReturn_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener SetMemberReturn_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (!result.equals("fail")) {
				if (result.indexOf("OK") != -1) {
					Toast.makeText(JuJueActivity.this, "提交成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					setResult(RESULT_CODE, intent);
					finish();
				} else {
					Toast.makeText(JuJueActivity.this, "提交失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(JuJueActivity.this, "提交失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
