/*
 * Fetches the records returned by fun=getdj for the current user and lists them through
 * DuiJiangAdapter. onCreate looks up the views and attaches an adapter on an empty list, then
 * starts the request. The callback dismisses the progress dialog and, unless the reply is "fail",
 * parses it into DuiJiangObject. It then replaces both the list and the adapter. The back button
 * finishes the activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;
import com.caldetro.zhinengwuye.Bean.DuiJiangObject;
import com.caldetro.zhinengwuye.adapter.DuiJiangAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class DuiJiangActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageButton dj_bank;
	private ListView duijiang_list;
	private ProgressDialog progressDialog;// 请稍后
	/**
	 * Empty until the first response, and replaced rather than filled in by the callback.
	 */
	private ArrayList<DuiJiangBean> duijiangbean_list = new ArrayList<DuiJiangBean>();
	private DuiJiangObject mDuiJiangObject;
	private DuiJiangAdapter yAdapter;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_duijiang);
		initView();
		initListnner();
		// Called last because the callback needs duijiang_list, which initView sets.
		getNoticesearch();
	}

	/**
	 * 获取兑奖列表
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// The request pairs are fun=getdj and userid set to the ID from MyApplication.
			String[] method ={ "fun", "getdj" };
			String[] idd = { "userid", MyApplication.getInstance().ID };
			params.add(method);
			params.add(idd);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			// The reply is handled by getGuanjia_callbackListener; the progress dialog stays up
			// until then unless the user cancels it.
			new HttpConnection().get(Constant.URL, params,
					getGuanjia_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact string "fail" shows the error toast; any other reply is parsed as
			// JSON.
			if (!result.equals("fail")) {
				mDuiJiangObject = JSON.parseObject(result,
						DuiJiangObject.class);
				// The field now points at the parsed list, so a new adapter is built on it instead
				// of reusing the initial one.
				duijiangbean_list = mDuiJiangObject.getResponse();
				yAdapter = new DuiJiangAdapter(DuiJiangActivity.this,
						duijiangbean_list);
				duijiang_list.setAdapter(yAdapter);
			} else {
				Utils.DisplayToast(DuiJiangActivity.this, "数据获取失败");
			}
		}
	};

	private void initView() {
		dj_bank = (ImageButton) findViewById(R.id.dj_bank);
		duijiang_list = (ListView) findViewById(R.id.duijiang_list);
		// Gives the ListView an adapter over the empty list, so the list is empty, not unbound,
		// until data arrives.
		yAdapter = new DuiJiangAdapter(this, duijiangbean_list);
		duijiang_list.setAdapter(yAdapter);

	}

	private void initListnner() {
		dj_bank.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes this screen.
		case R.id.dj_bank:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}
}
