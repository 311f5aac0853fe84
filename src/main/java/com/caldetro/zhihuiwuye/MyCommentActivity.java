/*
 * Lists the current member's evaluated orders and opens the matching detail screen when a row is
 * tapped. initView binds an adapter over an empty list, starts the fun=getMyComment request for
 * MyApplication.user's ID, and installs the row-click router. The callback parses the reply into
 * OrderListObject and, only when meta's message is "OK", either shows the rows through a new
 * adapter or, for an empty list, hides the ListView and shows the tv_news placeholder. The back
 * button just finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.adapter.MyCommentAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 我的评价
 */
public class MyCommentActivity extends Activity implements OnClickListener{

	private MyCommentAdapter mMyCommentAdapter;
	private OrderListObject mOrderListObject;
	private Button btn_back;
	private TextView tv_news;
	private ListView list_history;
	
	/**
	 * Replaced by the parsed response in the callback; the row-click listener reads this field at
	 * click time, so a tapped position indexes into the latest list.
	 */
	private ArrayList<OrderObject> list =new ArrayList<OrderObject>();
	private ProgressDialog progressDialog=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initView();
		initListnner();
	}
	private void initView() {
		btn_back=(Button) findViewById(R.id.btn_back);
		tv_news=(TextView) findViewById(R.id.tv_news);
		list_history=(ListView) findViewById(R.id.list_history);
		mMyCommentAdapter=new MyCommentAdapter(MyCommentActivity.this,list);
		list_history.setAdapter(mMyCommentAdapter);
		getMyComment();
		list_history.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					// Flags are checked in order and the first one equal to "1" wins: a row with
					// both is_appointment and is_order set to "1" opens the reservation detail,
					// and a row with none of the three set to "1" does nothing.
					if(list.get(arg2).is_appointment.equals("1")){
						Intent intent=new Intent(MyCommentActivity.this,ReservedetailsActivity.class);
						intent.putExtra("order_id",list.get(arg2).orderid);
						startActivity(intent);
					} else if(list.get(arg2).is_order.equals("1")){
						Intent mIntent=new Intent(MyCommentActivity.this,SingledetailsActivity.class);
						mIntent.putExtra("order_id",list.get(arg2).orderid);
						// The single-order and pay-order detail screens both get history "0"
						// besides the order ID; the reservation screen gets only the order ID.
						mIntent.putExtra("history","0");
						startActivity(mIntent);
					}
					else if(list.get(arg2).is_pay.equals("1")){
						Intent mIntent=new Intent(MyCommentActivity.this,PayOrderDetailsActivity.class);
						mIntent.putExtra("order_id",list.get(arg2).orderid);
						mIntent.putExtra("history","0");
						startActivity(mIntent);
					}
			}
		});
	}
	private void initListnner() {
		btn_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 获取我的评价
	 */
	private void getMyComment(){
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(MyCommentActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] str1 = new String[]{"fun","getMyComment"};
			String[] str2 = new String[]{"member_id",MyApplication.user.getId()};
			params.add(str1);
			params.add(str2);
			progressDialog = ProgressDialog.show(MyCommentActivity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getMyComment_callbackListener);
		} else {
			Toast.makeText(MyCommentActivity.this,
					"请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 请求服务器返回数据
	 */
	private CallbackListener getMyComment_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// A "fail" reply changes nothing: the empty list and both views stay as the layout and
			// initView left them, with no message shown.
			if (searchResult.equals("fail")) {

			} else {
				mOrderListObject = JSON.parseObject(searchResult,
						OrderListObject.class);
				list = mOrderListObject.response;
				// Rows are shown only when meta reports "OK"; any other message leaves the views
				// unchanged even though the list field has already been replaced.
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					if(list.size()>0){
						tv_news.setVisibility(View.GONE);
						list_history.setVisibility(View.VISIBLE);
						mMyCommentAdapter = new MyCommentAdapter(MyCommentActivity.this,
								list);
						list_history.setAdapter(mMyCommentAdapter);
					}else{
						// An empty result shows the placeholder text in place of the list, so the
						// user sees a message instead of a blank area.
						tv_news.setVisibility(View.VISIBLE);
						list_history.setVisibility(View.GONE);
					}
				}
			}

		}
	};
}
