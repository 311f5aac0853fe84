/*
 * Pays for an existing order. On open it fetches the order details and fills in the number, seller
 * and amount. Once the amount is known, the pay button opens PaybottomActivity, and a method
 * choice returned with code 101 runs PayService.pay for this order id and amount. A successful
 * payment is followed by a status update to 8, and a reply containing OK closes the screen. The
 * amount field gates the steps: it stays empty until the details reply is OK with at least one
 * entry.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.stub.pay.PayService;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 订单支付：载入 order_id 的订单，在 PaybottomActivity 选支付方式付款，付款成功后把订单改为待发货（8）。
 */
public class PayorderActivity extends Activity implements View.OnClickListener {
	private ImageButton zhi_bank;
	private TextView tv_orderid, tv_sname, tv_money, tv_gopay;
	private OrderListObject mOrderListObject;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private ProgressDialog progressDialog = null;
	private String order_id = "";
	/**
	 * Set only from the first order entry in the details reply; it is both shown and passed to
	 * PayService.pay.
	 */
	private String amount = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payorder);
		initView();
		initListnner();
	}

	private void initView() {
		order_id = getIntent().getStringExtra("order_id");
		zhi_bank = (ImageButton) findViewById(R.id.zhi_bank);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_gopay = (TextView) findViewById(R.id.tv_gopay);
		// Loading starts here, before the listeners are set, so the order is requested as soon as
		// the screen opens.
		getGoodsList();
	}

	private void initListnner() {
		zhi_bank.setOnClickListener(this);
		tv_gopay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_bank:
			finish();
			break;
		case R.id.tv_gopay://选择支付方式
			// 订单金额载入后才能支付
			if (!amount.equals("")) {
				Intent mIntent = new Intent(PayorderActivity.this, PaybottomActivity.class);
				startActivityForResult(mIntent, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 101) {
			// The order id from the intent is reused as the payment's order id.
			if (PayService.pay(data.getStringExtra("payType"), order_id, amount)) {
				upCancelOrder();
			} else {
				Toast.makeText(PayorderActivity.this, "支付失败", Toast.LENGTH_LONG).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 订单明细
	 */
	private void getGoodsList() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(PayorderActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "getOutOrderDetails" };
			String[] pageParam = new String[] { "order_id", order_id };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			// Cancelable; if the user dismisses the dialog, the reply still fills the labels when
			// it arrives.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, getGoodsList_callbackListener);
		} else {
			Toast.makeText(PayorderActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getGoodsList_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result, OrderListObject.class);
				// The list is replaced before the OK check, so it holds the reply's entries even
				// when the message is not OK.
				list = mOrderListObject.response;
				// Only the first entry is used; an empty or non-OK reply leaves the labels
				// untouched and amount empty, so the order cannot be paid.
				if (mOrderListObject.meta.getMsg().equals("OK") && list.size() > 0) {
					tv_orderid.setText("订单号：" + list.get(0).orderid);
					tv_sname.setText("商家：" + list.get(0).name);
					tv_money.setText("订单金额：" + list.get(0).amount);
					amount = list.get(0).amount;
				}
			}
		}
	};

	/**
	 * 已付款，订单改为待发货
	 */
	private void upCancelOrder() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(PayorderActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "upCancelOrder" };
			String[] pageParam = new String[] { "order_id", order_id };
			// States is always 8 here, whatever the order's previous state.
			String[] statesParam = new String[] { "states", "8" };
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, upCancelOrder_callbackListener);
		} else {
			Toast.makeText(PayorderActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener upCancelOrder_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Success needs a reply other than "fail" that contains OK; otherwise the payment has
			// already gone through but the order is reported as not updated.
			if (!result.equals("fail") && result.indexOf("OK") != -1) {
				Toast.makeText(PayorderActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(PayorderActivity.this, "订单更新失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
