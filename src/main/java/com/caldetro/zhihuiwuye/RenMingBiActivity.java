/*
 * Fetches a list of RMB exchange rates from the GUANJIA_FUWU endpoint and shows it in a ListView.
 * onCreate binds views with an empty adapter, wires the back button and sends the request. The
 * callback dismisses the progress dialog and, unless the body is "fail", parses it and sets a new
 * adapter over the response list.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.RenMingBiBean;
import com.caldetro.zhinengwuye.Bean.RenMingBiObject;
import com.caldetro.zhinengwuye.adapter.RenMingBidapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class RenMingBiActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Context context;
	private ImageButton rmb_bank;
	private ProgressDialog progressDialog;
	private RenMingBidapter yAdapter;
	/**
	 * Empty until the response arrives; the callback then reassigns it to the parsed list.
	 */
	private ArrayList<RenMingBiBean> mRenMingObject_list = new ArrayList<RenMingBiBean>();
	private RenMingBiObject mRenMingBiObject;
	private ListView rmb_list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_renmingbi);
		initView();
		initListnner();
		getNoticesearch();
	}
	// Requests the RMB exchange rate list
	private void getNoticesearch(){
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		// The network check updates the shared Constant.NET_STATUS flag; with no network only a
		// toast is shown and the list stays empty.
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// The only parameter is fun=getRRMBRateInfo; no member id is sent.
			String[] method1 = { "fun", "getRRMBRateInfo" };
			params.add(method1);
			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2),
					false);
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.GUANJIA_FUWU, params,getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private void initView(){
		rmb_bank = (ImageButton) findViewById(R.id.rmb_bank);
		rmb_list = (ListView) findViewById(R.id.rmb_list);
		yAdapter = new RenMingBidapter(this, mRenMingObject_list);
		rmb_list.setAdapter(yAdapter);
		rmb_list.setOnItemClickListener(this);
	}
	private void initListnner(){
		rmb_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rmb_bank:
			finish();
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the literal "fail" counts as failure; no meta message is checked before the
			// list is shown.
			if (!result.equals("fail")){
				mRenMingBiObject = JSON.parseObject(result, RenMingBiObject.class);
				mRenMingObject_list = mRenMingBiObject.getResponse();
					// A new adapter is set because the old one still holds the previous list,
					// which this field no longer points to.
					yAdapter = new RenMingBidapter(RenMingBiActivity.this, mRenMingObject_list);
					rmb_list.setAdapter(yAdapter);
			} else {
				Utils.DisplayToast(RenMingBiActivity.this, "数据获取失败");
			}
		}
	};

}
