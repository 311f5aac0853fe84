/*
 * Shows the user's top-up history. initView attaches an adapter over an empty list so the ListView
 * has one at once, then sends gethuafeilist with the user's uid under a cancelable progress
 * dialog. The callback dismisses that dialog, parses the reply into FangWenListObject and installs
 * a new HuaFeiAdapter over its response list. A literal "fail" reply shows a no-data toast and
 * leaves the list empty.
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
import com.caldetro.zhinengwuye.adapter.HuaFeiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class HuafeiListActivity extends Activity implements View.OnClickListener {
	
	private ImageButton br_bank;
	private TextView tv_title;
	private ListView list_order;
	private HuaFeiAdapter mHuaFeiAdapter;
	
	private FangWenListObject mFangWenListObject;
	
	/**
	 * Replaced by the parsed response in the callback rather than filled in place, which is why a
	 * new adapter is built each time.
	 */
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();
	
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huafeilist);
		initView();
		initListnner();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mHuaFeiAdapter = new HuaFeiAdapter(this, list);
		list_order.setAdapter(mHuaFeiAdapter);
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
	HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!v.equals("fail")) {
				mFangWenListObject = JSON.parseObject(v, FangWenListObject.class);
				list = mFangWenListObject.response;
				// A fresh adapter is needed because the original one still references the empty
				// list created with the field.
				mHuaFeiAdapter = new HuaFeiAdapter(HuafeiListActivity.this, list);
				list_order.setAdapter(mHuaFeiAdapter);
			} else {
				Utils.DisplayToast(HuafeiListActivity.this, "无数据");
			}
		}
	};

	private void getNoticesearch() {
		// Connectivity is checked first and stored in the shared Constant.NET_STATUS flag. When
		// offline, no request is sent and the list stays empty.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] key = { "fun", "gethuafeilist" };
			String[] key1 = { "uid", MyApplication.getInstance().ID };
			params.add(key);
			params.add(key1);

			progressDialog = ProgressDialog.show(HuafeiListActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, getcaixian_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}
	
}
