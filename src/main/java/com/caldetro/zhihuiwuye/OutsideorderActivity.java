/*
 * Builds a one-item takeout order screen from the SalesOblect passed in the launching intent, lets
 * the user change the quantity and pick a delivery address, then submits the order in two chained
 * server requests. Confirm sends setDeliverOrder. Its callback reads the server's order id and
 * only then sends setGoodsDianDan with the item line. When that second call succeeds, the second
 * callback opens PayorderActivity with the stored order id and finishes. The address id, order_id
 * and the quantity and total text views are state shared by the click handler, onActivityResult
 * and both callbacks.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.Bean.SalesOblect;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OutsideorderActivity extends Activity implements OnClickListener {

	private TextView tv_address;

	private TextView tv_gopay;

	private Button btn_back;

	/**
	 * onActivityResult accepts a picked address only when the result code equals this value and
	 * the request code equals REQUEST_CODE.
	 */
	final int RESULT_CODE = 101;

	final int REQUEST_CODE = 1;

	private TextView tv_name;

	private TextView tv_number;

	private TextView tv_pic;

	private TextView tv_zongji;

	private TextView tv_jian;

	private TextView tv_num;

	private TextView tv_add;

	private SalesOblect mSalesOblect;

	/**
	 * Holds the chosen address id. The empty string means no address has been chosen, and confirm
	 * shows a toast instead of submitting until onActivityResult fills it.
	 */
	private String id = "";

	private TextView tv_sname;

	/**
	 * Set from the first server response and forwarded to PayorderActivity after the second
	 * request succeeds.
	 */
	private String order_id = "";

	private CommentListObject mCommentListObject;

	private ProgressDialog progressDialog = null;

	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outsideorder);
		initView();
		initControl();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_gopay = (TextView) findViewById(R.id.tv_gopay);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		tv_jian = (TextView) findViewById(R.id.tv_jian);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		// The intent must carry a serializable SalesOblect under "mSalesOblect". Its price fills
		// both the unit price and the total, because the quantity starts at 1.
		mSalesOblect = (SalesOblect) getIntent().getSerializableExtra(
				"mSalesOblect");
		tv_sname.setText(mSalesOblect.getSname());
		tv_name.setText(mSalesOblect.getName());
		tv_number.setText("1");
		tv_pic.setText(mSalesOblect.getPrice());
		tv_zongji.setText(mSalesOblect.getPrice());
		tv_num.setText("1");
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_gopay.setOnClickListener(this);
		tv_jian.setOnClickListener(this);
		tv_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_address:
			Intent intent = new Intent(this, ReceivingAddressActivity.class);
			startActivityForResult(intent, REQUEST_CODE);

			break;
		case R.id.tv_gopay:// 确认
			if (!id.equals("")) {
				setDeliverOrder();
			} else {
				Toast.makeText(this, "请选择收货地址信息", Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.tv_add: {// 加
			String str = tv_num.getText().toString();
			// The quantity lives only in the tv_num text, so each click parses it back from the
			// view.
			int num = Integer.valueOf(str);
			if (num >= 1) {
				num = num + 1;
				tv_num.setText(String.valueOf(num));
				// Locale.US symbols keep '.' as the decimal separator, so the decrement branch can
				// parse the total with Double.valueOf and the same text can be sent as amount. For
				// example, a price of "12.5" at quantity 3 gives 37.5, shown as "37.50".
				DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
				double jiege = Double.valueOf(mSalesOblect.getPrice())
						* Double.valueOf(tv_num.getText().toString());
				tv_zongji.setText(df.format(jiege));
			}
			break;
		}

		case R.id.tv_jian: {// 减
			String str1 = tv_num.getText().toString();
			int num1 = Integer.valueOf(str1);
			// The quantity never goes below 1; clicking minus at 1 does nothing.
			if (num1 > 1) {
				num1 = num1 - 1;
				tv_num.setText(String.valueOf(num1));
				double jiege1 = Double.valueOf(mSalesOblect.getPrice());
				// Rather than recomputing price times quantity, this subtracts one unit price from
				// the displayed total; for example, "37.50" minus 12.5 gives 25.0, shown as
				// "25.00".
				double jiege = Double.valueOf(tv_zongji.getText().toString())
						- jiege1;
				DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));

				tv_zongji.setText(df.format(jiege));
			}
			break;
		}
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("", "onActivityResultrequestCode" + requestCode + "\n resultCode="
				+ resultCode);
		// If the address screen returns any other code, such as after a back press, id and the
		// address text stay as they were.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			String tel = data.getStringExtra("tel");
			String address = data.getStringExtra("address");
			tv_address.setText("收货人:" + name + "  联系电话:" + tel + "  收货地址:"
					+ address);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 提交外卖点单
	private void setDeliverOrder() {

		// The local order number is the current time formatted as fourteen digits, from the year
		// down to the seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		System.out.println(df.format(new Date()));// new Date()为获取当前系统时间

		String orderidss = df.format(new Date());
		// Network state is rechecked before each request and stored in the shared Constant flag.
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutsideorderActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String fun[] = new String[] { "fun", "setDeliverOrder" };

			// The amount sent is exactly the total text on screen, so it reflects the last plus or
			// minus click.
			String amount[] = new String[] { "amount", tv_zongji.getText().toString() };

			String deliver_fee[] = new String[] { "deliver_fee", "100" };

			String guarantee_fee[] = new String[] { "guarantee_fee", "100" };

			String deliver_address[] = new String[] { "deliver_address", id };

			String member_id[] = new String[] { "member_id", MyApplication.user.getId() };

			String seller_id[] = new String[] { "seller_id", mSalesOblect.getSid() };

			String orderid[] = new String[] { "orderid", orderidss };

			params.add(fun);
			params.add(amount);
			params.add(deliver_fee);
			params.add(guarantee_fee);
			params.add(deliver_address);
			params.add(member_id);
			params.add(seller_id);
			params.add(orderid);
			// The reply arrives in setDeliverOrder_callbackListener; no progress dialog is shown
			// for this first request.
			new HttpConnection().get(Constant.URL, params, setDeliverOrder_callbackListener);
		} else {
			Toast.makeText(OutsideorderActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}

	}

	private CallbackListener setDeliverOrder_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// A body of exactly "fail" marks a failed request. Otherwise the body is parsed as a
			// CommentListObject, and success is judged by "OK" appearing anywhere in the raw text.
			if (!result.equals("fail")) {
				mCommentListObject = JSON.parseObject(result,
						CommentListObject.class);
				commetlist = mCommentListObject.response;
				if (result.indexOf("OK") != -1) {
					// The first entry's orderid is kept for the payment screen and drives the
					// second request.
					order_id = commetlist.get(0).orderid;
					setGoodsDianDan(commetlist.get(0).orderid);
				} else {
					Toast.makeText(OutsideorderActivity.this, "外卖点单提交失败", Toast.LENGTH_LONG)
							.show();
				}

			} else {
				Toast.makeText(OutsideorderActivity.this, "外卖点单提交失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	// 提交外卖定单
	private void setGoodsDianDan(String orderid) {

		Constant.NET_STATUS = Utils.getCurrentNetWork(OutsideorderActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String fun[] = new String[] { "fun", "setGoodsDianDan" };

			// The variable names repeat those in setDeliverOrder, but the keys sent here are
			// orderid, good_id, goods_name, quantity and price.
			String amount[] = new String[] { "orderid", orderid };

			String deliver_fee[] = new String[] { "good_id", mSalesOblect.getId() };

			String guarantee_fee[] = new String[] { "goods_name", tv_name.getText().toString() };

			String deliver_address[] = new String[] { "quantity", tv_num.getText().toString() };

			String member_id[] = new String[] { "price", mSalesOblect.getPrice() };

			params.add(fun);
			params.add(amount);
			params.add(deliver_fee);
			params.add(guarantee_fee);
			params.add(deliver_address);
			params.add(member_id);
			// The dialog stays up until the callback dismisses it and clears the field; the user
			// can also cancel it by hand.
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, setGoodsDianDan_callbackListener);
		} else {
			Toast.makeText(OutsideorderActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}

	}

	private CallbackListener setGoodsDianDan_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				if (result.indexOf("OK") != -1) {
					Toast.makeText(OutsideorderActivity.this, "外卖定单提交成功", Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(OutsideorderActivity.this,
							PayorderActivity.class);
					// This passes the server-returned order_id, not the time-based number
					// generated locally in setDeliverOrder.
					i.putExtra("order_id", order_id);
					startActivity(i);
					finish();
				} else {
					Toast.makeText(OutsideorderActivity.this, "外卖定单提交失败", Toast.LENGTH_LONG)
							.show();
				}

			} else {
				Toast.makeText(OutsideorderActivity.this, "外卖定单提交失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};
}
