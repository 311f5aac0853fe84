/*
 * Lists the living area's contacts fetched from the server, each row showing department and person
 * above the number, and places a call when a row is tapped. The list field is replaced by the
 * server reply. Row positions match the list because the adapter data is built from it in the same
 * order. Without a network, or on a "fail" reply, the list stays empty.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FuZeListObject;
import com.caldetro.zhinengwuye.Bean.FuZeObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物业电话：列出小区各部门的电话，点击直接拨打
 */
public class PhoneActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_order;
	private ProgressDialog progressDialog;
	private FuZeListObject mFuZeListObject;
	/**
	 * Starts empty and is replaced by the reply's entries; item clicks index into it by position.
	 */
	private ArrayList<FuZeObject> list = new ArrayList<FuZeObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		getphone();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 拨打电话
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + list.get(position).tel));
				startActivity(intent);
			}
		});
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
	 * 获取小区电话
	 */
	private void getphone() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "getprincipals" };
			// Contacts are requested for the current living area id held by MyApplication.
			String[] lid = { "lid", MyApplication.livingid };
			params.add(fun);
			params.add(lid);
			progressDialog = ProgressDialog.show(PhoneActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getphone_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getphone_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mFuZeListObject = JSON.parseObject(result, FuZeListObject.class);
				list = mFuZeListObject.getResponse();
				ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
				for (FuZeObject phone : list) {
					HashMap<String, String> map = new HashMap<String, String>();
					// The first line joins department and principal with two spaces; the second
					// line is the number.
					map.put("bumen", phone.bumen + "  " + phone.principal);
					map.put("tel", phone.tel);
					data.add(map);
				}
				// simple_list_item_2 gives two text lines per row, bound to the bumen and tel keys
				// in that order.
				list_order.setAdapter(new SimpleAdapter(PhoneActivity.this, data,
						android.R.layout.simple_list_item_2, new String[] {
								"bumen", "tel" }, new int[] { android.R.id.text1,
								android.R.id.text2 }));
			} else {
				// Only a literal "fail" reply reaches here; an empty successful list shows no rows
				// and no message.
				Utils.DisplayToast(PhoneActivity.this, "无数据");
			}
		}
	};
}
