/*
 * Lists a user's payment records. The intent's type extra becomes the fun parameter of a request
 * carrying the logged-in user's ID, and a progress dialog covers the wait. The callback then
 * parses the JSON reply into a new adapter for the list view. The page title comes from the static
 * MyApplication.tingche flag rather than from type.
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
import com.caldetro.zhinengwuye.Bean.TingCheListObject;
import com.caldetro.zhinengwuye.Bean.TingCheObject;
import com.caldetro.zhinengwuye.adapter.TingCheAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class TingCheActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
private ImageButton br_bank;
private TextView tv_title;
private ListView list_order;
private TingCheAdapter mTingCheAdapter; 
private ArrayList<TingCheObject>list=new ArrayList<TingCheObject>();
private ProgressDialog progressDialog;
private TingCheListObject mTingCheListObject;
private String type;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxiujilu);
		initView();
	    initListnner();
	}

private void initView() {
	tv_title=(TextView)findViewById(R.id.tv_title);
	br_bank=(ImageButton)findViewById(R.id.br_bank);
	type=getIntent().getStringExtra("type");//取传值TYPE
	// Only "1" and "2" set a title; any other value keeps the layout's default text.
	if (MyApplication.tingche.equals("1")) {
		tv_title.setText("停车缴费记录");
	}else if (MyApplication.tingche.equals("2")) {
		tv_title.setText("物业缴费记录");

	}

	list_order=(ListView)findViewById(R.id.list_order);	
	// Starts with an empty list so the list view has an adapter before the request returns.
	mTingCheAdapter=new TingCheAdapter(this, list);
	list_order.setAdapter(mTingCheAdapter);
	getNoticesearch(type);//获取记录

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

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
}
/**
 * Without a connection only a toast appears and no dialog is shown; the funs argument is sent as
 * the request's fun value.
 */
private void  getNoticesearch(String funs) {
	Constant.NET_STATUS = Utils.getCurrentNetWork(this);
	if (Constant.NET_STATUS) {
		ArrayList<String[]> params = new ArrayList<String[]>();
		params.clear();
		String[] fun = new String[] { "fun",funs };
		String[] uids = new String[] { "uid",MyApplication.getInstance().ID };
		params.add(fun);
		params.add(uids);
		progressDialog = ProgressDialog.show(TingCheActivity.this, null,
				getString(R.string.tv_dialog_context2), false);
		// Cancelable lets the user dismiss the dialog with back; the callback still dismisses it
		// if the field is set and then clears the field.
		progressDialog.setCancelable(true);
		HttpConnection httpConnection = new HttpConnection();
		httpConnection.get(Constant.URL,
				params, getcaixian_callbackListener);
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
		// Any reply other than "fail" is parsed without further checks, and the parsed list
		// replaces the field and is wrapped in a fresh adapter rather than refreshing the old one.
		if (!result.equals("fail")) {
			mTingCheListObject=JSON.parseObject(result, TingCheListObject.class);
			list=mTingCheListObject.response;
			mTingCheAdapter=new TingCheAdapter(TingCheActivity.this, list);
			list_order.setAdapter(mTingCheAdapter);
			

		} else {
			Utils.DisplayToast(TingCheActivity.this, "无数据");
		}
	}
};
}
