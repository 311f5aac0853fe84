/*
 * Loads one item's details from the getgooddetails endpoint and fills the page with its name,
 * price, description, address, seller and image. The lookup id comes from the salesid extra when
 * present, otherwise from the mSalesOblect extra, and that choice also decides which price is
 * shown. The first entry of the response list is the only data source for the call, takeout,
 * reservation and single-room buttons, which do nothing until that list is non-empty.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.SalesListOblect;
import com.caldetro.zhinengwuye.Bean.SalesOblect;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 商品详情
 */
public class CommoditydetailsActivity extends Activity implements View.OnClickListener {
	private TextView tv_reserve;// 预定
	private TextView tv_outside;// 外卖
	private TextView tv_single;// 单间下单
	private Button btn_back;// 返回
	private TextView tv_distance;// 距离
	/**
	 * Shown exactly as received in the distance extra; nothing here computes it.
	 */
	private String distance = "";
	/**
	 * Holds the string extra mSalesOblect, used as the lookup id only when salesid is null.
	 */
	private String mSalesOblect = "";
	private TextView tv_name;// 名称
	private TextView tv_pic;// 价格
	private TextView tv_content;// 详情
	private TextView tv_address;// 地址
	private TextView tv_sname;//卖家
	private ImageView img_shop;// 图片
	private TextView tv_tel;//拨打电话
	private ArrayList<SalesOblect> list = new ArrayList<SalesOblect>();
	private SalesListOblect mSalesListOblect;
	private ProgressDialog progressDialog = null;
	/**
	 * Non-null when the page was opened with a salesid extra; it picks the id sent to the server
	 * and switches the price line to getNewprice.
	 */
	private String salesid = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditydetails);
		initView();
		initListnner();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_outside = (TextView) findViewById(R.id.tv_outside);
		tv_single = (TextView) findViewById(R.id.tv_single);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		distance = getIntent().getStringExtra("distance");
		mSalesOblect =getIntent().getStringExtra("mSalesOblect");
		salesid =getIntent().getStringExtra("salesid");
		tv_distance.setText(distance);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		img_shop = (ImageView) findViewById(R.id.img_shop);
		// Example: opened with salesid set, that id is fetched and the price later shows
		// getNewprice; opened without it, the mSalesOblect string is fetched and getPrice is
		// shown.
		if (salesid!=null) {
			getGooddetails(salesid);
		}else{
			getGooddetails(mSalesOblect);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListnner() {
		tv_reserve.setOnClickListener(this);
		tv_outside.setOnClickListener(this);
		tv_single.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		tv_tel.setOnClickListener(this);
	}

	/**
	 * 按钮监听事件
	 */
	@Override
	public void onClick(View v) {
		// Every button except back is ignored until the details reply has filled list, which
		// covers taps before the reply arrives and replies with no entries.
		if (v.getId() != R.id.btn_back && (list == null || list.isEmpty())) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:// 返回
			finish();
			break;
		case R.id.tv_tel:// 拨打电话
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + list.get(0).getPhone_no()));
			startActivity(intent);
			break;
		case R.id.tv_outside:// 外卖跳转页面
			// Each order page receives the same first entry of list as its mSalesOblect extra.
			SalesOblect mSalesOblect = list.get(0);
			Intent mOutside = new Intent(this, OutsideorderActivity.class);
			mOutside.putExtra("mSalesOblect", mSalesOblect);
			startActivity(mOutside);
			break;
		case R.id.tv_reserve:// 预定跳转页面
			SalesOblect mbookSO = list.get(0);
			Intent mreserve = new Intent(this, ReserveOrderActivity.class);
			mreserve.putExtra("mSalesOblect", mbookSO);
			startActivity(mreserve);
			break;
		case R.id.tv_single:// 单间下单跳转页面
			 SalesOblect mSingbSO = list.get(0);
			Intent mSingle = new Intent(this, SingleorderActivity.class);
			mSingle.putExtra("mSalesOblect", mSingbSO);
			startActivity(mSingle);
			break;
		}
	}

	/**
	 * 获取商品详情
	 */
	public void getGooddetails(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getgooddetails" };
			String[] pageParam = { "id", id };
			// Showing the dialog before the params are added is harmless, because the request is
			// only sent on the last line of this branch.
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			params.add(methodParam);
			params.add(pageParam);
			new HttpConnection().get(Constant.URL, params, getGooddetails_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getGooddetails_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A fail reply only dismisses the dialog; list stays empty, so the action buttons
			// remain inert.
			if (result.equals("fail")) {

			} else {
				mSalesListOblect = JSON.parseObject(result, SalesListOblect.class);
				// list is reassigned before the meta check, and onClick reads this field, so the
				// buttons act on whatever this reply held.
				list = mSalesListOblect.response;
				if (mSalesListOblect.meta.getMsg().equals("OK")) {
					if (list.size() > 0) {
						tv_name.setText(list.get(0).getName());
						if (salesid!=null) {
							tv_pic.setText("￥" + list.get(0).getNewprice());//显示实际价格
						}else{
							tv_pic.setText("￥" + list.get(0).getPrice());//显示原价
						}
						
						tv_content.setText(list.get(0).getDescription());
						tv_address.setText(list.get(0).getAddress());
						tv_sname.setText(list.get(0).getSname());
						
						// An image URL that is null or empty gets the weidingyi drawable instead
						// of a download.
						if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
							// addTask only queues the download, and doTask below starts the queue;
							// doTask is called even when nothing was queued.
							MyApplication.downloadimage.addTask(list.get(0).getImg(), img_shop, new DownloadImage.ImageCallback() {
								/**
								 * 图片返回函数
								 * 
								 * @param imageBitmap
								 *            图片返回
								 */
								@Override
								public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
									// Both imageLoaded overloads do the same work, and a null
									// bitmap leaves the current background as it is.
									if (imageBitmap != null) {
										Drawable drawable =  new BitmapDrawable(imageBitmap);
										img_shop.setBackgroundDrawable(drawable);
									}
								}

								@Override
								public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
									if (imageBitmap != null) {
										Drawable drawable =  new BitmapDrawable(imageBitmap);
										img_shop.setBackgroundDrawable(drawable);
									}
								}
							});
						} else {
							img_shop.setBackgroundResource(R.drawable.weidingyi);
						}
						MyApplication.downloadimage.doTask();
					}
				}
			}
		}
	};

}
