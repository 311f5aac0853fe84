/*
 * Handles ordering a membership card: the card type code from the launching intent selects the
 * title, unit price and product name, then the user sets a quantity and a term and fills in
 * contact, phone and address before submitting. onCreate binds the views and registers this
 * activity as the click listener, and onClick dispatches by view id to the term dialog, the
 * quantity steppers, the payment toggles, closing, or getTel. getTel copies the form into fields
 * and builds a GET URL that carries price times quantity. It sends the URL through HttpConnection,
 * whose reply reaches tel_callbackListener, which dismisses the progress dialog opened before the
 * request.
 */
package com.caldetro.zhihuiwuye;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class GouMaiActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = null;
	private ImageButton gm_bank;
	private RelativeLayout rl_zhifubao, rl_yinlian;
	private CheckBox ch_zhifubao, ch_yinlian;
	private TextView btn_next, bt_jian, bt_jia, set_number;

	private TextView jk_zheng, ka_title;
	private String add, lianxi, phone, dizhi;// 联系人地址 姓名 电话
	private Dialog dialog;
	private EditText ed_lianxi, ed_phone, ed_dizhi;
	private TextView tx_month, cp_name, tv_zhengfu, tv_yinhang, tv_mingjian;
	private String type, month, num, status, ktype, danjia;// 卡类型代码，期限，数量，状态，卡类型名称，单价
	private String recharge_amount = "0.01";

	private ProgressDialog mProgress = null;
	private String tradeStatus = null;
	/**
	 * Holds the dialog shown while an order request is in flight; the callback dismisses it and
	 * sets it back to null.
	 */
	private ProgressDialog progressDialog;
	private String proname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goumai);
		initView();
		initListener();
	}

	private void initView() {
		gm_bank = (ImageButton) findViewById(R.id.gm_bank);
		rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
		rl_yinlian = (RelativeLayout) findViewById(R.id.rl_yinlian);
		ch_zhifubao = (CheckBox) findViewById(R.id.ch_zhifubao);
		ch_yinlian = (CheckBox) findViewById(R.id.ch_yinlian);
		btn_next = (TextView) findViewById(R.id.btn_next);
		bt_jian = (TextView) findViewById(R.id.bt_jian);
		bt_jia = (TextView) findViewById(R.id.bt_jia);
		set_number = (TextView) findViewById(R.id.set_number);
		ed_lianxi = (EditText) findViewById(R.id.ed_lianxi);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_dizhi = (EditText) findViewById(R.id.ed_dizhi);
		tx_month = (TextView) findViewById(R.id.tx_month);
		cp_name = (TextView) findViewById(R.id.cp_name);
		jk_zheng = (TextView) findViewById(R.id.jk_zheng);
		ka_title = (TextView) findViewById(R.id.ka_title);

		// The launching intent must carry "type", since equals is called on it directly. Only
		// codes 1, 2 and 3 set danjia and ktype; with any other code both stay null.
		type = getIntent().getStringExtra("type");
		if (type.equals("1")) {
			ka_title.setText("“家优宝”会员卡金卡");
			cp_name.setText("产品名称：”家优宝“会员卡金卡");
			jk_zheng.setText("单价：￥49000/每张");
			danjia = "49000";
			ktype = "金卡";
		} else if (type.equals("2")) {
			ka_title.setText("“家优宝”会员卡银卡");
			cp_name.setText("产品名称：”家优宝“会员卡银卡");
			jk_zheng.setText("单价：￥32800/每张");
			ktype = "银卡";
			danjia = "32800";
		} else if (type.equals("3")) {
			ka_title.setText("“家优宝”会员卡绿卡");
			cp_name.setText("产品名称：”家优宝“会员卡绿卡");
			jk_zheng.setText("单价：￥15000/每张");
			ktype = "绿卡";
			danjia = "15000";
		}

		System.out.println("----------------------------------" + type
				+ "====================================");

	}

	private void initListener() {
		gm_bank.setOnClickListener(this);
		rl_zhifubao.setOnClickListener(this);
		rl_yinlian.setOnClickListener(this);
		bt_jian.setOnClickListener(this);
		bt_jia.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		tx_month.setOnClickListener(this);
	}

	/**
	 * Builds a fresh dialog on every tap and stores it in the dialog field so the three row
	 * listeners can cancel it. Each row writes a fixed term label into tx_month, and getTel later
	 * sends that text as MonthNum.
	 */
	private void showType() {
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_qixian);
		tv_zhengfu = (TextView) dialog.findViewById(R.id.tv_zhengfu);
		tv_yinhang = (TextView) dialog.findViewById(R.id.tv_yinhang);
		tv_mingjian = (TextView) dialog.findViewById(R.id.tv_mingjian);

		tv_zhengfu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tx_month.setText("3个月");
				dialog.cancel();
			}
		});
		tv_yinhang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tx_month.setText("6个月");
				dialog.cancel();
			}
		});
		tv_mingjian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tx_month.setText("12个月");
				dialog.cancel();
			}
		});
		dialog.show();

	}

	/**
	 * Runs when HttpConnection.get finishes. Any reply other than the literal "fail" counts as
	 * success and shows a toast; on "fail" it only dismisses the progress dialog.
	 */
	private HttpConnection.CallbackListener tel_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String result) {
			Log.d("获取验证码返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				Toast.makeText(GouMaiActivity.this, "提交成功", Toast.LENGTH_SHORT)
						.show();

			}

		}
	};

	/**
	 * Submits only when contact, phone and address are all non-empty. Otherwise the first empty
	 * field, checked in that order, gets focus and an error message, and nothing is sent.
	 */
	private void getTel() {
		if (!ed_lianxi.getText().toString().equals("")
				&& !ed_phone.getText().toString().equals("")
				&& !ed_dizhi.getText().toString().equals("")) {
			lianxi = ed_lianxi.getText().toString();
			phone = ed_phone.getText().toString();
			dizhi = ed_dizhi.getText().toString();
			month = tx_month.getText().toString();
			num = set_number.getText().toString();

			// Stays empty because every value travels in the query string instead.
			ArrayList<String[]> params = new ArrayList<String[]>();
			// TotalMoney is the float product of unit price and quantity, so danjia "32800" with
			// num "2" gives 65600.0, sent as "65600.0". Contact, phone and address are
			// percent-encoded with Uri.encode, while month (for example "6个月") and ktype are
			// appended as they are. num can be "0" because the minus button stops at zero.
			String url = "http://203.0.113.10/json.aspx?fun=AddSellOrder&userid="
					+ MyApplication.getInstance().ID
					+ "&Price="
					+ danjia
					+ "&Qty="
					+ num
					+ "&TotalMoney="
					+ String.valueOf(Float.valueOf(danjia)
							* Float.valueOf(num))
					+ "&MonthNum="
					+ month
					+ "&Contact="
					+ Uri.encode(lianxi)
					+ "&MobileNum="
					+ Uri.encode(phone)
					+ "&Address="
					+ Uri.encode(dizhi)
					+ "&Status="
					+ status+"&ProductName="+ktype;
			System.out.println(url+"+++++++++++++++++++++++++++++++++++++++++++++++");
			// The network check result is written to the shared Constant.NET_STATUS before it
			// decides whether to send.
			Constant.NET_STATUS = Utils.getCurrentNetWork(this);
			if (Constant.NET_STATUS) {
				progressDialog = ProgressDialog.show(GouMaiActivity.this, null,
						getString(R.string.tv_dialog_context2), false);
				// The progress dialog is cancelable, so the user can dismiss it while the request
				// continues; the callback therefore checks it for null first.
				progressDialog.setCancelable(true);
				HttpConnection httpConnection = new HttpConnection();
				httpConnection.get(url, params, tel_callbackListener);
			} else {
				Utils.DisplayToast(this, getString(R.string.check_network));
			}

		} else {
			if (ed_lianxi.getText().toString().equals("")) {
				ed_lianxi.requestFocus();
				ed_lianxi.setError("请输入联系人");
			} else if (ed_phone.getText().toString().equals("")) {
				ed_phone.requestFocus();
				ed_phone.setError("请输入联系人手机号");
			} else if (ed_dizhi.getText().toString().equals("")) {
				ed_dizhi.requestFocus();
				ed_dizhi.setError("请输入联系人地址");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two payment rows act as a radio pair: each checks its own box and clears the other.
		case R.id.rl_zhifubao:
			ch_zhifubao.setChecked(true);
			ch_yinlian.setChecked(false);
			break;
		case R.id.btn_next:
			getTel();
			break;
		case R.id.gm_bank:
			GouMaiActivity.this.finish();
			break;

		case R.id.tx_month:
			showType();
			break;
		// Parses the quantity text and decrements it only while it is above zero, so 1 becomes 0
		// and 0 stays 0.
		case R.id.bt_jian:
			String str1 = set_number.getText().toString();
			int j = Integer.valueOf(str1);
			if (j > 0) {
				j--;
				set_number.setText(String.valueOf(j));
			}
			break;
		// Has no upper bound; Integer.valueOf throws if the quantity text is not a whole number.
		case R.id.bt_jia:
			String str2 = set_number.getText().toString();
			int j2 = Integer.valueOf(str2);
			if (j2 >= 0) {
				j2++;
				set_number.setText(String.valueOf(j2));
			}
			break;
		case R.id.rl_yinlian:
			ch_zhifubao.setChecked(false);
			ch_yinlian.setChecked(true);
			break;
		}
	}

}
