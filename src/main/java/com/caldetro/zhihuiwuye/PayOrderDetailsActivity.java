/*
 * Shows the details of one order, fetched from the server by the id passed in the launching
 * intent, and runs an ad carousel at the bottom. onCreate binds the views and starts the order
 * request through initView, then starts the ad request through getad; each request sends
 * name/value pairs through HttpConnection.get and handles the JSON reply in its CallbackListener
 * with fastjson. The details reply sets orderstate, which controls whether tapping tv_gopay sends
 * a cancel request, and a state of "3" also loads comments. While the activity is started, a
 * single-thread executor runs ScrollTask every 7 seconds, which advances currentItem and posts to
 * handler so the ViewPager page changes on the main thread.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.adapter.CommentAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.NoScrollListView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PayOrderDetailsActivity extends Activity implements
		View.OnClickListener {

	private Button btn_back;
	private TextView tv_sname, tv_orderid, tv_gid, tv_gname, tv_pic, tv_gopay,
			tv_time, tv_note, tv_payway;
	/**
	 * Holds the last parsed order reply, from either the details request or the cancel request,
	 * since both callbacks write here.
	 */
	private OrderListObject mOrderListObject;
	/**
	 * Replaced by the reply's response list in each order callback; only its first element is ever
	 * displayed.
	 */
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	/**
	 * Shared by the details and cancel requests; each callback dismisses it and sets it to null so
	 * a second dismissal is skipped.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Set from the "order_id" intent extra; getStringExtra returns null when the extra is absent,
	 * and that value is then sent as the request parameter.
	 */
	private String order_id = "";
	private String history = "0";
	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
	private NoScrollListView list_comment;
	private CommentAdapter mCommentAdapter;
	private CommentListObject mCommentListObject;
	private FrameLayout ty_guanggao;
	private ADListObject mADListObject;
	private LinearLayout dot;
	private TextView tv_phone;
	private RelativeLayout rl_pay;
	/**
	 * One indicator dot per ad, built by initDot and coloured by setDotSelected.
	 */
	private ImageView[] tips;

	private ViewPager vp_mainadv;
	private ScheduledExecutorService scheduleExecutorService;
	/**
	 * Index of the carousel page to show, written by ScrollTask on the executor thread and read by
	 * handler on the main thread.
	 */
	private int currentItem = 0;
	/**
	 * Ad list from the server; its size sets the pager's page count and the number of dots.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>();
	/**
	 * One ImageView per ad, appended in the same order as list2, so a pager position indexes both
	 * lists.
	 */
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage();
	/**
	 * Stays "" until the details reply arrives, so a tap on tv_gopay before then sends nothing.
	 */
	private String orderstate = "";
	/**
	 * Overwritten by each ad in the loop, so after loading it holds the last ad's value.
	 */
	private String openid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payorderdetails);
		// initView starts the order request, so the details request goes out before the ad request
		// made by getad.
		initView();
		initListnner();
		Utils.getSellers(this);
		getad();
	}

	private void initView() {
		order_id = getIntent().getStringExtra("order_id");
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_gid = (TextView) findViewById(R.id.tv_gid);
		tv_gname = (TextView) findViewById(R.id.tv_gname);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_note = (TextView) findViewById(R.id.tv_note);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
		rl_pay = (RelativeLayout) findViewById(R.id.rl_pay);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_gopay = (TextView) findViewById(R.id.tv_gopay);
		tv_payway=(TextView) findViewById(R.id.tv_payway);
		getSingleOrderDetails();
		list_comment = (NoScrollListView) findViewById(R.id.list_comment);
		mCommentAdapter = new CommentAdapter(this, commetlist);
		list_comment.setAdapter(mCommentAdapter);
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_gopay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent mIntent = new Intent();
			// Returns result code 3 with an empty intent to the activity that started this one.
			setResult(resultCode, mIntent);
			finish();
			break;
		case R.id.tv_gopay:
			// A cancel request is sent only while the loaded order's state is "1"; any other state
			// makes the tap do nothing.
			if (orderstate.equals("1")) {
				upCancelOrder();
			}
			break;
		default:
			break;
		}
	}

	private int resultCode = 3;

	private void upCancelOrder() {
		// Refreshes the shared network flag on every call, because the flag lives in Constant and
		// other code may read it.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "upCancelOrder" };
			String[] pageParam = { "order_id", order_id };
			// Asks the server to set the order state to "3", the same value the details callback
			// treats as cancelled.
			String[] statesParam = { "states", "3" };
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			// The dialog is first shown as non-cancelable, then made cancelable so the back key
			// can dismiss it while the request runs.
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					upCancelOrder_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener upCancelOrder_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal reply "fail" marks a failed request; any other text is parsed as an
			// OrderListObject.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,
						OrderListObject.class);
				list = mOrderListObject.response;
				// The label changes only when the reply's meta message is exactly "OK"; orderstate
				// is left unchanged here.
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					tv_gopay.setText("已取消");
					tv_gopay.setFocusable(false);
					Toast.makeText(PayOrderDetailsActivity.this, "订单已取消",
							Toast.LENGTH_LONG).show();
				}
			}
		}

	};

	private void getSingleOrderDetails() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getSingleOrderDetails" };
			String[] pageParam = { "order_id", order_id };
			params.add(methodParam);
			params.add(pageParam);

			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					getSingleOrderDetails_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getSingleOrderDetails_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Same failure convention as the cancel callback: "fail" skips all view updates.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,
						OrderListObject.class);
				list = mOrderListObject.response;
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					// Only the first order in the reply is shown; an empty list leaves every field
					// with its layout text.
					if (list.size() > 0) {
						tv_sname.setText(list.get(0).name);
						tv_orderid.setText(list.get(0).orderid);
						tv_gid.setText(list.get(0).id);
						tv_gname.setText(list.get(0).gname);
						tv_pic.setText("￥"+list.get(0).amount);
						tv_time.setText(list.get(0).create_time);
						tv_note.setText(list.get(0).remark);
						tv_phone.setText(list.get(0).phone_no);
						orderstate = list.get(0).orderstate;

						// Builds the payment summary. For example, integral "50", yue "0", payway
						// "1" and paymoney "12.5" give "使用积分：50  支付宝   ：￥12.5  ", because a yue of
						// "0" is skipped.
						String dispayway = "";
						if (!list.get(0).integral.equals("0")
								&& !list.get(0).integral.equals("")) {
							dispayway += "使用积分：" + list.get(0).integral + "  ";
						}
						if (!list.get(0).yue.equals("0")
								&& !list.get(0).yue.equals("")) {
							dispayway += "余额支付：" + list.get(0).yue + "  ";
						}
						if (list.get(0).payway.equals("1")) { // 1：支付宝
							dispayway += "支付宝   ："+"￥"+list.get(0).paymoney + "  ";
						} else if (list.get(0).payway.equals("2")) { // 2：银联
							dispayway += "银联   ："+"￥"+list.get(0).paymoney + "  ";
						} else if (list.get(0).payway.equals("3")) {
							
						}
						// When no part applies the summary stays "" and tv_payway keeps its
						// previous text.
						if(!dispayway.equals("")){
							tv_payway.setText(dispayway);
						}

						// The payment row stays visible only for order state "6".
						if (!list.get(0).orderstate.equals("6")) {
							rl_pay.setVisibility(View.GONE);
						}

						if (list.get(0).orderstate.equals("3")) {
							tv_gopay.setText("已取消");
							tv_gopay.setFocusable(false);
							// Comments are requested with the order's id field, the same value
							// shown in tv_gid.
							getComments(list.get(0).id);
						}
					}
				}
			}
		}

	};

	/**
	 * Unlike the order requests, this shows no progress dialog.
	 */
	public void getComments(String id) {

		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getcomment" };
			String[] pageParam = { "id", id };
			params.add(methodParam);
			params.add(pageParam);

			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params,
					getComments_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getComments_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mCommentListObject = JSON.parseObject(result,
						CommentListObject.class);
				commetlist = mCommentListObject.response;
				if (mCommentListObject.meta.getMsg().equals("OK")) {
					// A new adapter is set only for a non-empty reply; otherwise the adapter made
					// in initView, over the original empty list, stays in place.
					if (commetlist.size() > 0) {
						mCommentAdapter = new CommentAdapter(
								PayOrderDetailsActivity.this, commetlist);
						list_comment.setAdapter(mCommentAdapter);
					}
				}
			}
		}
	};

	private void getad() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(PayOrderDetailsActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getAddInfo" };
			// Requests ads of type "6" for the city held in MyApplication.maincity.
			String[] typeParam = { "type", "6" };
			String[] cityParam = { "city", MyApplication.maincity };
			params.add(methodParam);
			params.add(typeParam);
			params.add(cityParam);

			HttpConnection mHttpConnection = new HttpConnection();
			mHttpConnection.get(Constant.URL, params, getmain_callbackListener);
		} else {
			Toast.makeText(PayOrderDetailsActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mADListObject = JSON
						.parseObject(result, ADListObject.class);
				// When the list is empty the whole ad frame is hidden and the pager is never set
				// up.
				list2 = mADListObject.getResponse();
				if (list2.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);

					for (int n = 0; n < list2.size(); n++) {
						final ImageView imgView = new ImageView(
								PayOrderDetailsActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						// The download is queued and then started once per ad; a null bitmap
						// leaves that page blank.
						downloadImage.addTask(list2.get(n).pic, imgView,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(Bitmap imageBitmap,
											String imageUrl) {
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
											// The URL-keyed callback tags the view with the image
											// URL, while the mode-keyed one below tags it with "".
											imgView.setTag(imageUrl);
										}
									}

									@Override
									public void imageLoaded(Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
											imgView.setTag("");
										}
									}
								});
						downloadImage.doTask();
						final String url = list2.get(n).url;
						final String title = list2.get(n).name;
						openid = list2.get(n).openid;
						// 每张广告图使用自己的商家id
						final String adOpenid = openid;
						imgView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mIntent = null;
								// An ad with a non-empty merchant id other than "0" opens the
								// merchant page; any other ad opens AdActivity with its url and
								// title.
								if (adOpenid != null && !adOpenid.equals("")
										&& !adOpenid.equals("0")) {
									// The loop keeps the last seller whose id matches; with no
									// match mMerchantObject keeps whatever value it had before,
									// which starts as null.
									for (int i = 0; i < Utils.adSellerlist
											.size(); i++) {
										if (Utils.adSellerlist.get(i).id
												.equals(adOpenid)) {
											mMerchantObject = Utils.adSellerlist
													.get(i);
										}
									}
									mIntent = new Intent(
											PayOrderDetailsActivity.this,
											MerchantdetailsActivity.class);
									mIntent.putExtra("mMerchantObject",
											mMerchantObject);
								} else {
									mIntent = new Intent(
											PayOrderDetailsActivity.this,
											AdActivity.class);
									mIntent.putExtra("url", url);
									mIntent.putExtra("title", title);
								}
								startActivity(mIntent);

							}
						});

						imgViews.add(imgView);
					}
					// The pager is created only after every image view exists, so ScrollTask skips
					// its runs until this point.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					vp_mainadv.setAdapter(new MyAdapter());
					vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());
					// 将点点加入到ViewGroup中
					initDot(); // 小点点
					// Highlights the first dot to match page 0.
					setDotSelected(0);
				} else {
					ty_guanggao.setVisibility(View.GONE);
				}
			}
		}
	};

	private void initDot() {
		dot = (LinearLayout) findViewById(R.id.guide_indicator);
		dot.removeAllViews();
		// Makes one dot per ad, each 16 by 16 pixels with 3 pixels of margin on both sides, after
		// removing any dots already present.
		tips = new ImageView[list2.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView mImageView = new ImageView(
					PayOrderDetailsActivity.this);

			tips[i] = mImageView;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(16, 16));
			layoutParams.rightMargin = 3;
			layoutParams.leftMargin = 3;

			dot.addView(mImageView, layoutParams);
		}
	}

	/**
	 * Gives the dot at selectItems the selected drawable and every other dot the plain one; for
	 * three dots and index 0 that is selected, plain, plain.
	 */
	private void setDotSelected(int selectItems) {
		if (tips != null) {
			for (int i = 0; i < tips.length; i++) {
				if (i == selectItems) {
					tips[i].setBackgroundResource(R.drawable.point_select);
				} else {
					tips[i].setBackgroundResource(R.drawable.point);
				}
			}
		}
	}

	/**
	 * Pages are the prebuilt imgViews: instantiateItem adds the view at the position and returns
	 * that view as its key, isViewFromObject compares by identity, and destroyItem removes the
	 * same view.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list2.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imgViews.get(position));
			return imgViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Drops the pager, handler, order list and image views, then calls the base class's onDestroy.
	 */
	public void onDestory() {
		vp_mainadv = null;
		handler.removeCallbacks(new ScrollTask());
		list = null;
		handler = null;
		imgViews = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// A new executor is made on each start, because onStop shuts the previous one down and a
		// shut-down executor accepts no new tasks.
		scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 每隔7秒钟切换一张图片
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止切换
		scheduleExecutorService.shutdown();
		// After shutdown the periodic ScrollTask is not run again, though a run already in
		// progress may finish.
		super.onStop();
	}

	/**
	 * 广告图轮播切换任务
	 */
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// The lock is the pager itself, so the task skips this run while vp_mainadv is null,
			// before an ad response has created it or after onDestory has cleared it.
			final ViewPager pager = vp_mainadv;
			if (pager == null) {
				return;
			}
			synchronized (pager) {
				System.out.println("currentItem: " + currentItem);
				// Wraps around the image count; with three images currentItem goes 0, 1, 2, 0.
				currentItem = (currentItem + 1);
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				// The page change is posted through handler because ViewPager must be updated on
				// the main thread, not the executor thread.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there and setCurrentItem runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			vp_mainadv.setCurrentItem(currentItem);
		}
	};

	/**
	 * All three callbacks are empty, so page changes do nothing else in this class.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
		}

	}

	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Seller chosen by the most recent ad click and passed to MerchantdetailsActivity; it starts
	 * as null.
	 */
	private MerchantObject mMerchantObject = null;
}
