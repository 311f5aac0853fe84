/*
 * Shows the estate's responsible staff in a grid and opens a detail screen for the tapped person.
 * On creation the grid gets an adapter over an empty list. getmain then refreshes the shared
 * network flag and requests getprincipals for MyApplication.livingid. The callback parses the JSON
 * response and, if it holds any entries, replaces both the list and the adapter; item clicks then
 * read from that same list.
 */
package com.caldetro.zhihuiwuye;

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
import com.caldetro.zhinengwuye.Bean.FuZeListObject;
import com.caldetro.zhinengwuye.Bean.FuZeObject;
import com.caldetro.zhinengwuye.adapter.FuzeAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class FuZeActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton br_bank;
	private GridView gridview;
	private ProgressDialog progressDialog = null;
	/**
	 * The adapter and item clicks must see the same list, since positions from the grid index into
	 * this field. The callback swaps in the parsed list together with a new adapter.
	 */
	private ArrayList<FuZeObject> list = new ArrayList<FuZeObject>();
	private FuzeAdapter mAdapter;
	private FuZeListObject mFuZeListObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuze);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		gridview = (GridView) findViewById(R.id.gridview);
		mAdapter = new FuzeAdapter(FuZeActivity.this, list);
		gridview.setAdapter(mAdapter);
		getmain();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent(FuZeActivity.this,
						FuZeRenActivity.class);
				// Passes the five person fields as name1 to name5, the keys FuZeRenActivity reads
				// back in the same order.
				mIntent.putExtra("name1", list.get(position).principal);
				mIntent.putExtra("name2", list.get(position).bumen);
				mIntent.putExtra("name3", list.get(position).zhiwu);
				mIntent.putExtra("name4", list.get(position).tel);
				mIntent.putExtra("name5", list.get(position).avater);
				startActivity(mIntent);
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

	private void getmain() {
		// Writes the shared flag as a side effect, so other screens reading Constant.NET_STATUS
		// see this result.
		Constant.NET_STATUS = Utils.getCurrentNetWork(FuZeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "getprincipals" };
			String[] lid = { "lid", MyApplication.livingid };
			params.add(fun);
			params.add(lid);
			progressDialog = ProgressDialog.show(FuZeActivity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, gettj_callbackListener);
		} else {
			Toast.makeText(FuZeActivity.this, "请检查网络连接", Toast.LENGTH_LONG)
					.show();
		}
	}

	private HttpConnection.CallbackListener gettj_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mFuZeListObject = JSON.parseObject(result, FuZeListObject.class);
				// The field is reassigned before the size check. With an empty response, the grid
				// keeps its earlier adapter while the field points to the new empty list.
				list = mFuZeListObject.getResponse();
				if (list.size() > 0) {
					mAdapter = new FuzeAdapter(FuZeActivity.this, list);
					gridview.setAdapter(mAdapter);
				}
			} else {
				Utils.DisplayToast(FuZeActivity.this, "无数据");
			}
		}
	};
}
