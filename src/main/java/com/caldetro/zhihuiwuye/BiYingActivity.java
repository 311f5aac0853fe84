/*
 * Shows one BiYingViewBean item, passed under "mBiYingView", with its title and content, and loads
 * that item's HuiFuListBean entries from the server by the item's ID. onCreate runs initView,
 * which reads the extra, then initListnner, then getNoticesearch. The callback parses the reply
 * and sets a HuiFuListAdapter on liuyan_list. Tapping huifu opens QuanZiHuiFuActivity for the same
 * item.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;
import com.caldetro.zhinengwuye.Bean.HuiFuListBean;
import com.caldetro.zhinengwuye.Bean.HuiFuListObject;
import com.caldetro.zhinengwuye.adapter.BiYingAdapter;
import com.caldetro.zhinengwuye.adapter.HuiFuListAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class BiYingActivity extends Activity implements View.OnClickListener {

	private RelativeLayout huifu;
	private ImageButton biying_bank;
	private ListView liuyan_list;
	private BiYingAdapter mAdapter;
	private HuiFuListAdapter hAdapter;
	private BiYingViewBean mBiYingBean;
	private TextView by_title;
	private TextView by_xiangqing;
	private HuiFuListObject mHuiFuObject;
	/**
	 * Starts empty; the callback replaces it with the parsed response list instead of filling it.
	 */
	private ArrayList<HuiFuListBean> mHuiFu_list = new ArrayList<HuiFuListBean>();
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biying);
		initView();
		initListnner();
		// Must run after initView, because the request uses mBiYingBean's ID, which initView loads
		// from the Intent.
		getNoticesearch();

	}
	/**
	 * 调用接口
	 */
	private void getNoticesearch(){
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params=new ArrayList<String[]>();
			params.clear();
			// "fun" names the server function and "id" selects the item, so the launching Intent
			// must have carried a non-null "mBiYingView".
			String[] param4={"fun","getRENEHelpByID"};
			String[] param6={"id",mBiYingBean.getID()};
			params.add(param4);
			params.add(param6);
			progressDialog = ProgressDialog.show(BiYingActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable, so the user can close the dialog while waiting; the callback then finds
			// the field still set and dismisses it again.
			progressDialog.setCancelable(true);
			HttpConnection con=new HttpConnection();
			con.get(Constant.URL, params, getcaixian_callbackListener);
		} else {
			Toast.makeText(BiYingActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 回调函数
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {		
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact reply "fail" counts as failure; any other text is parsed as JSON into
			// HuiFuListObject, and getResponse supplies the new list.
			if (!result.equals("fail")) {
				mHuiFuObject=JSON.parseObject(result, HuiFuListObject.class);
				mHuiFu_list=mHuiFuObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The new adapter is built over the freshly parsed list and replaces whatever
				// adapter liuyan_list had before.
				hAdapter = new HuiFuListAdapter(BiYingActivity.this,
						mHuiFu_list);
				
				liuyan_list.setAdapter(hAdapter);
			} else {
				Utils.DisplayToast(BiYingActivity.this, "数据获取失败");
				
			}

		}
	};
	
	private void initView() {
		biying_bank = (ImageButton) findViewById(R.id.biying_bank);
		huifu = (RelativeLayout) findViewById(R.id.huifu);
		// The extra is read before the title and content views, which are filled from it two lines
		// later.
		mBiYingBean = (BiYingViewBean) getIntent().getSerializableExtra("mBiYingView");
		by_title = (TextView) findViewById(R.id.by_title);
		by_xiangqing = (TextView) findViewById(R.id.by_xiangqing);
		by_title.setText(mBiYingBean.getTitle());
		by_xiangqing.setText(mBiYingBean.getContent());
		liuyan_list = (ListView) findViewById(R.id.liuyan_list);
		hAdapter = new HuiFuListAdapter(BiYingActivity.this,mHuiFu_list);
		liuyan_list.setAdapter(mAdapter);
	}
	private void initListnner() {
		biying_bank.setOnClickListener(this);
		huifu.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view ID: the back button finishes the activity and huifu opens the reply
		// screen; other IDs are ignored.
		switch (v.getId()) {
		case R.id.biying_bank:
			finish();
			break;
		case R.id.huifu:
			Intent xIntent=new Intent(BiYingActivity.this, QuanZiHuiFuActivity.class);
			// The reply screen gets this item's title under "Content" and its ID under "Id".
			xIntent.putExtra("Content", mBiYingBean.getTitle());
			xIntent.putExtra("Id", mBiYingBean.getID());
			startActivity(xIntent);
			break;
		default:
			break;
		}
	}
}
