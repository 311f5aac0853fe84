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
 * 店内点单详情
 */
public class SingledetailsActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_orderid, tv_sname, tv_states, tv_pic, tv_time, tv_note;
	private OrderListObject mOrderListObject;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private ProgressDialog progressDialog = null;
	private String order_id = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singledetails);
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
		tv_note = (TextView) findViewById(R.id.tv_note);
		getSingleOrderDetails();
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

	/**
	 * 点单明细
	 */
	private void getSingleOrderDetails() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getSingleOrderDetails" };
			String[] pageParam = { "order_id", order_id };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params, getSingleOrderDetails_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getSingleOrderDetails_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result, OrderListObject.class);
				list = mOrderListObject.response;
				if (mOrderListObject.meta.getMsg().equals("OK") && list.size() > 0) {
					tv_orderid.setText("订单号：" + list.get(0).orderid);
					tv_sname.setText("商家：" + list.get(0).name);
					String orderstate = list.get(0).orderstate;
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
					tv_time.setText("下单时间：" + list.get(0).create_time);
					tv_note.setText("备注：" + list.get(0).remark);
				} else {
					Toast.makeText(SingledetailsActivity.this, "无数据", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
