/*
 * Shows details for one item whose id comes from Shop1Activity and lets the user add it to the
 * cart or buy it. On creation it requests fun=gethuowuxq with that id; the reply is parsed into a
 * ShopListObject, and the first element fills six text views. The add button sends an addshopCart
 * request built from the id, the MyApplication instance's ID and the loaded price. The buy button
 * passes the first element to Confirmorder1ActivityCart and closes this screen. Both requests
 * share the progressDialog field and report back through their own listeners.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShopListObject;
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class Shop2Activity extends Activity implements View.OnClickListener {
	private ImageButton shops_back;
	private TextView tv_gouwu;
	private ProgressDialog progressDialog;
	private ShopListObject mShopListObject;
	/**
	 * Empty until the detail reply arrives; both button actions check isEmpty, so taps made before
	 * loading do nothing.
	 */
	private ArrayList<ShopObject> list = new ArrayList<ShopObject>();
	private String id;
	private TextView tv_name;
	private TextView tv_name1;
	private TextView tv_name2;
	private TextView tv_name4;
	private TextView tv_name5;
	private TextView tv_name6;
	private Button btn_gouwu;
	private Button btn_goumai;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoping);
		initView();
		initListnner();
	}

	private void initView() {
		// Set from the ShopObject.ID that Shop1Activity passes; it is sent as id for the detail
		// request and as piid for the cart request.
		id=this.getIntent().getStringExtra("id");
		shops_back = (ImageButton) findViewById(R.id.shops_back);
		tv_gouwu=(TextView)findViewById(R.id.tv_gouwu);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name1=(TextView)findViewById(R.id.tv_name1);
		tv_name2=(TextView)findViewById(R.id.tv_name2);
		tv_name4=(TextView)findViewById(R.id.tv_name4);
		tv_name5=(TextView)findViewById(R.id.tv_name5);
		tv_name6=(TextView)findViewById(R.id.tv_name6);
		
		btn_gouwu=(Button)findViewById(R.id.btn_gouwu);
		btn_goumai=(Button)findViewById(R.id.btn_goumai);
		
		getNoticesearch();
	}
	private void initListnner() {
		shops_back.setOnClickListener(this);
		tv_gouwu.setOnClickListener(this);
		btn_gouwu.setOnClickListener(this);
		btn_goumai.setOnClickListener(this);
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shops_back:
			this.finish();
			break;
		case R.id.tv_gouwu:
			Intent mIntent=new Intent(this,GouWuActivity.class);
			startActivity(mIntent);
			break;
			
		case R.id.btn_gouwu:
			AddGouWu();
			break;
		case R.id.btn_goumai:
			// Ignores the tap when no detail has loaded yet, so list.get(0) below always has an
			// element.
			if (list.isEmpty()) {
				break;
			}
			ShopObject showMessage = list.get(0);
			Bundle bundle = new Bundle();
			// putSerializable needs ShopObject to be Serializable; the receiving activity reads it
			// back under the key "showMessage".
			bundle.putSerializable("showMessage", showMessage);
			Intent nott3 = new Intent(this,Confirmorder1ActivityCart.class);
			nott3.putExtras(bundle);  
			startActivity(nott3); 
			// Finishing removes this detail screen from the back stack, so going back from the
			// order screen skips it.
			this.finish();
			break;
		}
	}
	/**
	 * Only the first element of the response is displayed; every label reads from list.get(0).
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!v.equals("fail")) {
				mShopListObject = JSON.parseObject(v, ShopListObject.class);
				list = mShopListObject.getResponse();
				tv_name.setText(list.get(0).Name);
				tv_name1.setText(list.get(0).xsj);
				tv_name2.setText(list.get(0).scj);
				
				// The lower three views repeat name, Unit and xsj, each prefixed with a fixed
				// Chinese label.
				tv_name4.setText("商品名称:"+list.get(0).Name);
				tv_name5.setText("商品数量:"+list.get(0).Unit);
				tv_name6.setText("商品价格:"+list.get(0).xsj);
			}else{
				Utils.DisplayToast(Shop2Activity.this,"无数据");
			}
		}
	};
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "gethuowuxq" };
			String[] api_param1 = { "id", id};
			params.add(api_param);
			params.add(api_param1);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Handles the cart reply: any reply other than the literal "fail" is reported as added, and
	 * the body is otherwise unused.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener1 = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!v.equals("fail")) {
				Utils.DisplayToast(Shop2Activity.this,"加入成功");
			}else{
				Utils.DisplayToast(Shop2Activity.this,"加入失败");
			}
		}
	};
	private void AddGouWu() {
		// Guards list.get(0) below, which supplies the price; with no loaded item no request is
		// sent.
		if (list.isEmpty()) {
			return;
		}
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "addshopCart" };
			// piid is the item id from the intent and count is always "1"; one tap adds one unit.
			String[] api_param1 = { "piid", id};
			String[] api_param2 = { "count", "1"};
			// hid comes from the ID field of the MyApplication singleton, and pid is the fixed
			// string "1000".
			String[] api_param3 = { "hid", MyApplication.getInstance().ID};
			String[] api_param4 = { "pid", "1000"};
			// price is sent as the xsj string from the loaded detail, the same value shown in
			// tv_name1.
			String[] api_param5 = { "price", list.get(0).xsj};
			params.add(api_param);
			params.add(api_param1);
			params.add(api_param2);
			params.add(api_param3);
			params.add(api_param4);
			params.add(api_param5);
			
			// Reuses the progressDialog field shared with the detail request; the cart callback
			// dismisses it and sets it to null.
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					getcaixian_callbackListener1);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
}
