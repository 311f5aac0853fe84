/*
 * Fetches a list of insurance products from the server and shows it in a ListView; tapping a row
 * opens CaiXian1Activity with that product. initView attaches an adapter over the empty starting
 * list, and onCreate then sends one getRInsuranceProInfo request to Constant.GUANJIA_FUWU. The
 * callback parses the reply with fastjson, replaces BxcpObject_list with the response and installs
 * a new adapter over it, so row clicks index into the same list the adapter shows. A "fail" reply
 * keeps the empty list and shows a toast.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BaoXianChanPinBean;
import com.caldetro.zhinengwuye.Bean.BaoXianChanPinObject;
import com.caldetro.zhinengwuye.adapter.BaoXianChanPinAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class BaoXianChanPingActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private ImageButton baoxian_bank;   
	private RelativeLayout baoxian_caixian,baoxian_shouxian; // 财产险，人身险
	private ListView bxcp_list;
	private ProgressDialog progressDialog;
	/**
	 * Starts empty so the first adapter has something to bind to; it is later replaced, not
	 * filled.
	 */
	private ArrayList<BaoXianChanPinBean> BxcpObject_list=new ArrayList<BaoXianChanPinBean>();
	private BaoXianChanPinObject mBaoXianChanPinObject;
	private BaoXianChanPinAdapter  bAdapter;


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_baoxianchanping);		
		initView();
		initListnner();
		getNoticesearch();
	}   
	
	private void getNoticesearch() {
		// 判断网络是否连接
		Constant.NET_STATUS = Utils.getCurrentNetWork(BaoXianChanPingActivity.this);

		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String methodParam[] = { "fun","getRInsuranceProInfo" };
			params.add(methodParam);		
			
			// The dialog is cancelable; the callback dismisses it if it is still present.
			progressDialog = ProgressDialog.show(BaoXianChanPingActivity.this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);			
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.GUANJIA_FUWU, params, getRInsuranceProInfo_callbackListener);
		} else {// 判断是否是没有网络的状态
			Toast.makeText(BaoXianChanPingActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener getRInsuranceProInfo_callbackListener =new HttpConnection.CallbackListener() {		
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);	
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mBaoXianChanPinObject = JSON.parseObject(result, BaoXianChanPinObject.class);
				// The list is reassigned rather than filled, so the adapter from initView no
				// longer sees the data; a new adapter is built over the new list instead.
				BxcpObject_list=mBaoXianChanPinObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}				
				bAdapter= new BaoXianChanPinAdapter(BaoXianChanPingActivity.this,BxcpObject_list);
				bxcp_list.setAdapter(bAdapter);
			}else{
				Utils.DisplayToast(BaoXianChanPingActivity.this, "数据获取失败");
			}
			}
	};

	private void initView() {
		baoxian_bank = (ImageButton) findViewById(R.id.baoxian_bank);
		bxcp_list = (ListView) findViewById(R.id.bxcp_list);
		bAdapter = new BaoXianChanPinAdapter(BaoXianChanPingActivity.this,BxcpObject_list);
		bxcp_list.setAdapter(bAdapter);	
		bxcp_list.setOnItemClickListener(this);
		// A divider height of zero hides the separators between rows.
		bxcp_list.setDividerHeight(0);
	}

	private void initListnner() {
		baoxian_bank.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baoxian_bank:
			finish();
			break;
		default:
			break;
		}
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position indexes BxcpObject_list, which matches the rows because the list and the
		// adapter are replaced together.
		BaoXianChanPinBean mBaoXianChanPinBean=BxcpObject_list.get(position);
		Intent bintent=new Intent(BaoXianChanPingActivity.this, CaiXian1Activity.class);
		// The whole bean is passed as an extra, so BaoXianChanPinBean must be Serializable or
		// Parcelable for putExtra to accept it.
		bintent.putExtra("mBaoXianChanPinBean", mBaoXianChanPinBean);
		startActivity(bintent);
		
	}
}
