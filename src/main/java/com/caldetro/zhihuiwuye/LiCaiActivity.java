/*
 * Shows a list of finance entries fetched from the server and opens LiCai2Activity for the tapped
 * entry. onCreate binds an empty adapter, wires the back button and starts a getRFinanceInfo
 * request with no type filter. The callback replaces LiCaiBean_list with the parsed response and
 * rebinds the list. onItemClick reads from that same field, so tapped positions line up with the
 * rows shown.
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
import com.caldetro.zhinengwuye.Bean.LiCaiBean;
import com.caldetro.zhinengwuye.Bean.LiCaiObject;
import com.caldetro.zhinengwuye.adapter.LiCaiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 理财
 */
public class LiCaiActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	// 返回按钮
	private ImageButton licai_bank;
	/**
	 * Filled from the server reply; its row clicks go to onItemClick.
	 */
	private ListView licai_list;
	private LiCaiObject mLiCaiObject;
	// 新建立一个集合 存放理财信息实体的list
	private ArrayList<LiCaiBean> LiCaiBean_list = new ArrayList<LiCaiBean>();
	private LiCaiAdapter lAdapter;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_licai);

		initView();

		initListnner();

		// The request starts after initView so that licai_list exists when the callback sets its
		// adapter.
		getNoticesearch();
	}

	/**
	 * 从服务器端加载数据
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		// 判断是否联网
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			// Only the method name is sent here; the detail screen sends the same method plus a
			// FinanceType pair.
			String[] methodParam = { "fun", "getRFinanceInfo" };

			params.add(methodParam);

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
			// The dialog is dismissed first so it closes on both the success path and the failure
			// path.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// "fail" is the failure marker from HttpConnection; anything else is treated as JSON
			// for LiCaiObject.
			if (!result.equals("fail")) {
				
				mLiCaiObject = JSON.parseObject(result, LiCaiObject.class);
				LiCaiBean_list = mLiCaiObject.getResponse();
				
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The new adapter wraps the new list, because the first adapter still holds the
				// original empty list.
				lAdapter = new LiCaiAdapter(LiCaiActivity.this, LiCaiBean_list);
				// 设置Adapter
				licai_list.setAdapter(lAdapter);
				
			} else {
				Utils.DisplayToast(LiCaiActivity.this, "数据获取失败");
			}

		}
	};

	/**
	 * 初始化控件
	 */
	private void initView() {
		licai_bank = (ImageButton) findViewById(R.id.licai_bank);
		licai_list = (ListView) findViewById(R.id.licai_list);
		//适配器数据的初始化赋值
		lAdapter = new LiCaiAdapter(this, LiCaiBean_list);
		// 设置Adapter
		licai_list.setAdapter(lAdapter);
		// 添加监听
		licai_list.setOnItemClickListener(this);
	}

	/**
	 * 初始化监听器
	 */
	private void initListnner() {
		licai_bank.setOnClickListener(this);
	}

	// 返回按钮的点击监听方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.licai_bank:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes LiCaiBean_list, the same list given to the bound adapter; tapping
		// the third row passes the bean at index 2.
		Intent lintent = new Intent(LiCaiActivity.this, LiCai2Activity.class);
		
		LiCaiBean mLiCaiBean = LiCaiBean_list.get(position);
		// The key "mLiCaiBean" must match the one LiCai2Activity.initView reads.
		lintent.putExtra("mLiCaiBean", mLiCaiBean);
		
		startActivity(lintent);
		
	}
}
