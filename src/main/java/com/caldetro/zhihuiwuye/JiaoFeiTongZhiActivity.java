package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.JiaoFeiJiLuBean;
import com.caldetro.zhinengwuye.Bean.JiaoFeiJiLuObject;
import com.caldetro.zhinengwuye.adapter.JiaoFeiJiLuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 缴费通知：用户未交的费用
 */
public class JiaoFeiTongZhiActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_order;
	private ProgressDialog progressDialog;
	private JiaoFeiJiLuObject mJiaoFeiJiLuObject;
	private ArrayList<JiaoFeiJiLuBean> list = new ArrayList<JiaoFeiJiLuBean>();
	private JiaoFeiJiLuAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaofeitongzhijilu);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_order = (ListView) findViewById(R.id.list_order);
		mAdapter = new JiaoFeiJiLuAdapter(JiaoFeiTongZhiActivity.this, list);
		list_order.setAdapter(mAdapter);
		getNoticesearch();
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

	/**
	 * 获取未交费用
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = { "fun", "getjiaofeitongzhi" };
			String[] uid = { "uid", MyApplication.getInstance().ID };
			String[] status = { "CostStatus", "未交费" };
			params.add(fun);
			params.add(uid);
			params.add(status);
			progressDialog = ProgressDialog.show(JiaoFeiTongZhiActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					gettongzhi_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener gettongzhi_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mJiaoFeiJiLuObject = JSON.parseObject(result,
						JiaoFeiJiLuObject.class);
				list = mJiaoFeiJiLuObject.getResponse();
				mAdapter = new JiaoFeiJiLuAdapter(JiaoFeiTongZhiActivity.this, list);
				list_order.setAdapter(mAdapter);
			} else {
				Utils.DisplayToast(JiaoFeiTongZhiActivity.this, "无数据");
			}
		}
	};
}
