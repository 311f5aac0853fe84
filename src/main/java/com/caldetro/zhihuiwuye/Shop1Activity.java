/*
 * Shows a grid of items for one shop, whose id and name arrive as intent extras. On creation it
 * requests the list with fun=getshoop and sid set to that id, while a progress dialog is showing.
 * The callback parses the reply into a ShopListObject, replaces the list field and binds a new
 * Shop1Adapter to the grid. Tapping a cell opens Shop2Activity with that item's ID. The header
 * back button finishes, and tv_gouwu opens GouWuActivity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShopListObject;
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.adapter.Shop1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class Shop1Activity extends Activity implements View.OnClickListener {
	private ImageButton shops_back;
	private TextView tv_gouwu;
	private ProgressDialog progressDialog;
	private GridView gridview;
	private LinearLayout layout_shop1;
	private Shop1Adapter mAdapter;
	private ShopListObject mShopListObject;
	/**
	 * Starts empty so the grid has an adapter before any reply arrives; the callback swaps in a
	 * new list object rather than filling this one, so item clicks always index the most recently
	 * loaded list.
	 */
	private ArrayList<ShopObject> list = new ArrayList<ShopObject>();
	private String id;
	private String name;
	private TextView tv_shname;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops);
		initView();
		initListnner();
	}

	private void initView() {
		// Both extras are put by ShopActivity's item click; id becomes the sid request parameter
		// and name fills the title view.
		id=this.getIntent().getStringExtra("id");
		name=this.getIntent().getStringExtra("name");
		tv_gouwu=(TextView)findViewById(R.id.tv_gouwu);
		tv_shname=(TextView)findViewById(R.id.tv_shname);
		
		tv_shname.setText(name);
		gridview = (GridView) findViewById(R.id.gridview);
		shops_back = (ImageButton) findViewById(R.id.shops_back);
		// Bound to the empty list so the grid is valid until getNoticesearch's reply replaces the
		// adapter.
		mAdapter = new Shop1Adapter(this,list);
		gridview.setAdapter(mAdapter);
		getNoticesearch();
	}
	private void initListnner() {
		shops_back.setOnClickListener(this);
		tv_gouwu.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent=new Intent(Shop1Activity.this,Shop2Activity.class);
				// arg2 is the clicked grid position, which matches the index in list because the
				// current adapter was built over this same list.
				mIntent.putExtra("id", list.get(arg2).ID);
				Shop1Activity.this.startActivity(mIntent);
			}
		});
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
		}
	}
	/**
	 * Dismisses and clears the dialog first so it closes on both branches; the literal reply
	 * "fail" is the only failure signal checked here.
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
				// A fresh adapter is built over the new list and set on the grid, instead of
				// notifying the first adapter, which was built over the earlier empty list.
				mAdapter = new Shop1Adapter(Shop1Activity.this, list); 
				gridview.setAdapter(mAdapter);
			}else{
				Utils.DisplayToast(Shop1Activity.this,"无数据");
			}
		}
	};
	private void getNoticesearch() {
		// The connectivity result is stored in the shared Constant.NET_STATUS field before it is
		// tested.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] api_param = { "fun", "getshoop" };
			String[] api_param1 = { "sid", id};
			params.add(api_param);
			params.add(api_param1);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable lets the user close the dialog while waiting; the callback then still
			// tries to dismiss it, as the field stays set.
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
}
