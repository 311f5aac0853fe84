/*
 * Lists the goods of one order, identified by the order_id extra. initView binds an adapter over
 * an empty list and immediately calls getGoodsList, which refreshes the shared network flag and
 * sends a getGoodsList GET. The callback parses the JSON into a ShopingListObject and shows the
 * goods only when meta reports OK and the list is non-empty.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShopingListObject;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.adapter.GoodListAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class GoodListActivity extends Activity implements View.OnClickListener{
    private Button btn_back;
    private ListView list_good;
    private GoodListAdapter mGoodListAdapter;
	private ShopingListObject mShopingListObject;
	private ArrayList<ShopingObject> list = new ArrayList<ShopingObject>();
	private ProgressDialog progressDialog = null;
	/**
	 * Overwritten in initView by the intent extra, which is null if the launcher did not supply
	 * order_id.
	 */
	private String order_id = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordergoodlist);
 		initView();
 		initListnner();
	}

	private void initView() {
		order_id = this.getIntent().getStringExtra("order_id");
		btn_back = (Button)findViewById(R.id.btn_back);
		list_good = (ListView)findViewById(R.id.list_good);
		mGoodListAdapter = new GoodListAdapter(this,list);
		list_good.setAdapter(mGoodListAdapter);
		getGoodsList();
	}
   private void initListnner(){
	   btn_back.setOnClickListener(this);
   }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	private void getGoodsList() {
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(GoodListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method = { "fun", "getGoodsList" };
			String[] page = { "order_id", order_id };
			params.add(method);
			params.add(page);
			// Shown only when a request is actually sent. It is cancelable, so the callback
			// null-checks it before dismissing.
			progressDialog = ProgressDialog.show(GoodListActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, getGoodsList_callbackListener);
		} else {
		   Toast.makeText(GoodListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
		}
	private HttpConnection.CallbackListener getGoodsList_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A "fail" body does nothing beyond closing the dialog, leaving the empty list on
			// screen with no message.
			if (!result.equals("fail")) {
				mShopingListObject = JSON.parseObject(result,ShopingListObject.class);
				// The list field is replaced before the meta check. It therefore points at the
				// response data even when msg is not OK, while the old adapter stays on screen.
				list = mShopingListObject.response;
				if(mShopingListObject.meta.getMsg().equals("OK")){
					if(list.size()>0){
						mGoodListAdapter = new GoodListAdapter(GoodListActivity.this,list);
						list_good.setAdapter(mGoodListAdapter);
					}
				}
			}
		}
	};
}
