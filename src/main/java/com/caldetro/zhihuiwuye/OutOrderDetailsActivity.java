/*
 * Shows one outside order, chosen by the order_id intent extra, lets the user act on it according
 * to its server-side state code, and runs an advert carousel. The details callback stores the
 * state, phone, seller and amount that later clicks read, then requests comments. Confirming
 * receipt chains four requests: state update, seller turnover update, push message to the seller,
 * then a details reload. Each request first refreshes the shared Constant.NET_STATUS flag and
 * shows a toast instead of sending when it is false. While the activity is started, a scheduled
 * task advances the carousel every 7 seconds through a handler.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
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

public class OutOrderDetailsActivity extends Activity implements View.OnClickListener{
	/**
	 * Response rows from the last parsed order reply; only index 0 is read, and the later update
	 * callbacks overwrite this field with their own response.
	 */
	private ArrayList<OrderObject> list = new ArrayList<OrderObject>();
	private Button btn_back;
	private OrderListObject mOrderListObject;
	private TextView tv_orderid,tv_news,tv_sname,tv_evaluate,tv_pay,tv_comment;
	private TextView tv_states,tv_money,tv_tel,tv_sure,tv_moneys,tv_time,tv_look,tv_content,tv_flows;
	/**
	 * order_id comes from the launching intent and identifies the order in the details, cancel,
	 * confirm, pay, goods-list and push requests; orderid below is the id field of the first reply
	 * row and is used for comments and evaluation.
	 */
	private String order_id="";
	/**
	 * Copied from the details reply and sent unchanged as the turnover amount once receipt is
	 * confirmed.
	 */
	private String amount="";
	/**
	 * One dialog reference is shared by the details, cancel and confirm requests; each of their
	 * callbacks dismisses it and clears the field, so a later callback finds null and skips
	 * dismissing.
	 */
	private ProgressDialog progressDialog = null;
	private CommentAdapter mCommentAdapter;
	private NoScrollListView list_comment;
	private CommentListObject mCommentListObject;
	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
	private ViewPager vp_mainadv;
	/**
	 * Index of the carousel page to show next; ScrollTask advances it and the handler applies it
	 * to the pager.
	 */
	private int currentItem = 0;
	private ADListObject mADListObject;
	/**
	 * list2 holds the adverts and imgViews gets one ImageView per advert in the same order, so
	 * MyAdapter can count list2 while serving views from imgViews.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>();
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage();
	private FrameLayout ty_guanggao;
	/**
	 * Filled from the first row of the details reply; until that reply arrives, orderstate matches
	 * none of the codes checked in onClick, so the state-gated clicks send nothing.
	 */
	private String orderstate="",paystate="",tel="",seller_id="",orderid="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outorderdetails);
		initView();
		// initView has already started the details request, so the details and advert replies may
		// arrive in either order.
		initListnner();
		getad();
	}
	
	private void initView() {
		order_id = getIntent().getStringExtra("order_id");
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_news = (TextView) findViewById(R.id.tv_news);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
		tv_states = (TextView) findViewById(R.id.tv_states);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_moneys = (TextView) findViewById(R.id.tv_moneys);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_look = (TextView) findViewById(R.id.tv_look);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_flows = (TextView) findViewById(R.id.tv_flows);
		list_comment = (NoScrollListView) findViewById(R.id.list_comment);
		mCommentAdapter = new CommentAdapter(OutOrderDetailsActivity.this, commetlist);
		list_comment.setAdapter(mCommentAdapter);
		// Requests details as soon as the views are bound, because the callback writes straight
		// into them.
		getGoodsList();
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_tel.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		tv_look.setOnClickListener(this);
		tv_flows.setOnClickListener(this);
		tv_evaluate.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Actions are gated by the orderstate string from the last details reply: confirm receipt
		// only in state 9, payment only in state 5, cancel only in state 1; calling, evaluating
		// and viewing goods are not gated.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_sure://确认收货
			if(orderstate.equals("9")){
				upCancelOrder1();
			}
			break;
		case R.id.tv_tel://打电话
			// ACTION_CALL places the call directly instead of opening the dialer, using the
			// phone_no taken from the details reply.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ tel));
		    startActivity(intent);
			break;
		case R.id.tv_pay://支付
			if(orderstate.equals("5")){
				Intent mIntent = new Intent(OutOrderDetailsActivity.this,PayorderActivity.class);
				mIntent.putExtra("order_id", order_id);
				// type "1" is passed along with the order id to the payment screen.
				mIntent.putExtra("type", "1");
				startActivity(mIntent);
			}
			break;
		case R.id.tv_evaluate://评论
			Intent mInten = new Intent(OutOrderDetailsActivity.this,EvaluateActivity.class);
			mInten.putExtra("seller_id",seller_id);
			// Evaluation gets the reply row's id (orderid) and seller_id, not the intent's
			// order_id.
			mInten.putExtra("order_id",orderid);
			startActivity(mInten);
			break;
		case R.id.tv_flows://流程图
			if(orderstate.equals("1")){ //待确认时可以取消订单
				upCancelOrder();
			}
			break;
		case R.id.tv_look://查看商品
			Intent mInten1 = new Intent(OutOrderDetailsActivity.this,GoodListActivity.class);
			mInten1.putExtra("order_id",order_id);
			startActivity(mInten1);
			break;
		default:
			break;

		}
	}
    
	
	/**
	 * 我的订单明细
	 */
	private void getGoodsList() {
		// Refreshes the shared network flag, then sends fun=getOutOrderDetails with the order id;
		// the reply goes to getGoodsList_callbackListener. Also called again after a cancel
		// succeeds and after the push message succeeds.
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "getOutOrderDetails" };
			String[] pageParam = new String[] { "order_id", order_id };
			params.add(methodParam);
			params.add(pageParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			// Cancelable lets the user close the dialog with back while the request is still
			// pending.
			progressDialog.setCancelable(true);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params, getGoodsList_callbackListener);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener getGoodsList_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The literal "fail" marks a failed request; any other text is parsed as JSON into
			// OrderListObject.
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result, OrderListObject.class);
				list = mOrderListObject.response;
				// Fields are read only when meta msg is OK and at least one row came back;
				// otherwise the screen keeps its previous text.
				if (mOrderListObject.meta.getMsg().equals("OK")&&list.size()>0) {
					tv_orderid.setText("订单号："+list.get(0).orderid);
					tv_sname.setText("商家："+list.get(0).name);
					orderstate = list.get(0).orderstate;
					paystate = list.get(0).paystate;
					tel = list.get(0).phone_no;
					seller_id = list.get(0).seller_id;
					orderid = list.get(0).id;
					// Codes 1 to 7 map to state labels; any other code, including 9 which enables
					// confirm receipt, leaves the previous label text in place.
					if(orderstate.equals("1")){
						tv_states.setText("订单状态：商家待确认");
					}else if(orderstate.equals("2")){
						tv_states.setText("订单状态：商家已拒绝");
					}else if(orderstate.equals("3")){
						tv_states.setText("订单状态：已取消");
					}else if(orderstate.equals("4")){
						tv_states.setText("订单状态：商家已取消");
					}else if(orderstate.equals("5")){
						tv_states.setText("订单状态：待支付");
					}else if(orderstate.equals("6")){
						tv_states.setText("订单状态：已完成");
					}else if(orderstate.equals("7")){
						tv_states.setText("订单状态：订单过期");
					}
					amount = list.get(0).amount;
					tv_money.setText("订单金额："+list.get(0).amount);
					tv_tel.setText("联系电话："+list.get(0).phone_no);
					tv_moneys.setText("生成订单，  "+list.get(0).create_time);
					tv_time.setText("商家接受订单  "+list.get(0).receivingtime);
					tv_content.setText("订单提交成功，等待商家确认："+list.get(0).create_time);
					// Stored on MyApplication and later sent as registid in the push message to
					// the seller.
					MyApplication.RegistrationIds = list.get(0).RegistrationIds;
					// The action that fits the current state gets a highlighted background: pay
					// for 5, confirm for 9.
					if(orderstate.equals("5")){
						tv_pay.setBackgroundResource(R.drawable.yz);
					}
					if(orderstate.equals("9")){
						tv_sure.setBackgroundResource(R.drawable.flow3);
					}
					// For state 3 the cancel label is replaced and made non-focusable; its click
					// listener stays, but onClick only cancels in state 1, so tapping it sends
					// nothing.
					if(orderstate.equals("3")){
						tv_flows.setText("订单已取消");
						tv_flows.setFocusable(false);
					}
					// Comments are keyed by the reply row's id, not the intent's order id.
					getComments(list.get(0).id);
				}
			}
				
		}
	};
	
	/**
	 * 取消订单
	 */
	private void upCancelOrder() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "upCancelOrder" };
			String[] pageParam = new String[] { "order_id", order_id };
			// states=3 is the cancelled code, the same one the details callback labels as
			// cancelled.
			String[] statesParam = new String[] { "states", "3"};
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params,upCancelOrder_callbackListener);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener upCancelOrder_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,OrderListObject.class);
				list = mOrderListObject.response;
				// On OK the label changes at once, then getGoodsList fetches the new state from
				// the server.
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					 tv_flows.setText("订单已取消");
					 tv_flows.setFocusable(false);
					 Toast.makeText(OutOrderDetailsActivity.this, "订单已取消",Toast.LENGTH_LONG).show();
					 getGoodsList();
				}
			}
				
		}
	};

	
	/**
	 * 确认收货
	 */
	private void upCancelOrder1() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "upCancelOrder" };
			String[] pageParam = new String[] { "order_id", order_id };
			// Same server function as cancelling, but states=6, the code the details callback
			// labels as completed.
			String[] statesParam = new String[] { "states", "6"};
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params,upCancelOrder_callbackListener1);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener upCancelOrder_callbackListener1 = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,OrderListObject.class);
				list = mOrderListObject.response;
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					 tv_sure.setFocusable(false);
					 // orderstate is set to 6 locally so a second tap on confirm, which is gated
					 // on 9, sends nothing before the details reload replaces it.
					 orderstate = "6";
					 Toast.makeText(OutOrderDetailsActivity.this, "订单已确认", Toast.LENGTH_LONG).show();
					 // Only a successful state update leads to the turnover update; a failed reply
					 // ends the chain here.
					 upSellerAmount();  //收货后更新商家营业额
				}
			}	
		}
	};
	
	
	/**
	 * 更新商家营业额
	 */
	private void upSellerAmount() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "upSellerAmount" };
			// seller_id and amount come from the last details reply; this request shows no
			// progress dialog.
			String[] pageParam = new String[] { "sellerid", seller_id };
			String[] statesParam = new String[] { "amount",amount};
			params.add(methodParam);
			params.add(pageParam);
			params.add(statesParam);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params,upSellerAmount_callbackListener1);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener upSellerAmount_callbackListener1 = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mOrderListObject = JSON.parseObject(result,OrderListObject.class);
				list = mOrderListObject.response;
				// The push to the seller is sent only after the turnover update returns OK.
				if (mOrderListObject.meta.getMsg().equals("OK")) {
					setJpushMessahe();  //推送消息到商家
				}
			}
		}
	};
	

	/**
	 * 网络获取评论
	 */
	public void getComments(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "getcomments" };
			String[] pageParam = new String[] { "id", id };
			params.add(methodParam);
			params.add(pageParam);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params, getComments_callbackListener);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态",Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener getComments_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mCommentListObject = JSON.parseObject(result,CommentListObject.class);
				// commetlist is replaced by the parsed list, and a fresh adapter is bound to it
				// rather than notifying the one created in initView.
				commetlist = mCommentListObject.response;
				if (mCommentListObject.meta.getMsg().equals("OK")) {
					if (commetlist.size() > 0) {
						tv_comment.setVisibility(View.VISIBLE);
						mCommentAdapter = new CommentAdapter(OutOrderDetailsActivity.this, commetlist);
						list_comment.setAdapter(mCommentAdapter);
					}else{
						// An empty list hides the comments header.
						tv_comment.setVisibility(View.GONE);
					}
				}
				
			}
		}
	};
	
	
	
		
	/**
	 * 获取广告
	 */
	private void getad() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = new String[] { "fun", "getAddInfo" };
			// type=3 and the current MyApplication.maincity select which adverts the server
			// returns.
			String[] typeParam = new String[] { "type", "3"};
			String[] cityParam = new String[] { "city",MyApplication.maincity };
			params.add(methodParam);
			params.add(typeParam);
			params.add(cityParam);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params, getmain_callbackListener);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接！",Toast.LENGTH_LONG).show();
		}

	}

	/**
	 *  访问获取返回的数据
	 */
	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
				if (!v.equals("fail")) {
					mADListObject = JSON.parseObject(v,ADListObject.class);
					list2 = mADListObject.getResponse();
					// An empty advert list hides the carousel container and leaves the pager
					// unassigned, so ScrollTask keeps returning early.
					if (list2.size() > 0) {
						ty_guanggao.setVisibility(View.VISIBLE);
						for (int n = 0; n < list2.size(); n++) {
							// One clickable, stretched ImageView per advert, filled asynchronously
							// by DownloadImage.
							final ImageView imgView = new ImageView(OutOrderDetailsActivity.this);
							imgView.setClickable(true);
							imgView.setScaleType(ImageView.ScaleType.FIT_XY);
							downloadImage.addTask(list2.get(n).pic, imgView, new DownloadImage.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageBitmap,	String imageUrl) {
									// Both callbacks set the bitmap only when it is non-null, so a
									// failed download leaves the view blank; the tag holds the
									// url, or an empty string in the mode variant.
									if (imageBitmap != null) {
										imgView.setImageBitmap(imageBitmap);
										imgView.setTag(imageUrl);
									}

								}

								@Override
								public void imageLoaded(Bitmap imageBitmap,	DownloadImageMode callBackTag) {
									if (imageBitmap != null) {
										imgView.setImageBitmap(imageBitmap);
										imgView.setTag("");
									}
								}
							});
							// doTask is called after each addTask, once per advert.
							downloadImage.doTask();
							// Copied into finals so each view's click listener opens AdActivity
							// with its own advert's url and title.
							final String url = list2.get(n).url;
							final String title = list2.get(n).name;
							imgView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent mIntent = new Intent(OutOrderDetailsActivity.this,AdActivity.class);
									mIntent.putExtra("url", url);
									mIntent.putExtra("title", title);
									startActivity(mIntent);
								}
							});

							imgViews.add(imgView);
						}
						// The pager is looked up and given its adapter only after all views exist;
						// this is also the point where it stops being null for ScrollTask.
						vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
						vp_mainadv.setAdapter(new MyAdapter());
						vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());
					} else {
						ty_guanggao.setVisibility(View.GONE);
					}
				}
			}
	};
	
	
	// 轮播条
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Equals imgViews.size() because the callback adds exactly one view per advert.
			return list2.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imgViews.get(position));
			return imgViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state across a restore.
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
	 * 当ViewPager中页面的状态发生改变时调用
	 *
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Selecting a page by swiping does not change currentItem, so the next timed step
		 * continues from the task's own index.
		 */
		@Override
		public void onPageSelected(int pos) {

		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Handler() binds to the looper of the thread that constructs the activity, the main
			// thread, so the message sent from the scheduler thread moves the pager there.
			vp_mainadv.setCurrentItem(currentItem);// 切换当前显示的图片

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
		// 当Activity显示出来后，每7秒切换一次图片显示
		scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
		// First step after 1 second, then every 7; a new executor is created on each start because
		// onStop shuts the previous one down and a shut-down executor cannot be reused.
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止切换
		scheduleExecutorService.shutdown();
		super.onStop();
	}

	// 定时切换广告图片
	private class ScrollTask implements Runnable {
		public void run() {
			// The lock is the pager object itself, so the task does nothing until the pager is
			// assigned. It is only assigned once the advert list comes back non-empty.
			if (vp_mainadv == null) {
				return;
			}
			synchronized (vp_mainadv) {
				System.out.println("currentItem: " + currentItem);
				// Wraps to 0 at the end: with 3 adverts the index goes 1, 2, 0, 1 and so on.
				currentItem = (currentItem + 1);
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				// The message carries no data; the handler reads currentItem when it runs.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}
	
	/**
	 * Created in onStart and shut down in onStop.
	 */
	private ScheduledExecutorService scheduleExecutorService;
	
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		};
	};
	
	/**
	 * 发送一条jpush消息
	 */
	private void setJpushMessahe() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(OutOrderDetailsActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// These six pairs go to Constant.JPUSH rather than Constant.URL; registid carries the
			// ids stored by the details callback, billid is the intent order id, and isseller is
			// 1.
			String[] methodParam = new String[] { "type", "1" };
			String[] telParam = new String[] { "msg", "用户已收货" };
			String[] passwordParam = new String[] { "alert", "o乐汇" };
			String[] person_qtyParam = new String[] { "registid",MyApplication.RegistrationIds };
			String[] noteParam = new String[] { "billid",order_id };
			String[] member_idParam = new String[] { "isseller", "1"  };
			params.add(methodParam);
			params.add(telParam);
			params.add(passwordParam);
			params.add(person_qtyParam);
			params.add(noteParam);
			params.add(member_idParam);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.JPUSH, params,setJpushMessahe_callbackListener);
		} else {
			Toast.makeText(OutOrderDetailsActivity.this, "请检查网络连接状态",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 网络回调
	 */
	private HttpConnection.CallbackListener setJpushMessahe_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// Only the literal "1" counts as success; it triggers a details reload, which in turn
			// reloads the comments.
			if (result.equals("1")) {
				Toast.makeText(OutOrderDetailsActivity.this, "消息发送成功",Toast.LENGTH_LONG).show();
				getGoodsList();  //查询订单以及评论
			} else {
				Toast.makeText(OutOrderDetailsActivity.this, "消息发送失败",Toast.LENGTH_LONG).show();
			}
		}
	};
}
