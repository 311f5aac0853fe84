/*
 * Lists the current user's visitor records. initView attaches an adapter over an empty list, then
 * getNoticesearch sends "getuserfangwen" with the user ID. On any reply other than "fail", the
 * callback parses a FangWenListObject and shows its response list through a new adapter.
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
 * 访客记录
 */
public class FangWenActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_order;
	private FangWenListObject mFangWenListObject;
	private ProgressDialog progressDialog;
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();
	private FangWenAdapter mFangWenAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fangwen);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mFangWenAdapter = new FangWenAdapter(FangWenActivity.this, list);
		list_order.setAdapter(mFangWenAdapter);
		// The request starts only after the adapter is attached, so the list view has an adapter
		// while the reply is awaited.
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
		default:
			break;
		}
	}

	/**
	 * 获取访客记录
	 */
	private void getNoticesearch() {
		// Online state is checked again and stored in the shared Constant.NET_STATUS; when
		// offline, only a toast appears and the list stays empty.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getuserfangwen" };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			params.add(methodParam);
			params.add(uid);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getfangwen_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getfangwen_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mFangWenListObject = JSON.parseObject(result,
						FangWenListObject.class);
				// The field is pointed at the parsed list, and a new adapter replaces the old one
				// instead of being refreshed.
				list = mFangWenListObject.response;
				mFangWenAdapter = new FangWenAdapter(FangWenActivity.this, list);
				list_order.setAdapter(mFangWenAdapter);
			} else {
				// Only the literal "fail" reaches this branch, and the list keeps whatever it
				// showed before.
				Utils.DisplayToast(FangWenActivity.this, "无数据");
			}
		}
	};
}
