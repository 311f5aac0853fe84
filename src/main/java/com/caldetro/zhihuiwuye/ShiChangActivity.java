/*
 * Lists market postings from the server, with a search box, a search button and a horizontal strip
 * of categories that filter the list. onCreate calls initView, which builds the views and requests
 * the categories through getType, then registers the back and post clicks and loads all postings
 * with getNoticesearch. Keyword search, category search and the full load share
 * getcaixian_callbackListener, which replaces list and installs a new ShiChangAdapter, while
 * categories return through gettype_callbackListener into list1. Tapping a posting opens
 * FaBu1Activity with its id, and the post button opens FaBuActivity when logged in or
 * LoginActivity otherwise.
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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShiChangListObject;
import com.caldetro.zhinengwuye.Bean.ShiChangObject;
import com.caldetro.zhinengwuye.adapter.ShiChangAdapter;
import com.caldetro.zhinengwuye.adapter.TYpeAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.HorizontalListView;

import java.util.ArrayList;

public class ShiChangActivity extends Activity implements View.OnClickListener {
	private ImageView imageView1;
	private ListView list_kuaijian;
	private HorizontalListView list_type;
	private EditText et_ypwd;// 扫描查询
	private ImageButton br_bank;// 返回
	private TextView tv_my;
	private ProgressDialog progressDialog;
	/**
	 * list holds the postings shown in list_kuaijian, and list1 holds the categories in list_type;
	 * both use ShiChangObject because both replies parse as ShiChangListObject.
	 */
	private ArrayList<ShiChangObject> list = new ArrayList<ShiChangObject>();
	private ArrayList<ShiChangObject> list1 = new ArrayList<ShiChangObject>();
	/**
	 * Shared by both callbacks, so it holds the most recent parsed reply of either kind.
	 */
	private ShiChangListObject mShiChangListObject;
	private ShiChangAdapter adapter;
	private TYpeAdapter mTYpeAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shichang);
		initView();// 加载控件
		initListnner();// 注册监听
		// Two requests start here: the category request from initView and this full load; only the
		// full load shows a progress dialog.
		getNoticesearch();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		et_ypwd = (EditText) findViewById(R.id.et_ypwd);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		list_kuaijian = (ListView) findViewById(R.id.list_kuaijian);
		adapter = new ShiChangAdapter(ShiChangActivity.this, list);
		list_kuaijian.setAdapter(adapter);
		tv_my = (TextView) findViewById(R.id.tv_my);
		et_ypwd.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Every keystroke, including deleting characters down to an empty field, sends a new
		// request and opens a new progress dialog in place of the last one. Replies can arrive out
		// of order, and the last one to arrive wins.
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
				String keyword = s.toString();
				list.clear();
				// The adapter still holds list here, so notifying it blanks the rows at once,
				// before the reply arrives.
				adapter.notifyDataSetChanged();
				searchTiaoSao(keyword);
			}
		});

		list_kuaijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent = new Intent(ShiChangActivity.this,
						FaBu1Activity.class);
				// arg2 indexes list, which is the object the current adapter was built from, since
				// the callback sets both together.
				mIntent.putExtra("id", list.get(arg2).getId());
				ShiChangActivity.this.startActivity(mIntent);
			}

		});
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				list.clear();
				// Sends the current text even when it is empty.
				searchTiaoSao(et_ypwd.getText().toString());
			}
		});

		list_type = (HorizontalListView) findViewById(R.id.list_type);
		mTYpeAdapter = new TYpeAdapter(ShiChangActivity.this, list1);
		list_type.setAdapter(mTYpeAdapter);
		getType();
		list_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Uses the id of the tapped category in list1; the results replace the postings in
				// the main list, not the categories.
				getsearch(list1.get(arg2).getId());
			}
		});
	}

	/**
	 * 注册监听方法
	 */
	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_my.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_my:
			// When logged in, this screen finishes after opening FaBuActivity, so Back does not
			// return here; otherwise it stays open beneath LoginActivity, which receives islogin
			// "7".
			if (MyApplication.IS_LOGIN) {
				Intent mIntent = new Intent(ShiChangActivity.this,
						FaBuActivity.class);
				startActivity(mIntent);
				finish();
			} else {
				Intent xIntent = new Intent(this, LoginActivity.class);
				xIntent.putExtra("islogin", "7");
				startActivity(xIntent);
			}
			break;

		}
	}

	/**
	 * 分类查询
	 * 
	 * @param id
	 */
	private void getsearch(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getsearchtype" };
			// The category id is sent as "tid" with fun "getsearchtype".
			String[] f = { "tid", id };
			NoticeParams.add(funName);
			NoticeParams.add(f);
			// This path opens a new dialog without first closing any dialog already showing.
			progressDialog = ProgressDialog.show(ShiChangActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(ShiChangActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 条码模糊查询
	 * 
	 * @param keyword
	 */
	private void searchTiaoSao(String keyword) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "searchtiaosao1" };
			String[] name = { "name", keyword };
			NoticeParams.add(funName);
			NoticeParams.add(name);
			// a keystroke while the last search runs closes that search's dialog first
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = ProgressDialog.show(ShiChangActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL , NoticeParams,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(ShiChangActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Handles replies to the full load, keyword search and category search; the last one handled
	 * decides what the list shows.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String url) {
			Log.d("返回数据", url);
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field lets searchTiaoSao skip dismissing a dialog that is already
				// closed.
				progressDialog = null;
			}
			// Any body other than the literal "fail" goes to the JSON parser, and a response with
			// no list leaves list empty.
			if (!url.equals("fail")) {
				mShiChangListObject = JSON.parseObject(url,
						ShiChangListObject.class);
				list = mShiChangListObject.getResponse();
				if (list == null) {
					list = new ArrayList<ShiChangObject>();
				}
				// A new adapter is needed because list is now the parsed response, not the object
				// the old adapter holds.
				adapter = new ShiChangAdapter(ShiChangActivity.this, list);
				list_kuaijian.setAdapter(adapter);
			} else {
				// On "fail" list is left as it was, so after a keystroke, which empties it first,
				// the list stays empty.
				Utils.DisplayToast(ShiChangActivity.this, "无数据");
			}
		}
	};

	/**
	 * 获取全部条码信息
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			NoticeParams.clear();
			String[] funName = { "fun", "getalltiaosao" };
			NoticeParams.add(funName);
			progressDialog = ProgressDialog.show(ShiChangActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(ShiChangActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Shows no dialog, and its reply goes to a separate listener, so it never changes list or
	 * progressDialog.
	 */
	private void getType() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> NoticeParams = new ArrayList<String[]>();
			String[] funName = { "fun", "gettiaosaotype" };
			NoticeParams.clear();
			NoticeParams.add(funName);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, NoticeParams,
					gettype_callbackListener);
		} else {
			Toast.makeText(ShiChangActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	private HttpConnection.CallbackListener gettype_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String url) {
			Log.d("返回数据", url);
			// On "fail" the previous categories stay; otherwise list1 is replaced and a new
			// TYpeAdapter is installed, which the category click handler then indexes.
			if (!url.equals("fail")) {
				mShiChangListObject = JSON.parseObject(url,
						ShiChangListObject.class);
				list1 = mShiChangListObject.getResponse();
				mTYpeAdapter = new TYpeAdapter(ShiChangActivity.this, list1);
				list_type.setAdapter(mTYpeAdapter);

			} else {
				Utils.DisplayToast(ShiChangActivity.this, "无数据");
			}
		}
	};
}
