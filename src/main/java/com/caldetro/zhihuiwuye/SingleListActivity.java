/*
 * Shows an order summary for a cart passed in through the launching Intent, lets the user add a
 * remark and submit the order, and runs a rotating ad banner above it. Submitting first sends the
 * order header; its reply supplies the order id, after which one request per cart line is fired
 * and counted down by goodsLeft. Only when every line reply succeeds is the shared cart cleared
 * and the screen closed. Ads are fetched on create, turned into one ImageView each and shown in a
 * ViewPager. A scheduled task started in onStart advances the page every 7 seconds and posts to a
 * main-thread Handler to move it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.adapter.CartAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImage.ImageCallback;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utility;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SingleListActivity extends Activity implements OnClickListener {
	private Button btn_back;
	private EditText et_remark;
	private TextView tv_reserve, tv_zongji, tv_sname;
	/**
	 * Shared by all order requests; each callback dismisses it and sets it back to null so a later
	 * callback does not dismiss it twice.
	 */
	private ProgressDialog progressDialog = null;
	private ADListObject mADListObject;
	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
	private ArrayList<CartObject> cartlist = new ArrayList<CartObject>();
	/**
	 * order_id stays empty until the header reply arrives, and every line-item request sends
	 * whatever it holds then.
	 */
	private String zonge, name, seller_id,order_id="",id="";
	private CommentListObject mCommentListObject;
	private ListView lv_pro;
	/**
	 * goodsLeft counts line-item replies still outstanding; goodsFailed latches true on any failed
	 * reply so a later success cannot finish the order.
	 */
	private int goodsLeft = 0;
	private boolean goodsFailed = false;
	/**
	 * Request code used when the login screen is opened for a result.
	 */
	public static final int REQUSET=0;
	private FrameLayout ty_guanggao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initControl, which attaches listeners to the buttons it looks
		// up.
		setContentView(R.layout.activity_singlelist);
		initView();
		initControl();
		getad();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		ty_guanggao=(FrameLayout) findViewById(R.id.ty_guanggao);
		et_remark = (EditText) findViewById(R.id.et_remark);
		tv_sname.setText(name);
		lv_pro = (ListView) findViewById(R.id.lv_pro);
		Intent intent = getIntent();
		// Replaces the field's empty list; the "list" extra must be present, since the adapter and
		// later size() calls use it directly.
		cartlist = (ArrayList<CartObject>) intent.getSerializableExtra("list");
		zonge = intent.getStringExtra("zonge");
		name = intent.getStringExtra("name");
		seller_id = intent.getStringExtra("seller_id");
		CartAdapter adapter = new CartAdapter(SingleListActivity.this, cartlist);
		lv_pro.setAdapter(adapter);
		lv_pro.setDividerHeight(0);
		Utility.setListViewHeightBasedOnChildren(lv_pro);
		tv_sname.setText(name);
		// Double.valueOf throws if the "zonge" extra is missing or not numeric; with "12.5" the
		// pattern "##0.00" shows "12.50", and "0.456" shows "0.46".
		double d = Double.valueOf(zonge);
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		tv_zongji.setText(decimalFormat.format(d));
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_reserve:
			// Logged-in users submit at once; others are sent to login and must tap again after
			// returning.
			if(MyApplication.IS_LOGIN){
				setDianDan();
			}else{
				Intent mIntent=new Intent(SingleListActivity.this,LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		default:
			break;
		}
	}

	private void setDianDan() {
		// Produces a 14-digit timestamp, four year digits then two each for month, day, hour,
		// minute and second; it is sent as the order id of the header request.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
		System.out.println(df.format(new Date()));// new Date()为获取当前系统时间
		String orderidss=df.format(new Date());
		// Refreshes the shared network flag before each request, so other screens reading
		// Constant.NET_STATUS see the latest state.
		Constant.NET_STATUS = Utils.getCurrentNetWork(SingleListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramfun = new String[] { "fun", "setDianDan" };
			String[] paramtel = new String[] { "amount", zonge };
			String[] member_id = new String[] { "member_id",
					MyApplication.user.id};
			String[] paramsid = new String[] { "seller_id", seller_id };
			String[] paramstnet = new String[] { "orderid", orderidss };
			String[] paramid = new String[] { "remark",
					et_remark.getText().toString() };

			params.add(paramfun);
			params.add(paramtel);
			params.add(member_id);
			params.add(paramsid);
			params.add(paramstnet);
			params.add(paramid);

			progressDialog = ProgressDialog.show(SingleListActivity.this, null,
					"正在加载", false);
			// Back can dismiss the dialog, but the request still runs and its callback still
			// fires.
			progressDialog.setCancelable(true);
			HttpConnection httpCon = new HttpConnection();
			httpCon.get(Constant.URL, params, setDianDan_callbackListener);
		} else {
			Toast.makeText(SingleListActivity.this, "请检查网络连接", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void setGoodsDianDan(int i) {
		String sal_price;
		// An empty newprice means no sale price, so the list price is sent; newprice must not be
		// null or equals throws.
		if(cartlist.get(i).newprice.equals("")){
			sal_price=cartlist.get(i).price;
		}else{
			sal_price=cartlist.get(i).newprice;
		}
		Constant.NET_STATUS = Utils.getCurrentNetWork(SingleListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramfun = new String[] { "fun", "setGoodsDianDan" };
			String[] paramtel = new String[] { "orderid", order_id };
			String[] member_id = new String[] {"good_id",cartlist.get(i).id};
			String[] paramsid = new String[] { "goods_name",cartlist.get(i).name};
			String[] paramstnet = new String[] { "quantity", cartlist.get(i).count };
			String[] paramid = new String[] {"price",sal_price};

			params.add(paramfun);
			params.add(paramtel);
			params.add(member_id);
			params.add(paramsid);
			params.add(paramstnet);
			params.add(paramid);

			progressDialog = ProgressDialog.show(SingleListActivity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpCon = new HttpConnection();
			httpCon.get(Constant.URL, params, setGoodsDianDan_callbackListener);
		} else {
			Toast.makeText(SingleListActivity.this, "请检查网络连接", Toast.LENGTH_LONG)
					.show();
		}
	}

	private CallbackListener setDianDan_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// "fail" is the string HttpConnection reports for a failed request, so it is checked
			// before any JSON parsing.
			if (result.equals("fail")) {
				Toast.makeText(SingleListActivity.this, "订单提交失败",
						Toast.LENGTH_LONG).show();
			} else {
				// Parsing happens before the "OK" check, so even a rejected reply must be valid
				// JSON for this class.
				mCommentListObject = JSON.parseObject(result,
						CommentListObject.class);
				commetlist = mCommentListObject.response;
				if (result.indexOf("OK")!=-1) {
					// The server's order id comes from the first response element, which must
					// exist when the reply contains "OK".
					order_id=commetlist.get(0).orderid;
					// Counters are reset before the loop, so replies count down from the cart
					// size; with 3 lines the third reply brings goodsLeft to 0.
					goodsLeft = cartlist.size();
					goodsFailed = false;
					for(int i=0;i<cartlist.size();i++){
						setGoodsDianDan(i);
					}
				} else {
					Toast.makeText(SingleListActivity.this, "订单提交失败",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	private CallbackListener setGoodsDianDan_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Decrements on every reply, successful or not, so the count reaches zero once all
			// lines have answered.
			goodsLeft--;
			if (result.equals("fail")) {
				goodsFailed = true;
				Toast.makeText(SingleListActivity.this, "订单提交失败",
						Toast.LENGTH_LONG).show();
			} else {
				if (result.indexOf("OK")!=-1) {
					// With 3 lines, success needs the last reply to be "OK" with no earlier
					// failure; one failed line leaves the screen open with its toast.
					if (goodsLeft <= 0 && !goodsFailed) {
						// The global cart is cleared only after all lines were accepted.
						MyApplication.myCart.clear();
						Toast.makeText(SingleListActivity.this, "订单提交成功",
								Toast.LENGTH_LONG).show();
						finish();
					}
				} else {
					goodsFailed = true;
					Toast.makeText(SingleListActivity.this, "订单提交失败",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};	
	
	
	private void getad() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(SingleListActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] paramfun = new String[] { "fun", "getSellerChannelAdInfo" };
			// The type is sent as the string "8".
			String[] paramtel = new String[] { "type", 8+"" };
			String[] paramsid = new String[] { "city", MyApplication.maincity };
			String[] channelid = new String[] { "channelid",
					MyApplication.channelid };
			String[] paramstnet = new String[] { "seller_id", MyApplication.seller_id };

			params.add(paramfun);
			params.add(paramtel);
			params.add(paramsid);
			params.add(channelid);
			params.add(paramstnet);

			HttpConnection httpCon = new HttpConnection();
			httpCon.get(Constant.URL, params, getmain_callbackListener);
		} else {
			Toast.makeText(SingleListActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
		}
	}

	private CallbackListener getmain_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// On "fail" nothing changes, so the banner keeps its layout default.
			if (!result.equals("fail")) {
				mADListObject = JSON.parseObject(result, ADListObject.class);
				list2 = mADListObject.getResponse();
				if (list2.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);
					// Exactly one ImageView is added per ad, keeping imgViews the same length as
					// list2, which the adapter relies on.
					for (int n = 0; n < list2.size(); n++) {
						final ImageView imgView = new ImageView(
								SingleListActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ScaleType.FIT_XY);
						downloadImage.addTask1(list2.get(n).pic, imgView,
								new ImageCallback() {

									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										// A null bitmap leaves the view blank; the tag records
										// which URL the image came from.
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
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
						// Each ad's download is started right after it is queued.
						downloadImage.doTask();
						// Copied into finals so each view's click listener opens its own ad's link
						// and title.
						final String url = list2.get(n).url;
						final String title = list2.get(n).name;
						imgView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(
										SingleListActivity.this,
										AdActivity.class);
								mIntent.putExtra("url", url);
								mIntent.putExtra("title", title);
								startActivity(mIntent);
							}
						});
						imgViews.add(imgView);
					}
					// The pager is looked up only once ads exist; until then vp_mainadv is null
					// and ScrollTask does nothing.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					vp_mainadv.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
					// 设置一个监听器，当ViewPager中的页面改变时调用
					vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());
				}
				else{
					ty_guanggao.setVisibility(View.GONE);
				}
			}
		}
	};
	
	private int currentItem = 0; // 当前图片的索引号
	// 定义的辅助类
	private DownloadImage downloadImage = new DownloadImage();
	private ViewPager vp_mainadv;
	private ArrayList<AdObject> list2=new ArrayList<AdObject>();
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();

	@Override
	protected void onStart() {
		// A fresh executor is built on each start because onStop shuts the previous one down and a
		// shut-down executor cannot be reused.
		scheduleExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每7秒钟切换一次图片显示
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
				TimeUnit.SECONDS);
		super.onStart();
	}

	/**
	 * Shutting down stops further ScrollTask runs while the screen is hidden.
	 */
	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止切换
		scheduleExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * 轮播图切换任务
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			// Reads the field once into a local, so the null check and the lock use the same
			// pager.
			ViewPager pager = vp_mainadv;
			if (pager == null) {
				return;
			}
			synchronized (pager) {
				System.out.println("currentItem: " + currentItem);
				currentItem++;
				// Wraps around: with 3 images the index goes 1, 2, 0, 1; with no images it stays
				// 0.
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				// 切换当前显示的图片
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	// 切换当前显示的图片
	private Handler handler = new Handler() {
		// The Handler is created on the main thread, so the page change happens there rather than
		// on the executor thread, which may not touch views.
		public void handleMessage(android.os.Message msg) {
			vp_mainadv.setCurrentItem(currentItem);
		};
	};

	/**
	 * 定义的适配器类 填充ViewPager的页面适配器
	 */
	public class MyAdapter extends PagerAdapter {

		// 获取要滑动的控件的数量，在这里我们以滑动的广告栏为例，那么这里就应该是展示的广告图片的ImageView数量
		@Override
		public int getCount() {
			// Matches imgViews.size() because one view is built per ad.
			return list2.size();
		}

		// 来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

		// PagerAdapter只缓存三张要显示的图片，如果滑动的图片超出了缓存的范围，就会调用这个方法，将图片销毁
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		// 当要显示的图片可以进行缓存的时候，会调用这个方法进行显示图片的初始化，我们将要显示的ImageView加入到ViewGroup中，然后作为返回值返回即可
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imgViews.get(position));
			// The same cached ImageView is added back each time, so scrolled-away pages are reused
			// rather than rebuilt.
			return imgViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so the position is not restored after recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}
	}

	/**
	 * Registered for page changes but takes no action, so manual swipes do not update currentItem.
	 */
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
	private ScheduledExecutorService scheduleExecutorService;
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
	
		}
	};
	/**
	 * Clears the pager, handler and image view references and asks for garbage collection before
	 * calling the superclass onDestroy.
	 */
	public void onDestory() {
		vp_mainadv = null;
		handler.removeCallbacks(new ScrollTask());
		handler=null;
		imgViews=null;
		System.gc();
		super.onDestroy();
	}
}
