/*
 * Lists a member's money records of the kind named by the "types" Intent extra. "pay" requests
 * getMoneyLog with isconsumption "1", "return" requests getMemberOrderCancle with "0", and
 * "payamount" requests getMemberPayAmount. All three requests report to
 * getGoodsList_callbackListener. On an "OK" reply that callback swaps in a new adapter for the
 * returned list and shows the total of the money fields. Tapping a row opens a detail screen
 * picked from the record's flags. The progressDialog field is shared between whichever request
 * runs and the callback.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.adapter.HistoryAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_news, tv_sumgold, tv_sumgold2, tv_title, tv_text;
	private ListView list_history;
	private HistoryAdapter mHistoryAdapter;
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private OrderListObject mOrderListObject;
	/**
	 * Set by each request method and dismissed and nulled by the shared callback. A second request
	 * would overwrite it without dismissing the first dialog.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Scratch value, rebuilt from sum before each addition in the callback.
	 */
	private BigDecimal bigDecimal;
	// 循环获取总金额
	private double sum = 0d;
	private String types = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		initView();
		initListnner();
	}

	private void initView() {

		// The Intent must supply "types", since equals is called on it below. Any value other than
		// the three handled sends no request and leaves the list empty.
		types = getIntent().getStringExtra("types");
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_news = (TextView) findViewById(R.id.tv_news);
		list_history = (ListView) findViewById(R.id.list_history);
		tv_sumgold = (TextView) findViewById(R.id.tv_sumgold);
		tv_sumgold2 = (TextView) findViewById(R.id.tv_sumgold2);
		tv_title = (TextView) findViewById(R.id.tv_title);// 页面抬头文字
		tv_text = (TextView) findViewById(R.id.tv_text);

		// Binds an adapter to the initial empty list so the ListView has one before data arrives.
		// The callback later replaces both the list and the adapter.
		mHistoryAdapter = new HistoryAdapter(HistoryActivity.this, list);
		list_history.setAdapter(mHistoryAdapter);
		if (types.equals("pay")) {
			// 消费记录的消费类型为1
			getGoodsList("1");
		}
		if (types.equals("return")) {
			tv_title.setText("取消订单金额");
			tv_text.setText("总计：");
			// Cancelled orders use the same callback, so their amounts are summed into the same
			// total label.
			getMemberOrderCancle("0");
		}
		if (types.equals("payamount")) {
			tv_title.setText("余额消费记录");
			tv_text.setText("总计：");
			getMemberPayAmount();
		}

		// 按订单类型打开对应的详情页
		list_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The flags are tested in a fixed order, and the first one equal to "1" wins. For
				// example, a record with both is_deliver and is_pay set to "1" opens
				// OutOrderDetailsActivity. A record with no flag set to "1" opens nothing.
				if (list.get(arg2).is_deliver.equals("1")) {
					Intent mIntent = new Intent(HistoryActivity.this,
							OutOrderDetailsActivity.class);
					mIntent.putExtra("order_id", list.get(arg2).orderid);
					startActivity(mIntent);
				} else if (list.get(arg2).is_order.equals("1")) {
					Intent mIntent = new Intent(HistoryActivity.this,
							SingledetailsActivity.class);
					mIntent.putExtra("order_id", list.get(arg2).orderid);
					startActivity(mIntent);
				} else if (list.get(arg2).is_pay.equals("1")) {
					Intent mIntent = new Intent(HistoryActivity.this,
							PayOrderDetailsActivity.class);
					mIntent.putExtra("order_id", list.get(arg2).orderid);
					startActivity(mIntent);
				} else if (list.get(arg2).is_appointment.equals("1")) {
					Intent mIntent = new Intent(HistoryActivity.this,
							ReservedetailsActivity.class);
					mIntent.putExtra("order_id", list.get(arg2).orderid);
					startActivity(mIntent);
				}
			}
		});
	}

	/**
	 * Shared by all three request methods, so each reply type must parse as OrderListObject with a
	 * meta message and a response list.
	 */
	private HttpConnection.CallbackListener getGoodsList_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// On "fail" nothing else is shown. The dialog has already been dismissed above.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,
						OrderListObject.class);
				// The list field is replaced before the meta check, and the row click handler
				// reads this field.
				list = mOrderListObject.response;
				// The screen is updated only when the meta message is exactly "OK".
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					if (list.size() > 0) {// 如果集合中有数据则显示
						tv_news.setVisibility(View.GONE);
						list_history.setVisibility(View.VISIBLE);
						mHistoryAdapter = new HistoryAdapter(HistoryActivity.this, list);
						list_history.setAdapter(mHistoryAdapter);

						// Null or empty money strings are skipped, and each other value is added
						// exactly through BigDecimal and then stored back as a double. For
						// example, starting from 0, the values "12.50" and "3.2" give 15.7. A
						// non-numeric string makes the BigDecimal constructor throw
						// NumberFormatException.
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).money != null
									&& !(list.get(i).money.equals(""))) {
								bigDecimal = new BigDecimal(sum);
								sum = bigDecimal.add(
										new BigDecimal(list.get(i).money))
										.doubleValue();
							}
						}
						// The "##0.00" pattern always shows at least one integer digit and exactly
						// two decimals: 15.7 becomes "15.70" and 0.5 becomes "0.50".
						DecimalFormat mDecimalFormat = new DecimalFormat(
								"##0.00");
						tv_sumgold.setText("￥" + mDecimalFormat.format(sum));

					} else {
						// An empty list shows the tv_news placeholder instead of the ListView.
						tv_news.setVisibility(View.VISIBLE);
						list_history.setVisibility(View.GONE);

					}

				}
			}

		}
	};

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The consumption argument is sent as isconsumption. MyApplication.user must be non-null,
	 * because getId is called on it for member_id.
	 */
	private void getGoodsList(final String consumption) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] methodParam = { "fun", "getMoneyLog" };
			String[] metaidParam = { "isconsumption", consumption };
			String[] pageParam = { "member_id", MyApplication.user.getId() };

			params.add(methodParam);
			params.add(pageParam);
			params.add(metaidParam);

			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getGoodsList_callbackListener);
		} else {
			Toast.makeText(HistoryActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void getMemberPayAmount() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();

			// Sends only fun and member_id, with no isconsumption filter, unlike the other two
			// requests.
			String[] methodParam = { "fun", "getMemberPayAmount" };
			String[] pageParam = { "member_id", MyApplication.user.getId() };

			params.add(methodParam);
			params.add(pageParam);

			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getGoodsList_callbackListener);
		} else {
			Toast.makeText(HistoryActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Same request shape as getGoodsList, but with fun getMemberOrderCancle and the type argument
	 * sent as isconsumption.
	 */
	private void getMemberOrderCancle(String type) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] methodParam = { "fun", "getMemberOrderCancle" };
			String[] metaidParam = { "isconsumption", type };
			String[] pageParam = { "member_id", MyApplication.user.getId() };

			params.add(methodParam);
			params.add(pageParam);
			params.add(metaidParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getGoodsList_callbackListener);
		} else {
			Toast.makeText(HistoryActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG)
					.show();
		}
	}
}
