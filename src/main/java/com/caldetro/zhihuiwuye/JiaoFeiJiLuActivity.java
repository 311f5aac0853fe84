/*
 * Lists the user's payment records and works as a template. layoutId, backId, listId and ask are
 * protected, so a subclass can change the layout, view ids and request parameters while keeping
 * the same loading flow. initView attaches an empty adapter and calls getNoticesearch, which fills
 * the parameters through ask and sends them. The callback then shows the parsed response list.
 */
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
 * 缴费记录；缴费通知（JiaoFeiTongZhiActivity）以自己的布局和请求同样列出
 */
public class JiaoFeiJiLuActivity extends Activity implements View.OnClickListener {
	private ImageButton jfjl_bank;
	private ListView jfjl_list;
	private ProgressDialog progressDialog;
	private JiaoFeiJiLuObject mJiaoFeiJiLuObject;
	private ArrayList<JiaoFeiJiLuBean> list = new ArrayList<JiaoFeiJiLuBean>();
	private JiaoFeiJiLuAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());
		initView();
		initListnner();
	}

	private void initView() {
		jfjl_bank = (ImageButton) findViewById(backId());
		jfjl_list = (ListView) findViewById(listId());
		mAdapter = new JiaoFeiJiLuAdapter(this, list);
		jfjl_list.setAdapter(mAdapter);
		getNoticesearch();
	}

	private void initListnner() {
		jfjl_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The check uses backId() rather than a fixed id, so a subclass's own back button also
		// closes the screen.
		if (v.getId() == backId()) {
			finish();
		}
	}

	protected int layoutId() {
		return R.layout.view_jiaofeijilu;
	}

	protected int backId() {
		return R.id.jfjl_bank;
	}

	protected int listId() {
		return R.id.jfjl_list;
	}

	/** 请求的参数：缴费记录是用户的全部费用 */
	protected void ask(ArrayList<String[]> params) {
		// params arrives empty from getNoticesearch, and the request is sent only after this
		// returns; a subclass overrides this to supply its own "fun" and arguments.
		String[] fun = { "fun", "getMemberCost" };
		String[] uid = { "uid", MyApplication.getInstance().ID };
		params.add(fun);
		params.add(uid);
	}

	/**
	 * 获取缴费记录
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			ask(params);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getjilu_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getjilu_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any reply other than "fail" is parsed as a JiaoFeiJiLuObject, including in
			// subclasses, so their requests must return that shape.
			if (!result.equals("fail")) {
				mJiaoFeiJiLuObject = JSON.parseObject(result,
						JiaoFeiJiLuObject.class);
				// The parsed list replaces the field and a new adapter is set, so earlier rows are
				// discarded rather than merged.
				list = mJiaoFeiJiLuObject.getResponse();
				mAdapter = new JiaoFeiJiLuAdapter(JiaoFeiJiLuActivity.this, list);
				jfjl_list.setAdapter(mAdapter);
			} else {
				Utils.DisplayToast(JiaoFeiJiLuActivity.this, "无数据");
			}
		}
	};
}
