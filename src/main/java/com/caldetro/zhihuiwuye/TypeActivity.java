/*
 * Shows service tags for a city and lets the member remove favorite tags. initView reads the city
 * from the launching intent, falling back to a fixed default. It then fires two independent
 * requests: getTag for all tags of that city and getTag2 for the member's saved tags. Each reply
 * stores its own list, and whichever arrives second finds both set and builds the TagAdapter,
 * wires its listeners and attaches it. Tapping a tag opens MerchantListActivity for that tag and
 * city; tapping a favorite asks for confirmation, calls upMemberTag and, on success, refetches the
 * member's tags so the adapter is rebuilt.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LableListObject;
import com.caldetro.zhinengwuye.Bean.LableObject;
import com.caldetro.zhinengwuye.adapter.TagAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class TypeActivity extends Activity implements View.OnClickListener {

	private Button btn_back;
	private ListView listview;
	private TagAdapter mTagAdapter; 
	private LableListObject mLableListObject;
	private ArrayList<LableObject> mCheckString = null;

	/**
	 * Both stay null until their own request succeeds; the adapter is built only once both are
	 * non-null, so a failed request leaves the list view without an adapter.
	 */
	private ArrayList<LableObject> list_tag_all = null;
	private ArrayList<LableObject> list_tag_favorite = null;
	// 加载框
	private ProgressDialog progressDialog = null;
	/**
	 * Sent with an empty Intent from both exit paths, the back button in onClick and the back key
	 * in onKeyDown.
	 */
	final int RESULT_CODE = 101;
	/**
	 * Tag id from the last favorite tap; Deldialog's confirm button reads it, so it must be set
	 * before the dialog is shown.
	 */
	private String id = "";
	private String city = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
		initView();
		initControl();
	}

	/**
	 * 加载控件
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		listview = (ListView) findViewById(R.id.list_view);

		city = getIntent().getStringExtra("city");
		if (city == null) {
			city = "太原市";
		}

		getTag();
		getTag2();

	}

	/**
	 * Must run after every rebuild, because each callback creates a new TagAdapter that starts
	 * without these listeners.
	 */
	protected void initTagAdapterListener() {

		mTagAdapter.SetOnTagClickListener(new TagAdapter.TagClickListener() {

			@Override
			public void onTagClick(LableObject mLableObject) {

				Intent mIntent = new Intent(TypeActivity.this, MerchantListActivity.class);
				mIntent.putExtra("id", mLableObject.id);
				mIntent.putExtra("city", city);
				startActivity(mIntent);
			}
		});

		mTagAdapter.SetOnTagFavoriteClickListener(new TagAdapter.TagClickListener() {
			@Override
			public void onTagClick(LableObject mLableObject) {

				id = mLableObject.id;
				Toast.makeText(TypeActivity.this, "请稍等正在删除收藏", Toast.LENGTH_SHORT)
						.show();
				Deldialog();
			}
		});
	}

	private void Deldialog() {
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("确定删除吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reads the field at confirm time, so the id sent is whatever the most
						// recent favorite tap stored.
						upMemberTag(id);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}

	/**
	 * 加载控件事件
	 */
	private void initControl() {
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent = new Intent();
			setResult(RESULT_CODE, intent);
			finish();
			break;
		}
	}

	// 获取标签
	private HttpConnection.CallbackListener getProduct_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);


			if (!result.equals("fail")) {
				// 解析json字符串
				result = result.replaceAll("name", "tagname");
				mLableListObject = JSON.parseObject(result, LableListObject.class);
				
				list_tag_all = mLableListObject.getResponse();
				
				// The two tag requests run independently, so this check and its twin in
				// getProduct_callbackListener1 let whichever reply comes last build the adapter.
				if (list_tag_favorite != null && list_tag_all != null) {
					mTagAdapter = new TagAdapter(TypeActivity.this, list_tag_favorite , list_tag_all);
					initTagAdapterListener();
					listview.setAdapter(mTagAdapter);
				}
			} else {
				Toast.makeText(TypeActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};
	private HttpConnection.CallbackListener getProduct_callbackListener1 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);


			if (!result.equals("fail")) {
				// 解析json字符串
				mLableListObject = JSON.parseObject(result, LableListObject.class);

				// This listener also handles the refetch after a deletion; list_tag_all is still
				// set then, so the adapter is rebuilt at once with the updated favorites.
				list_tag_favorite = mLableListObject.getResponse();
				
				if (list_tag_favorite != null && list_tag_all != null) {
					mTagAdapter = new TagAdapter(TypeActivity.this, list_tag_favorite , list_tag_all);
					initTagAdapterListener();
					listview.setAdapter(mTagAdapter);
				}
			} else {
				Toast.makeText(TypeActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};
	private HttpConnection.CallbackListener serMemberTag_callbackListener1 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);

			if (!result.equals("fail")) {
				// 解析json字符串
				mLableListObject = JSON.parseObject(result, LableListObject.class);
				// The parsed body is not used further; the member's tags are requested again so
				// the favorites shown follow the server's state.
				getTag1();
			} else {
				Toast.makeText(TypeActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Sends the getAllTag function with the current city, which initView sets before calling this.
	 */
	private void getTag() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(TypeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] act = { "fun", "getAllTag" };
			String[] cit = { "city", city };
			  
			params.add(act);
			params.add(cit);

			new HttpConnection().get(Constant.URL, params,
					getProduct_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Requests the member's saved tags using the id from MyApplication.user; called after a
	 * deletion, while getTag2 sends the same request at start-up.
	 */
	private void getTag1() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(TypeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] act = { "fun", "getMemberTag" }; 
			String[] cit = { "m_id", MyApplication.user.getId() };
			
			params.add(act);
			params.add(cit);

			new HttpConnection().get(Constant.URL, params,
					getProduct_callbackListener1);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private void getTag2() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(TypeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] act = { "fun", "getMemberTag" }; 
			String[] cit = { "m_id", MyApplication.user.getId() };
			
			params.add(act);
			params.add(cit);

			new HttpConnection().get(Constant.URL, params,
					getProduct_callbackListener1);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private void upMemberTag(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(TypeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] act = { "fun", "upMemberTag" };
			String[] cit = { "id", id };
			params.add(act);
			params.add(cit);
			new HttpConnection().get(Constant.URL, params,
					serMemberTag_callbackListener1);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private void serMemberTag(String tags) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(TypeActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] act = { "fun", "serMemberTag" };
			String[] cit = { "m_id", MyApplication.user.getId() };
			String[] ci = { "tagname", tags };
			params.add(act);
			params.add(cit);
			params.add(ci);
			new HttpConnection().get(Constant.URL, params,
					serMemberTag_callbackListener1);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first back event finishes with the result; repeat events from a held key go
			// to the default handling.
			if (event.getRepeatCount() == 0) {
				Intent intent = new Intent();
				setResult(RESULT_CODE, intent);
				finish();
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

}
