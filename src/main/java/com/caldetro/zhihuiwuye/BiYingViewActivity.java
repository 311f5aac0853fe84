/*
 * Lists BiYingViewBean items fetched from the server and opens a tapped item in BiYingActivity.
 * onCreate binds an adapter over an empty list, attaches listeners, then sends the request. The
 * callback swaps in the parsed list and a new adapter. my_quanzi opens MyCircleActivity with the
 * first loaded item.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;
import com.caldetro.zhinengwuye.Bean.BiYingViewObject;
import com.caldetro.zhinengwuye.adapter.BiYingViewAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class BiYingViewActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView biying_list;
	private BiYingViewAdapter bAdapter;
	private Context context;
	private ImageButton biying_bank;
	private BiYingViewObject mBiYingObject;
	private RelativeLayout my_quanzi;
	/**
	 * Shared by the callback, onClick and onItemClick; both click handlers read whatever list the
	 * callback last stored.
	 */
	private ArrayList<BiYingViewBean> mBiYing_list = new ArrayList<BiYingViewBean>();
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_biying);
		initView();
		initListnner();
		getNoticesearch();
	}

	/**
	 * 调用接口
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// The only parameter is the function name, so the request carries no user or item ID.
			String[] param1 = { "fun", "getNEHelpInfo" };
			params.add(param1);
			progressDialog = ProgressDialog.show(BiYingViewActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable, so the user can close the dialog while waiting; the callback then finds
			// the field still set and dismisses it again.
			progressDialog.setCancelable(true);
			HttpConnection con = new HttpConnection();
			con.get(Constant.URL, params, getGuanjia_callbackListener);
		} else {
			Toast.makeText(BiYingViewActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 回调函数
	 */
	private HttpConnection.CallbackListener getGuanjia_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(final String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact reply "fail" counts as failure; any other text is parsed as JSON into
			// BiYingViewObject.
			if (!result.equals("fail")) {
				mBiYingObject = JSON.parseObject(result,
						BiYingViewObject.class);
				mBiYing_list = mBiYingObject.getResponse();

				// Rebuilding the adapter on the new list keeps the list positions the ListView
				// reports in step with mBiYing_list, which onItemClick indexes.
				bAdapter = new BiYingViewAdapter(BiYingViewActivity.this,
						mBiYing_list);
				biying_list.setAdapter(bAdapter);
			} else {
				Utils.DisplayToast(BiYingViewActivity.this, "数据获取失败");

			}

		}
	};

	private void initView() {
		my_quanzi = (RelativeLayout) findViewById(R.id.my_quanzi);
		biying_bank = (ImageButton) findViewById(R.id.biying_bank);
		biying_list = (ListView) findViewById(R.id.biying_list);
		// The empty initial adapter lets the screen draw before data arrives; the item click
		// listener is attached here rather than in initListnner.
		bAdapter = new BiYingViewAdapter(this, mBiYing_list);
		biying_list.setAdapter(bAdapter);
		biying_list.setOnItemClickListener(this);
	}

	private void initListnner() {
		biying_bank.setOnClickListener(this);
		my_quanzi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biying_bank:
			finish();
			break;
		case R.id.my_quanzi:// 我的圈子 成员界面调转
			// 列表尚未加载时没有可传递的条目
			if (mBiYing_list == null || mBiYing_list.isEmpty()) {
				break;
			}
			Intent bIntent=new Intent(BiYingViewActivity.this,MyCircleActivity.class);
			// Always the first item, e.g. with three loaded items MyCircleActivity receives index
			// 0, whichever item was tapped before.
			BiYingViewBean mBiYingView=mBiYing_list.get(0);
			bIntent.putExtra("mBiYingView",mBiYingView);
			startActivity(bIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent c1 = new Intent(BiYingViewActivity.this, BiYingActivity.class);
		// position indexes mBiYing_list directly; this holds because the current adapter was built
		// over that same list.
		BiYingViewBean mBiYingView=mBiYing_list.get(position);
		// Passed under "mBiYingView", the key BiYingActivity.initView reads.
		c1.putExtra("mBiYingView", mBiYingView);
		c1.putExtra("type", "image");
		startActivity(c1);

	}
}
