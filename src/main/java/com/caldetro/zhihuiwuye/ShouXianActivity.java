/*
 * Fetches CaiXian1Bean records with fun=getbaoxian from Constant.GUANJIA_FUWU and shows them in
 * shouxian_list through ShouXianAdapter. initView first attaches an adapter over an empty list,
 * and then onCreate starts the request under a cancelable progress dialog. The callback closes the
 * dialog and, unless the reply is "fail", sets an adapter over the parsed list. Tapping any row
 * opens ShouXian2Activity, and shouxian_bank finishes the activity.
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
import com.caldetro.zhinengwuye.Bean.CaiXian1Bean;
import com.caldetro.zhinengwuye.Bean.CaiXian1Object;
import com.caldetro.zhinengwuye.adapter.ShouXianAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ShouXianActivity extends Activity  implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ImageButton shouxian_bank;
	private ListView shouxian_list;
	private CaiXian1Object mCaiXian1Object;
	private ProgressDialog progressDialog;
	private ShouXianAdapter sAdapter;
	private Context context;
	
	/**
	 * Starts empty so the adapter set in initView has a list before the reply arrives; the
	 * callback replaces it.
	 */
	private ArrayList<CaiXian1Bean> mshouxianobjct_list=new ArrayList<CaiXian1Bean>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_shouxian);
		initView();
		initListnner();
		getNoticesearch();
	}
	private void getNoticesearch() {
		// When offline, neither a request nor a dialog is created; only a toast is shown.
		Constant.NET_STATUS = Utils.getCurrentNetWork(ShouXianActivity.this);
		        if (Constant.NET_STATUS) {
					ArrayList<String[]> params = new ArrayList<String[]>();
					params.clear();
					String[] methodParam = { "fun", "getbaoxian" };
					params.add(methodParam);
					progressDialog = ProgressDialog.show(ShouXianActivity.this,
							null, getString(R.string.tv_dialog_context2), false);
					// Cancelable, so the user can close the dialog early; the shown code does not
					// tie cancelling to the request, so the callback still runs.
					progressDialog.setCancelable(true);
					new HttpConnection().get(Constant.GUANJIA_FUWU, params,
							getshouxian_callbackListener);
				} else {
					Toast.makeText(ShouXianActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener getshouxian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			// The dialog is closed before the reply is inspected, so it goes away on both failure
			// and success; clearing the field records that it is gone.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (v.equals("fail")) {
				Utils.DisplayToast(ShouXianActivity.this, "数据获取失败");
			} else {

					// Parses the reply and builds a new adapter over the returned list; an empty
					// list shows no rows.
					mCaiXian1Object = JSON.parseObject(v,
							CaiXian1Object.class);
					mshouxianobjct_list = mCaiXian1Object.getResponse();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					sAdapter = new ShouXianAdapter(ShouXianActivity.this,
							mshouxianobjct_list);
					shouxian_list.setAdapter(sAdapter);
				
				
			} 
		}
	};
	private void initView() {
		shouxian_bank=(ImageButton) findViewById(R.id.shouxian_bank);
		shouxian_list=(ListView)findViewById(R.id.shouxian_list);
		sAdapter = new ShouXianAdapter(ShouXianActivity.this,
				mshouxianobjct_list);
		shouxian_list.setAdapter(sAdapter);
		shouxian_list.setOnItemClickListener(this);
		// A divider height of 0 removes the gap between rows.
		shouxian_list.setDividerHeight(0);
	}
	private void initListnner() {
		shouxian_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.shouxian_bank:
			finish();
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is not passed on, so every row opens the same screen.
		Intent c1 = new Intent(ShouXianActivity.this,
				ShouXian2Activity.class);
		startActivity(c1);
		
	}
}
