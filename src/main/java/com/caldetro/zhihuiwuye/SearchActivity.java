/*
 * Shows the search results for a name passed in the launching intent. The name goes to the server
 * as a "getmohushangping" request, but only if Utils.getCurrentNetWork reports a connection. The
 * JSON reply is parsed into a DuiJiangObject, and its response list replaces the list behind the
 * ListView. Tapping a row opens Shop2Activity with that row's ID, and the back button closes the
 * screen.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;
import com.caldetro.zhinengwuye.Bean.DuiJiangObject;
import com.caldetro.zhinengwuye.adapter.OrderProduct1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class SearchActivity extends Activity implements View.OnClickListener{

	private ImageButton br_bank;//返回按钮
	private OrderProduct1Adapter mOrderProduct1Adapter;
	private ListView list_shop;
	private DuiJiangObject mDuiJiangObject;
	private ProgressDialog progressDialog;
	/**
	 * Starts empty so the adapter can be attached before any reply arrives; the callback later
	 * swaps in a new list object rather than filling this one.
	 */
	private ArrayList<DuiJiangBean> list = new ArrayList<DuiJiangBean>();
	private String name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_search);
	    initView();
        initListnner();
	}
	
	private void initView() {
		br_bank=(ImageButton)findViewById(R.id.br_bank);
		name=getIntent().getStringExtra("name");
		list_shop=(ListView)findViewById(R.id.list_shop);
		mOrderProduct1Adapter= new OrderProduct1Adapter(list,this);
		list_shop.setAdapter(mOrderProduct1Adapter);
		// The request is sent only after the adapter is attached; rows appear once the callback
		// runs.
		getNoticesearch1(name);
		list_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent = new Intent(SearchActivity.this,Shop2Activity.class);
				// arg2 is the tapped position. It indexes the list field, which the callback
				// reassigns at the same moment it installs the adapter, so positions line up with
				// the rows shown.
				mIntent.putExtra("id", list.get(arg2).getID());
				startActivity(mIntent);
				
			}
		});
	}
	
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}
	// 搜索接口1
		private void getNoticesearch1(String shopName){
			// The result is written to the shared static Constant.NET_STATUS, so every screen's
			// check overwrites the same flag.
			Constant.NET_STATUS = Utils.getCurrentNetWork(SearchActivity.this);
			if (Constant.NET_STATUS) {
				
				ArrayList<String[]> params = new ArrayList<String[]>();
				params.clear();
				String[] paramValues1 = { "fun", "getmohushangping" };
				String[] paramValues2 = { "name", shopName };
				params.add(paramValues1);
				params.add(paramValues2);
				new HttpConnection().get(Constant.URL, params,getcaixian_callbackListener1);
			}
			else {
				Toast.makeText(SearchActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			}
		}

		// 获取搜索内容接口
		private HttpConnection.CallbackListener getcaixian_callbackListener1 = new HttpConnection.CallbackListener() {

			@SuppressWarnings("static-access")
			public void callBack(String result) {
				Log.d("返回数据", result);

				// The literal "fail" marks a failed request; in that case the old list and adapter
				// stay as they are.
				if (!result.equals("fail")) {
					mDuiJiangObject = JSON.parseObject(result,
							DuiJiangObject.class);
					list = mDuiJiangObject.response;				
					// A new adapter is built over the replacement list and set on the ListView, so
					// the rows show the parsed results.
					mOrderProduct1Adapter = new OrderProduct1Adapter(list, SearchActivity.this);
					list_shop.setAdapter(mOrderProduct1Adapter);

				}
			}
		};

}
