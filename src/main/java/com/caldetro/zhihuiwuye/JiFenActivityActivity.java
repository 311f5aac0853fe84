/*
 * Loads a list of points-shop products from the server and shows it in a ListView, with the user's
 * current points and name read from MyApplication. onCreate builds the views with an empty
 * adapter, then getNoticesearch sends a "getJFProductConfig" request to Constant.URL. The callback
 * parses the JSON into JiFenObject and installs a new adapter over the returned list. Tapping any
 * row shows a dialog saying the points are not enough, whichever row was tapped.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.JiFenBean;
import com.caldetro.zhinengwuye.Bean.JiFenObject;
import com.caldetro.zhinengwuye.Bean.JiFenShangChengBean;
import com.caldetro.zhinengwuye.Bean.JiFenShangChengObject;
import com.caldetro.zhinengwuye.adapter.JiFenAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class JiFenActivityActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ProgressDialog progressDialog;
	private ImageButton jf_bank;
	private ListView jifen_list;
	private TextView tishi_title,dq_jifen,jifen_user;
	private ArrayList<JiFenBean> list = new ArrayList<JiFenBean>();
	private ArrayList<JiFenShangChengBean> mjfscBean_list = new ArrayList<JiFenShangChengBean>();
	private JiFenAdapter yAdapter;
	private RelativeLayout jifen_Confirmation;
	private Context context;
	private JiFenObject mJiFenObject;
	private JiFenShangChengObject mjfscObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_jifen);
		initView();
		initListnner();
		// Called after initView, so the ListView exists when the asynchronous reply arrives and
		// the callback sets its adapter.
		getNoticesearch();
	}

	private void getNoticesearch() {
		// The connectivity result is written to the shared static Constant.NET_STATUS, so other
		// code reading it sees this latest value. When offline, no request is made and only a
		// toast appears.
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(JiFenActivityActivity.this);
		if (Constant.NET_STATUS) {
			String method = "getJFProductConfig";
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// The request carries a single parameter pair, fun=getJFProductConfig, which names the
			// server function to call.
			String[] methodParam = new String[] { "fun", method };
			params.add(methodParam);
			progressDialog = ProgressDialog.show(JiFenActivityActivity.this,
					null, getString(R.string.tv_dialog_context2), false);
			// Being cancelable lets the user dismiss the spinner with back, but the request keeps
			// running and the callback still fires.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(JiFenActivityActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The HTTP helper reports failure with the literal string "fail". Any other text is
			// parsed as JSON into JiFenObject, and its response list replaces the list field.
			if (!response.equals("fail")) {
				mJiFenObject = JSON.parseObject(response, JiFenObject.class);
				list = mJiFenObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A fresh adapter is built over the parsed list rather than reusing the one from
				// initView, which shows the empty starting list until this point.
				yAdapter = new JiFenAdapter(JiFenActivityActivity.this,
						list);
				jifen_list.setAdapter(yAdapter);
			} else {
				Utils.DisplayToast(JiFenActivityActivity.this, "数据获取失败");
			}

		}
	};

	private void initView() {
		jf_bank = (ImageButton) findViewById(R.id.jf_bank);
		jifen_list = (ListView) findViewById(R.id.jifen_list);
		yAdapter = new JiFenAdapter(this,list);
		jifen_list.setAdapter(yAdapter);
		jifen_list.setOnItemClickListener(this);
		jifen_list.setDividerHeight(0);
		jifen_user = (TextView) findViewById(R.id.jifen_user);
		dq_jifen = (TextView) findViewById(R.id.dq_jifen);
		// Points and username are read once at creation, so later changes in MyApplication appear
		// only when the activity is created again.
		dq_jifen.setText("当前积分:"+MyApplication.getInstance().sumJF);
		jifen_user.setText("用户名:"+MyApplication.getInstance().username);
	}

	private void initListnner() {
		jf_bank.setOnClickListener(this);
	}
	
	private void showExitGameAlert() {
		 // The dialog is shown first, and its window content is then replaced with the custom
		 // layout. The title and confirm views are looked up in that window, not in the activity.
		 final AlertDialog dlg = new AlertDialog.Builder(JiFenActivityActivity.this).create();
         dlg.show();
         Window window = dlg.getWindow();
         // 设置窗口的内容页面
         window.setContentView(R.layout.dialog_jifen);
        
         tishi_title = (TextView) window.findViewById(R.id.tishi_title);
         tishi_title.setText("积分不足，谢谢！");
         jifen_Confirmation = (RelativeLayout) window.findViewById(R.id.jifen_Confirmation);
        
         // The confirm area only cancels the dialog; nothing else changes.
         jifen_Confirmation.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                         dlg.cancel();
                 }
         });
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jf_bank:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row leads to the same dialog, because position and id are not used.
		showExitGameAlert();
	}
}
