/*
 * Shows a list fetched from the server and opens a detail screen for the tapped row. onCreate
 * binds the views, gives the list an adapter over an empty list, then calls getNoticesearch to
 * send the "getNE_InformService2" request while a progress dialog shows. The callback parses the
 * reply with fastjson, replaces mGuanJiaFuWuObject_list with the parsed response and sets a new
 * adapter over it. onItemClick reads that same field, so the position it receives matches the list
 * the current adapter shows.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.GuanJiaFuWuBean;
import com.caldetro.zhinengwuye.Bean.GuanJiaFuWuObject;
import com.caldetro.zhinengwuye.adapter.GuanJiaFuWuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 管家服务
 */
public class GuanJiaFuWuActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageButton gj_bank;
	private ListView fuwu_list;
	private GuanJiaFuWuAdapter gAdapter;
	private GuanJiaFuWuObject mGuanJiaFuWuObject;
	/**
	 * Starts empty so the adapter built in initView has a list to show before the reply arrives;
	 * the callback replaces this reference rather than adding to it.
	 */
	private ArrayList<GuanJiaFuWuBean> mGuanJiaFuWuObject_list = new ArrayList<GuanJiaFuWuBean>();
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_guanjiafuwu);
		initView();
		initListnner();
		getNoticesearch();
	}

	private void getNoticesearch() {

			// The connectivity result is stored in the shared static flag before it is tested;
			// with no network only a toast appears and the list stays empty.
			Constant.NET_STATUS = Utils.getCurrentNetWork(this);
			if (Constant.NET_STATUS) {
				ArrayList<String[]> params = new ArrayList<String[]>();
				params.clear();

				String[] methodParam = { "fun", "getNE_InformService2", };
				params.add(methodParam);

				progressDialog = ProgressDialog.show(
						GuanJiaFuWuActivity.this, null,
						getString(R.string.tv_dialog_context2), false);
				// The back key can close the dialog early; the callback checks for null before
				// dismissing, so it still works afterwards.
				progressDialog.setCancelable(true);

				new HttpConnection().get(Constant.URL, params,
						getGuanjia_callbackListener);
			} else {
				Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			}

	}

	private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// The connection reports failure with the literal string "fail"; any other text is
			// parsed as the JSON of a GuanJiaFuWuObject.
			if (!v.equals("fail")) {

				mGuanJiaFuWuObject = JSON.parseObject(v,
						GuanJiaFuWuObject.class);
				mGuanJiaFuWuObject_list = mGuanJiaFuWuObject
						.getResponse();

				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				gAdapter = new GuanJiaFuWuAdapter(
						GuanJiaFuWuActivity.this,
						mGuanJiaFuWuObject_list);
				fuwu_list.setAdapter(gAdapter);

			} else {
				Utils.DisplayToast(GuanJiaFuWuActivity.this,
						"数据获取失败");
			}
		}
	};

	private void initView() {
		gj_bank = (ImageButton) findViewById(R.id.gj_bank);
		fuwu_list = (ListView) findViewById(R.id.fuwu_list);
		gAdapter = new GuanJiaFuWuAdapter(this,
				mGuanJiaFuWuObject_list);
		fuwu_list.setAdapter(gAdapter);
		fuwu_list.setOnItemClickListener(this);
		fuwu_list.setDividerHeight(0);
		
	}

	private void initListnner() {
		gj_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gj_bank:
			finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent gIntent = new Intent(this, GuanJiaXiangQingActivity.class);
		// The position indexes the list the current adapter was built from, so the tapped row's
		// bean is passed on; the detail screen reads it back under the same key.
		GuanJiaFuWuBean mGuanJiaFuWuBean = mGuanJiaFuWuObject_list.get(position);
		gIntent.putExtra("mGuanJiaFuWuBean", mGuanJiaFuWuBean);
		startActivity(gIntent);
		
	}

}
