/*
 * Shows the member's own published items, reloads them on every onResume, and lets the member
 * open, add or delete an item. getNoticesearch requests fun=getmetiaosao for the member's uid, and
 * its callback puts the parsed ShiChangListObject rows into a new ShiChangAdapter. A row tap opens
 * FaBu1Activity with the row's id, tv_fabu opens FaBuActivity, and a long press asks for
 * confirmation before delMyTiaoSao sends fun=delMyTiaoSao. A delete reply whose meta message is
 * "OK" triggers a fresh load, so the list is rebuilt from the server rather than edited locally.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShiChangListObject;
import com.caldetro.zhinengwuye.Bean.ShiChangObject;
import com.caldetro.zhinengwuye.adapter.ShiChangAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class MyShiChangActivity extends Activity implements OnClickListener{

	private ListView list_kuaijian;
	private ShiChangAdapter adapter;
	private ImageButton br_bank;
	private TextView tv_fabu;
	private ShiChangListObject mShiChangListObject;
	/**
	 * Starts empty for the first adapter; each load replaces it, and both row listeners read it
	 * when the event fires, so positions match the rows currently shown.
	 */
	private ArrayList<ShiChangObject>list=new ArrayList<ShiChangObject>();
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshichang);
		initView();
		initListnner();
	}
	private void initView() {
		br_bank=(ImageButton) findViewById(R.id.br_bank);
		list_kuaijian=(ListView) findViewById(R.id.list_kuaijian);
		adapter=new ShiChangAdapter(MyShiChangActivity.this, list);
		list_kuaijian.setAdapter(adapter);
		tv_fabu=(TextView) findViewById(R.id.tv_fabu);
		list_kuaijian.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent mIntent=new Intent(MyShiChangActivity.this,FaBu1Activity.class);
				mIntent.putExtra("id", list.get(arg2).getId());
				startActivity(mIntent);
			}
		});
		list_kuaijian.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The id is kept in tid because the dialog's confirm button runs later; a second
				// long press before confirming overwrites it, so confirm deletes the most recently
				// pressed row.
				tid=list.get(position).getId();
				Builder build= new AlertDialog.Builder(MyShiChangActivity.this);
				   build.setMessage("确认删除吗？");
				   build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				    
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				     dialog.dismiss();
				     delMyTiaoSao(tid);
				    }
				   });
				   build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				     dialog.dismiss();
				    }
				   });
				   build.create().show();
				// Returning true marks the long press as handled, so the ListView does not also
				// treat it as a tap and open FaBu1Activity.
				return true;
			}
		});
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_fabu.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate fetches the list on first show and again each time
		// the screen returns to the foreground, for example after FaBuActivity closes.
		getNoticesearch();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_fabu:
			Intent mIntent=new Intent(MyShiChangActivity.this,FaBuActivity.class);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}
	/**
	 * 获取我发布的信息列表
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MyShiChangActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] str1 = new String[] { "fun", "getmetiaosao" };
			String[] str2 = new String[] { "uid", MyApplication.getInstance().ID};
			params.add(str1);
			params.add(str2);
            
			progressDialog = ProgressDialog.show(MyShiChangActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(MyShiChangActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}
	
	private CallbackListener getcaixian_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (searchResult.equals("fail")) {
				// A "fail" reply only shows a toast; the rows already on screen stay.
				Utils.DisplayToast(MyShiChangActivity.this, "无数据");
			} else {
				
					mShiChangListObject = JSON.parseObject(searchResult,ShiChangListObject.class);
					list=mShiChangListObject.getResponse();
					adapter=new ShiChangAdapter(MyShiChangActivity.this, list);
					list_kuaijian.setAdapter(adapter);
			}

		}
	};
	/**
	 * Row id chosen by the last long press; read by the delete dialog's confirm button.
	 */
	private String tid;
	/**
	 * 删除一条发布
	 */
	private void delMyTiaoSao(String ids) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MyShiChangActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] str1 = new String[] { "fun", "delMyTiaoSao" };
			String[] str2 = new String[] { "id", ids};
			params.add(str1);
			params.add(str2);
			// No progress dialog is shown for the delete; the callback's dismiss step only closes
			// a dialog still open from a load.
			new HttpConnection().get(Constant.URL, params,
					delMyTiaoSao_callbackListener);
		} else {
			Toast.makeText(MyShiChangActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}
	
	private CallbackListener delMyTiaoSao_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog!= null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// A "fail" reply to a delete is dropped without any message and the list is not
			// reloaded.
			if (searchResult.equals("fail")) {
			
			} else {
				// The delete reply is parsed with the list type only to read its meta; no rows are
				// taken from it.
				mShiChangListObject = JSON.parseObject(searchResult,ShiChangListObject.class);
				if(mShiChangListObject.meta.getMsg().equals("OK")){
					Toast.makeText(MyShiChangActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
					// Reloads the list so the deleted row disappears; this load shows its own
					// progress dialog.
					getNoticesearch();
				}
			}

		}
	};
	
}
