/*
 * Fetches a fund product list using the "getRFund" function from Constant.GUANJIA_FUWU and shows
 * it in a ListView. The list starts empty with an adapter set in initView. The HTTP callback
 * parses the reply into JiJinObject, replaces mJiJinBean_list and installs a new adapter over it.
 * Tapping a row or the jijin_cx text opens JiJinXiangQingActivity, and a tapped row also passes
 * its bean as an extra.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.JiJinChanPinBean;
import com.caldetro.zhinengwuye.Bean.JiJinObject;
import com.caldetro.zhinengwuye.adapter.JiJinChanPinAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class JiJinChanPinActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ProgressDialog progressDialog;
	private ImageButton jijin_bank;
	private TextView jijin_cx;
	private ListView jijin_list;
	private JiJinChanPinAdapter sAdapter;
	private Context context;
	/**
	 * Kept as a field, not only inside the adapter, so onItemClick can map a tapped position back
	 * to its bean. The callback reassigns it to the same list the new adapter shows.
	 */
	private ArrayList<JiJinChanPinBean> mJiJinBean_list = new ArrayList<JiJinChanPinBean>();
	private JiJinObject mJiJinObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_jijinchanpin);
		initView();
		initListnner();
		getNoticesearch();
	}

	private void getNoticesearch() {
		// Stores the connectivity check in the shared static Constant.NET_STATUS. When offline,
		// only a toast appears and the list stays empty.
		Constant.NET_STATUS = Utils.getCurrentNetWork(JiJinChanPinActivity.this);
		if (Constant.NET_STATUS) {
			String method = "getRFund";
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = new String[] { "fun", method };
			params.add(methodParam);
			progressDialog = ProgressDialog.show(JiJinChanPinActivity.this,
					null, getString(R.string.tv_dialog_context2), false);
			// The user may cancel the spinner, but the request keeps running and the callback
			// still fills the list.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(JiJinChanPinActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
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
			// "fail" is the helper's failure marker; any other reply is parsed as JSON.
			if (!response.equals("fail")) {
				mJiJinObject = JSON.parseObject(response, JiJinObject.class);
				mJiJinBean_list = mJiJinObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				sAdapter = new JiJinChanPinAdapter(JiJinChanPinActivity.this,
						mJiJinBean_list);
				jijin_list.setAdapter(sAdapter);
			} else {
				Utils.DisplayToast(JiJinChanPinActivity.this, "数据获取失败");
			}

		}
	};

	private void initView() {
		jijin_cx = (TextView) findViewById(R.id.jijin_cx);
		jijin_bank = (ImageButton) findViewById(R.id.jijin_bank);
		jijin_list = (ListView) findViewById(R.id.jijin_list);
		sAdapter = new JiJinChanPinAdapter(JiJinChanPinActivity.this,
				mJiJinBean_list);
		jijin_list.setAdapter(sAdapter);
		jijin_list.setOnItemClickListener(this);
		jijin_list.setDividerHeight(0);
	}

	private void initListnner() {
		jijin_bank.setOnClickListener(this);
		jijin_cx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jijin_bank:
			finish();
			break;
		case R.id.jijin_cx:
			 // Opens the detail screen with no extra attached.
			 Intent jIntent = new Intent(JiJinChanPinActivity.this,JiJinXiangQingActivity.class);
			 startActivity(jIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent c1 = new Intent(JiJinChanPinActivity.this,JiJinXiangQingActivity.class);
		// position indexes mJiJinBean_list, the same list the current adapter shows, so each row
		// matches its bean; for example, tapping the third row sends element 2. The bean is
		// attached under the key "mJiJinChanPinBean".
		JiJinChanPinBean mJiJinChanPinBean = mJiJinBean_list.get(position);
		c1.putExtra("mJiJinChanPinBean", mJiJinChanPinBean);
		 startActivity(c1);
	}
}
