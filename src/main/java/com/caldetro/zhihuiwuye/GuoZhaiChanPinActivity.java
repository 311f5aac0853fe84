/*
 * Loads bond information as soon as the screen opens and lets the user go on to the query screen.
 * onCreate inflates the views, wires the clicks, then sends one GET request with
 * fun=getRRichesDebt and a StartRate taken from the date field. The callback parses the reply into
 * GuoZhaiObject, keeps its list, and shows only the first bond's type. The progressDialog field is
 * shared: the request creates it and the callback dismisses it and clears it.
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

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.GuoZhaiBean;
import com.caldetro.zhinengwuye.Bean.GuoZhaiObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class GuoZhaiChanPinActivity extends Activity implements View.OnClickListener {
	private ImageButton guozhai_bank;
	private TextView guozhai_cx, guozhai_leixing;
	private EditText chaxun_data;
	private ArrayList<GuoZhaiBean> mGuoZhaiBean_list = new ArrayList<GuoZhaiBean>();
	private GuoZhaiBean mGuoZhaiBean;
	private ProgressDialog progressDialog;
	private GuoZhaiObject mGuoZhaiObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guozhaichanpin);

		initView();
		initListnner();
		// Must run after initView, because the request reads its StartRate value from chaxun_data.
		getNoticesearch();
	}

	private void getNoticesearch() {
		// Refreshes the shared Constant.NET_STATUS flag before the check. When offline, only a
		// toast is shown, and no dialog or request is started.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			String[] methodParam = { "fun", "getRRichesDebt" };
			params.add(methodParam);
			// Parameters are {name, value} pairs. StartRate is whatever the date field holds when
			// onCreate runs.
			String[] dataParm = { "StartRate", chaxun_data.getText().toString() };
			params.add(dataParm);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// The dialog can be cancelled by the user while waiting. The callback null-checks it
			// before dismissing.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks a failed request and produces a toast. Any other reply is
			// parsed as JSON.
			if (!v.equals("fail")) {

				mGuoZhaiObject = JSON.parseObject(v, GuoZhaiObject.class);
				// Replaces the initial empty list with the parsed response list.
				mGuoZhaiBean_list = mGuoZhaiObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Only the first bond's type is shown, and only when the response list is not
				// empty.
				if (!mGuoZhaiBean_list.isEmpty()) {
					guozhai_leixing.setText("国债类型："
							+ mGuoZhaiBean_list.get(0).getType());
				}

			} else {
				Utils.DisplayToast(GuoZhaiChanPinActivity.this, "数据获取失败");
			}

		}
	};

	private void initView() {
		guozhai_bank = (ImageButton) findViewById(R.id.guozhai_bank);
		guozhai_cx = (TextView) findViewById(R.id.guozhai_cx);
		chaxun_data = (EditText) findViewById(R.id.chaxun_data);
		guozhai_leixing = (TextView) findViewById(R.id.guozhai_leixing);

	}

	private void initListnner() {
		guozhai_bank.setOnClickListener(this);
		guozhai_cx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guozhai_bank:
			finish();
			break;
		case R.id.guozhai_cx:

			// Opens GuoZhai2Acitivity with no extras, so neither the typed date nor the fetched
			// list is passed on.
			Intent xIntent = new Intent(this, GuoZhai2Acitivity.class);
			startActivity(xIntent);
			break;

		default:
			break;
		}
	}

}
