/*
 * Shows the current member's reservations in a list loaded from the server, returns a tapped
 * reservation to the calling screen, and deletes a long-pressed one after confirmation. initView
 * attaches an adapter to an empty list and at once calls getAddress; its callback replaces both
 * the list field and the adapter with the reply's data. A delete runs long press, then Deldialog,
 * then DelAddress, using the id field set by the long press, and a successful reply triggers
 * getAddress again. Both requests share progressDialog, which each callback dismisses and sets to
 * null.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ReserveListObject;
import com.caldetro.zhinengwuye.Bean.ReserveObject;
import com.caldetro.zhinengwuye.adapter.ReserveAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ReserveInfoActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_add,tv_news;
	private ListView list_reserve;
	private ArrayList<ReserveObject> list = new ArrayList<ReserveObject>();
	private ReserveListObject mReserveListObject;
	private ProgressDialog progressDialog = null;
	private ReserveAdapter mReserveAdapter;
	/**
	 * Result code passed to setResult when an item is tapped, together with the id, name and tel
	 * extras of that reservation.
	 */
	final int RESULT_CODE=101;
	/**
	 * Reservation id from the most recent long press; the dialog's confirm button reads it later,
	 * so a newer long press replaces the target.
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserveinfo);
		initView();
		initControl();
	}

	private void initView() {
		btn_back=(Button)findViewById(R.id.btn_back);
		tv_add=(TextView)findViewById(R.id.tv_add);
		tv_news=(TextView)findViewById(R.id.tv_news);
		list_reserve=(ListView)findViewById(R.id.list_reserve);
		// The ListView gets an adapter over the still-empty list so it can draw before any reply;
		// a successful load later swaps in a new adapter on a new list.
		mReserveAdapter =new ReserveAdapter(ReserveInfoActivity.this, list);
		list_reserve.setAdapter(mReserveAdapter);
		getAddress();
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		list_reserve.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
										   int position, long arg3) {
				id = list.get(position).getId();//预约id
				Deldialog();
				// Returning true consumes the long press, so the item-click listener does not also
				// fire and finish the screen.
				return true;
			}
		});
		list_reserve.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent= new Intent();
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getContactor_name());
				intent.putExtra("tel", list.get(position).getCell_no());
				setResult(RESULT_CODE,intent);
				finish();
			}
		});
	}
	private void Deldialog() {
		Dialog alertDialog = new AlertDialog.Builder(ReserveInfoActivity.this).setTitle("确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DelAddress(id);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back:
				finish();
				break;
			case R.id.tv_add:
				// This screen finishes after opening the add screen, so the list is fetched again
				// only when it is opened anew.
				Intent intent=new Intent(this,AddreserveActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}
	/**
	 * 获取预约列表
	 */
	public void getAddress() {
		// Connectivity is written to the shared Constant.NET_STATUS before each request; when
		// offline no request is sent and no progress dialog appears.
		Constant.NET_STATUS = Utils.getCurrentNetWork(ReserveInfoActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// The request is a list of name/value pairs; "fun" selects the server operation and
			// "member_id" scopes it to the logged-in user.
			String[] params1 = { "fun", "getAppointment" };
			String[] params2 = { "member_id",
					MyApplication.user.getId()
			};
			params.add(params1);
			params.add(params2);
			progressDialog = ProgressDialog.show(ReserveInfoActivity.this, null, "正在加载", false);
			// The dialog can be dismissed by the user, so the callback checks for null before
			// dismissing it.
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, getAddress_callbackListener);
		} else {
			Toast.makeText(ReserveInfoActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener getAddress_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The reply is treated as failed only when it is exactly "fail"; any other text is
			// parsed as JSON into ReserveListObject.
			if (!result.equals("fail")) {
				mReserveListObject=JSON.parseObject(result, ReserveListObject.class);
				// The list field is replaced before meta is checked, so even a non-"OK" reply
				// changes what later taps and long presses index into.
				list=mReserveListObject.response;
				if(mReserveListObject.meta.getMsg().equals("OK")){
					// An empty list shows the tv_news placeholder and hides the ListView;
					// otherwise the reverse, with a fresh adapter.
					if(list.size()>0){
						tv_news.setVisibility(View.GONE);
						list_reserve.setVisibility(View.VISIBLE);
						mReserveAdapter =new ReserveAdapter(ReserveInfoActivity.this, list);
						list_reserve.setAdapter(mReserveAdapter);
					}else{
						tv_news.setVisibility(View.VISIBLE);
						list_reserve.setVisibility(View.GONE);
					}

				}else{
					Toast.makeText(ReserveInfoActivity.this, "无数据",
							Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(ReserveInfoActivity.this, "无数据",
						Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * 删除预约
	 */
	public void DelAddress(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(ReserveInfoActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] params1 = { "fun", "delAppointment" };
			// Sends the reservation id and the member id together, so the delete is tied to the
			// logged-in user.
			String[] params2 = { "id",id };
			String[] params3 = { "member_id",
					MyApplication.user.getId()
			};
			params.add(params1);
			params.add(params2);
			params.add(params3);
			progressDialog = ProgressDialog.show(ReserveInfoActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, upAddress_callbackListener);
		} else {
			Toast.makeText(ReserveInfoActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener upAddress_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mReserveListObject=JSON.parseObject(result, ReserveListObject.class);
				// The list field stays the one the adapter shows until getAddress replaces both.
				if(mReserveListObject.meta.getMsg().equals("OK")){
					Toast.makeText(ReserveInfoActivity.this, "删除成功",
							Toast.LENGTH_LONG).show();
					// Reloading after a successful delete opens a new progress dialog and rebuilds
					// the list from the server rather than removing the row locally.
					getAddress();
				}else{
					Toast.makeText(ReserveInfoActivity.this, "删除失败",
							Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(ReserveInfoActivity.this, "删除失败",
						Toast.LENGTH_LONG).show();
			}
		}
	};
}
