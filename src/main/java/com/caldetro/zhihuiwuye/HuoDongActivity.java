/*
 * Lists activities fetched from the server and opens one on tap. initView sets an adapter over the
 * empty date list and sends getactivity, with no user parameter and no progress dialog. When the
 * parsed HuoDongObject response has entries, the callback replaces both date and the adapter
 * together. The item-click handler therefore indexes the same list the ListView shows. A tap
 * passes that item's path to DemoActivity under the "htmls" extra.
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
import com.caldetro.zhinengwuye.Bean.HuoDongObject;
import com.caldetro.zhinengwuye.Bean.ProductObject;
import com.caldetro.zhinengwuye.adapter.HuoDong3Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 *  活动
 */

public class HuoDongActivity extends Activity implements View.OnClickListener{
	
	private ImageButton br_bank;
	private ListView list_huodong;
	/**
	 * Row data read by both the adapter and the click handler; the callback reassigns it wholesale
	 * rather than editing it.
	 */
	private ArrayList<ProductObject> date = new ArrayList<ProductObject>();
	private HuoDong3Adapter adapter2;
	private ProgressDialog progressDialog;
	private HuoDongObject mHuoDongObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		initView();
		initListnner();
	}
	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_huodong = (ListView) findViewById(R.id.list_huodong);
		adapter2 = new HuoDong3Adapter(this, date);
		list_huodong.setAdapter(adapter2);
		getmain();
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
		list_huodong.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mIntent = new Intent(HuoDongActivity.this, DemoActivity.class);
				// arg2 is the clicked row position, used directly as an index into date.
				mIntent.putExtra("htmls", date.get(arg2).path);
				startActivity(mIntent);
			}
			
		});
	}
	
	private  HttpConnection.CallbackListener gettj_callbackListener = new HttpConnection.CallbackListener()
	{

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if(!v.equals("fail"))
			{
				mHuoDongObject = JSON.parseObject(v, HuoDongObject.class);
				date = mHuoDongObject.getResponse();
				// An empty response leaves the previous list and adapter in place, and no message
				// is shown.
				if(date.size()>0){
					adapter2 = new HuoDong3Adapter(HuoDongActivity.this, date);
					list_huodong.setAdapter(adapter2);
				}
				
			}	
			else{
				Utils.DisplayToast(HuoDongActivity.this, "数据获取失败");
			}

		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		}
	}
	private void getmain() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		// When offline, only a toast appears and the list keeps its initial empty adapter.
		if (Constant.NET_STATUS) {
			ArrayList<String[]> paramsR = new ArrayList<String[]>();
			String[] keyR = { "fun", "getactivity" };
			paramsR.add(keyR);
			new HttpConnection().get(Constant.URL, paramsR, gettj_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
}
