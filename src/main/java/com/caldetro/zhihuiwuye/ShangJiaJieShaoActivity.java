/*
 * Shows a list of businesses of one type, taken from the launching Intent, and lets the user
 * switch among three server queries with three tabs. onCreate calls initView, which looks up the
 * views, reads the type extra and sends the default query, then initContent, which reads the title
 * and the other extras, then initListnner, which wires the clicks. Each query method checks the
 * network, builds "fun" plus name/value pairs, shows a progress dialog and sends a GET to
 * Constant.URL. Every query shares getCity_callbackListener, which replaces list with the parsed
 * response and installs a new adapter. Tapping a row opens ShopsActivity with that row's bean.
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
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoObject;
import com.caldetro.zhinengwuye.adapter.ShangJiaJieShaoAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ShangJiaJieShaoActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView tv_title, img_map, tv_gouwu;
	private TextView tv_tt, tv_tt1, tv_tt2;
	private ImageButton shangjia_bank;	
	private ProgressDialog progressDialog;
	/**
	 * type comes from the Intent extra "type" and is sent as the "type" parameter of every query,
	 * so it must be read before the first request goes out.
	 */
	private String type, TypeCode;
	private ListView shangjia2_list;
	private ShangJiaJieShaoAdapter gAdapter;
	String phone1, phone2;
	String title;
	/**
	 * The callback replaces this field rather than refilling it, so after each reply it is the
	 * same object the current adapter shows, and onItemClick indexes it directly.
	 */
	private ArrayList<ShangJiaJieShaoBean> list = new ArrayList<ShangJiaJieShaoBean>();
	/**
	 * Holds the most recent parsed reply from any of the query methods.
	 */
	private ShangJiaJieShaoObject mShangJiaJieShaoObject=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_shangjiajieshao);
		// initView must run first because initContent and initListnner use the views it looks up.
		initView();		
		initContent();
		initListnner();
	}

	private void initView() {	
		tv_gouwu=(TextView) findViewById(R.id.tv_gouwu);
		img_map = (TextView) findViewById(R.id.img_map);
		type = getIntent().getStringExtra("type");
		tv_title=(TextView) findViewById(R.id.tv_title);
		this.tv_tt = (TextView) findViewById(R.id.tv_tt);
		this.tv_tt1 = (TextView) findViewById(R.id.tv_tt1);
		this.tv_tt2 = (TextView) findViewById(R.id.tv_tt2);
		shangjia_bank = (ImageButton) findViewById(R.id.shangjia_bank);
		shangjia2_list = (ListView) findViewById(R.id.shangjia2_list);
		// Starts with the empty list; rows appear only once a reply installs a new adapter.
		gAdapter = new ShangJiaJieShaoAdapter(this, list);
		shangjia2_list.setAdapter(gAdapter);
		shangjia2_list.setOnItemClickListener(this);
		shangjia2_list.setDividerHeight(0);//设置ListView 分割线式高度
		// The default tab loads the full business list with getBusinessInfo; it needs type, which
		// is read a few lines above.
		getNoticesearch();
	}
	
	public void initContent() {
		title=getIntent().getStringExtra("title");
		phone1=getIntent().getStringExtra("phone1");
		phone2=getIntent().getStringExtra("phone2");
		tv_title.setText(title);
		TypeCode=getIntent().getStringExtra("TypeCode");
	}

	private void initListnner() {
		shangjia_bank.setOnClickListener(this);
		img_map.setOnClickListener(this);
		tv_tt.setOnClickListener(this);
		tv_tt1.setOnClickListener(this);
		tv_tt2.setOnClickListener(this);
		tv_gouwu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Set only in the cases that open another screen.
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.tv_gouwu:
			mIntent = new Intent(ShangJiaJieShaoActivity.this, GouWuActivity.class);
			startActivity(mIntent);
			break;
		case R.id.shangjia_bank:
			finish();
			break;
		case R.id.img_map:
			mIntent = new Intent(ShangJiaJieShaoActivity.this,
					MapActivity.class);
			startActivity(mIntent);
			break;
		// Each tab case marks its own view with menu_bg2, resets the other two to menu_bg1, clears
		// list and sends its query: tv_tt sends getBusinessInfo, tv_tt1 sends getredubus and
		// tv_tt2 sends getjulibus.
		case R.id.tv_tt:
			tv_tt.setBackgroundResource(R.drawable.menu_bg2);
			tv_tt1.setBackgroundResource(R.drawable.menu_bg1);
			tv_tt2.setBackgroundResource(R.drawable.menu_bg1);
			list.clear();
			getNoticesearch();
			break;
		case R.id.tv_tt1:
			tv_tt.setBackgroundResource(R.drawable.menu_bg1);
			tv_tt1.setBackgroundResource(R.drawable.menu_bg2);
			tv_tt2.setBackgroundResource(R.drawable.menu_bg1);
			list.clear();
			getNoticesearch1();
			break;
		case R.id.tv_tt2:
			tv_tt.setBackgroundResource(R.drawable.menu_bg1);
			tv_tt1.setBackgroundResource(R.drawable.menu_bg1);
			tv_tt2.setBackgroundResource(R.drawable.menu_bg2);
			list.clear();
			getNoticesearch2();
			break;
		}
	}

	
	/**
	 * 城市热门商家
	 */
	private void getNoticesearch5() {
		// Constant.NET_STATUS is a shared static field, overwritten with the current state on
		// every request.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getreduonecity" };
			String [] shopType = {"type",type};
			// Unlike the tab queries, this one and getNoticesearch4 send the city name held in
			// MyApplication.city instead of lat and lng.
			String [] thecitname = {"thecitname",MyApplication.city};
			NoticeParams.add(funName);
			NoticeParams.add(shopType);
			NoticeParams.add(thecitname);
			progressDialog = ProgressDialog.show(ShangJiaJieShaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams, getCity_callbackListener);
		} else {
			Toast.makeText(ShangJiaJieShaoActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 城市搜索
	 */
	private void getNoticesearch4() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getonecity" };
			String [] shopType = {"type",type};
			String [] thecitname = {"thecitname",MyApplication.city};
			NoticeParams.add(funName);
			NoticeParams.add(shopType);
			NoticeParams.add(thecitname);
			progressDialog = ProgressDialog.show(ShangJiaJieShaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams, getCity_callbackListener);
		} else {
			Toast.makeText(ShangJiaJieShaoActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * * 距离最近
	 */
	private void getNoticesearch2() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getjulibus" };
			String [] shopType = {"type",type};
			// lat and lng are fixed strings, not read from the device, so every request sends the
			// same pair.
			String [] lat ={"lat","36.055194"};
			String [] lng ={"lng","103.846802"};
			NoticeParams.add(funName);
			NoticeParams.add(shopType);
			NoticeParams.add(lat);
			NoticeParams.add(lng);
			progressDialog = ProgressDialog.show(ShangJiaJieShaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams, getCity_callbackListener);
		} else {
			Toast.makeText(ShangJiaJieShaoActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * 热门商家
	 */
	private void getNoticesearch1() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getredubus" };
			String [] shopType = {"type",type};
			String [] lat ={"lat","36.055194"};
			String [] lng ={"lng","103.846802"};
			NoticeParams.add(funName);
			NoticeParams.add(shopType);
			NoticeParams.add(lat);
			NoticeParams.add(lng);
			progressDialog = ProgressDialog.show(ShangJiaJieShaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams, getCity_callbackListener);
		} else {
			Toast.makeText(ShangJiaJieShaoActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 商家列表
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getBusinessInfo" };
			String [] shopType = {"type",type};
			String [] lat ={"lat","36.055194"};
			String [] lng ={"lng","103.846802"};
			NoticeParams.add(funName);
			NoticeParams.add(shopType);
			NoticeParams.add(lat);
			NoticeParams.add(lng);
			progressDialog = ProgressDialog.show(ShangJiaJieShaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams, getCity_callbackListener);
		} else {
			Toast.makeText(ShangJiaJieShaoActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * All of the query methods send their replies here, so whichever reply is handled last decides
	 * what the list shows.
	 */
	private HttpConnection.CallbackListener getCity_callbackListener = new HttpConnection.CallbackListener() {
		
		@Override
		public void callBack(String url) {
			Log.d("\u6769\u65bf\u6d16\u93c1\u7248\u5d41", url);
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field means a later dismiss check sees no open dialog.
				progressDialog = null;
			}
			// Only the literal "fail" is treated as an error. Any other body is parsed as JSON,
			// and a response with no list leaves list empty.
			if (!url.equals("fail")) {
				mShangJiaJieShaoObject=JSON.parseObject(url, ShangJiaJieShaoObject.class);
				// From here list refers to the parsed response, and the activity's earlier list is
				// dropped, so later clear() calls act on this one.
				list=mShangJiaJieShaoObject.getResponse();
				if (list == null) {
					list = new ArrayList<ShangJiaJieShaoBean>();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A new adapter is needed because list is now a different object from the one the
				// old adapter holds.
				gAdapter = new ShangJiaJieShaoAdapter(ShangJiaJieShaoActivity.this,list);
				shangjia2_list.setAdapter(gAdapter);
			}else{
				Utils.DisplayToast(ShangJiaJieShaoActivity.this, "");
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		ShangJiaJieShaoBean mShangJiaJieShaoBean=list.get(position);
		Intent xIntent=new Intent(ShangJiaJieShaoActivity.this, ShopsActivity.class);
		xIntent.putExtra("title", title);
		// Passing the bean as an extra requires ShangJiaJieShaoBean to be Serializable or
		// Parcelable.
		xIntent.putExtra("mShangJiaJieShaoBean", mShangJiaJieShaoBean);
		// The business name is sent both inside the bean and separately under "zaocan_name".
		xIntent.putExtra("zaocan_name", list.get(position).getBussinessName());
		startActivity(xIntent);
	}
}
