/*
 * Lists GuoZhaiBean items fetched from the server and opens GuoZhai3Activity for the tapped one.
 * The flow matches the other list screens: initView sets an adapter over an empty list,
 * getNoticesearch sends "getRRichesDebt" under a progress dialog, and the callback parses a
 * GuoZhaiObject and sets a new adapter over its response. Unlike those screens, this request goes
 * to Constant.GUANJIA_FUWU rather than Constant.URL.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.GuoZhaiBean;
import com.caldetro.zhinengwuye.Bean.GuoZhaiObject;
import com.caldetro.zhinengwuye.adapter.GuoZhai2Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 国债产品
 */
public class GuoZhai2Acitivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageButton guozhai2_bank;
	private Context context;
	private ListView guozhai2_list;
	private GuoZhai2Adapter gAdapter;
	private GuoZhaiObject mGuoZhaiObject;
	/**
	 * Shared by the callback, which replaces it, and onItemClick, which indexes it; before the
	 * reply arrives it is empty, so no rows can be tapped.
	 */
	private ArrayList<GuoZhaiBean> GuoZhaiBean_list = new ArrayList<GuoZhaiBean>();
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_guozhaichanpin2);
		initView();
		initListnner();
		getNoticesearch();
	}

	private void getNoticesearch() {

			// The network check is written to the shared static flag; when offline only a toast
			// appears.
			Constant.NET_STATUS = Utils.getCurrentNetWork(this);
			if (Constant.NET_STATUS) {
				ArrayList<String[]> params = new ArrayList<String[]>();
				params.clear();

				String[] methodParam = { "fun", "getRRichesDebt", };
				
				params.add(methodParam);

				progressDialog = ProgressDialog.show(
						GuoZhai2Acitivity.this, null,
						getString(R.string.tv_dialog_context2), false);
				// Back can close the dialog early, and the callback only dismisses it if the field
				// is still non-null.
				progressDialog.setCancelable(true);

				new HttpConnection().get(Constant.GUANJIA_FUWU, params,
						getRInsuranceProInfo_callbackListener);
			} else {
				Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			}

	}

	private HttpConnection.CallbackListener getRInsuranceProInfo_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// Replies other than the "fail" marker are parsed as GuoZhaiObject JSON.
			if (!v.equals("fail")) {

				mGuoZhaiObject = JSON.parseObject(v,
						GuoZhaiObject.class);
				// The reference is swapped, and the new adapter below is built on the same list
				// object that onItemClick later reads.
				GuoZhaiBean_list = mGuoZhaiObject.getResponse();

				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				gAdapter = new GuoZhai2Adapter(
						GuoZhai2Acitivity.this,
						GuoZhaiBean_list);
				guozhai2_list.setAdapter(gAdapter);

			} else {
				Utils.DisplayToast(GuoZhai2Acitivity.this,
						"数据获取失败");
			}
		}
	};

	private void initView() {
		guozhai2_bank = (ImageButton) findViewById(R.id.guozhai2_bank);
		guozhai2_list = (ListView) findViewById(R.id.guozhai2_list);
		gAdapter = new GuoZhai2Adapter(this,
				GuoZhaiBean_list);
		guozhai2_list.setAdapter(gAdapter);
		guozhai2_list.setOnItemClickListener(this);
		guozhai2_list.setDividerHeight(0);
	}

	private void initListnner() {
		guozhai2_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guozhai2_bank:
			finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent c1 = new Intent(GuoZhai2Acitivity.this,GuoZhai3Activity.class);
		// The position indexes the list behind the current adapter, so tapping the third row
		// passes the bean at index 2.
		GuoZhaiBean mGuoZhaiBean = GuoZhaiBean_list.get(position);
		c1.putExtra("mGuoZhaiBean", mGuoZhaiBean);
		startActivity(c1);
		
	}

}
