/*
 * Collects a service booking and submits it to the server. Tapping the community field opens a
 * list dialog that is loaded from the server with fun=getxiaoquname. Picking an approved entry
 * stores its livingid and shows its name. Tapping the time field opens a date picker. On confirm,
 * the three required fields are checked in order and AddBaoXiu sends the booking with
 * fun=addltbaoxiu. Both requests go through HttpConnection, and each callback treats the literal
 * "fail" as an error.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.adapter.XiaoQuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class YuYueActivity extends Activity implements OnClickListener {

	private ImageButton br_bank;
	private TextView tv_sure;
	private ImageView iv_qr_image;
	private TextView et_ren;
	private EditText et_tel;
	private EditText et_address;
	private TextView tv_title;
	private TextView tv_address;
	private EditText et_tel1;
	private EditText et_tel2;
	private ListView baoxiu_list;
	private String type;
	private XiaoQuAdapter adapter;
	/**
	 * Shared by the dialog's adapter, its item click handler and the load callback. The callback
	 * replaces this list, so clicks after loading index into the server's entries.
	 */
	private ArrayList<XiaoQuObject> list=new ArrayList<XiaoQuObject>();
	private XiaoQuListObject mXiaoQuListObject;
	/**
	 * Stays unset until an entry with isaudit "1" is picked. It is sent as the "address"
	 * parameter.
	 */
	private String livingid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue);
		initView();
		initListnner();

	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		iv_qr_image = (ImageView) findViewById(R.id.iv_qr_image);
		et_ren = (TextView) findViewById(R.id.et_ren);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_address = (EditText) findViewById(R.id.et_address);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_address = (TextView) findViewById(R.id.tv_address);
		et_tel2 = (EditText) findViewById(R.id.et_tel2);
		et_tel1 = (EditText) findViewById(R.id.et_tel1);
	}

	// 监听事件
	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		et_ren.setOnClickListener(this);
		et_tel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// et_tel holds the chosen community name, so tapping it opens the picker list instead of
		// being used for typing.
		case R.id.et_tel:
			showExitGameAlert1();
			
			break;
		case R.id.br_bank://返回（顶部左键）
			this.finish();
			break;
		case R.id.et_ren://到店时间（时间）
			// Only dialog id 1, the date picker, is requested here.
			showDialog(1);
			break;
		case R.id.tv_sure://确定（提交）
			// Checks run in order: community, then phone, then business intent. Only the first
			// empty field gets a toast, and nothing is sent until all three are filled.
			if (et_tel.getText().toString().equals("")
					|| et_tel.getText().toString() == null) {
				Toast.makeText(this, "请输入小区地址", Toast.LENGTH_LONG).show();
			} else if (et_tel1.getText().toString().equals("")
					|| et_tel1.getText().toString() == null) {
				Toast.makeText(this, "请输入联系电话", Toast.LENGTH_LONG).show();
			} else if (et_tel2.getText().toString().equals("")
					|| et_tel2.getText().toString() == null) {
				Toast.makeText(this, "请输入业务意", Toast.LENGTH_LONG).show();
			}  else {
				AddBaoXiu();
			}
			break;

		}
	}
	//列表框（报修）
	
	private void showExitGameAlert1() {
		// The dialog is shown before setContentView on its window, so the custom layout replaces
		// the default content. baoxiu_list must be assigned before getNoticesearch3 runs, because
		// the load callback sets its adapter.
		final AlertDialog dlg = new AlertDialog.Builder(YuYueActivity.this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.activity_baixiu);
		baoxiu_list= (ListView) window
				.findViewById(R.id.baoxiu_list);
		adapter = new XiaoQuAdapter(YuYueActivity.this,list);
		baoxiu_list.setAdapter(adapter);
		baoxiu_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Entries with isaudit "1" are selectable. Entries with "0" only show a toast,
				// which leaves livingid and the field text unchanged. Either way the dialog
				// closes.
				if(list.get(position).isaudit.equals("1")){
					livingid=list.get(position).livingid;
					  et_tel.setText(list.get(position).name);
				}else if(list.get(position).isaudit.equals("0")){
					Toast.makeText(YuYueActivity.this, "该小区正在审核中，请选择其他小区", Toast.LENGTH_LONG).show();
				}
			 
				dlg.cancel();
			}
		});
		// The list first shows the current list contents. It is refreshed when the server reply
		// arrives.
		getNoticesearch3();

	}private void getNoticesearch3() {
		// Updates the shared network flag before every request. Offline, no request is made and a
		// toast is shown instead.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] uid0 = { "fun", "getxiaoquname" };
			// The user id comes from the application singleton.
			String[] uid1 = { "uid", MyApplication.getInstance().ID };
			params.add(uid0);
			params.add(uid1);
			HttpConnection commentConnection = new HttpConnection();
			commentConnection.get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Parses the reply into a XiaoQuListObject, swaps in its response list and rebinds a new
	 * adapter to the dialog's list view.
	 */
	private CallbackListener getcaixian_callbackListener = new CallbackListener() {
		 
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(result, XiaoQuListObject.class);
				list= mXiaoQuListObject.getResponse();
				adapter = new XiaoQuAdapter( YuYueActivity.this,list);
				baoxiu_list.setAdapter(adapter);
			} else {
				Utils.DisplayToast( YuYueActivity.this, "无数据");
			}
		}
	};
	
	
	/**
	 * Builds the request as ordered key/value pairs. content comes from et_address, the time from
	 * et_ren, and fuwutype is fixed at "1".
	 */
	private void AddBaoXiu() {
		ArrayList<String[]> params2 = new ArrayList<String[]>();
		String[] m = { "fun", "addltbaoxiu" };
		String[] lname = { "name",	MyApplication.getInstance().lname };
		String[] content = { "content", et_address.getText().toString() };
		String[] uid = { "uid", MyApplication.getInstance().ID };
		String[] llid = { "address", livingid };
		String[] yewuyixiang = { "yewuyixiang", et_tel2.getText().toString() };
		String[] lxtime = { "lxtime", et_ren.getText().toString() };
		String[] lxphone = { "lxphone", et_tel1.getText().toString() };
		String[] fuwutype = { "fuwutype", "1" };

		params2.add(m);
		params2.add(lname);
		params2.add(content);
		params2.add(uid);
		params2.add(llid);
		params2.add(yewuyixiang);
		params2.add(lxtime);
		params2.add(lxphone);
		params2.add(fuwutype);
		// Without a network connection this method returns silently, with no toast and no request.
		Constant.NET_STATUS = Utils.getCurrentNetWork(YuYueActivity.this);
		if (Constant.NET_STATUS) {
			HttpConnection commentConnection = new HttpConnection();
			commentConnection.get(Constant.URL, params2,
					login_callbackListener);
		}
	}

	/**
	 * Any reply other than "fail" counts as success: a toast is shown and the screen closes.
	 */
	private CallbackListener login_callbackListener = new CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				Toast.makeText(YuYueActivity.this, "提交成功", Toast.LENGTH_LONG).show();
				YuYueActivity.this.finish();
			} else {
				Toast.makeText(YuYueActivity.this, "提交失败", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/* 指定时间 */

	protected Dialog onCreateDialog(int id) {
		// Unknown ids return null.
		Dialog dialog = null;

		switch (id) {
		case 1:
			Calendar calendar1 = Calendar.getInstance();
			/* 建立DatePickerDialog的OnDateSetListener事件 */
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker datePicker, int year,
						int month, int dayOfMonth) {
					// DatePicker months are zero-based, so month index 0 is written as "01". The
					// result is year-month-day with two-digit month and day.
					String str = String.format("%d-%02d-%02d", year,
							month + 1, dayOfMonth);
					et_ren.setText(str);

				}
			};
			dialog = new DatePickerDialog(this, dateListener,
					calendar1.get(Calendar.YEAR),
					calendar1.get(Calendar.MONTH),
					calendar1.get(Calendar.DAY_OF_MONTH));
			break;
		case 2:
			Calendar calendar2 = Calendar.getInstance();
			/* 建立TimePickerDialog的OnTimeSetListener事件 */
			TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					// The time is padded to two digits, so hour 9 and minute 5 give "09:05". It is
					// appended after a space to whatever et_ren already holds.
					String str = String.format("%02d:%02d", hourOfDay,
							minute);
					et_ren.setText(et_ren.getText().toString() + " "
							+ str);
				}
			};
			dialog = new TimePickerDialog(this, timeListener,
					calendar2.get(Calendar.HOUR), calendar2
							.get(Calendar.MINUTE), true);
			break;
		}
		return dialog;
	}

}
