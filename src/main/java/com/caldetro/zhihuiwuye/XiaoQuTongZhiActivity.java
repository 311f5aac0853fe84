/*
 * Loads the notices for the community id held in MyApplication.livingid (set when XiaoQu1Activity
 * accepts an entry) and shows them in a list. A tap opens TongZhiXiangQingActivity with the tapped
 * notice passed as an extra. The request runs once, from onCreate. Its callback replaces both the
 * list field and the adapter, and the item handler reads that field by position.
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
import com.caldetro.zhinengwuye.Bean.XiaoQuTongZhiBean;
import com.caldetro.zhinengwuye.Bean.XiaoQuTongZhiObject;
import com.caldetro.zhinengwuye.adapter.XiaoQuTongZhiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class XiaoQuTongZhiActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageButton xqtz_bank;
	private XiaoQuTongZhiAdapter gAdapter;
	private XiaoQuTongZhiObject mXiaoQuTongZhiObject;
	private ProgressDialog progressDialog;
	private ListView tongzhi_list;
	private ArrayList<XiaoQuTongZhiBean> mXiaoQuObject_List = new ArrayList<XiaoQuTongZhiBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_xiaoqutongzhi);
		initView();
		initListnner();
		// Called after initView, so tongzhi_list exists by the time the callback binds the adapter
		// to it.
		getNoticesearch();
	}
	
	
	/* 小区通知 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(XiaoQuTongZhiActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] ValuesParam = { "fun", "getNeInformService" };
			// livingid comes from a static on MyApplication, so the notices shown are for the last
			// community chosen in any screen.
			String[] ValuesParam1 = { "livingid", MyApplication.livingid };
			params.add(ValuesParam);
			params.add(ValuesParam1);
			progressDialog = ProgressDialog.show(
					XiaoQuTongZhiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getXiaoqu_callbackListener);
		} else {
			Toast.makeText(XiaoQuTongZhiActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}
	/* 获取小区通知的回调方法 */
	private HttpConnection.CallbackListener getXiaoqu_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String str) {
			Log.d("返回数据", str);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (!str.equals("fail")) {
				mXiaoQuTongZhiObject = JSON.parseObject(str, XiaoQuTongZhiObject.class);
				// Replacing the field keeps onItemClick's positions in step with the adapter
				// created just below.
				mXiaoQuObject_List = mXiaoQuTongZhiObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				gAdapter = new XiaoQuTongZhiAdapter(XiaoQuTongZhiActivity.this,
						mXiaoQuObject_List);
				tongzhi_list.setAdapter(gAdapter);
			} else {
				
				Utils.DisplayToast(XiaoQuTongZhiActivity.this, "数据获取失败");

			}
		}
	};
	private void initView() {
		xqtz_bank = (ImageButton) findViewById(R.id.xqtz_bank);
		tongzhi_list = (ListView) findViewById(R.id.tongzhi_list);
		// Binds an empty list first, so the screen shows an empty list until the server answers.
		gAdapter = new XiaoQuTongZhiAdapter(this, mXiaoQuObject_List);
		tongzhi_list.setAdapter(gAdapter);
		tongzhi_list.setOnItemClickListener(this);
		// A divider height of 0 hides the dividers between rows.
		tongzhi_list.setDividerHeight(0);
	}

	private void initListnner() {
		xqtz_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xqtz_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent gIntent = new Intent(XiaoQuTongZhiActivity.this,
				TongZhiXiangQingActivity.class);
		// Uses the field, which the callback may have replaced, so the position indexes the list
		// that is currently shown.
		XiaoQuTongZhiBean mXiaoQuTongZhiBean = mXiaoQuObject_List
				.get(position);
		// putExtra accepts the bean as an object only if it is Serializable or Parcelable, so the
		// detail screen receives the notice itself and not an id to look up.
		gIntent.putExtra("mXiaoQuTongZhiBean", mXiaoQuTongZhiBean);
		startActivity(gIntent);
	}

}
