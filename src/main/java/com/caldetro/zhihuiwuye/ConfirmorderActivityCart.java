/*
 * Shows a confirmation screen for a list of cart products and submits them as one order. The
 * product list, the total ("zonge"), "ordercount" and "ShopID" come in as intent extras, and the
 * products are listed through OrderProductAdapter. After the pay dialog is confirmed, setOrder
 * sends an "addorder" request. When its reply's meta message is "OK", the callback loops over the
 * products: for each one it sends a setOrderProduct request linked to the returned order and a
 * deleteCart request for that product. It then shows a toast and moves to SuccessActivity. The
 * progressDialog field is shared between setOrder and the two order callbacks.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DuiJiangBean;
import com.caldetro.zhinengwuye.Bean.DuiJiangObject;
import com.caldetro.zhinengwuye.Bean.OrderProductObject;
import com.caldetro.zhinengwuye.adapter.OrderProductAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utility;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConfirmorderActivityCart extends Activity implements View.OnClickListener {
	
	private Button btn_back, btn_paying;
	private TextView tv_adress, tv_username, tv_orderno, tv_price, tv_surplus,
			tv_zonge, tv_jiesheng, tv_sendmethod, tv_xinxi, tv_phonr;
	/**
	 * zonge holds the total passed in by the caller; this screen shows it and submits it without
	 * recomputing it.
	 */
	private String count, orderno,zonge;
	private ListView lv_pro;
	private RelativeLayout address;
	private String ShopID;
	private ProgressDialog progressDialog;
	private String memberId;
	private String Price_All;
	private String Price_Jifen;
	private String Price_Product;
	
	/**
	 * Replaced in initView by the intent's "list" extra; the order callback iterates it, so that
	 * extra has to be present before a submit succeeds.
	 */
	private ArrayList<OrderProductObject> orderproducts = new ArrayList<OrderProductObject>();
	private String FID = "17";
	private String ordercount = "1000";
	private DuiJiangObject mDuiJiangObject;
	private ArrayList<DuiJiangBean> list = new ArrayList<DuiJiangBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmorder);
		initView();
		initControl();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_paying = (Button) findViewById(R.id.btn_paying);
		tv_adress = (TextView) findViewById(R.id.tv_adress);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_orderno = (TextView) findViewById(R.id.tv_orderno);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_surplus = (TextView) findViewById(R.id.tv_surplus);
		tv_zonge = (TextView) findViewById(R.id.tv_zonge);
		tv_jiesheng = (TextView) findViewById(R.id.tv_jiesheng);
		tv_sendmethod = (TextView) findViewById(R.id.tv_sendmethod);
		tv_xinxi = (TextView) findViewById(R.id.tv_xinxi);
		address = (RelativeLayout) findViewById(R.id.address);
		tv_phonr = (TextView) findViewById(R.id.tv_phonr);
		lv_pro = (ListView) findViewById(R.id.lv_pro);
		
		Intent intent = getIntent();
		// ordercount is overwritten with the intent value, or with null if the extra is absent.
		ordercount = getIntent().getStringExtra("ordercount");
		this.zonge = getIntent().getStringExtra("zonge");
		orderproducts = (ArrayList<OrderProductObject>) intent.getSerializableExtra("list");
		OrderProductAdapter adapter = new OrderProductAdapter(
				orderproducts, ConfirmorderActivityCart.this);
		lv_pro.setAdapter(adapter);
		lv_pro.setDividerHeight(0);
		/**
		 * 列表高度根据子view的高度而定
		 */
		Utility.setListViewHeightBasedOnChildren(lv_pro);
		ShopID = intent.getStringExtra("ShopID");
		tv_adress.setText(MyApplication.getInstance().Address);
		tv_username.setText(MyApplication.getInstance().lname);
		// The total sent later as Price_All is this label's text, that is, the "zonge" extra as
		// passed in.
		tv_zonge.setText(zonge);
	}

	private void initControl() {
		 btn_back.setOnClickListener(this);
		 btn_paying.setOnClickListener(this);
	}

	/**
	 * 删除购物车回调
	 */
	public static HttpConnection.CallbackListener delete_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				if (result.indexOf("OK") != -1) {
				}
			}
		}
	};
	/**
	 * Static, so it can be called without an activity instance; it skips the network check that
	 * the other requests perform. The value passed in is sent as the "ID" parameter of the
	 * "shanchucart" request, and callers here pass a product PID.
	 */
	public static void deleteCart(String position) {
		ArrayList<String[]> params = new ArrayList<String[]>();
		String[] funParam = { "fun", "shanchucart" };
		String[] usernameParam = { "ID", position };
		params.add(funParam);
		params.add(usernameParam);
		HttpConnection httpConn = new HttpConnection();
		httpConn.get(Constant.URL, params, delete_callbackListener);
	}
	/**
	 * 提交订单回调
	 */
	private HttpConnection.CallbackListener ordercallbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			// Closes the progress dialog first, so it disappears on every reply; a reply equal to
			// "fail" is then ignored without a message.
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
					mDuiJiangObject = JSON.parseObject(result,
						DuiJiangObject.class);
					list = mDuiJiangObject.response;
					if (mDuiJiangObject.meta.getMsg().equals("OK")) {
						
						//用于设置订单商品
						for (int i = 0; i < orderproducts.size(); i++) {
					
							// Every product is linked to the same order, using the OrderNO and ID
							// of response entry 0. For example, a cart of three products sends
							// three setOrderProduct requests and three deleteCart requests, and
							// none of them waits for the others.
							setOrderProduct(orderproducts.get(i).getPID(),orderproducts.get(i).getCount(), list.get(0).getOrderNO(), list.get(0).getID(),orderproducts.get(i).getDE_PName());
							//删除购物车中的商品
							deleteCart(orderproducts.get(i).getPID());
							
						}
						Toast.makeText(ConfirmorderActivityCart.this, "订单提交成功", Toast.LENGTH_LONG).show();
						//跳转到成功页面
						Intent mIntent = new Intent();
						mIntent.setClass(ConfirmorderActivityCart.this, SuccessActivity.class);
						startActivity(mIntent);
						// Finishing after opening SuccessActivity keeps Back from returning to
						// this submitted order.
						ConfirmorderActivityCart.this.finish();
				} else {
					Toast.makeText(ConfirmorderActivityCart.this, "订单提交失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	private void setOrder(){
		// 获取订单时间
		Date dt = new Date();
		// The order number is a 14-digit local timestamp down to the second, so two submits in the
		// same second produce equal numbers.
		String nowTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(dt);
		// The dialog is shown before the network check, so the offline branch has to dismiss it.
		progressDialog=ProgressDialog.show(this, "智能物业", "正在提交订单信息，请稍后");
	    ArrayList<String[]> params = new ArrayList<String[]>();
	    String[] funParam={"fun","addorder"};
	    String[] usernameParam={"StateID","1"};
	    String[] Param1={"BID","20"};
	    String[] Param2={"Product_Count","1"};
	    String[] Param3={"Mobile",MyApplication.getInstance().tel};
	    String[] Param4={"types","0"};
	    String[] Param5={"OrderNO",nowTime};
	    // The address is read from the label, which initView filled from MyApplication.
	    String[] Param6={"Address",tv_adress.getText().toString()};
	    String[] Param7={"Product_ID","1"};
	    String[] Param8={"MemberID",MyApplication.getInstance().ID};
	    String[] Param9={"Price_All",tv_zonge.getText().toString()};
	    String[] Param10={"RecUserName",MyApplication.getInstance().lname};
	    params.add(funParam);
	    params.add(usernameParam);
	    params.add(Param1);
	    params.add(Param2);
	    params.add(Param3);
	    params.add(Param4);
	    params.add(Param5);
	    params.add(Param6);
	    params.add(Param7);
	    params.add(Param8);
	    params.add(Param9);
	    params.add(Param10);
	    // Without a network, no order is created and the user only sees the check_network toast.
	    if (Utils.getCurrentNetWork(this)) {
		    HttpConnection httpConn=new HttpConnection();
			httpConn.get(Constant.URL, params, ordercallbackListener);
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Utils.DisplayToast(this, getString(R.string.check_network));
		}
	}
	protected void payDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否提交订单");
		builder.setTitle(getString(R.string.dialog_prompt));

		builder.setPositiveButton(getString(R.string.btn_confirm),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is closed before setOrder opens its progress dialog.
						dialog.dismiss();
						//设置订单
						setOrder();
					
						
					}
				});

		builder.setNegativeButton(getString(R.string.btn_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling closes the whole confirmation screen.
						ConfirmorderActivityCart.this.finish();
					}
				});
		builder.create().show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_paying:
			payDialog();
			break;
		}
	}
	/**
	 * 设置订单商品回调
	 */
	private HttpConnection.CallbackListener setOrderProductcallbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
		
			} else {
				
			}
		}
	};
	// 设置订单商品
	private void setOrderProduct(String PID,String Count, String OrderNO, String OID,String DE_PName) {
		ArrayList<String[]> params = new ArrayList<String[]>();
	    String[] funParam={"fun","setOrderProduct"};
	    String[] usernameParam={"PID",PID};
	    String[] Param1={"Count",Count};
	    String[] Param3={"OrderNO",OrderNO};
	    String[] Param4={"OID",OID};
	    String[] Param5={"DE_PName",DE_PName};
	    params.add(funParam);
	    params.add(usernameParam);
	    params.add(Param1);
	    params.add(Param3);
	    params.add(Param4);
	    params.add(Param5);	
	    if (Utils.getCurrentNetWork(this)) {
		    HttpConnection httpConn=new HttpConnection();
			httpConn.get(Constant.URL, params, setOrderProductcallbackListener);
		} else {
			Utils.DisplayToast(this, getString(R.string.check_network));
		}
	}
	
}
