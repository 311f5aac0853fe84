/*
 * Loads the current user's order list once, when the screen is created, and shows it in a ListView
 * through DingDanAdapter. getNoticesearch sends a GET with fun=getSellOrder. The callback parses
 * the JSON and replaces the list and the adapter. The back button only closes the screen.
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
import com.caldetro.zhinengwuye.Bean.DingDanBean;
import com.caldetro.zhinengwuye.Bean.DingDanObject;
import com.caldetro.zhinengwuye.adapter.DingDanAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class DingDanActivity extends Activity implements View.OnClickListener {
	private ImageButton dy_bank;
	private TextView btn_info;
	private ListView dingdan_list;
	private ProgressDialog progressDialog;// 请稍后
	private ArrayList<DingDanBean> mdingbean_list = new ArrayList<DingDanBean>();
	private DingDanObject mdingdanobject;
	private DingDanAdapter dAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_dingdan);
		initView();
		initListener();
		// Runs after initView because the callback sets the adapter on dingdan_list, which must
		// already be looked up.
		getNoticesearch();
	}

	/**
	 * 获取订单列表
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(DingDanActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// Each parameter is a name/value pair; the user id from MyApplication is sent under
			// the name "userid".
			String[] method = { "fun", "getSellOrder" };
			String[] id = { "userid", MyApplication.getInstance().ID };
			params.add(method);
			params.add(id);
			progressDialog = ProgressDialog.show(DingDanActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		// The dialog is dismissed before the result is checked, so it closes on failure as well.
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact string "fail" takes the error path; anything else is parsed as a
			// DingDanObject.
			if (!result.equals("fail")) {
				mdingdanobject = JSON.parseObject(result, DingDanObject.class);
				
				mdingbean_list = mdingdanobject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Built on the list taken from getResponse(), so the adapter shows exactly the
				// parsed rows.
				dAdapter = new DingDanAdapter(DingDanActivity.this,
						mdingbean_list);
				dingdan_list.setAdapter(dAdapter);
			} else {
				Utils.DisplayToast(DingDanActivity.this, "数据获取失败");
			}
		}
	};

	private void initView() {
		dy_bank = (ImageButton) findViewById(R.id.dy_bank);
		dingdan_list = (ListView) findViewById(R.id.dingdan_list);
	}

	private void initListener() {
		dy_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes this screen and returns to whatever started it.
		case R.id.dy_bank:
			finish();
			break;
		default:
			break;
		}
	}
}
