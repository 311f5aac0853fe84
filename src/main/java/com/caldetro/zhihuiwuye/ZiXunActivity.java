/*
 * Loads the information list from the GUANJIA_FUWU endpoint and shows it in a ListView. A tap
 * opens ZiXunHuiFuActivity with the tapped entry. The list field is replaced on each successful
 * reply, and the tap handler reads that field, so the adapter and the field must always hold the
 * same list.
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
import com.caldetro.zhinengwuye.Bean.ZiXunBean;
import com.caldetro.zhinengwuye.Bean.ZiXunObject;
import com.caldetro.zhinengwuye.adapter.ZiXunHuiFuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 资讯列表：点击一条资讯进入资讯回复
 */
public class ZiXunActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ImageButton zixun_bank;//返回
	private ListView zixun_list;
	/**
	 * Replaced on each successful load; onItemClick indexes it by the row position.
	 */
	private ArrayList<ZiXunBean> mZiXun_List = new ArrayList<ZiXunBean>();
	private ZiXunObject mZiXunObject;
	private ZiXunHuiFuAdapter zAdapter;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun);
		initView();
		initListnner();
		getZiXun();
	}

	private void initView() {
		zixun_bank = (ImageButton) findViewById(R.id.zixun_bank);
		zixun_list = (ListView) findViewById(R.id.zixun_list);
		// Starts on the empty list so the ListView has an adapter before any data arrives.
		zAdapter = new ZiXunHuiFuAdapter(this, mZiXun_List);
		zixun_list.setAdapter(zAdapter);
		zixun_list.setOnItemClickListener(this);
	}

	private void initListnner() {
		zixun_bank.setOnClickListener(this);
	}

	private void getZiXun() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getR_InformServiceInfo" };
			params.add(methodParam);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			// Only the fun parameter is sent, to GUANJIA_FUWU rather than Constant.URL.
			new HttpConnection().get(Constant.GUANJIA_FUWU, params, getZiXun_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getZiXun_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mZiXunObject = JSON.parseObject(result, ZiXunObject.class);
				mZiXun_List = mZiXunObject.getResponse();
				// A new adapter is built because the list object itself was replaced; notifying
				// the old adapter would still show the old list.
				zAdapter = new ZiXunHuiFuAdapter(ZiXunActivity.this, mZiXun_List);
				zixun_list.setAdapter(zAdapter);
			} else {
				Utils.DisplayToast(ZiXunActivity.this, "数据获取失败");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zixun_bank:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent mIntent = new Intent(this, ZiXunHuiFuActivity.class);
		// The position indexes the same list the current adapter was built on.
		mIntent.putExtra("mZiXunBean", mZiXun_List.get(position));
		startActivity(mIntent);
	}
}
