/*
 * Shows the finance products that belong to one finance type chosen on the previous screen.
 * onCreate runs initView, initListnner and getNoticesearch in that order. initView reads the
 * LiCaiBean passed in the intent, shows its type as the heading and binds an adapter over an empty
 * list. getNoticesearch sends a getRFinanceInfo request filtered by that type. The callback parses
 * the JSON reply and rebinds the list to the parsed response. The request and the callback share
 * the progressDialog field.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LiCaiBean;
import com.caldetro.zhinengwuye.Bean.LiCaiObject;
import com.caldetro.zhinengwuye.adapter.LiCai2Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 理财2 理财产品列表
 *
 */
public class LiCai2Activity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	//返回按钮
	private ImageButton lc2_bank;
	//理财项目的名称
	private TextView licai_xiangqing;
	/**
	 * Bound once to an empty list in initView, then rebound with a new adapter each time the
	 * server reply arrives.
	 */
	private ListView licai2_list;
	//新建一个存放list的实体的集合
	private ArrayList<LiCaiBean> LiCaiObject_list = new ArrayList<LiCaiBean>();
	//存放理财产品列表的适配器
	private LiCai2Adapter lAdapter;
	//从上个页面传递过来的理财实体
	private LiCaiBean mLiCaiBean;
	
	//取数据的进度对话框
	private ProgressDialog progressDialog;
	
	//服务器返回的理财数据
	private LiCaiObject mLiCaiObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_licai2);
		
		// initView must run before getNoticesearch because it sets mLiCaiBean, whose FinanceType
		// is sent as a request parameter.
		initView();
		
		initListnner();
		
		getNoticesearch();
	}

	/**
	 * 从服务器端加载数据
	 */
	private void getNoticesearch(){
		// The result is stored in the shared static Constant.NET_STATUS, so every screen that
		// makes this check overwrites it with its own latest reading.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		// 判断是否联网
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			String[] methodParam = { "fun", "getRFinanceInfo" };
			// Each parameter is a two-element name/value pair, so this request carries
			// fun=getRFinanceInfo and FinanceType set to the type of the bean picked on the list
			// screen.
			String[] typeParam = { "FinanceType", mLiCaiBean.getFinanceType() };

			params.add(methodParam);
			params.add(typeParam);

			// The dialog is non-indeterminate-cancelable only by the back key after setCancelable,
			// and it stays up until callBack dismisses it.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);

			HttpConnection mHttpConnection = new HttpConnection();

			mHttpConnection.get(Constant.GUANJIA_FUWU, params, getcaixian_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 取数据的回调
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			// 先关掉dialog
			Log.d("返回数据",result);
			// The dialog is dismissed and the field cleared, so later null checks see that it is
			// already gone.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal string "fail" marks a failed request; any other reply is parsed as
			// LiCaiObject JSON.
			if (!result.equals("fail")) {
				
				mLiCaiObject = JSON.parseObject(result, LiCaiObject.class);
				LiCaiObject_list = mLiCaiObject.getResponse();
				
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A new adapter is needed because LiCaiObject_list now refers to the parsed list,
				// not the empty list the first adapter was built on.
				lAdapter = new LiCai2Adapter(LiCai2Activity.this, LiCaiObject_list);
				// 设置Adapter
				licai2_list.setAdapter(lAdapter);
				
			} else {
				Utils.DisplayToast(LiCai2Activity.this, "数据获取失败");
			}

		}
	};
	private void initView(){
		// This expects the serializable extra "mLiCaiBean" that LiCaiActivity.onItemClick puts in
		// the intent; without it the cast yields null and the next call throws.
		mLiCaiBean = (LiCaiBean) getIntent().getSerializableExtra("mLiCaiBean");
		licai_xiangqing = (TextView) findViewById(R.id.licai_xiangqing);
		licai_xiangqing.setText(mLiCaiBean.getFinanceType());
		lc2_bank = (ImageButton) findViewById(R.id.lc2_bank);
		
		licai2_list = (ListView) findViewById(R.id.licai2_list);
		//适配器数据的初始化赋值
		lAdapter = new LiCai2Adapter(this, LiCaiObject_list);
		// 设置Adapter
		licai2_list.setAdapter(lAdapter);
		// 添加监听
		licai2_list.setOnItemClickListener(this);
	}
	private void initListnner(){
		lc2_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so it is the only case handled.
		switch (v.getId()) {
		//返回
		case R.id.lc2_bank:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}	
}
