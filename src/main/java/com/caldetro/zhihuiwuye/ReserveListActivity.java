/*
 * Shows the items picked at one seller with their formatted total, lets the user choose
 * appointment contact details in ReserveInfoActivity, then submits a reservation in two stages.
 * Stage one sends setAppointmentOrder with the total, a fixed guarantee fee, the chosen
 * arrangement id, the member id and the seller id. If the reply contains "OK", the order id from
 * its first response entry is kept. Stage two sends setGoodsDianDan once per cart item under that
 * order id, and num counts confirmed items. When num equals the cart size, the shared cart is
 * cleared and RESULT_OK goes back to the caller.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.adapter.CartAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 预订的表单：已点商品、总额，选择预约信息后提交预订订单
 */
public class ReserveListActivity extends Activity implements OnClickListener {
	/**
	 * Only a result with this code from the REQUEST_CODE launch is read in onActivityResult; other
	 * results leave the chosen appointment unchanged.
	 */
	final int RESULT_CODE = 101;
	final int REQUEST_CODE = 1;
	private Button btn_back;
	private TextView tv_reserve, tv_reserve1, tv_zongji, tv_sname;
	private ListView lv_pro;
	private ProgressDialog progressDialog = null;
	/**
	 * Filled from the stage-one reply; only its first entry is read, for the server's order id.
	 */
	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
	private CommentListObject mCommentListObject;
	private ArrayList<CartObject> cartlist = new ArrayList<CartObject>();
	/**
	 * id holds the chosen appointment arrangement id and stays "" until a choice returns, which
	 * blocks submission. order_id is the server-issued id that every item request carries.
	 */
	private String zonge, name, seller_id, order_id = "", id = "";
	// 已提交成功的商品数
	private int num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservelist);
		initView();
		initControl();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_reserve1 = (TextView) findViewById(R.id.tv_reserve1);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		lv_pro = (ListView) findViewById(R.id.lv_pro);
		Intent intent = getIntent();
		// Replaces the initial empty list with the "list" extra; the same list feeds the adapter
		// and the per-item submissions.
		cartlist = (ArrayList<CartObject>) intent.getSerializableExtra("list");
		zonge = intent.getStringExtra("zonge");
		name = intent.getStringExtra("name");
		seller_id = intent.getStringExtra("seller_id");
		CartAdapter adapter = new CartAdapter(ReserveListActivity.this, cartlist);
		lv_pro.setAdapter(adapter);
		tv_sname.setText(name);
		// zonge must be a numeric string, or Double.valueOf throws. With "##0.00", "12.5" shows as
		// "12.50" and "3" as "3.00", while the unformatted string is what gets submitted as
		// amount.
		double d = Double.valueOf(zonge);
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		tv_zongji.setText(decimalFormat.format(d));
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
		tv_reserve1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_reserve1:
			Intent intent = new Intent(ReserveListActivity.this, ReserveInfoActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.tv_reserve:
			if (!id.equals("")) {
				setAppointmentOrder();
			} else {
				Toast.makeText(ReserveListActivity.this, "请选择预约信息", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// The arrangement id enables submitting; name and tel only build the label, and this
			// local name shadows the seller-name field.
			id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			String tel = data.getStringExtra("tel");
			tv_reserve1.setText("联系人:" + name + "  " + "联系电话:" + tel);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交预订订单
	 */
	private void setAppointmentOrder() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// A 14-digit local timestamp (year, month, day, hour, minute, second) sent as orderid; the
		// items are later filed under the order id the server returns instead.
		String orderidss = df.format(new Date());
		// The shared static network flag is refreshed before each request so a lost connection
		// gives the toast instead of a call.
		Constant.NET_STATUS = Utils.getCurrentNetWork(ReserveListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramfun = new String[] { "fun", "setAppointmentOrder" };
			String[] paramamount = new String[] { "amount", zonge };
			// Every reservation sends the same fixed guarantee fee of "100".
			String[] paramfee = new String[] { "guarantee_fee", "100" };
			String[] paramid = new String[] { "appointment_arrangement_id", id };
			String[] member_id = new String[] { "member_id", MyApplication.user.id };
			String[] paramsid = new String[] { "seller_id", seller_id };
			String[] paramorderid = new String[] { "orderid", orderidss };
			params.add(paramfun);
			params.add(paramamount);
			params.add(paramfee);
			params.add(paramid);
			params.add(member_id);
			params.add(paramsid);
			params.add(paramorderid);
			// The user can cancel the dialog; otherwise the stage-one callback dismisses it and
			// sets it to null.
			progressDialog = ProgressDialog.show(ReserveListActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpCon = new HttpConnection();
			httpCon.get(Constant.URL, params, setAppointmentOrder_callbackListener);
		} else {
			Toast.makeText(ReserveListActivity.this, "请检查网络连接", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提交订单中的一件商品
	 */
	private void setGoodsDianDan(int i) {
		String sal_price;
		// An empty promotional price means there is none: price "20" with newprice "" sends "20",
		// and newprice "15" sends "15".
		if (cartlist.get(i).newprice.equals("")) {
			sal_price = cartlist.get(i).price;
		} else {
			sal_price = cartlist.get(i).newprice;
		}
		Constant.NET_STATUS = Utils.getCurrentNetWork(ReserveListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramfun = new String[] { "fun", "setGoodsDianDan" };
			String[] paramorderid = new String[] { "orderid", order_id };
			String[] paramgid = new String[] { "good_id", cartlist.get(i).id };
			String[] paramname = new String[] { "goods_name", cartlist.get(i).name };
			String[] paramcount = new String[] { "quantity", cartlist.get(i).count };
			String[] paramprice = new String[] { "price", sal_price };
			params.add(paramfun);
			params.add(paramorderid);
			params.add(paramgid);
			params.add(paramname);
			params.add(paramcount);
			params.add(paramprice);
			HttpConnection httpCon = new HttpConnection();
			httpCon.get(Constant.URL, params, setGoodsDianDan_callbackListener);
		} else {
			Toast.makeText(ReserveListActivity.this, "请检查网络连接", Toast.LENGTH_LONG).show();
		}
	}

	private CallbackListener setAppointmentOrder_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (result.equals("fail")) {
				Toast.makeText(ReserveListActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
			} else {
				mCommentListObject = JSON.parseObject(result, CommentListObject.class);
				commetlist = mCommentListObject.response;
				// Success is any reply text containing "OK"; the parse above runs first, so a
				// non-"fail" reply must be valid JSON of that shape.
				if (result.indexOf("OK") != -1) {
					order_id = commetlist.get(0).orderid;
					// Reset before each batch so a second submission counts from zero.
					num = 0;
					// One request per item, issued in list order; replies are only counted, not
					// matched to items.
					for (int i = 0; i < cartlist.size(); i++) {
						setGoodsDianDan(i);
					}
				} else {
					Toast.makeText(ReserveListActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private CallbackListener setGoodsDianDan_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// A failed item shows the toast and, since num then cannot reach the cart size, the
			// screen stays open.
			if (!result.equals("fail") && result.indexOf("OK") != -1) {
				num++;
				// 全部商品提交后返回商家页面
				if (num == cartlist.size()) {
					// Empties the application-wide cart so the submitted items are not offered
					// again.
					MyApplication.myCart.clear();
					Toast.makeText(ReserveListActivity.this, "预定订单提交成功", Toast.LENGTH_LONG).show();
					setResult(RESULT_OK);
					finish();
				}
			} else {
				Toast.makeText(ReserveListActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
