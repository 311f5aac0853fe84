/*
 * Shows a member's orders in three tabs (reservation, in-store order, temporary payment) under an
 * auto-scrolling ad banner. Each tab click stores its type code in MyApplication.ordertype and
 * sends a request. All three list requests share one callback. That callback swaps in the returned
 * rows and then requests the per-tab counts shown in the tab labels. The banner is built once,
 * when the ad response arrives. A scheduled executor started in onStart advances it every 7
 * seconds by posting to a main-thread Handler, and onStop shuts that executor down.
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.OrderListObject;
import com.caldetro.zhinengwuye.Bean.OrderNumListObject;
import com.caldetro.zhinengwuye.Bean.OrderNumObject;
import com.caldetro.zhinengwuye.Bean.OrderObject;
import com.caldetro.zhinengwuye.adapter.OrderAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImage.ImageCallback;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OrderActivity extends Activity implements OnClickListener {
	private TextView tv_news;
	private TextView tv_reserve, tv_single, tv_pay;
	private TextView tv_outside, tv_refresh;
	private ListView list_order;
	private OrderAdapter mOrderAdapter;
	/**
	 * Rows backing the order ListView. Each list response replaces this reference with a new list
	 * rather than filling it.
	 */
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private OrderListObject mOrderListObject;
	private ADListObject mADListObject;
	private OrderNumListObject mOrderNumListObject;
	private ProgressDialog progressDialog = null;
	private String id = "";
	private FrameLayout ty_guanggao;
	// 定义ViewPager对象
	private ViewPager vp_mainadv;
	private ScheduledExecutorService scheduleExecutorService;
	// 当前视图页面的ID号
	private int currentItem = 0;
	private String num;
	/**
	 * Ad entries. imgViews gets one view per entry in the same order, so pager position n shows ad
	 * n.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>(); // 列表
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage(); // 下载图片类
	private ArrayList<OrderNumObject> listNum = new ArrayList<OrderNumObject>(); // 列表

	// 执行图片切换
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_mainadv.setCurrentItem(currentItem);
		}

	};
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		// initView must run before initControl, which attaches listeners to the views it looks up.
		initView();
		initControl();
		getad();

	}

	private void initView() {
		tv_news = (TextView) findViewById(R.id.tv_news);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_single = (TextView) findViewById(R.id.tv_single);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
		list_order = (ListView) findViewById(R.id.list_order);
		tv_refresh = (TextView) findViewById(R.id.tv_refresh);

		// Gives the ListView an adapter over the empty list before any response arrives.
		mOrderAdapter = new OrderAdapter(OrderActivity.this, list);
		list_order.setAdapter(mOrderAdapter);
		// Loads the reservation list at startup. onResume then calls refresh, which requests again
		// by the stored ordertype.
		getAppointmentOrderList();

	}

	private void initControl() {
		tv_reserve.setOnClickListener(this);
		tv_single.setOnClickListener(this);
		tv_refresh.setOnClickListener(this);
		tv_pay.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each tab sets its type code ("2", "3" or "4"). It highlights itself with bg and white
		// text, dims the other two with bg2 and txbg1, then requests its list.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_pay:// 临时支付
			MyApplication.ordertype = "4";
			tv_reserve.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_single.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_pay.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_reserve.setTextColor(getResources().getColor(R.color.txbg1));
			tv_single.setTextColor(getResources().getColor(R.color.txbg1));
			tv_pay.setTextColor(getResources().getColor(R.color.white));
			// Only this tab clears the rows first. In every case the callback replaces list
			// anyway.
			list.clear();
			getpayOrderList();
			break;
		case R.id.tv_reserve:// 预定
			MyApplication.ordertype = "2";
			tv_reserve.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_single.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_pay.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_reserve.setTextColor(getResources().getColor(R.color.white));
			tv_single.setTextColor(getResources().getColor(R.color.txbg1));
			tv_pay.setTextColor(getResources().getColor(R.color.txbg1));
			getAppointmentOrderList();
			break;
		case R.id.tv_single:// 店内点单
			MyApplication.ordertype = "3";
			tv_reserve.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_single.setBackgroundColor(getResources().getColor(R.color.bg));
			tv_pay.setBackgroundColor(getResources().getColor(R.color.bg2));
			tv_reserve.setTextColor(getResources().getColor(R.color.txbg1));
			tv_single.setTextColor(getResources().getColor(R.color.white));
			tv_pay.setTextColor(getResources().getColor(R.color.txbg1));
			getOrderList();
			break;
		case R.id.tv_refresh:
			refresh();
			break;
		default:
			break;
		}
	}

	// 获取预订列表人的订单
	private void getAppointmentOrderList() {
		// Stores the connectivity check in the shared Constant.NET_STATUS. If online, it sends the
		// function name and member id; otherwise it only shows a toast and the list is left as it
		// was.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] p1 = { "fun", "getAppointmentOrderList" };
			String[] p2 = { "member_id", MyApplication.getInstance().ID };
			params.add(p1);
			params.add(p2);
			new HttpConnection().get(Constant.URL, params,
					MerchanList_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	// 获取店内点单列表信息
	private void getOrderList() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] p1 = { "fun", "getOrderList" };
			String[] p2 = { "member_id", MyApplication.getInstance().ID };
			params.add(p1);
			params.add(p2);
			new HttpConnection().get(Constant.URL, params,
					MerchanList_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	// 获取临时支付
	private void getpayOrderList() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] p1 = { "fun", "getpayOrderList" };
			String[] p2 = { "member_id", MyApplication.getInstance().ID };
			params.add(p1);
			params.add(p2);
			new HttpConnection().get(Constant.URL, params,
					MerchanList_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Receives the response for any of the three list requests. If the user switches tabs quickly,
	 * whichever response arrives last is the one shown.
	 */
	private HttpConnection.CallbackListener MerchanList_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// The literal "fail" marks a failed request. Any other text is parsed as JSON.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,
						OrderListObject.class);
				// The list is replaced before meta is checked, so a non-OK reply still changes the
				// rows the next adapter would use.
				list = mOrderListObject.response;
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					if (list.size() > 0) {
						tv_news.setVisibility(View.GONE);
						list_order.setVisibility(View.VISIBLE);
						// A new adapter is needed because list now points to a new object and the
						// old adapter still holds the previous one. An empty result shows the
						// tv_news placeholder instead.
						mOrderAdapter = new OrderAdapter(OrderActivity.this,
								list);
						list_order.setAdapter(mOrderAdapter);
					} else {
						tv_news.setVisibility(View.VISIBLE);
						list_order.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(OrderActivity.this, "无数据", Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(OrderActivity.this, "无数据", Toast.LENGTH_LONG).show();
			}
			// Runs after every list response, success or not, so the tab counts are refreshed each
			// time a list loads.
			getMemberOrderNum();
		}
	};

	// 获取广告
	private void getad() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] p1 = { "fun", "getAddInfo" };
			// Asks for type "2" ads for a fixed city value.
			String[] p2 = { "type", "2" };
			String[] p3 = { "city", "\u592a\u539f\u5e02" };
			params.add(p1);
			params.add(p2);
			params.add(p3);
			new HttpConnection().get(Constant.URL, params,
					getmain_callbackListener);
		} else {
			Toast.makeText(OrderActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (!v.equals("fail")) {
				mADListObject = JSON.parseObject(v, ADListObject.class);
				list2 = mADListObject.getResponse();
				if (list2.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);
					// 将图片装载到数组中
					for (int n = 0; n < list2.size(); n++) {
						final ImageView imgView = new ImageView(
								OrderActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ScaleType.FIT_XY);
						downloadImage.addTask(list2.get(n).pic, imgView,
								new ImageCallback() {

									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										// Both callback forms show the bitmap only when it is
										// non-null. The URL form tags the view with the image URL;
										// the mode form tags it with an empty string.
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
											imgView.setTag(imageUrl);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											imgView.setImageBitmap(imageBitmap);
											imgView.setTag("");

										}
									}
								});
						downloadImage.doTask();
						// Copied into final locals so each view's click listener keeps its own ad,
						// not the loop's last one.
						final String url = list2.get(n).url;
						final String title = list2.get(n).name;
						imgView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(OrderActivity.this,
										AdActivity.class);
								mIntent.putExtra("url", url);
								mIntent.putExtra("title", title);
								startActivity(mIntent);
							}
						});
						imgViews.add(imgView);
					}
					// The pager is found and wired only here. When no ads come back it stays null,
					// and ScrollTask skips every tick.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					// 设置填充ViewPager页面的适配器
					vp_mainadv.setAdapter(new MyAdapter());
					// 设置一个监听器，当ViewPager中的页面改变时调用
					vp_mainadv
							.setOnPageChangeListener(new MyPageChangeListener());

				}
			}
		}
	};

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
		// 每隔7秒钟切换一张图片
		scheduleExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// The first tick comes after 1 second, then one every 7 seconds. A new executor is created
		// on each start because onStop shuts the previous one down.
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
				TimeUnit.SECONDS);
		super.onStart();

	}

	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止切换

		scheduleExecutorService.shutdown();
		super.onStop();

	}

	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// vp_mainadv is assigned only after the ad list arrives with at least one item, so a
			// tick that fires before then, or when no ads came back, does nothing.
			if (vp_mainadv == null) {
				return;
			}
			synchronized (vp_mainadv) {
				System.out.println("currentItem: " + currentItem);
				// With 3 images, successive ticks give 1, 2, 0, 1, and so on.
				currentItem = (currentItem + 1);
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				// 通过Handler切换图片
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	// 当ViewPager中页面的状态发生改变时调用
	private class MyPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
		}
	}

	// 填充ViewPager页面的适配器
	@SuppressWarnings("deprecation")
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return list2.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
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
			// No pager state is saved, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Requests the counts shown in the three tab labels. It is called after every list response
	 * and on resume.
	 */
	private void getMemberOrderNum() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] p1 = { "fun", "getMemberOrderNum" };
			String[] p2 = { "member_id", MyApplication.getInstance().ID };
			params.add(p1);
			params.add(p2);
			new HttpConnection().get(Constant.URL, params,
					getMemberOrderNum_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener getMemberOrderNum_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mOrderNumListObject = JSON.parseObject(result,
						OrderNumListObject.class);
				// Only the first element of the response is read.
				listNum = mOrderNumListObject.response;
				if (mOrderNumListObject.meta.getMsg().equals("OK")) {
					// Each label joins its two count fields with a slash. For example,
					// is_appointment 3 and is_appointment1 5 give "预订3/5".
					tv_reserve.setText("预订" + listNum.get(0).is_appointment
							+ "/" + listNum.get(0).is_appointment1);
					tv_single.setText("店内点单" + listNum.get(0).is_order + "/"
							+ listNum.get(0).is_order1);
					tv_pay.setText("临时支付" + listNum.get(0).is_pay + "/"
							+ listNum.get(0).is_pay1);
				} else {
					Toast.makeText(OrderActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(OrderActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Counts are requested here directly and again by the list callback that refresh triggers.
		getMemberOrderNum();
		refresh();
	}

	/**
	 * Shows a toast, then reloads the list for the stored type code. A code other than "2", "3" or
	 * "4" sends no request.
	 */
	public void refresh() {
		Toast.makeText(this, "正在刷新", Toast.LENGTH_LONG).show();
		if (MyApplication.ordertype.equals("2")) {
			getAppointmentOrderList();
		}
		if (MyApplication.ordertype.equals("3")) {
			getOrderList();
		}
		if (MyApplication.ordertype.equals("4")) {
			getpayOrderList();
		}
	}
}
