/*
 * Shop home screen with a vertical list of businesses and a horizontal strip of types. On creation
 * it sends two requests: getsssp with page=10 fills the business list, and getprotype fills the
 * type strip. Tapping a type sends seachprotype with that type's id, and its reply goes through
 * the same callback as getsssp, so it replaces the business list. Tapping a business opens
 * Shop1Activity with its id and BussinessName. Editing the search field opens SearchActivity with
 * the current text.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShiChangListObject;
import com.caldetro.zhinengwuye.Bean.ShiChangObject;
import com.caldetro.zhinengwuye.Bean.ShopListObject;
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.adapter.ShopAdapter;
import com.caldetro.zhinengwuye.adapter.TYpeAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.HorizontalListView;

import java.util.ArrayList;

public class ShopActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_shop;
	private ShopAdapter mShopAdapter;
	private TYpeAdapter mTYpeAdapter;
	private ProgressDialog progressDialog;
	private ShopListObject mShopListObject;
	/**
	 * Replaced by the reply to either getNoticesearch or getsearch, so click positions index
	 * whichever list arrived last.
	 */
	private ArrayList<ShopObject> list = new ArrayList<ShopObject>();
	/**
	 * Type entries for the horizontal strip; replaced whole when the getprotype reply arrives.
	 */
	private ArrayList<ShiChangObject> list1 = new ArrayList<ShiChangObject>();
	private EditText et_ypwd;
	private HorizontalListView list_type;
	private ShiChangListObject mShiChangListObject;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_shop = (ListView) findViewById(R.id.list_shop);
		mShopAdapter = new ShopAdapter(this,list);
		list_shop.setAdapter(mShopAdapter);
		// The request goes out before the click listener is attached, which is harmless because
		// the list stays empty until the reply.
		getNoticesearch();
		list_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent=new Intent(ShopActivity.this,Shop1Activity.class);
				// Shop1Activity reads these two extras; id becomes its sid request parameter and
				// name its title.
				mIntent.putExtra("id", list.get(arg2).id);
				mIntent.putExtra("name", list.get(arg2).BussinessName);
				ShopActivity.this.startActivity(mIntent);
			}
		});
		
		list_type = (HorizontalListView) findViewById(R.id.list_type);
		mTYpeAdapter = new TYpeAdapter(this,list1);
		list_type.setAdapter(mTYpeAdapter);
		getType();
		list_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped type's id becomes the id parameter of seachprotype; the reply
				// replaces the business list through getcaixian_callbackListener.
				getsearch(list1.get(arg2).getId());
			}
		});
		et_ypwd = (EditText) findViewById(R.id.et_ypwd);
		// afterTextChanged runs after every edit, so each keystroke or deletion starts another
		// SearchActivity carrying the current text, even an empty one.
		et_ypwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String keyword=s.toString();
				 Intent mIntent=new Intent(ShopActivity.this,SearchActivity.class);
				 mIntent.putExtra("name", keyword);
				 ShopActivity.this.startActivity(mIntent);
			}
		});
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			this.finish();
			break;
		}
	}
	/**
	 * The type request shows no dialog, so there is none to dismiss here; a "fail" reply is
	 * ignored and the strip stays as it was.
	 */
	private HttpConnection.CallbackListener gettype_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			
			if (!v.equals("fail")) {
				mShiChangListObject = JSON.parseObject(v, ShiChangListObject.class);
				list1 = mShiChangListObject.getResponse();
				mTYpeAdapter = new TYpeAdapter(ShopActivity.this, list1);
				list_type.setAdapter(mTYpeAdapter);
			}
		}
	};
	private void getType() {
		// Runs right after getNoticesearch in initView, so two requests are outstanding at
		// startup, but only the shop request shows a dialog.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "getprotype" };
			params.add(api_param);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					gettype_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Shared by getNoticesearch and getsearch: whichever reply arrives last sets list and the
	 * adapter bound to list_shop.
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
				mShopAdapter = new ShopAdapter(ShopActivity.this, list); 
				list_shop.setAdapter(mShopAdapter);
			}else{
				Utils.DisplayToast(ShopActivity.this,"无数据");
			}
		}
	};
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "getsssp" };
			// The page value is fixed at "10"; no later page is ever requested.
			String[] api_param1= { "page", "10"};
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
	 * tid is the getId() of a ShiChangObject from the type strip; the result replaces the default
	 * list and is never reverted.
	 */
	private void getsearch(String tid) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "seachprotype" };
			String[] api_param1= { "id", tid};
			params.add(api_param);
			params.add(api_param1);
			// Assigns a new dialog to the shared field; the callback dismisses whichever dialog
			// the field holds when the reply arrives.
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
}
