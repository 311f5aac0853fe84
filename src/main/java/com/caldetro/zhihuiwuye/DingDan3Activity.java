/*
 * Shows one user's orders filtered by a state chosen from three text tabs. onCreate wires the
 * views, then loads state "1". Each tab click calls getNoticesearch with its StateID and restyles
 * all three tabs. getNoticesearch checks the network, shows a progress dialog and sends a GET
 * whose answer goes to getcaixian_callbackListener. The callback parses the JSON into
 * DuiJiangObject and swaps both the list field and the adapter. Tapping a row opens OrderActivity
 * with that row's bean.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;
import com.caldetro.zhinengwuye.Bean.DuiJiangObject;
import com.caldetro.zhinengwuye.adapter.DingDan1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class DingDan3Activity extends Activity implements View.OnClickListener {
	private TextView tv_StateID1, tv_StateID2, tv_StateID3;
	private ImageButton br_bank;
	private ListView list_order;
	private DingDan1Adapter mDingDan1Adapter;
	private DuiJiangObject mDuiJiangObject;
	private ProgressDialog progressDialog;
	/**
	 * Starts empty so the adapter built in initView has a list to show before any response
	 * arrives; the callback later points this field at the parsed list.
	 */
	private ArrayList<DuiJiangBean> list = new ArrayList<DuiJiangBean>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdan2);
		initView();
		initListnner();
	}
	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_StateID1 = (TextView) findViewById(R.id.tv_StateID1);
		tv_StateID2 = (TextView) findViewById(R.id.tv_StateID2);
		tv_StateID3 = (TextView) findViewById(R.id.tv_StateID3);
		list_order = (ListView) findViewById(R.id.list_order);
		mDingDan1Adapter =new DingDan1Adapter(DingDan3Activity.this,list);
		list_order.setAdapter(mDingDan1Adapter);
		// The first load uses state "1", the same value the first tab sends.
		getNoticesearch("1");
		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the list field, which the callback reassigns together with the
				// adapter, so position indexes the list currently on screen.
				DuiJiangBean mDuiJiangBean=list.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mDuiJiangBean",mDuiJiangBean);
				Intent mIntent=new Intent(DingDan3Activity.this,OrderActivity.class);
				mIntent.putExtras(bundle);
				startActivity(mIntent);
			}
		});
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_StateID1.setOnClickListener(this);
		tv_StateID2.setOnClickListener(this);
		tv_StateID3.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_StateID1:
			getNoticesearch("1");
			// The clicked tab gets the bg background and white text, and the other two get bg2 and
			// txbg1, so after any click only one tab is highlighted.
			tv_StateID1.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_StateID2
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID3
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID1.setTextColor(getResources().getColor(R.color.white));
			tv_StateID2.setTextColor(getResources().getColor(R.color.txbg1));
			tv_StateID3.setTextColor(getResources().getColor(R.color.txbg1));
			break;
		case R.id.tv_StateID2:
			getNoticesearch("2");
			tv_StateID1
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID2.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_StateID3
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID1.setTextColor(getResources().getColor(R.color.txbg1));
			tv_StateID2.setTextColor(getResources().getColor(R.color.white));
			tv_StateID3.setTextColor(getResources().getColor(R.color.txbg1));
			break;
		case R.id.tv_StateID3:
			// The tabs map to the states "1", "2" and "4": the third tab sends "4", not "3".
			getNoticesearch("4");
			tv_StateID1
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID2
					.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_StateID3.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_StateID1.setTextColor(getResources().getColor(R.color.txbg1));
			tv_StateID2.setTextColor(getResources().getColor(R.color.txbg1));
			tv_StateID3.setTextColor(getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
	}
	/**
	 * 按状态获取订单列表
	 */
	private void getNoticesearch(String StateID) {
		// Stores the connectivity check in Constant.NET_STATUS before branching on it; with no
		// network nothing is requested and a long toast is shown instead.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// Each parameter is a two-element name/value array; the request carries fun=getorders,
			// the uid from MyApplication and the chosen StateID.
			String[] method ={ "fun", "getorders" };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			String[] status = { "StateID", StateID };
	
			params.add(method);
			params.add(uid);
			params.add(status);
			// Kept in a field so the callback can dismiss it; it is cancelable, so the user can
			// close it while the request still runs.
			progressDialog = ProgressDialog.show(this, null,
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

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact string "fail" counts as failure; any other text is parsed by fastjson
			// as a DuiJiangObject.
			if (!result.equals("fail")) {
				mDuiJiangObject = JSON.parseObject(result,
						DuiJiangObject.class);
				 list = mDuiJiangObject.response;
				// A fresh adapter is needed because the previous one still holds the old list
				// object, which the field no longer points to.
				mDingDan1Adapter = new DingDan1Adapter(DingDan3Activity.this, list);
				list_order.setAdapter(mDingDan1Adapter);
			} else {
				Utils.DisplayToast(DingDan3Activity.this, "无数据");
			}
		}
	};
}
