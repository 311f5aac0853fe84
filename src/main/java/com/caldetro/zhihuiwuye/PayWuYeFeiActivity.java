/*
 * Pays a property-fee bill from the in-app balance in two server calls. The balance row triggers a
 * deduction of money, and only an OK reply leads to recording the bill as paid. Three intent
 * extras drive the screen: money is the amount deducted and recorded, cost is the period length
 * shown as duration and sent in EndDate, and startdata is the first month. The deduction reply
 * refreshes the cached balance. If the record step cannot be sent or fails, money and the balance
 * label are passed to Utils.refund.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 物业费支付：从账户余额扣除 WuYeFeiActivity 传来的金额，扣款成功后记一条已交费的物业费记录。
 */
public class PayWuYeFeiActivity extends Activity implements OnClickListener {

	private ImageButton zhi_bank;
	private TextView et_startdate, et_longtime, et_money, tv_yue;
	private RelativeLayout rl_yue;
	private ProgressDialog progressDialog = null;
	private LoginListObject mLoginListObject;
	/**
	 * money is the amount charged, while cost holds the period length, not a price.
	 */
	private String money = "", cost = "", startdata = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paywuyefei);
		initView();
		initListnner();
	}

	private void initView() {
		money = getIntent().getStringExtra("money");
		cost = getIntent().getStringExtra("cost");
		startdata = getIntent().getStringExtra("startdata");
		zhi_bank = (ImageButton) findViewById(R.id.zhi_bank);
		et_startdate = (TextView) findViewById(R.id.et_startdate);
		et_longtime = (TextView) findViewById(R.id.et_longtime);
		et_money = (TextView) findViewById(R.id.et_money);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
		et_startdate.setText("起始月份：" + startdata);
		et_longtime.setText("缴费时长：" + cost);
		et_money.setText("缴费金额：" + money + "元");
		// 余额由 WuYeFeiActivity 打开时取得
		tv_yue.setText("账户余额：" + MyApplication.getInstance().money + "元");
	}

	private void initListnner() {
		zhi_bank.setOnClickListener(this);
		// Tapping the balance row is the only way to pay.
		rl_yue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_bank:
			finish();
			break;
		case R.id.rl_yue:
			setmoney();
			break;
		default:
			break;
		}
	}

	/**
	 * 余额扣款，服务器在余额不足时拒绝
	 */
	private void setmoney() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "setmoney" };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			// A minus sign makes the amount a deduction; money "300" becomes "-300".
			String[] countmoney = { "countmoney", "-" + money };
			params.add(fun);
			params.add(uid);
			params.add(countmoney);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(false);
			new HttpConnection().get(Constant.URL, params,
					setmoney_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener setmoney_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!(v.equals("fail"))) {
				mLoginListObject = JSON.parseObject(v, LoginListObject.class);
				// Any non-OK message is shown as an insufficient balance.
				if (mLoginListObject.meta.getMsg().equals("OK")) {
					// The first response entry carries the new balance, which the balance labels
					// read from MyApplication.
					MyApplication.getInstance().money = mLoginListObject
							.getResponse().get(0).amount;
					setwuye();
				} else {
					Utils.DisplayToast(PayWuYeFeiActivity.this, "用户余额不足，请充值");
				}
			} else {
				Utils.DisplayToast(PayWuYeFeiActivity.this, "缴费失败");
			}
		}
	};

	/**
	 * 记一条已交费的物业费记录，EndDate 记时长
	 */
	private void setwuye() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			// One Date feeds both formats, so CreateDate and CostCode name the same moment; for
			// example, 14:05:09 gives a CreateDate ending 14:05 and a CostCode ending 140509.
			Date now = new Date();
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "setMemberCost" };
			String[] MemberID = { "MemberID", MyApplication.getInstance().ID };
			String[] StartDate = { "StartDate", startdata };
			String[] EndDate = { "EndDate", cost };
			String[] CreateDate = { "CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now) };
			String[] CostCode = { "CostCode", new SimpleDateFormat("yyyyMMddHHmmss").format(now) };
			String[] Amount = { "Amount", money };
			// Marks the record as paid, the opposite of the unpaid filter used by the
			// payment-notice list.
			String[] CostStatus = { "CostStatus", "已交费" };
			params.add(fun);
			params.add(MemberID);
			params.add(StartDate);
			params.add(EndDate);
			params.add(CreateDate);
			params.add(CostCode);
			params.add(Amount);
			params.add(CostStatus);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// Not cancelable while the paid amount is being recorded.
			progressDialog.setCancelable(false);
			new HttpConnection().get(Constant.URL, params,
					recharge_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			// The balance was already deducted, so the amount goes to Utils.refund along with the
			// balance label.
			Utils.refund(money, tv_yue);
		}
	}

	private HttpConnection.CallbackListener recharge_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The "fail" test runs first so the parser only sees other replies; success needs a
			// meta message of exactly OK.
			if (!(v.equals("fail"))
					&& "OK".equals(JSON.parseObject(v, LoginListObject.class).meta.getMsg())) {
				Utils.DisplayToast(PayWuYeFeiActivity.this, "缴费成功");
				finish();
			} else {
				Utils.DisplayToast(PayWuYeFeiActivity.this, "缴费失败");
				Utils.refund(money, tv_yue);
			}
		}
	};
}
