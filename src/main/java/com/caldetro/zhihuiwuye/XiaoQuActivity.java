/*
 * Lists the user's communities from the server and lets a long press delete one after
 * confirmation. The id field carries the pressed entry's id from the long-press listener, through
 * the confirmation dialog, to getdel. The delete request's callback checks the server's meta
 * message. On "OK" it calls getNoticesearch again, which fetches the list anew and rebinds a fresh
 * adapter. The other button opens AddXiaoQuActivity and closes this screen.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.adapter.XiaoQuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class XiaoQuActivity extends Activity implements
		View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_sure;
	private ListView list_xiaoqu;
	private XiaoQuAdapter adapter;
	private ProgressDialog progressDialog;
	private XiaoQuListObject mXiaoQuListObject;
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	/**
	 * Set on each long press and read only when the user confirms, so it always names the last
	 * entry pressed.
	 */
	private String id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqu);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_sure = (TextView) findViewById(R.id.tv_sure);

		list_xiaoqu = (ListView) findViewById(R.id.list_xiaoqu);
		adapter = new XiaoQuAdapter(XiaoQuActivity.this, list);
		list_xiaoqu.setAdapter(adapter);
		getNoticesearch();
		list_xiaoqu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The qualified name is needed because the listener's long parameter is also
				// called id and hides this field.
				XiaoQuActivity.this.id = list.get(position).id;
				Deldialog();
				// Returning false leaves the long-press unconsumed.
				return false;
			}
		});
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_sure:
			Intent mIntent = new Intent(XiaoQuActivity.this,
					AddXiaoQuActivity.class);
			startActivity(mIntent);
			finish();
			break;

		default:
			break;
		}
	}

	/* 获取小区名 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(XiaoQuActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params1 = new ArrayList<String[]>();
			params1.clear();
			String[] ValuesParam = { "fun", "getxiaoquname" };
			String[] ValuesParam1 = { "uid",
					MyApplication.getInstance().ID };

			params1.add(ValuesParam);
			params1.add(ValuesParam1);

			// The list load shows a progress dialog, while the delete request in getdel does not.
			progressDialog = ProgressDialog.show(XiaoQuActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params1,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(XiaoQuActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	/* 获取小区名 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String str) {
			Log.d("返回数据", str);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!str.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(str,
						XiaoQuListObject.class);
				list = mXiaoQuListObject.getResponse();
				adapter = new XiaoQuAdapter(XiaoQuActivity.this, list);
				list_xiaoqu.setAdapter(adapter);
			} else {
				Utils.DisplayToast(XiaoQuActivity.this, "无数据");
			}

		}
	};

	/* 弹出确定删除对话框 */
	private void Deldialog() {
		// The negative button's listener is empty, so cancelling just closes the dialog and leaves
		// the id field as it was.
		Dialog alertDialog = new AlertDialog.Builder(XiaoQuActivity.this)
				.setTitle("确定删除吗？").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Reads the field at confirm time rather than capturing the
								// position, so it sends whatever id the most recent long press
								// stored.
								getdel(XiaoQuActivity.this.id);
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();
		alertDialog.show();
	}

	/* 删除 */
	private void getdel(String id) {

		Constant.NET_STATUS = Utils.getCurrentNetWork(XiaoQuActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] ValuesParam = { "fun", "delxiaoqu" };
			// The server receives fun=delxiaoqu and the entry's id, for example id=12 for an entry
			// whose id is "12".
			String[] ValuesParam1 = { "id", id };

			params.add(ValuesParam);
			params.add(ValuesParam1);

			new HttpConnection().get(Constant.URL, params,
					del_callbackListener);
		} else {
			Toast.makeText(XiaoQuActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	/* 删除 */
	private HttpConnection.CallbackListener del_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);

			// A "fail" string from HttpConnection and a non-"OK" meta message both end in the same
			// failure toast.
			if (!result.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(result,
						XiaoQuListObject.class);
				// The list field stays the one the adapter shows until the refresh below rebinds it.

				if (mXiaoQuListObject.meta.getMsg().equals("OK")) {

					// The reply to a delete is parsed into the same XiaoQuListObject type, but
					// only its meta message is used.
					Toast.makeText(XiaoQuActivity.this, "删除成功",
							Toast.LENGTH_LONG).show();
					// Reloads the whole list from the server rather than removing the entry
					// locally, which rebinds both list and adapter.
					getNoticesearch();
				} else {
					Toast.makeText(XiaoQuActivity.this, "删除失败",
							Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(XiaoQuActivity.this, "删除失败",
						Toast.LENGTH_LONG).show();
			}
		}
	};
}
