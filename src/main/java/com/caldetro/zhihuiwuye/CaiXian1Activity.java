/*
 * Lists insurance products fetched from the server and opens the tapped one in a detail screen.
 * onCreate builds the views, uses the product passed in the Intent to title the page, and then
 * sends the list request. The HTTP callback replaces BaoXianObject_List and installs a new adapter
 * on it. Item taps index into that same list, so the list field and the adapter's data must be
 * swapped together.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BaoXianChanPinBean;
import com.caldetro.zhinengwuye.Bean.BaoXianChanPinObject;
import com.caldetro.zhinengwuye.adapter.CaiXian1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 金融生活界面二级A
 */
public class CaiXian1Activity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageButton cx_bank;
	private TextView chanpin_title;
	private BaoXianChanPinBean mBaoXianChanPinBean;
	private BaoXianChanPinObject mBaoXianChanPinObject;
	private ProgressDialog progressDialog;
	/**
	 * Starts empty so the adapter built in initView has data before the response arrives; the
	 * callback replaces this object rather than filling it.
	 */
	private ArrayList<BaoXianChanPinBean>BaoXianObject_List = new ArrayList<BaoXianChanPinBean>();
	private Context context;//上下文
	private CaiXian1Adapter cAdapter;
	private ListView caixian_list;//保险产品一级界面listView
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_caixian1);
		// initView must run before the request, because the callback writes to caixian_list.
		initView();
		initListnner();
		//获取保险产品列表信息
		getNoticesearch();
	}
	/**
	 * 获取保险产品信息
	 *
	 */
	private void getNoticesearch(){
		// The network state is stored in the shared Constant.NET_STATUS as well as checked here;
		// with no connection only a toast is shown and the list stays empty.
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(CaiXian1Activity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>(); // 创建参数列表
			params.clear();
			// Each String[] in params is one name/value pair; this request carries only the "fun"
			// pair.
			String[] fun = { "fun", "getRInsuranceProInfo" };
			params.add(fun);		
			progressDialog = ProgressDialog.show(CaiXian1Activity.this,
					null, getString(R.string.tv_dialog_context2), false);
			// The user can close the dialog early, so the callback checks for null before
			// dismissing it.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params,getcaixian_callbackListener);
		}else{
			Toast.makeText(CaiXian1Activity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 保险产品信息接口回调
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks failure; any other text is parsed as JSON into
			// BaoXianChanPinObject, whose response becomes the list.
			if (!result.equals("fail")) {
				mBaoXianChanPinObject = JSON.parseObject(result,
						BaoXianChanPinObject.class);
				BaoXianObject_List = mBaoXianChanPinObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A new adapter is set instead of notifying the old one, because the list field
				// now points to a different object than the one given in initView.
				cAdapter = new CaiXian1Adapter(CaiXian1Activity.this, BaoXianObject_List);
				caixian_list.setAdapter(cAdapter);
			} else {
				Utils.DisplayToast(CaiXian1Activity.this, "数据获取失败");
			}
		}
	};

	private void initView(){
		// The caller must pass a BaoXianChanPinBean under "mBaoXianChanPinBean"; its insurance
		// type becomes the page title.
		mBaoXianChanPinBean = (BaoXianChanPinBean) getIntent().getSerializableExtra("mBaoXianChanPinBean");
		chanpin_title = (TextView) findViewById(R.id.chanpin_title);
		chanpin_title.setText(mBaoXianChanPinBean.getInsuranceType());
		cx_bank = (ImageButton) findViewById(R.id.cx_bank);
		caixian_list = (ListView) findViewById(R.id.caixian_list);
		cAdapter = new CaiXian1Adapter(CaiXian1Activity.this, BaoXianObject_List);
		caixian_list.setAdapter(cAdapter);
		caixian_list.setOnItemClickListener(this);
		// A divider height of 0 removes the line between rows.
		caixian_list.setDividerHeight(0);
	}
	
	private void initListnner(){
		cx_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cx_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Log.e("点击了", "点击了");
		// The position indexes straight into BaoXianObject_List, which matches the adapter's data;
		// the bean is passed on under the same key that CaiXian2Activity reads.
		BaoXianChanPinBean mBaoXianChanPinBean = BaoXianObject_List.get(arg2);
		Intent c1 = new Intent(CaiXian1Activity.this,CaiXian2Activity.class);
		c1.putExtra("mBaoXianChanPinBean", mBaoXianChanPinBean);
		startActivity(c1);
	}
	
}
