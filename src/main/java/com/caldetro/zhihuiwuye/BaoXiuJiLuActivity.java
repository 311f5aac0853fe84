/*
 * Shows the current user's list of nem_complainmain records, fetched from the server. onCreate
 * inflates the layout, then initView binds an adapter over an empty list and immediately sends the
 * request. initListnner then hooks up the back button. The callback parses the JSON reply and
 * replaces both the list and the adapter. The back button only finishes the activity.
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
import com.caldetro.zhinengwuye.Bean.nem_complainmain;
import com.caldetro.zhinengwuye.Bean.nem_complainmainListObject;
import com.caldetro.zhinengwuye.adapter.nem_complainmainAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

//投诉记录
public class BaoXiuJiLuActivity extends Activity implements View.OnClickListener {
	private TextView tv_title;
	private ImageButton br_bank;
	private ListView list_order;
	/**
	 * Starts empty so the first adapter has a non-null list to show until the reply arrives; the
	 * callback replaces this reference rather than adding to it.
	 */
	private ArrayList<nem_complainmain> list = new ArrayList<nem_complainmain>();
	private ProgressDialog progressDialog;
	private nem_complainmainListObject mnem_complainmainListObject;
	private nem_complainmainAdapter mBaoXiu1Adapter;  //我要报修适配器
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxiujilu);
		initView();
		initListnner();
	}
	private void initView() {
		tv_title=(TextView)findViewById(R.id.tv_title);
		
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		// Binding the empty adapter before the request means the ListView always has an adapter,
		// even when the network check fails or the server answers "fail".
		mBaoXiu1Adapter = new nem_complainmainAdapter(BaoXiuJiLuActivity.this, list);
		list_order.setAdapter(mBaoXiu1Adapter);
		// The request is sent from initView, so it runs once per onCreate, before initListnner
		// attaches the click listener.
		getNoticesearch();
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 调用投诉建议接口
	 */
	private void getNoticesearch(){
		// The result is stored in the shared Constant.NET_STATUS field, so any other code that
		// reads it sees this check's value.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			// Each parameter is a two-element name/value String array: "fun" selects the server
			// function, "uid" is the ID held by MyApplication, and "type" is fixed at "0".
			ArrayList<String[]> params=new ArrayList<String[]>();
			params.clear();
			String[] param2={"fun","getNEM_ComplainMain"};
			String[] param3={"uid",MyApplication.getInstance().ID};
			String[] param4={"type","0"};
			params.add(param2);
			params.add(param3);
			params.add(param4);
			progressDialog = ProgressDialog.show(BaoXiuJiLuActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable, so the user can close the dialog while waiting; the callback then finds
			// the field still set and dismisses it again.
			progressDialog.setCancelable(true);
			HttpConnection con=new HttpConnection();
			con.get(Constant.URL, params, getcaixian_callbackListener);
		} else {
			Toast.makeText(BaoXiuJiLuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 回调函数
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {		
				progressDialog.dismiss();
				// Clearing the field marks the dialog as handled, so the null check above skips it
				// on any later callback.
				progressDialog = null;
			}
			// Only the exact reply "fail" counts as failure; any other text is parsed as JSON into
			// nem_complainmainListObject, whose response field becomes the new list.
			if (!result.equals("fail")) {
				mnem_complainmainListObject=JSON.parseObject(result, nem_complainmainListObject.class);
				list=mnem_complainmainListObject.response;
				// A new adapter is needed because list now points to a different object from the
				// one the first adapter was given.
				mBaoXiu1Adapter = new nem_complainmainAdapter(BaoXiuJiLuActivity.this,
						list);
				list_order.setAdapter(mBaoXiu1Adapter);
			} else {
				Utils.DisplayToast(BaoXiuJiLuActivity.this, "无数据");
			}

		}
	};
}
