/*
 * Loads a list of finance news from the server and shows it, and tapping a row opens
 * JinRongXiangQingActivity for that item. onCreate binds an adapter over an empty list first, then
 * starts the request. The callback parses the JSON reply into JinRongZiXunObject and builds a new
 * adapter over its response list. mZiXun_List is shared between the callback and onItemClick, so a
 * tapped position is looked up in the same list the adapter shows.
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
import com.caldetro.zhinengwuye.Bean.JinRongZiXuBean;
import com.caldetro.zhinengwuye.Bean.JinRongZiXunObject;
import com.caldetro.zhinengwuye.adapter.JinRongZiXunAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class JinRongZiXunZhiActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ImageButton jrzx_bank;
	private JinRongZiXunAdapter zAdapter;
	private ArrayList<JinRongZiXuBean> mZiXun_List=new ArrayList<JinRongZiXuBean>();
	private JinRongZiXunObject mJinRongZiXunObject;
	private ListView zixun_list;
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_jinrongzixun);
		initView();
		initListnner();
		getNoticesearch();
	}

	private void getNoticesearch() {
		// The network check result is stored in the shared Constant.NET_STATUS flag before it is
		// tested. With no network only a toast is shown, and the list stays empty.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();					
			// Each parameter is a two-element name/value pair; this request sends only the method
			// name under "fun".
			String[] methodParam = { "fun", "getR_InformServiceInfo" };
			params.add(methodParam);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable, so the user can close the dialog with back while the request is still
			// pending.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params, getXiaoqu_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();

		}
	}

	private HttpConnection.CallbackListener getXiaoqu_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// A reply equal to the literal "fail" counts as a failed request; any other text is
			// parsed as JSON.
			if (!result.equals("fail")) {
				mJinRongZiXunObject = JSON.parseObject(result, JinRongZiXunObject.class);
				// The field is replaced, not filled, so a new adapter is created over the new list
				// instead of updating the old one.
				mZiXun_List = mJinRongZiXunObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				zAdapter=new JinRongZiXunAdapter(JinRongZiXunZhiActivity.this, mZiXun_List);
				zixun_list.setAdapter(zAdapter);
			}else{
				Utils.DisplayToast(JinRongZiXunZhiActivity.this,"数据获取失败");
			}
		}
	};
	private void initView() {
		jrzx_bank=(ImageButton)findViewById(R.id.jrzx_bank);
		zixun_list=(ListView)findViewById(R.id.zixun_list);
		zAdapter=new JinRongZiXunAdapter(this, mZiXun_List);
		zixun_list.setAdapter(zAdapter);
		zixun_list.setOnItemClickListener(this);
		zixun_list.setDividerHeight(0);
	}
	
	private void initListnner() {
		jrzx_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.jrzx_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent gIntent=new Intent(this,JinRongXiangQingActivity.class);
		// position indexes the list last given to the adapter, which is the same object as
		// mZiXun_List.
		JinRongZiXuBean mJinRongZiXuBean = mZiXun_List.get(position);
		gIntent.putExtra("mJinRongZiXuBean", mJinRongZiXuBean);
		startActivity(gIntent);
	}
}
