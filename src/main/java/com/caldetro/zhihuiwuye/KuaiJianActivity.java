/*
 * Lists the parcels waiting for the current resident and opens a detail screen for the tapped one.
 * The request runs from initView with the user's ID and living ID taken from MyApplication. The
 * callback parses the JSON reply into LocationObject and replaces the list field. It then shows
 * the list or, when the list is empty, a notice text instead. onItemClick reads from that same
 * field, so it indexes the list the adapter was built over.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LocationBean;
import com.caldetro.zhinengwuye.Bean.LocationObject;
import com.caldetro.zhinengwuye.adapter.KuaiJianAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class KuaiJianActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ProgressDialog progressDialog;
	private ArrayList<LocationBean> list = new ArrayList<LocationBean>();
	private KuaiJianAdapter adapter;
	private LocationObject mLocationObject;
	private ImageButton br_bank;
	private TextView tv_news;
	private ListView list_kuaijian;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaijian);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_news = (TextView) findViewById(R.id.tv_news);
		list_kuaijian = (ListView) findViewById(R.id.list_kuaijian);
		adapter = new KuaiJianAdapter(this, list);
		list_kuaijian.setAdapter(adapter);
		list_kuaijian.setOnItemClickListener(this);
		// The request starts inside initView, so it runs after the views and the empty adapter
		// exist and before the back button listener is set.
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

	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = { "fun", "getkdm" };
			// ID is read through the application instance while livingid is a static field; both
			// are read at request time.
			String[] uidParam = { "uid", MyApplication.getInstance().ID };
			String[] uidParam1 = { "livingid", MyApplication.livingid };
			params.add(methodParam);
			params.add(uidParam);
			params.add(uidParam1);
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A reply equal to "fail" only dismisses the dialog. Neither the list nor the notice
			// text changes visibility.
			if (!result.equals("fail")) {
				mLocationObject = JSON.parseObject(result,
						LocationObject.class);
				list = mLocationObject.getResponse();
				// For an empty response, tv_news is shown and the ListView hidden. For a non-empty
				// one it is the reverse, with a new adapter over the new list.
				if (list.size() > 0) {
					tv_news.setVisibility(View.GONE);
					list_kuaijian.setVisibility(View.VISIBLE);
					adapter = new KuaiJianAdapter(KuaiJianActivity.this,
							list);
					list_kuaijian.setAdapter(adapter);
				}else{
					tv_news.setVisibility(View.VISIBLE);
					list_kuaijian.setVisibility(View.GONE);
				}

			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent gIntent = new Intent(KuaiJianActivity.this,KuaiJianQingActivity.class);
		LocationBean mLocationBean = list.get(position);
		// The key "mLocationBean" must match the one KuaiJianQingActivity reads back with
		// getSerializableExtra.
		gIntent.putExtra("mLocationBean", mLocationBean);
		startActivity(gIntent);
	}

}
