/*
 * Shows the current user's recharge records. initView puts an adapter over an empty list and then
 * sends the request with the user's ID. The callback parses the JSON, swaps in the response list
 * and sets a new adapter. The back button finishes the screen.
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
import com.caldetro.zhinengwuye.Bean.FangWenListObject;
import com.caldetro.zhinengwuye.Bean.FangWenObject;
import com.caldetro.zhinengwuye.adapter.ChongZhiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

//充值记录列表
public class ChongZhiListActivity extends Activity implements View.OnClickListener {
	private TextView tv_title;//标题
	private ImageButton br_bank;// bank 返回按钮
	/**
	 * Empty until the response arrives; the callback replaces it with the parsed list.
	 */
	private ArrayList<FangWenObject>list = new ArrayList<FangWenObject>();
	private ListView list_order;
	private String type;
	private FangWenListObject mFangWenListObject;//浏览数据的实体类
	private ChongZhiAdapter mChongZhiAdapter;//充值记录列表适配器
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxiujilu1);
		initView();
		initListnner();
	}

	private void initView(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mChongZhiAdapter = new ChongZhiAdapter(ChongZhiListActivity.this, list);
		list_order.setAdapter(mChongZhiAdapter);
		// The request is sent only after the adapter is set, so the callback finds list_order
		// ready.
		getNoticesearch();
	}
	
	private void initListnner(){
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


	private void getNoticesearch(){
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(ChongZhiListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>(); // 创建参数列表
			params.clear();
			String[] fun = { "fun", "getchongzhilist" };
			// The user ID comes from the app-wide MyApplication instance and is sent as the "uid"
			// pair next to the function name.
			String[] uid = {"uid",MyApplication.getInstance().ID}; 
			params.add(fun);
			params.add(uid);
			progressDialog = ProgressDialog.show(ChongZhiListActivity.this,
					null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			// The response goes to getcaixian_callbackListener. Because it is a field initializer,
			// it already exists when this method runs from onCreate.
			new HttpConnection().get(Constant.URL, params,getcaixian_callbackListener);
		}else{
			Toast.makeText(ChongZhiListActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 充值记录接口回调
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);
			// Dismissed and set to null before the result is checked, so the dialog closes on both
			// the success and the failure path.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any text other than "fail" is parsed as JSON, and its response field becomes the
			// list. On "fail" the old list stays and a "no data" toast is shown.
			if (!result.equals("fail")) {
				mFangWenListObject = JSON.parseObject(result,
						FangWenListObject.class);
				list=mFangWenListObject.response;
				// A new adapter is set instead of notifying the old one, because list now refers
				// to a new object.
				mChongZhiAdapter = new ChongZhiAdapter(ChongZhiListActivity.this, list);
				list_order.setAdapter(mChongZhiAdapter);
			} else {
				Utils.DisplayToast(ChongZhiListActivity.this, "无数据");
			}
		}
	};
}
