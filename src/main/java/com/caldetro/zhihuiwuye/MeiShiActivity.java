/*
 * Shows the food list for one category code and lets the user go back or open the shopping cart.
 * onCreate builds the views, reads the "code" and "name" extras, and then sends a GET with
 * fun=getclass and that code while a cancelable progress dialog is shown. The HttpConnection
 * callback closes the dialog and, unless the result is "fail", parses it into a MeiShiObject. It
 * then replaces the list, sets the title and attaches a new MeiShiAdapter to the ListView.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.MeiShiBean;
import com.caldetro.zhinengwuye.Bean.MeiShiObject;
import com.caldetro.zhinengwuye.adapter.MeiShiAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class MeiShiActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_meishi;
	// 美食的适配器
	private MeiShiAdapter cadapter;

	// 美食的集合

	private ArrayList<MeiShiBean> list = new ArrayList<MeiShiBean>();
	// 购物车
	private TextView tv_gouwu;
	// name
	private TextView tv_titlename;
	String name;

	// code
	String code;
	// Json解析后的对象
	private MeiShiObject mMeiShiObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 除去头部标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_meishi);
		initview();
		initlistener();
		// initlistener must run before getfood because getfood puts the code read there into the
		// request; initview must run first because the callback writes to its views.
		getfood();
	}

	private void initview() {
		tv_gouwu = (TextView) findViewById(R.id.tv_gouwu);
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		list_meishi = (ListView) findViewById(R.id.list_meishi);
		tv_titlename = (TextView) findViewById(R.id.tv_titlename);
		// 获取美食的适配器
		cadapter = new MeiShiAdapter(this, list);
		// 设置适配器
		list_meishi.setAdapter(cadapter);
	}

	private void initlistener() {
		br_bank.setOnClickListener(this);
		tv_titlename.setOnClickListener(this);
		tv_gouwu.setOnClickListener(this);
		Intent intent = getIntent();
		// When the extra is absent this is null, and that null goes into the "code" parameter
		// pair.
		code = intent.getStringExtra("code");
		name = intent.getStringExtra("name");
	}

	private HttpConnection.CallbackListener getComment_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("杩斿洖鏁版嵁", result);
			// 判断网络加载框是否为空
			if (progressDialog != null) {
				// 提示框点击弹出消失
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The string "fail" marks a failed request; in that case only the dialog is closed and
			// the list keeps its previous contents.
			if (!result.equals("fail")) {
				// 对其表头Json解析
				mMeiShiObject = JSON.parseObject(result, MeiShiObject.class);
				// 解析后的集合
				list = mMeiShiObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// 设置标题
				tv_titlename.setText(name);
				cadapter = new MeiShiAdapter(MeiShiActivity.this, list);
				// 设置适配器
				list_meishi.setAdapter(cadapter);
			}
		}
	};
	private ProgressDialog progressDialog;

	private void getfood() {
		// 检查网络连接状态
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			// 实例化
			ArrayList<String[]> params = new ArrayList<String[]>();
			// 封装两个参数数组
			String[] fun = new String[] { "fun", "getclass" };
			// Each parameter is a two-element {key, value} array.
			String[] page = new String[] { "code", code };
			// 添加进集合
			params.add(fun);
			params.add(page);
			// 提示对话框
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			// 设置进度条可以关闭
			progressDialog.setCancelable(true);
			// 请求连接链接到服务器
			new HttpConnection().get(Constant.URL, params, getComment_callbackListener);
		} else {
			Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_gouwu:
			// 跳转购物车Activity
			Intent mIntent = new Intent(MeiShiActivity.this,
					GouWuActivity.class);
			startActivity(mIntent);
			break;
		}
	}

}
