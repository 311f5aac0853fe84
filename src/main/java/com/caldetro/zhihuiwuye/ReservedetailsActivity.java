/*
 * Loads one order by order_id from the server and fills order number, seller, status, amount and
 * creation time from the first entry of the reply. Three overridable hooks set what differs per
 * order kind: layoutId picks the layout, fun names the server function, and showMore fills the
 * extra field, which here is the guarantee fee shown in tv_dingjin. SingledetailsActivity swaps
 * all three. The request starts during onCreate, once the views are found.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 预订订单详情；店内点单详情（SingledetailsActivity）以自己的布局和请求同样显示
 */
public class ReservedetailsActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_orderid, tv_sname, tv_states, tv_pic, tv_time;
	private OrderListObject mOrderListObject;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private ProgressDialog progressDialog = null;
	/**
	 * Read from the "order_id" extra and sent unchanged as the request's order_id parameter.
	 */
	private String order_id = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling the hook here lets a subclass supply its own layout, so every view id used later
		// must exist in both layouts.
		setContentView(layoutId());
		initView();
		initListnner();
	}

	private void initView() {
		order_id = getIntent().getStringExtra("order_id");
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_states = (TextView) findViewById(R.id.tv_states);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_time = (TextView) findViewById(R.id.tv_time);
		// Started only after all views are looked up, because the callback writes straight into
		// them.
		getAppointmentOrderDetails();
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	protected int layoutId() {
		return R.layout.activity_reservedetails;
	}

	protected String fun() {
		return "getAppointmentOrderDetails";
	}

	/** 预订订单另显示定金 */
	protected void showMore(OrderObject order) {
		((TextView) findViewById(R.id.tv_dingjin)).setText("定金：￥" + order.guarantee_fee);
	}

	/**
	 * 订单明细
	 */
	private void getAppointmentOrderDetails() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// The hook decides which server function is called with the same order_id parameter.
			String[] methodParam = { "fun", fun() };
			String[] pageParam = { "order_id", order_id };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params, getAppointmentOrderDetails_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getAppointmentOrderDetails_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A "fail" reply only closes the dialog; the fields keep their layout text.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result, OrderListObject.class);
				list = mOrderListObject.response;
				// Both the meta message "OK" and at least one entry are needed; only the first
				// entry is displayed.
				if (mOrderListObject.meta.getMsg().equals("OK") && list.size() > 0) {
					tv_orderid.setText("订单号：" + list.get(0).orderid);
					tv_sname.setText("商家：" + list.get(0).name);
					String orderstate = list.get(0).orderstate;
					// Codes "1" to "7" map to fixed labels; any other code leaves tv_states with
					// its layout text.
					if (orderstate.equals("1")) {
						tv_states.setText("订单状态：商家待确认");
					} else if (orderstate.equals("2")) {
						tv_states.setText("订单状态：商家已拒绝");
					} else if (orderstate.equals("3")) {
						tv_states.setText("订单状态：已取消");
					} else if (orderstate.equals("4")) {
						tv_states.setText("订单状态：商家已取消");
					} else if (orderstate.equals("5")) {
						tv_states.setText("订单状态：待支付");
					} else if (orderstate.equals("6")) {
						tv_states.setText("订单状态：已完成");
					} else if (orderstate.equals("7")) {
						tv_states.setText("订单状态：订单过期");
					}
					tv_pic.setText("订单金额：￥" + list.get(0).amount);
					showMore(list.get(0));
					tv_time.setText("下单时间：" + list.get(0).create_time);
				} else {
					Toast.makeText(ReservedetailsActivity.this, "无数据", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
