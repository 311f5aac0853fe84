/*
 * Shows the current user's lottery entries in a list. onCreate sets up the views with an empty
 * adapter and then sends one GET request with fun=getcj and the user's ID. The callback parses the
 * JSON reply into a ChouJiangObject and swaps in a new list and a new adapter built from its
 * response. A progress dialog covers the wait from request to callback. The back button finishes
 * the activity, and item taps do nothing.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ChouJiangBean;
import com.caldetro.zhinengwuye.Bean.ChouJiangObject;
import com.caldetro.zhinengwuye.adapter.ChouJiangAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ChouJiangActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private ListView choujiang_list;
	private ImageButton cj_bank;
    private ArrayList<ChouJiangBean> mchoujiang_list = new ArrayList<ChouJiangBean>();
	private ChouJiangAdapter cAdapter;
	private ProgressDialog progressDialog;
	private Context context;
	private ChouJiangObject mChouJiangObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_choujiang);
		initView();
		initListnner();
		// initView must run first because the callback writes to choujiang_list, and initListnner
		// needs cj_bank, which initView looks up.
		getNoticesearch();
	}
	
	  /**
     *  加载抽奖列表信息
     */
    private void getNoticesearch() {
        // The result of the network check goes into the shared Constant.NET_STATUS flag, so any
        // other code reading that flag sees this latest value.
        Constant.NET_STATUS = Utils.getCurrentNetWork(ChouJiangActivity.this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            // Each parameter is a two-element key/value pair: the server function name getcj and
            // the userid taken from MyApplication's ID.
            String[] method = {"fun", "getcj"};
            String[] param_id = {"userid",MyApplication.getInstance().ID};
            params.add(method);
            params.add(param_id);
            // The dialog is kept in a field so the callback can dismiss it, and
            // setCancelable(true) lets the user close it with back before the reply arrives.
            progressDialog = ProgressDialog.show(ChouJiangActivity.this, null, getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params, getGuanjia_callbackListener);
        } else {
            Toast.makeText(ChouJiangActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 处理抽奖列表返回数据
     */
    private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            // The dialog is dismissed and the field cleared before the result is checked, so it
            // closes on both the success path and the failure path.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The literal string fail is the only failure signal checked, and any other text is
            // parsed as JSON. For example, a reply whose response array holds three items yields
            // three rows.
            if (!result.equals("fail")) {
            	mChouJiangObject = JSON.parseObject(result, ChouJiangObject.class);
            	mchoujiang_list = mChouJiangObject.getResponse();
            	// A new adapter is built because mchoujiang_list now refers to the parsed list,
            	// not the one given to the adapter in initView.
            	cAdapter = new ChouJiangAdapter(ChouJiangActivity.this,mchoujiang_list);
    			choujiang_list.setAdapter(cAdapter);
            } else {
                Utils.DisplayToast(ChouJiangActivity.this,   "数据获取失败");
            }
        }
    };
	
	private void  initView(){
		cj_bank = (ImageButton) findViewById(R.id.cj_bank);
		choujiang_list= (ListView) findViewById(R.id.choujiang_list);
		// An adapter over the still-empty list is set here so the ListView already has one before
		// the data arrives.
		cAdapter = new ChouJiangAdapter(ChouJiangActivity.this,mchoujiang_list);
		choujiang_list.setAdapter(cAdapter);
		choujiang_list.setOnItemClickListener(this);
		// A divider height of 0 removes the gap between rows.
		choujiang_list.setDividerHeight(0);
	}
	private void  initListnner(){
		cj_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cj_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

}
