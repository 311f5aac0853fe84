/*
 * Second step of adding a residential community. It takes the chosen community's name and ID from
 * the launching Intent and shows the name. On confirm it sends an "addxiaoquname" GET request with
 * that ID, the current user's ID and the typed address. A reply other than "fail" shows a success
 * toast, opens XiaoQuActivity and closes this screen, while "fail" only shows a failure toast.
 * With no network, confirm does nothing visible.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class AddXiaoQu1Activity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView et_ren, tv_sure;
	private EditText et_tel;
	private ProgressDialog progressDialog = null;
	/**
	 * Both values come from the extras AddXiaoQuActivity puts in on an item click; either is null
	 * if the Intent lacks that extra.
	 */
	private String name, ID;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addxiaoqu1);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		et_ren = (TextView) findViewById(R.id.et_ren);
		et_tel = (EditText) findViewById(R.id.et_tel);
		name = getIntent().getStringExtra("name");
		ID = getIntent().getStringExtra("ID");
		et_ren.setText(name);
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
			AddBaoXiu();
			break;

		default:
			break;
		}
	}

	private void AddBaoXiu() {
		ArrayList<String[]> params2 = new ArrayList<String[]>();
		String[] funParam1 = { "fun", "addxiaoquname" };
		// The "name" parameter carries the community ID, not the display name held in the name
		// field.
		String[] funParam2 = { "name", ID};
		String[] funParam4 = { "uid", MyApplication.getInstance().ID };
		String[] funParam5 = { "address", et_tel.getText().toString() };
		params2.add(funParam1);

		params2.add(funParam2);
		params2.add(funParam4);
		params2.add(funParam5);
		// Network status is checked again on each confirm, and the result is stored in the shared
		// Constant.NET_STATUS flag that other screens also write.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			new HttpConnection().get(Constant.URL, params2,
					login_callbackListener);
		}
	}

	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			// Only the exact body "fail" counts as failure; any other reply, an empty one
			// included, is treated as success.
			if (!response.equals("fail")) {
				Toast.makeText(AddXiaoQu1Activity.this, "添加成功", Toast.LENGTH_LONG)
				.show();
				Intent mIntent = new Intent(AddXiaoQu1Activity.this, XiaoQuActivity.class);
				startActivity(mIntent);
				finish();
			} else {
				Toast.makeText(AddXiaoQu1Activity.this, "添加失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

}
