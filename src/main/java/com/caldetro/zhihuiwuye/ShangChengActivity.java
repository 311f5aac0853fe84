/*
 * Shows a grid of tags the server returns for one fixed city. On start, a "getCityTag" request is
 * sent with a progress dialog shown. When the reply is "OK" with at least one entry, the first
 * entry's cityid is stored in MyApplication.addressid and the grid is rebuilt. Tapping a cell
 * stores its id in MyApplication.channelid and opens MerchantListActivity with that id and the
 * same city name.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MainListObject;
import com.caldetro.zhinengwuye.Bean.MainObject;
import com.caldetro.zhinengwuye.adapter.MainAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ShangChengActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;// 返回按钮
	private GridView grid_view;
	private MainAdapter mMainAdapter;
	private MainListObject mMainListObject;
	/**
	 * Empty until the reply arrives; the click handler reads whichever list the callback last
	 * assigned.
	 */
	private ArrayList<MainObject> list = new ArrayList<MainObject>();
	private ProgressDialog progressDialog;
	private final static int RESULT_CODE = 101;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_home);
		initView();
		initListnner();
	}
	

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		grid_view = (GridView) findViewById(R.id.grid_view);
		mMainAdapter = new MainAdapter(this, list);
		grid_view.setAdapter(mMainAdapter);
		// The city is fixed here, and the same string is passed again on item click, so the two
		// must stay in step.
		getCityTag("太原市");
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// This static field is shared through MyApplication, so the latest tapped tag
				// overwrites any earlier value.
				MyApplication.channelid=list.get(arg2).id;
				Intent mIntent = new Intent(ShangChengActivity.this,
						MerchantListActivity.class);
				mIntent.putExtra("id",list.get(arg2).id);
				mIntent.putExtra("city", "太原市");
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
			finish();// 点击返回销毁。
			break;
		default:
			break;
		}
	}

	private void initDate() {
		MainObject aBean = new MainObject();
		aBean.setIcoUrl("");
		list.add(aBean);
		mMainAdapter.notifyDataSetChanged();
	}

	// 获取城市标签
	private void getCityTag(String city) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(ShangChengActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramValues1 = { "fun", "getCityTag" };
			String[] paramValues2 = { "city", city };
			params.add(paramValues1);
			params.add(paramValues2);
			// The dialog stays on screen until the callback dismisses it. Because it is
			// cancelable, the back key can also close it, but the request itself keeps running.
			progressDialog = ProgressDialog.show(ShangChengActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getCityTag_callbackListener);
		} else {
			Toast.makeText(ShangChengActivity.this, "请检查网络连接", Toast.LENGTH_LONG).show();
		}
	}

	// 获取城市标签回调
	private HttpConnection.CallbackListener getCityTag_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String result) {
			Log.d("返回数据", result);
			// The field is cleared after dismissing so a later reply never dismisses the same
			// dialog twice.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}		
			// Any reply except the literal "fail" is parsed as JSON into MainListObject.
			if (!result.equals("fail")) {
				mMainListObject = JSON
						.parseObject(result, MainListObject.class);
				list = mMainListObject.response;
				// The grid is rebuilt only if meta says "OK" and the list is non-empty. For
				// example, with three tags returned, addressid takes the cityid of the first one
				// and all three cells are shown.
				if (mMainListObject.meta.getMsg().equals("OK") && list.size() > 0) {
					MyApplication.addressid=list.get(0).cityid;
					mMainAdapter = new MainAdapter(ShangChengActivity.this, list);
					grid_view.setAdapter(mMainAdapter);
				}

			}
		}
	};

}
