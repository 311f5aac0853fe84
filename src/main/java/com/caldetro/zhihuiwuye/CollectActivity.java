/*
 * Shows the logged-in member's collected merchants and lets the user remove one. initView binds an
 * empty adapter and at once requests getCollectionsSeller for MyApplication.user's id. The
 * callback then swaps in the returned list with a fresh adapter, or shows the empty notice. A long
 * press stores the item's cid in the id field and asks for confirmation, after which UpCollections
 * sends that id and, on success, reloads the whole list. A short press opens
 * MerchantdetailsActivity with the tapped merchant.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.caldetro.zhinengwuye.Bean.MerchantListObject;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.adapter.CollectAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 我的收藏列表
 */
public class CollectActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ListView list_collect;
	private TextView tv_news;
	private CollectAdapter mCollectAdapter;
	private MerchantListObject mMerchantListObject;
	/**
	 * Each load replaces this reference, and the item listeners read the field at tap time, so
	 * they index into the most recently loaded list.
	 */
	private ArrayList<MerchantObject> list = new ArrayList<MerchantObject>();
	private ProgressDialog progressDialog = null;
	/**
	 * Holds the cid of the long-pressed item between the long press and the delete request sent
	 * after confirmation.
	 */
	private String id = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		initView();
		initListnner();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_news = (TextView) findViewById(R.id.tv_news);
		list_collect = (ListView) findViewById(R.id.list_collect);
		// An empty adapter is bound first so the list view has an adapter before the asynchronous
		// load returns.
		mCollectAdapter = new CollectAdapter(this, list);
		list_collect.setAdapter(mCollectAdapter);
		getMerchanList();
		list_collect.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The outer class is named explicitly because the listener's own id parameter
				// hides the field. Returning true consumes the press, so the ordinary item click
				// does not fire as well.
				CollectActivity.this.id = list.get(position).cid;
				quitDialog();
				return true;
			}
		});
		list_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MerchantObject mMerchantObject = list.get(position);
				Intent mIntent = new Intent(CollectActivity.this, MerchantdetailsActivity.class);
				// The merchant is passed as an intent extra, so MerchantObject must be
				// Serializable or Parcelable.
				mIntent.putExtra("mMerchantObject", mMerchantObject);
				startActivity(mIntent);
			}
		});
	}

	/**
	 * 初始化事件
	 */
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	/**
	 * 事件分发
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 根据ID
		case R.id.br_bank:// 返回
			finish();
			break;
		}
	}

	/**
	 * 获取数据
	 */
	public void getMerchanList() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getCollectionsSeller" };
			// Requires MyApplication.user to be set; its id selects whose collections are
			// returned.
			String[] pageParam = { "member_id", MyApplication.user.getId() };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, MerchanList_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 访问网络的回调方法 获取商家列表
	 */
	private HttpConnection.CallbackListener MerchanList_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A fail reply and a meta message other than OK both end in the same 无数据 toast.
			if (result.equals("fail")) {
				Toast.makeText(CollectActivity.this, "无数据", Toast.LENGTH_LONG).show();
			} else {
				mMerchantListObject = JSON.parseObject(result, MerchantListObject.class);
				list = mMerchantListObject.response;
				if (mMerchantListObject.meta.getMsg().equals("OK")) {
					if (list.size() > 0) {
						tv_news.setVisibility(View.GONE);
						list_collect.setVisibility(View.VISIBLE);
						// A new adapter is built because list now refers to a different object
						// than the one the previous adapter was given.
						mCollectAdapter = new CollectAdapter(CollectActivity.this, list);
						list_collect.setAdapter(mCollectAdapter);
					} else {
						// An empty result hides the list and shows the tv_news notice in its
						// place.
						tv_news.setVisibility(View.VISIBLE);
						list_collect.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(CollectActivity.this, "无数据", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**
	 * 弹出删除收藏商家对话框
	 */
	protected void quitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除收藏商家吗？");
		builder.setTitle(getString(R.string.dialog_prompt));
		// Only the confirm button leads to UpCollections. Cancel just closes the dialog, and the
		// stored id is overwritten by the next long press.
		builder.setPositiveButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				UpCollections();
			}
		});
		builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * 删除数据
	 */
	public void UpCollections() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "UpCollections" };
			// Sends whichever cid the last long press stored.
			String[] pageParam = { "id", id };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, UpCollections_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 访问网络的回调方法 删除数据
	 */
	private HttpConnection.CallbackListener UpCollections_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (result.equals("fail")) {
				Toast.makeText(CollectActivity.this, "删除失败", Toast.LENGTH_LONG).show();
			} else {
				// Success is judged by the raw reply containing OK anywhere, with no JSON parsing.
				// A success reloads the whole list from the server instead of removing the row
				// locally.
				if (result.indexOf("OK")!=-1) {
					Toast.makeText(CollectActivity.this, "删除成功", Toast.LENGTH_LONG).show();
					getMerchanList();//刷新收藏商家列表
				}else{
					Toast.makeText(CollectActivity.this, "删除失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

}
