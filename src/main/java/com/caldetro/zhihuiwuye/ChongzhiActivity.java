/*
 * Tops up the user's balance. The confirm button checks that an amount was typed and calls
 * PayService.pay with the "zfb" channel, an order number made of "CZ" plus the current time in
 * milliseconds, and the amount text. Only when pay returns true does setmoney send "setmoney" with
 * the user ID and the same amount. setmoney_callbackListener then closes the progress dialog and
 * finishes the screen when the reply's meta message is "OK".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.stub.pay.PayService;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 账户充值：输入金额，经支付宝付款后加到用户余额上，用户中心回到前台时重新读取余额
 */
public class ChongzhiActivity extends Activity implements View.OnClickListener {

	private ImageButton br_bank;
	private EditText et_money;
	private Button btn_sure;
	private ProgressDialog progressDialog;
	/**
	 * Holds the parsed reply to the top-up; only its meta message is read.
	 */
	private LoginListObject mLoginListObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		et_money = (EditText) findViewById(R.id.et_money);
		btn_sure = (Button) findViewById(R.id.btn_sure);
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
			// Only an empty field is rejected here; any other text, such as "12.5", goes to the
			// payment and to the request unchanged.
			if (et_money.getText().toString().equals("")) {
				et_money.requestFocus();
				et_money.setError("请输入充值金额");
			} else if (PayService.pay("zfb", "CZ" + System.currentTimeMillis(), et_money.getText().toString())) {
				// 支付宝付款成功后记入余额
				setmoney();
			} else {
				Utils.DisplayToast(ChongzhiActivity.this, "支付失败");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 充值
	 */
	private void setmoney() {
		// Online state is checked again on each top-up and written to the shared
		// Constant.NET_STATUS; when offline, only a toast is shown and no request is sent.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] key = { "fun", "setmoney" };
			String[] key1 = { "uid", MyApplication.getInstance().ID };
			String[] key2 = { "countmoney", et_money.getText().toString() };
			params.add(key);
			params.add(key1);
			params.add(key2);
			progressDialog = ProgressDialog.show(ChongzhiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelling only closes the dialog; nothing here stops the request, so the callback
			// still arrives later.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					setmoney_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener setmoney_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" is treated as a failed request; any other text is parsed as a
			// LoginListObject.
			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result, LoginListObject.class);
				if (mLoginListObject.meta.getMsg().equals("OK")) {
					Utils.DisplayToast(ChongzhiActivity.this, "充值成功");
					finish();
				} else {
					// When the meta message is anything other than "OK", it is shown to the user
					// exactly as the server sent it.
					Utils.DisplayToast(ChongzhiActivity.this, mLoginListObject.meta.getMsg());
				}
			} else {
				Utils.DisplayToast(ChongzhiActivity.this, "充值失败");
			}
		}
	};
}
