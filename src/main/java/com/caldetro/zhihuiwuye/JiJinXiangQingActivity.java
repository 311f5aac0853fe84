/*
 * Requests the same "getRFund" fund list from Constant.GUANJIA_FUWU as the product screen, but
 * shows it through JiJinXiangQingAdapter. Tapping a row opens JiJinXiangQing2Activity with the
 * chosen bean. The ListView gets an empty adapter in initView, and the HTTP callback later
 * replaces both the list field and the adapter with the parsed response. Connectivity is checked
 * first and recorded in the shared Constant.NET_STATUS.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.JiJinChanPinBean;
import com.caldetro.zhinengwuye.Bean.JiJinObject;
import com.caldetro.zhinengwuye.Bean.JiJinXiangQingBean;
import com.caldetro.zhinengwuye.adapter.JiJinXiangQingAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class JiJinXiangQingActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ProgressDialog progressDialog;
	private ImageButton jjxq_bank;
	private ListView jjxq_list;
	private JiJinXiangQingBean mJiJinBean;
	private JiJinXiangQingAdapter sAdapter;
	private Context context;
	private ArrayList<JiJinChanPinBean> mJiJinBean_list = new ArrayList<JiJinChanPinBean>();
	private JiJinObject mJiJinObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_jijinxiangqing);
		initView();
		initListnner();
		// Runs after initView, so jjxq_list is set before the asynchronous reply tries to attach
		// an adapter.
		getNoticesearch();
	}

	private void getNoticesearch() {
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(JiJinXiangQingActivity.this);
		if (Constant.NET_STATUS) {
			String method = "getRFund";
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = new String[] { "fun", method };
			params.add(methodParam);
			progressDialog = ProgressDialog.show(JiJinXiangQingActivity.this,
					null, getString(R.string.tv_dialog_context2), false);
			// Cancelling the spinner does not stop the request; the callback still runs and fills
			// the list.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.GUANJIA_FUWU, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(JiJinXiangQingActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			// Setting the field to null after dismiss drops the reference to the closed dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only the exact reply "fail" counts as failure. Any other text goes to fastjson, and
			// the parsed response list becomes the data that onItemClick indexes.
			if (!response.equals("fail")) {
				mJiJinObject = JSON.parseObject(response, JiJinObject.class);
				mJiJinBean_list = mJiJinObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				sAdapter = new JiJinXiangQingAdapter(JiJinXiangQingActivity.this,
						mJiJinBean_list);
				jjxq_list.setAdapter(sAdapter);
			} else {
				Utils.DisplayToast(JiJinXiangQingActivity.this, "数据获取失败");
			}

		}
	};

	private void initView() {
		jjxq_bank = (ImageButton) findViewById(R.id.jjxq_bank);
		jjxq_list = (ListView) findViewById(R.id.jjxq_list);
		sAdapter = new JiJinXiangQingAdapter(JiJinXiangQingActivity.this,
				mJiJinBean_list);
		jjxq_list.setAdapter(sAdapter);
		jjxq_list.setOnItemClickListener(this);
		jjxq_list.setDividerHeight(0);
	}

	private void initListnner() {
		jjxq_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jjxq_bank:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent c1 = new Intent(JiJinXiangQingActivity.this,JiJinXiangQing2Activity.class);
		// position maps into mJiJinBean_list, which holds the list the adapter shows. The bean is
		// sent under "mJiJinBean", the key JiJinXiangQing2Activity reads.
		JiJinChanPinBean mJiJinBean = mJiJinBean_list.get(position);
		c1.putExtra("mJiJinBean", mJiJinBean);
		 startActivity(c1);
	}
}
