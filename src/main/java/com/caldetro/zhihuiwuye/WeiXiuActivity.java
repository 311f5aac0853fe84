/*
 * Fetches a list of records for the current member from the server, shows them in a list, and
 * opens a detail screen for the tapped row. onCreate first binds the views to an adapter over an
 * empty list, then sends the request. The callback parses the JSON reply, replaces the backing
 * list and sets a new adapter. The same list field feeds both the adapter and onItemClick, so a
 * tapped position indexes the rows on screen. A progress dialog covers the request and is
 * dismissed either in the callback or in onDestroy.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.WeiXiuBean;
import com.caldetro.zhinengwuye.Bean.WeiXiuObject;
import com.caldetro.zhinengwuye.adapter.WeiXiuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class WeiXiuActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageButton weixiu_bank;	
	private ListView weixiu_list;
	private Context context;
	/**
	 * Starts empty so the list view can be bound before any data arrives; the server reply
	 * replaces it wholesale.
	 */
	private ArrayList<WeiXiuBean> mWeiXiu_list= new ArrayList<WeiXiuBean>() ;
	private WeiXiuAdapter yAdapter;
	private ProgressDialog progressDialog;// 加载加载提示框
	private WeiXiuObject mWeiXiuObject;
	
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_weixiu);
		initView();
		initListnner();
		getNoticesearch();
	}
	
	private void getNoticesearch() {
		// Stores the network check in the shared static Constant.NET_STATUS before deciding
		// whether to send the request.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS==true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			
			// Each parameter is a name/value pair: the server function named here, called with the
			// logged-in member's ID.
			String[] params02 = { "fun", "getNEM_ComplainMain1" };
			String[] params03 = { "MemberID", MyApplication.getInstance().ID };
			params.add(params02);
			params.add(params03);
			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
			// Cancelable, so the user can dismiss it while waiting; the callback and onDestroy
			// both check for null before dismissing.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, getGuanjia_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			return;
		}
	}
	private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks a failed request. Any other reply is parsed as a
			// WeiXiuObject, and its response list becomes the new data.
			if (!result.equals("fail")) {
				mWeiXiuObject = JSON.parseObject(result, WeiXiuObject.class);
				mWeiXiu_list =mWeiXiuObject.getResponse();
				yAdapter = new WeiXiuAdapter(WeiXiuActivity.this, mWeiXiu_list);
				weixiu_list.setAdapter(yAdapter);
			} else {
				Utils.DisplayToast(WeiXiuActivity.this, "数据获取失败");
			}
			
		}
		};
	private void initView() {
		weixiu_bank = (ImageButton) findViewById(R.id.weixiu_bank);
		weixiu_list = (ListView) findViewById(R.id.weixiu_list);
		yAdapter=new WeiXiuAdapter(this, mWeiXiu_list);
		weixiu_list.setAdapter(yAdapter);
		weixiu_list.setOnItemClickListener(this);
		weixiu_list.setDividerHeight(0);
	}

	private void initListnner() {
		weixiu_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixiu_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from the same list the current adapter was built from, so the position maps to the
		// tapped row. The bean goes whole into the extra key that the detail screen reads.
		WeiXiuBean mWeiXiuBean=mWeiXiu_list.get(position);
		Intent gIntent = new Intent(this, WeiXiudetailsActivity.class);
		gIntent.putExtra("mWeiXiuBean", mWeiXiuBean);
		startActivity(gIntent);
	}

	@Override
	protected void onDestroy() {
		// Covers the case where the activity is destroyed before the reply arrives and the dialog
		// is still showing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
