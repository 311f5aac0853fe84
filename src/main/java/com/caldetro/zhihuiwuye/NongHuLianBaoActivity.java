/*
 * Fetches the rows returned by fun=getRLoanRateInfo from Constant.GUANJIA_FUWU once, in onCreate,
 * and shows them through NongHuDaiKuanAdapter. The callback hides the progress dialog, then either
 * shows a toast on "fail" or parses DaiKuanLiLvObject and binds a new adapter to its rows. The
 * back button finishes the screen, and the activity itself receives row taps.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvBean;
import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvObject;
import com.caldetro.zhinengwuye.adapter.NongHuDaiKuanAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class NongHuLianBaoActivity extends Activity implements OnClickListener, OnItemClickListener{
	private Context context;
	private ListView nonghu_list;//数据列表
	private ImageButton nonghu_bank;
	private NongHuDaiKuanAdapter  yAdapter;// 数据适配器
	/**
	 * Empty until the reply arrives; the callback replaces the reference, so a new adapter is
	 * built instead of the first one being notified.
	 */
	private ArrayList<DaiKuanLiLvBean> mDaiKuan_list = new ArrayList<DaiKuanLiLvBean>();
	private ProgressDialog progressDialog;
	private DaiKuanLiLvObject mDaiKuanObject;//数据
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_nonghulianbao);
		initView();
		initListnner();
		getNoticesearch();
	}
	/**
	 * 得到列表数据
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(NongHuLianBaoActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// Only the fun parameter is sent, with no member ID, and the endpoint is
			// Constant.GUANJIA_FUWU rather than Constant.URL as used by the other screens here.
			String[] str1 = new String[] { "fun", "getRLoanRateInfo" };
			params.add(str1);
			progressDialog = ProgressDialog.show(NongHuLianBaoActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable, so Back can close the spinner; the callback still calls dismiss, which
			// has no effect on a dialog already closed.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(NongHuLianBaoActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}
	private void initView() {
		nonghu_bank=(ImageButton)findViewById(R.id.nonghu_bank);
		nonghu_list=(ListView)findViewById(R.id.nonghu_list);
		yAdapter = new NongHuDaiKuanAdapter(this,mDaiKuan_list);
		nonghu_list.setAdapter(yAdapter);
		// The activity itself is the row listener, and its onItemClick takes no action.
		nonghu_list.setOnItemClickListener(this);
	}
	private void initListnner() {
		nonghu_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nonghu_bank:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	
	/**
	 * 请求服务器返回数据
	 */
	private CallbackListener getcaixian_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// A "fail" reply keeps whatever rows were shown and only shows a toast.
			if (searchResult.equals("fail")) {
				Utils.DisplayToast(NongHuLianBaoActivity.this, "数据获取失败");
			} else {
				
				mDaiKuanObject = JSON.parseObject(searchResult,DaiKuanLiLvObject.class);
				mDaiKuan_list=mDaiKuanObject.getResponse();
				yAdapter = new NongHuDaiKuanAdapter(NongHuLianBaoActivity.this,mDaiKuan_list);
				nonghu_list.setAdapter(yAdapter);
			
			}

		}
	};
	
}
