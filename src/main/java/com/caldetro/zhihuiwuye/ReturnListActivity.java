/*
 * Shows the logged-in member's return history: initView binds an empty adapter and at once
 * requests getHistoryList for MyApplication.user's id, and the callback swaps in the returned list
 * and shows the sum of its money amounts. When the list comes back empty, the tv_news view is
 * shown instead of the list.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.HistoryListObject;
import com.caldetro.zhinengwuye.Bean.HistoryObject;
import com.caldetro.zhinengwuye.adapter.History1Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReturnListActivity extends Activity implements View.OnClickListener{
	private TextView tv_news,tv_sumgold;
	private ListView list_jine;
	private ArrayList<HistoryObject> list=new ArrayList<HistoryObject>();
	private ImageButton br_bank;
	/**
	 * Running total of all money fields; it starts at 0 and is only added to, since the history is
	 * loaded once per onCreate.
	 */
	private Double sum = 0.00;
	private History1Adapter mHistory1Adapter;
	private ProgressDialog progressDialog = null;	
	private HistoryListObject mHistoryListObject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returnlist);
		initView();
		initListnner();
	}
	private void initView() {
		tv_news=(TextView)findViewById(R.id.tv_news);
		tv_sumgold=(TextView)findViewById(R.id.tv_sumgold);
		br_bank=(ImageButton) findViewById(R.id.br_bank);
		list_jine=(ListView) findViewById(R.id.list_jine);
		// Placeholder adapter over the empty list so the ListView has an adapter before the reply
		// arrives; the callback replaces it.
		mHistory1Adapter=new History1Adapter(ReturnListActivity.this,list);
		list_jine.setAdapter(mHistory1Adapter);
		getReturnHistory();
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}
	public void getReturnHistory() {
		//判断网络状态
  		Constant.NET_STATUS= Utils.getCurrentNetWork(this);
  		if (Constant.NET_STATUS) {
  			//参数集
  			ArrayList<String[]> params = new ArrayList<String[]>();
			String methodParam []= {"fun", "getHistoryList"};
			String pageParam []= {"member_id",MyApplication.user.getId()};
			params.add(methodParam);
			params.add(pageParam);
			//弹出进度条
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
  			HttpConnection httpConnection = new HttpConnection();
        		//以get方式提交
  			httpConnection.get(Constant.URL, params , getReturnHistory_callbackListener);
  		}else {
  			Toast.makeText(ReturnListActivity.this,"请检查网络连接状态",Toast.LENGTH_LONG).show();
  		}
	}
	private  HttpConnection.CallbackListener getReturnHistory_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String result) {
			Log.d("返回数据",result);
            // Dismissed before the result is checked, so the dialog also closes on failures.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
			if(!result.equals("fail")){
				mHistoryListObject=JSON.parseObject(result, HistoryListObject.class);
				list=mHistoryListObject.response;
				// meta.getMsg() must be exactly "OK"; any other message leaves the screen
				// unchanged.
				if(mHistoryListObject.meta.getMsg().equals("OK")){
					if(list.size()>0){
						tv_news.setVisibility(View.GONE);
						list_jine.setVisibility(View.VISIBLE);
					mHistory1Adapter=new History1Adapter(ReturnListActivity.this,list);
					list_jine.setAdapter(mHistory1Adapter);
					for (int i = 0; i < list.size(); i++) {
						// Entries with null or empty money are skipped; the rest go through
						// BigDecimal, so a money string that is not a number throws here.
						if(!(list.get(i).money==null||list.get(i).money.equals(""))){
							sum=new BigDecimal(sum).add(new BigDecimal(list.get(i).money)).doubleValue();
						}
					}
					// Two decimal places with the yuan sign, e.g. amounts "10.5" and "2" display
					// as ￥12.50.
					DecimalFormat format = new DecimalFormat("##0.00");
					tv_sumgold.setText("￥"+format.format(sum));
					}
					else{
						tv_news.setVisibility(View.VISIBLE);
						list_jine.setVisibility(View.GONE);
					}
				}
			}
		}
	};
}
