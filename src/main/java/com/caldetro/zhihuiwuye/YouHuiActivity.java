/*
 * Lists items fetched once from Constant.GUANJIA_FUWU with fun=getRAction and opens a detail
 * screen for the tapped row. onCreate binds an empty adapter and then starts the request behind a
 * progress dialog. The callback parses the JSON with fastjson into YouHuiObject, replaces
 * mYouHui_list and sets a new YouHuiAdapter over it. Tapping a row passes that YouHuiBean to
 * YouHuiXiangQingActivity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.YouHuiBean;
import com.caldetro.zhinengwuye.Bean.YouHuiObject;
import com.caldetro.zhinengwuye.adapter.YouHuiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class YouHuiActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView youhui_list;
	/**
	 * Must stay the same list that the adapter shows, because onItemClick indexes it by row
	 * position; the callback reassigns both together.
	 */
	private ArrayList<YouHuiBean> mYouHui_list = new ArrayList<YouHuiBean>();
	private YouHuiObject mYouHuiObject;
	private Context context;
	private YouHuiAdapter yAdapter;
	private ImageButton youhui_bank;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_youhui);
		initView();
		initListnner();

		getNoticesearch();

	}

	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();

			params.clear();
			String[] methodParam = { "fun", "getRAction" };
			params.add(methodParam);

			// The dialog is cancelable, so Back hides it without stopping the request; the
			// callback still runs and fills the list.
			progressDialog = ProgressDialog.show(YouHuiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.GUANJIA_FUWU, params,
					getcaixian_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			return;
		}
	}

	private void initView() {
		youhui_bank = (ImageButton) findViewById(R.id.youhui_bank);
		youhui_list = (ListView) findViewById(R.id.youhui_list);
		yAdapter = new YouHuiAdapter(this, mYouHui_list);
		youhui_list.setAdapter(yAdapter);
		youhui_list.setOnItemClickListener(this);

		youhui_list.setDividerHeight(0);
	}

	private void initListnner() {
		youhui_bank.setOnClickListener(this);
	}

	/**
	 * 促销信息回调函数
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String value) {
			Log.d("返回数据", value);
			// Dismissed before the reply is checked, so the dialog closes on both a fail reply and
			// a success.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!value.equals("fail")) {
				mYouHuiObject = JSON.parseObject(value, YouHuiObject.class);

				mYouHui_list = mYouHuiObject.getResponse();
				if (progressDialog != null)
					progressDialog.dismiss();
				// mYouHui_list now points at the parsed list, so a new adapter is built over it
				// instead of refreshing the first one.
				yAdapter = new YouHuiAdapter(YouHuiActivity.this, mYouHui_list);
				youhui_list.setAdapter(yAdapter);

			} else {
				Utils.DisplayToast(YouHuiActivity.this, "数据获取失败");
			}

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.youhui_bank:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent c1 = new Intent(YouHuiActivity.this, YouHuiXiangQingActivity.class);
		
		// The row position indexes mYouHui_list directly, which holds because no header views are
		// added to youhui_list.
		YouHuiBean myouhuibean = mYouHui_list.get(position);
		c1.putExtra("myouhuibean", myouhuibean);
		startActivity(c1);

	}

}
