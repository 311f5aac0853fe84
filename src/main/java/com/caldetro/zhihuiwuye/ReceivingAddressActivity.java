/*
 * Shows the signed-in member's saved receiving addresses, loaded from the server, and lets the
 * user pick one or delete one. onCreate binds views, attaches an empty adapter and starts the
 * getAddress request; its callback replaces the list and adapter, or shows the empty-state text. A
 * tap sends the chosen address back to the caller. A long press stores that row's id, asks for
 * confirmation and calls DelAddress, whose callback reloads the list through getAddress on
 * success. Both requests share one progressDialog field, shown before the call and dismissed in
 * the callback.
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
import com.caldetro.zhinengwuye.Bean.AddressListObject;
import com.caldetro.zhinengwuye.Bean.AddressObject;
import com.caldetro.zhinengwuye.adapter.AddressAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ReceivingAddressActivity extends Activity implements
		View.OnClickListener {

	private Button btn_back;
	private TextView tv_add, tv_news;
	private ListView list_address;
	private AddressAdapter mAddressAdapter;
	private AddressListObject mAddressListObject;
	/**
	 * Starts empty so the adapter has data before the first response; the load callback reassigns
	 * this field, so the click handlers index whichever list was loaded last.
	 */
	private ArrayList<AddressObject> list = new ArrayList<AddressObject>();
	private ProgressDialog progressDialog = null;
	/**
	 * Id of the last long-pressed address, set before the confirmation dialog opens and read when
	 * the user confirms.
	 */
	private String id;
	/**
	 * Result code sent with the picked address's extras, used instead of RESULT_OK.
	 */
	final int RESULT_CODE = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receivingaddress);
		initView();
		initControl();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_news = (TextView) findViewById(R.id.tv_news);
		list_address = (ListView) findViewById(R.id.list_address);
		mAddressAdapter = new AddressAdapter(ReceivingAddressActivity.this,
				list);
		list_address.setAdapter(mAddressAdapter);
		// Loading starts only after the adapter is set, so the empty list is shown until the
		// response arrives.
		getAddress();
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		list_address
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// arg2 is the row position; the id is captured now because the dialog's
						// confirm handler runs later and reads this field.
						id = list.get(arg2).id;
						Deldialog();
						// Returning true consumes the long press, so the item click listener does
						// not also fire and finish the activity.
						return true;
					}
				});

		// Picking an address returns it to the caller
		list_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The keys id, name, tel and address carry the row's fields back to the caller.
				intent.putExtra("id", list.get(arg2).id);
				intent.putExtra("name", list.get(arg2).member_name);
				intent.putExtra("tel", list.get(arg2).cell_no);
				intent.putExtra("address", list.get(arg2).address);
				setResult(RESULT_CODE, intent);
				finish();
			}
		});
	}

	private void Deldialog() {
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("确定删除吗？")

				.setPositiveButton("确定",

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the address whose id was captured at the long press.
						DelAddress(id);
					}
				}).setNegativeButton("取消",

				new DialogInterface.OnClickListener() {
					// Cancel only closes the dialog.
					public void onClick(DialogInterface dialog, int which) {

					}

				}).create();

		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_add:
			Intent intent = new Intent(ReceivingAddressActivity.this,
					AddressActivity.class);
			startActivity(intent);
			// Finishing here sets no result, so the caller receives no picked address from this
			// path.
			finish();
			break;

		default:
			break;
		}
	}

	public void getAddress() {
		// The network check also updates the shared Constant.NET_STATUS flag before deciding
		// whether to send the request.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method = { "fun", "getAddress" };
			// The query is fun=getAddress plus the signed-in member's id from MyApplication.user.
			String[] id = { "member_id", MyApplication.user.getId() };
			params.add(method);
			params.add(id);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			// Being cancelable lets the user close the dialog; the callback still dismisses and
			// clears the field when the response comes.
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			connection.get(Constant.URL, params, getAddress_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getAddress_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// Clearing the field after dismissing lets later callbacks skip a dialog that is
			// already closed.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks a failed request; any other text is parsed as an
			// AddressListObject JSON body.
			if (!result.equals("fail")) {
				mAddressListObject = JSON
						.parseObject(result, AddressListObject.class);
				// The field is reassigned before meta is checked, so it holds the parsed response
				// list even when the message is not OK.
				list = mAddressListObject.response;
				if (mAddressListObject.meta.getMsg().equals("OK")) {
					// A non-empty list gets a new adapter over the new list; an empty list hides
					// the ListView and shows tv_news instead.
					if (list.size() > 0) {
						tv_news.setVisibility(View.GONE);
						list_address.setVisibility(View.VISIBLE);
						mAddressAdapter = new AddressAdapter(
								ReceivingAddressActivity.this, list);
						list_address.setAdapter(mAddressAdapter);
					}  else {
						tv_news.setVisibility(View.VISIBLE);
						list_address.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(ReceivingAddressActivity.this, "无数据",
							Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(ReceivingAddressActivity.this, "无数据",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	public void DelAddress(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// The query is fun=delAddress with the address id and the member id.
			String[] method = { "fun", "delAddress" };
			String[] id_ = { "id", id };
			String[] member_id_ = { "member_id", MyApplication.user.getId() };
			params.add(method);
			params.add(id_);
			params.add(member_id_);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection connection = new HttpConnection();
			// The delete callback only checks meta and never reads the response list.
			connection.get(Constant.URL, params, upAddress_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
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
				mAddressListObject = JSON
						.parseObject(result, AddressListObject.class);
				// On OK the list is refreshed by a new getAddress request, which opens its own
				// progress dialog.
				if (mAddressListObject.meta.getMsg().equals("OK")) {
					Toast.makeText(ReceivingAddressActivity.this, "删除成功",
							Toast.LENGTH_LONG).show();
					getAddress();
				} else {
					Toast.makeText(ReceivingAddressActivity.this, "删除失败",
							Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(ReceivingAddressActivity.this, "删除失败",
						Toast.LENGTH_LONG).show();
			}
		}
	};

}
