/*
 * Search screen for a residential community. The typed name is sent as a "searchLivingName" GET
 * request, and the JSON reply is parsed into XiaoQuObject rows shown in the list. Tapping a row
 * passes its LivingName and ID to AddXiaoQu1Activity and closes this screen. A progress dialog
 * covers each search and is closed in the callback. Item clicks index into the list field, so that
 * field must always be the same list the current adapter displays.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.adapter.XiaoQu1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 描述：添加小区
 */
public class AddXiaoQuActivity extends Activity implements View.OnClickListener {
	private ImageButton  br_bank;
	private EditText et_ren, et_tel;
	private ProgressDialog progressDialog = null;
	private Button btn_search;
	private ListView list_xiaoqu;
	/**
	 * Starts empty, and each non-empty search result replaces it rather than being added to it.
	 */
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	private XiaoQu1Adapter adapter;
	private XiaoQuListObject mXiaoQuListObject;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addxiaoqu);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		et_ren = (EditText) findViewById(R.id.et_ren);
		list_xiaoqu = (ListView) findViewById(R.id.list_xiaoqu);
		adapter = new XiaoQu1Adapter(this, list);
		list_xiaoqu.setAdapter(adapter); 
		btn_search = (Button) findViewById(R.id.btn_search);
		list_xiaoqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent = new Intent(AddXiaoQuActivity.this, AddXiaoQu1Activity.class);
			    // arg2 is the tapped row position and is used directly as an index into list; both
			    // extras read the same element.
			    mIntent.putExtra("name", list.get(arg2).LivingName);
			    mIntent.putExtra("ID", list.get(arg2).ID);
				startActivity(mIntent);
				finish();
			}
		});
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		btn_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.btn_search:
			// The search is skipped only when the box is exactly empty; text made only of spaces
			// is still sent.
			if(et_ren.getText().toString().equals("") || et_ren.getText().toString() == null){
				Toast.makeText(AddXiaoQuActivity.this, "请检查网络连接",
						Toast.LENGTH_LONG).show();
			}else{
				 getNoticesearch();
			}
         
			break;

		default:
			break;
		}
	}

	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// 这个是参数
			String[] methodParam = { "fun", "searchLivingName" };
			// The box text is sent as typed, with no trimming.
			String[] idParam = { "LivingName", et_ren.getText().toString() };
			params.add(methodParam);
			params.add(idParam);
			// The progress dialog is cancelable, so the user can close it while the request is
			// still running; the callback checks for null before dismissing.
			progressDialog = ProgressDialog.show(this, null,getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(AddXiaoQuActivity.this, "请检查网络连接",
					Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String response) {
			Log.d("", response);
			if (progressDialog != null) {
				progressDialog.dismiss();
				// The field is cleared after dismissing, so a later callback does not dismiss the
				// same dialog again.
				progressDialog = null;
			}
			// On a "fail" reply only the progress dialog closes; no message is shown, and the rows
			// stay as they were.
			if (!response.equals("fail")) {
				// A non-empty reply replaces the field list, so the adapter is rebuilt. The
				// old adapter still holds the previous list object.
				mXiaoQuListObject = JSON.parseObject(response, XiaoQuListObject.class);
				ArrayList<XiaoQuObject> result = mXiaoQuListObject.getResponse();
				// On an empty result the previous rows stay on screen. Item clicks then still read
				// from the list those rows came from.
				if (result.size() > 0) {
					  list = result;
					  adapter = new XiaoQu1Adapter(AddXiaoQuActivity.this, list);
					  list_xiaoqu.setAdapter(adapter);

				}else{
					Toast.makeText(AddXiaoQuActivity.this, "该小区不存在，请重新输入", Toast.LENGTH_LONG).show();
				}

			}
		}
	};
}
