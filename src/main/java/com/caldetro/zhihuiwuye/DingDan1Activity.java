/*
 * Loads the logged-in user's records with the function "getuserfangwen" and lists them, with a
 * back button that closes the screen. Unlike the rate screens, the request goes to Constant.URL
 * rather than GUANJIA_FUWU, and it is started from the end of initView. The callback parses the
 * reply into FangWenListObject, reads its public response field, and swaps in a new adapter.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FangWenListObject;
import com.caldetro.zhinengwuye.Bean.FangWenObject;
import com.caldetro.zhinengwuye.adapter.FangWenAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 订单
 */
public class DingDan1Activity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_order;
	private FangWenListObject mFangWenListObject;
	/** dialog */
	private ProgressDialog progressDialog;

	/**
	 * Empty at first so the adapter set in initView has something to bind; the callback assigns
	 * the parsed response to it.
	 */
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();

	private FangWenAdapter mFangWenAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdan1);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mFangWenAdapter = new FangWenAdapter(DingDan1Activity.this, list);
		list_order.setAdapter(mFangWenAdapter);
		// Called only after list_order is assigned, because the callback sets its adapter.
		getNoticesearch();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;

		}
	}

	/**
	 * 获取订单
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = { "fun", "getuserfangwen" };
			// The uid comes from MyApplication.getInstance().ID, so the request is tied to
			// whichever user the application instance holds.
			String[] touristkey = { "uid",
					MyApplication.getInstance().ID };
			params.add(methodParam);
			params.add(touristkey);

			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// The back key can close the dialog; the callback still arrives later and fills the
			// list.
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// The literal "fail" leads to the "无数据" toast; any other reply is parsed as
			// FangWenListObject JSON.
			if (!result.equals("fail")) {

				mFangWenListObject = JSON.parseObject(result,
						FangWenListObject.class);

				list = mFangWenListObject.response;

				// A new adapter is built on the returned list, since the one from initView still
				// holds the old empty list.
				mFangWenAdapter = new FangWenAdapter(
						DingDan1Activity.this, list);
				list_order.setAdapter(mFangWenAdapter);
			} else {
				Utils.DisplayToast(DingDan1Activity.this, "无数据");
			}

		}

	};
}
