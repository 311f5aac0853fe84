/*
 * Lists repair records for the logged-in user. initView binds an adapter over an empty list and
 * starts a getbaoxiu request to Constant.URL. The callback parses a FangWenListObject and rebinds
 * the list to its response field. A "fail" reply shows a no-data toast instead, and the back
 * button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FangWenListObject;
import com.caldetro.zhinengwuye.Bean.FangWenObject;
import com.caldetro.zhinengwuye.adapter.BaoXiu1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 联通报修记录页面
 * 
 */
public class LianTongBaoXiuJiLuActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_title;
	private ListView list_order;
	private BaoXiu1Adapter mBaoXiu1Adapter;
	// 取数据的进度对话框
	private ProgressDialog progressDialog;
	/**
	 * Starts empty so the list can be bound before any data arrives; it is replaced by the parsed
	 * response.
	 */
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();
	private FangWenListObject mFangWenListObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liantongbaoxiujilu);

		initView();

		initListnner();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mBaoXiu1Adapter = new BaoXiu1Adapter(this, list);

		list_order.setAdapter(mBaoXiu1Adapter);

		// The request starts inside initView, after the adapter is set and before initListnner
		// wires the back button.
		getNoticesearch();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	/**
	 * 取数据的回调
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			// 先关掉dialog
			Log.d("返回数据", result);
			// The dialog is closed and the field cleared before the result is checked, so it goes
			// away whether or not data came back.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A reply of exactly "fail" is reported as no data; any other string is parsed as
			// JSON.
			if (!result.equals("fail")) {

				mFangWenListObject = JSON.parseObject(result, FangWenListObject.class);
				// The public response field of the parsed object becomes the list, so the adapter
				// must be rebuilt around it.
				list = mFangWenListObject.response;
				mBaoXiu1Adapter = new BaoXiu1Adapter(LianTongBaoXiuJiLuActivity.this, list);
				// 设置Adapter
				list_order.setAdapter(mBaoXiu1Adapter);

			} else {
				Utils.DisplayToast(LianTongBaoXiuJiLuActivity.this, "无数据");
			}

		}
	};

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
	 * 从服务器端加载数据
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		// 判断是否联网
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			String[] methodParam = { "fun", "getbaoxiu" };
			// The uid is the ID field of the MyApplication singleton; type is always sent as "0".
			String[] uidParam = { "uid", MyApplication.getInstance().ID };
			String[] typeParam = { "type", "0" };
			params.add(methodParam);
			params.add(uidParam);
			params.add(typeParam);

			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			HttpConnection mHttpConnection = new HttpConnection();

			// The request goes to Constant.URL, whereas the finance screens call
			// Constant.GUANJIA_FUWU.
			mHttpConnection.get(Constant.URL, params, getcaixian_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
}
