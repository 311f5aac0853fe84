/*
 * Shows the current member's complaint records fetched from the server. onCreate binds the views
 * and installs an adapter over an empty list, then calls getNoticesearch. getNoticesearch checks
 * connectivity, shows a progress dialog and sends a request naming the getNEM_ComplainMain2
 * function and the member's ID. The reply arrives in getGuanjia_callbackListener, which closes the
 * dialog, parses the JSON into a TouSuJiLuObject and attaches a new adapter over the parsed list;
 * a "fail" result shows a toast instead. The back button finishes the activity.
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
import com.caldetro.zhinengwuye.Bean.TouSuJiLuBean;
import com.caldetro.zhinengwuye.Bean.TouSuJiLuObject;
import com.caldetro.zhinengwuye.adapter.TouSuJiLuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class TouSuJiLuActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView tousu_list;
	private TouSuJiLuAdapter yAdapter;
	
	/**
	 * Starts empty so the adapter set in initView has a list to show; the callback replaces this
	 * reference with the parsed response list rather than filling it.
	 */
	private ArrayList<TouSuJiLuBean> tousubean_list = new ArrayList<TouSuJiLuBean>();
	
	private Context context;// 上下文
	private ImageButton tsjl_bank;// 返回按钮
	private TouSuJiLuObject mTouSuJiLuObject; //投诉列表类
	// 加载框
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tousujilu);
		// 加载控件
		initView();
		// 添加监听
		initListnner();
		
		getNoticesearch();
	}
	
	// 服务器数据接口
			private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {
				// 获取返回结果执行回调
				@Override
				public void callBack(String result) {

					Log.d("返回数据", result);

					// Dismissing and then clearing the field means any later check finds no dialog
					// left to close.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}

					// The literal "fail" is how a failed request is reported to this listener; any
					// other text is parsed as a TouSuJiLuObject.
					if (!result.equals("fail")) {
						//解析
						mTouSuJiLuObject = JSON.parseObject(result,TouSuJiLuObject.class);
						tousubean_list = mTouSuJiLuObject.getResponse();

						yAdapter = new TouSuJiLuAdapter(TouSuJiLuActivity.this,
								tousubean_list);
						tousu_list.setAdapter(yAdapter);
					} else {

						Utils.DisplayToast(TouSuJiLuActivity.this, "数据获取失败");
					}
				}
			};   
			
			private void getNoticesearch() {
				// Writes the connectivity result into the shared static Constant.NET_STATUS, which
				// the other screens here also overwrite before each of their requests.
				Constant.NET_STATUS = Utils.getCurrentNetWork(TouSuJiLuActivity.this);
				if (Constant.NET_STATUS) {
					ArrayList<String[]> params = new ArrayList<String[]>();
					params.clear();
					String[] mothed = { "fun", "getNEM_ComplainMain2" };
					String[] idd = { "MemberID", MyApplication.getInstance().ID };   
					
					params.add(mothed);
					params.add(idd);
					
					progressDialog = ProgressDialog.show(this, null,
							this.getString(R.string.tv_dialog_context2), false);
					// Cancelable lets the user close the dialog with the back key while the
					// request is still pending.
					progressDialog.setCancelable(true);

					new HttpConnection().get(Constant.URL, params, getGuanjia_callbackListener);
				} else {
					Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
				}
			}

	/**
	 * 方法加载控件
	 */
	private void initView() {
		this.tsjl_bank = (ImageButton) this.findViewById(R.id.tsjl_bank);
		this.tousu_list = (ListView) this.findViewById(R.id.tousu_list);

		yAdapter = new TouSuJiLuAdapter(TouSuJiLuActivity.this, tousubean_list);
		tousu_list.setAdapter(yAdapter);

		tousu_list.setOnItemClickListener(this);

		// list去掉分割线
		tousu_list.setDividerHeight(0);

	}

	/**
	 * 添加监听器
	 */
	private void initListnner() {
		this.tsjl_bank.setOnClickListener(this);
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tsjl_bank:
			finish();
			break;

		default:
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
