/*
 * Lists nearby places fetched from the server and opens a map for the one tapped. onCreate binds
 * an empty adapter, then getNoticesearch sends fun=getyingyeting. The callback replaces both the
 * list field and the adapter with the parsed response. The item click handler indexes that same
 * list field, so positions line up with whatever the adapter currently shows.
 */
package com.caldetro.zhihuiwuye;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FuJinListObject;
import com.caldetro.zhinengwuye.Bean.FuJinObject;
import com.caldetro.zhinengwuye.adapter.FuJinAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FuJinActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_title;
	private ListView list_order;
	private ProgressDialog progressDialog;
	private ArrayList<FuJinObject> list = new ArrayList<FuJinObject>();
	private FuJinListObject mFuJinListObject;
	private FuJinAdapter mFuJinAdapter;
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fujing);
		initView();
		initListnner();
		getNoticesearch();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		// Binds an adapter over the empty list so the ListView has one before the response
		// arrives.
		mFuJinAdapter=new FuJinAdapter(this, list);
		list_order.setAdapter(mFuJinAdapter);
		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				Intent mIntent=new Intent(FuJinActivity.this, MapActivity.class);
				// The place's lon field is passed under the key "lng" together with lat and
				// address.
				mIntent.putExtra("lat", list.get(position).lat);
				mIntent.putExtra("lng", list.get(position).lon);
				mIntent.putExtra("address", list.get(position).address);
				startActivity(mIntent);
			}
		});
	}


	/**
	 * Collects the package name of every installed package and returns whether the given name is
	 * among them.
	 */
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> packageNames = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
		return packageNames.contains(packageName);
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
	
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(FuJinActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = { "fun", "getyingyeting" };

			params.add(methodParam);
			// No progress dialog is shown here; the list just stays empty until the callback runs.
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(FuJinActivity.this, "请检查网络连接", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);

			if (!result.equals("fail")) {
				mFuJinListObject = JSON.parseObject(result,
						FuJinListObject.class);
				// The field is reassigned, not only the adapter, because the click handler reads
				// list.get(position) from this field.
				list = mFuJinListObject.response;
				mFuJinAdapter=new FuJinAdapter(FuJinActivity.this, list);
				list_order.setAdapter(mFuJinAdapter);
			}
		}
	};
}
