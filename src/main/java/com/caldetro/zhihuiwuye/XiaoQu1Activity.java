/*
 * Lists the communities (xiaoqu) returned by the server for the current user and lets the user
 * pick one. The request starts inside initView, and its callback swaps in a new list and adapter.
 * Tapping an approved entry stores its livingid and name in static fields on MyApplication and
 * returns the name to the caller as the "xiaoqu" extra. The back button returns whatever name is
 * already stored. The other button leaves for AddXiaoQuActivity.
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
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.adapter.XiaoQuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class XiaoQu1Activity extends Activity implements
		View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_sure;
	private ListView list_xiaoqu;
	private XiaoQuAdapter adapter;
	private ProgressDialog progressDialog;
	private XiaoQuListObject mXiaoQuListObject;
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	/**
	 * Never changed, so every setResult here passes 0 as the result code.
	 */
	private int requestCode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqu1);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_sure = (TextView) findViewById(R.id.tv_sure);

		list_xiaoqu = (ListView) findViewById(R.id.list_xiaoqu);
		adapter = new XiaoQuAdapter(XiaoQu1Activity.this, list);
		list_xiaoqu.setAdapter(adapter);
		// The request is asynchronous, so the item listener below is attached before any server
		// data arrives; until then the list is empty.
		getNoticesearch();
		list_xiaoqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An isaudit of "1" accepts the entry and "0" shows a pending-review toast; any
				// other value makes the tap do nothing.
				if (list.get(position).isaudit.equals("1")) {
					MyApplication.livingid = list.get(position).livingid;
					MyApplication.xiaoqu = list.get(position).name;
					Intent mIntent = new Intent();
					mIntent.putExtra("xiaoqu", list.get(position).name);
					// The caller gets the chosen name under "xiaoqu"; the static fields above keep
					// it for other screens.
					setResult(requestCode, mIntent);
					finish();
				} else if(list.get(position).isaudit.equals("0")){
					Toast.makeText(XiaoQu1Activity.this, "该小区正在审核中，请选择其他小区",
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			Intent mIntent = new Intent();
			// Returns the stored name, so going back keeps the earlier choice, which may be
			// whatever was set before this screen opened.
			mIntent.putExtra("xiaoqu", MyApplication.xiaoqu);
			setResult(requestCode, mIntent);
			finish();
			break;
		case R.id.tv_sure:
			Intent qIntent = new Intent(XiaoQu1Activity.this,
					AddXiaoQuActivity.class);
			startActivity(qIntent);
			// Closing here means AddXiaoQuActivity does not come back to this list, and no result
			// is set from this path.
			finish();
			break;

		default:
			break;
		}
	}

	/* 获取小区名 */
	private void getNoticesearch() {
		// NET_STATUS is a shared static flag, refreshed on every call before it is tested.
		Constant.NET_STATUS = Utils.getCurrentNetWork(XiaoQu1Activity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params1 = new ArrayList<String[]>();
			params1.clear();
			// Each String[] is a name/value pair, for example fun=getxiaoquname and uid=the user
			// ID.
			String[] ValuesParam = { "fun", "getxiaoquname" };
			String[] ValuesParam1 = { "uid",
					MyApplication.getInstance().ID };

			params1.add(ValuesParam);
			params1.add(ValuesParam1);

			progressDialog = ProgressDialog.show(XiaoQu1Activity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// The dialog can be cancelled by the user, so the callback checks it for null before
			// dismissing it.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params1,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(XiaoQu1Activity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	/* 获取小区名 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String str) {
			Log.d("返回数据", str);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// HttpConnection reports a failed request with the literal string "fail".
			if (!str.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(str,
						XiaoQuListObject.class);
				// The field itself is replaced so that the item listener reads the same list the
				// new adapter shows, keeping positions aligned.
				list = mXiaoQuListObject.getResponse();
				adapter = new XiaoQuAdapter(XiaoQu1Activity.this, list);
				list_xiaoqu.setAdapter(adapter);
			} else {
				Utils.DisplayToast(XiaoQu1Activity.this, "无数据");
			}

		}
	};

}
