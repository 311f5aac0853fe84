/*
 * Lets the user pay a seller an amount typed into a field. Tapping pay opens PaybottomActivity to
 * choose a method; its result triggers PayService.pay with a timestamp order id, and a successful
 * payment is then recorded on the server as a temporary order. The seller id arrives in the
 * launching intent. The entered amount is read from the field again at each step, so both the
 * payment and the record use the current text. The record carries zero balance and zero points.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.stub.pay.PayService;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 向商家付款（临时支付）：输入金额，在 PaybottomActivity 选支付方式付款，付款成功后记一条已支付（6）的临时支付订单。
 */
public class Pay1Activity extends Activity implements View.OnClickListener {
	private ImageButton zhi_bank;
	private EditText shuru_jine;
	private TextView tv_gopay;
	private ProgressDialog progressDialog = null;
	private String seller_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		initView();
		initControl();
	}

	private void initView() {
		seller_id = getIntent().getStringExtra("seller_id");
		zhi_bank = (ImageButton) findViewById(R.id.zhi_bank);
		shuru_jine = (EditText) findViewById(R.id.shuru_jine);
		tv_gopay = (TextView) findViewById(R.id.tv_gopay);
	}

	private void initControl() {
		zhi_bank.setOnClickListener(this);
		tv_gopay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_bank:
			this.finish();
			break;
		case R.id.tv_gopay:
			// Only an empty field is rejected; the text is not parsed, so any non-empty input goes
			// on to payment.
			if (shuru_jine.getText().toString().equals("")) {
				shuru_jine.requestFocus();
				shuru_jine.setError("请输入付款金额");
			} else {
				Intent intent = new Intent(Pay1Activity.this, PaybottomActivity.class);
				// Request code 1 is matched in onActivityResult.
				startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 101 from the method picker continues; any other return, including back,
		// does nothing.
		if (requestCode == 1 && resultCode == 101) {
			String payType = data.getStringExtra("payType");
			// The order id is the current local time to the second as a 14-digit string, and the
			// same id is passed to both the payment and the stored order.
			String orderid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			if (PayService.pay(payType, orderid, shuru_jine.getText().toString())) {
				setPayOrder(payType, orderid);
			} else {
				Toast.makeText(Pay1Activity.this, "支付失败", Toast.LENGTH_LONG).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//录入临时支付订单
	private void setPayOrder(String payType, String orderid) {
		// 1：支付宝 2：银联 3：微信
		String payway = "1";
		// Any payType other than "yl" or "wx" is recorded as 1.
		if (payType.equals("yl")) {
			payway = "2";
		} else if (payType.equals("wx")) {
			payway = "3";
		}
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method_Param = { "fun", "setPayOrder" };
			String[] orderid_Param = { "orderid", orderid };
			String[] member_Param = { "member_id", MyApplication.getInstance().ID };
			String[] seller_Param = { "seller_id", seller_id };
			String[] amount_Param = { "amount", shuru_jine.getText().toString() };
			String[] paymoney_Param = { "paymoney", shuru_jine.getText().toString() };
			String[] payway_Param = { "payway", payway };
			String[] yue_Param = { "yue", "0" };
			String[] integral_Param = { "integral", "0" };
			String[] state_Param = { "orderstate", "6" };
			// create_time is taken anew here, so it can differ by a moment from the time in the
			// order id.
			String[] time_Param = { "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) };
			params.add(method_Param);
			params.add(orderid_Param);
			params.add(member_Param);
			params.add(seller_Param);
			params.add(amount_Param);
			params.add(paymoney_Param);
			params.add(payway_Param);
			params.add(yue_Param);
			params.add(integral_Param);
			params.add(state_Param);
			params.add(time_Param);
			progressDialog = ProgressDialog.show(Pay1Activity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					setPayOrder_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener setPayOrder_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String porobjec) {
			Log.d("返回数据", porobjec);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Success needs a reply that is not "fail" and contains OK anywhere in its text.
			if (!porobjec.equals("fail") && porobjec.indexOf("OK") != -1) {
				Toast.makeText(Pay1Activity.this, "支付成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(Pay1Activity.this, "订单提交失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
