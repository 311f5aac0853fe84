/*
 * Shows a form for adding a delivery address, with a rotating advertisement banner above it.
 * onCreate binds the views, wires the back and add buttons, and asks the server for banner
 * entries; each server reply arrives later through an HttpConnection callback. Submitting checks
 * that name, phone and address are filled in, sends them with the logged-in member id, and on a
 * reply containing "OK" returns to ReceivingAddressActivity. Banner images are built when the ad
 * reply arrives and are handed to a ViewPager. A scheduled executor started in onStart advances
 * currentItem every seven seconds and posts to the main-thread handler, which moves the pager;
 * onStop shuts that executor down.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AddressActivity extends Activity implements View.OnClickListener{
	
	//广告部
	//广告面板imageview
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();	
	//异步图片下载类
	private DownloadImage downloadImage = new DownloadImage();
	//声明1个线程池,定时轮播图片
	private ScheduledExecutorService scheduleExecutorService;
	//记录翻页状态
	private int currentItem=0; 
	/**
	 * Created by setAddress and dismissed and set back to null in register_callbackListener.
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Looked up only after the ad reply has produced images, so it stays null until then; the
	 * handler checks for that.
	 */
	private ViewPager vp_mainadv;
	private FrameLayout ty_guanggao;
	/**
	 * Replaced by the server's ad list. MyAdapter uses its size as the page count, so it must stay
	 * the same length as imgViews.
	 */
	private ArrayList<AdObject> list2=new ArrayList<AdObject>();
	
	private ADListObject mADListObject;

	private Button btn_back;
	private TextView tv_add;
	private EditText et_name;
	private EditText et_tel;
	private EditText et_peoper;
	private EditText et_remark;
	
	//轮播图片部
	//切换当前显示的图片
		private Handler handler = new Handler(){
			// Runs on the main thread for each ScrollTask tick and moves the pager to the index
			// that task just computed; the null check covers ticks that arrive before the banner
			// exists.
			public void handleMessage(android.os.Message msg) { 
				if (vp_mainadv != null) {
					vp_mainadv.setCurrentItem(currentItem);//切换当前显示的图片 
				}
			}; 
		};
		//通过Handler的obtainmessage来将你想改动的东西通过handler从子线程发送至主UI线程,在主UI线程内即时调用该选完后的内容
		private Handler updateHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) { 
				
			}; 
		}; 
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initView();
		initListnner();
		// The banner request does not depend on the form; when offline only a toast is shown and
		// the banner is never built.
		getad();
	}

	private void initView() {
		btn_back=(Button) findViewById(R.id.btn_back);
		
		et_name=(EditText) findViewById(R.id.et_name);
		et_tel=(EditText) findViewById(R.id.et_tel);
		et_peoper=(EditText) findViewById(R.id.et_peoper);
		et_remark=(EditText) findViewById(R.id.et_remark);
		
		tv_add=(TextView) findViewById(R.id.tv_add);
		ty_guanggao=(FrameLayout) findViewById(R.id.ty_guanggao);
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent = new Intent(AddressActivity.this, ReceivingAddressActivity.class);
			startActivity(intent);
			finish();
			break;
		// Checks run name, then phone, then address, and only the first empty one is reported; the
		// remark is optional. A field holding only spaces is not equal to "" and passes.
		case R.id.tv_add:
			if(et_name.getText().toString().equals("")){
				Toast.makeText(AddressActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
			}else if(et_tel.getText().toString().equals("")){
				Toast.makeText(AddressActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else if(et_peoper.getText().toString().equals("")){
				Toast.makeText(AddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			}else{
				setAddress();
			}
			break;
		default:
			break;
		}
	}
	
	private void setAddress() {
		//判断网络是否连接
				Constant.NET_STATUS = Utils.getCurrentNetWork(AddressActivity.this);
				if (Constant.NET_STATUS) {
					ArrayList<String[]> params = new ArrayList<String[]>();
					// Each parameter is a two-element {name, value} pair; the first names the
					// server function and all of them go to Constant.URL.
					String methodParam[] = { "fun", "setAddress" };
					// Requires MyApplication.user to be non-null, that is, a member must be logged
					// in.
					String telParam[]={"member_id",MyApplication.user.getId()};
					String nameParam[]={"member_name",et_name.getText().toString()};
					String passwordParam[]={"cell_no",et_tel.getText().toString()};
					String person_qtyParam[]={"address",et_peoper.getText().toString()};
					String noteParam[]={"note",et_remark.getText().toString()};
					params.add(methodParam);
					params.add(telParam);
					params.add(nameParam);
					params.add(passwordParam);
					params.add(person_qtyParam);
					params.add(noteParam);
					// The dialog is cancelable, so the user can hide it; the callback still
					// dismisses it if it is present.
					progressDialog = ProgressDialog.show(AddressActivity.this, null, "正在加载", false);
					progressDialog.setCancelable(true);
					HttpConnection connection = new HttpConnection();
					connection.get(Constant.URL, params, register_callbackListener);
				} else {// 判断是否是没有网络的状态
					Toast.makeText(AddressActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
				}				
		}
		
		private HttpConnection.CallbackListener register_callbackListener = new HttpConnection.CallbackListener() {

			@Override
			public void callBack(String result) {
				Log.d("返回数据", result);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// A reply of exactly "fail" and a reply without "OK" both count as failure; any
				// reply with "OK" anywhere in it counts as success.
				if(!result.equals("fail")){
					if (result.indexOf("OK") != -1) {
						Toast.makeText(AddressActivity.this, "添加成功", Toast.LENGTH_LONG).show();
						// On success the address list is started and this screen finished, so
						// going back does not reopen the filled form.
						Intent intent = new Intent(AddressActivity.this, ReceivingAddressActivity.class);
						startActivity(intent);
						finish();
					} else {// 失败的返回
						Toast.makeText(AddressActivity.this, "添加失败", Toast.LENGTH_LONG).show();
					}
		        }else{
		        	Toast.makeText(AddressActivity.this, "添加失败", Toast.LENGTH_LONG).show();
		        }
			}
		};
		
		
		//--------------------广告板
		
		
		// 获取广告板能否有数据
		private void getad() {
			// 判断网络是否连接
			Constant.NET_STATUS = Utils.getCurrentNetWork(AddressActivity.this);

			if (Constant.NET_STATUS) {
				ArrayList<String[]> params = new ArrayList<String[]>();
				String methodParam[] = { "fun", "getAddInfo" };
				String codeParam[] = { "type", "13" };
				// The city comes from the shared MyApplication.maincity, so banners follow the
				// currently selected city.
				String cityParam[] = { "city", MyApplication.maincity };
				params.add(methodParam);
				params.add(codeParam);
				params.add(cityParam);

				HttpConnection connection = new HttpConnection();
				connection.get(Constant.URL, params, getmain_callbackListener);
			} else {// 判断是否是没有网络的状态
				Toast.makeText(AddressActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			}
		}

		private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {

			@Override
			public void callBack(String result) {
				Log.d("返回数据", result);
				if (!result.equals("fail")) {
					// fastjson maps the reply onto ADListObject; each entry supplies pic for the
					// image, url for the link and name for the title.
					mADListObject = JSON.parseObject(result, ADListObject.class);
					list2 = mADListObject.getResponse();
					
					// With an empty list the pager is never set up, so later ScrollTask ticks have
					// nothing to move.
					if(list2.size() > 0){
						ty_guanggao.setVisibility(View.VISIBLE);
					}else{
						return;
					}
					
					// One ImageView per entry is appended to imgViews in list2 order, so pager
					// position i shows entry i and a tap opens entry i's link.
					for (int i = 0; i < list2.size(); i++) {
						ImageView imgView = new ImageView(AddressActivity.this);// 新建一个任务
						imgView.setClickable(true);//触点
						imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						// addTask1 queues the download and doTask runs the queue; the bitmap is
						// set only when it arrives, so a page is blank until then.
						downloadImage.addTask1(list2.get(i).pic, imgView,
								new DownloadImage.ImageCallback() {
									
									@Override
									public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
											imgView.setTag("");
										}
									}
									
									@Override
									public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											imgView.setImageBitmap(imageBitmap);
											imgView.setTag(imageUrl);
										}
									}
								});
						downloadImage.doTask();// 执行任务队列
						// Copied into final locals so each click listener keeps its own entry's
						// link and title.
						final String url=list2.get(i).url;
						final String title=list2.get(i).name;
						imgView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {									
								Intent mIntent = new Intent(AddressActivity.this,AdActivity.class);
						    	mIntent.putExtra("url", url);
						    	mIntent.putExtra("title", title);
								startActivity(mIntent);	
							}
						});
						
						imgViews.add(imgView);
					}
					// The adapter is attached only after imgViews is filled, because
					// instantiateItem reads imgViews by position.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					vp_mainadv.setAdapter(new MyAdapter());// 设置填充器
					vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());// 设置页面切换监听器

				}

			}
		};
		
		
		/***
		* 销毁调用的方法
		*/
		public void onDestory() {
		vp_mainadv = null;
		handler.removeCallbacks(new ScrollTask());
		handler = null;
		imgViews = null;
		System.gc();
		super.onDestroy();
		}
		
		
		
		/***
		* 用户监听的方法
		*/
		private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
		}
		
		/***
		* 填充器的方法(给滑动器设置适配器)
		*/
		public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
		// One page per ad entry with no wrap-around; the looping comes from ScrollTask resetting
		// the index.
		return list2.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key is the ImageView itself, so the views are compared by identity.
		return arg0 == arg1;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		/**
		 * Adds the stored ImageView for this position to the pager and returns that same view as
		 * its key; destroyItem removes it, so the same view is added again when the page comes
		 * back.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(imgViews.get(arg1));// 往这个相应的位置加入一个view
		return imgViews.get(arg1);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);// 移除view
		}

		@Override
		public Parcelable saveState() {
		return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {
		}

		}
		
		
		
		/***
		* 间隔切换Viewpager里的图片
		*/
		private class ScrollTask implements Runnable {
				public void run() {
				// Locks on the activity so that incrementing and wrapping currentItem happen as
				// one step; starting from 0 with three images, the ticks give 1, 2, 0, 1.
				synchronized (AddressActivity.this) {
					System.out.println("currentItem: " + currentItem);
					currentItem = (currentItem + 1);
					if(currentItem>=imgViews.size()){//如果加到本数组的长度，则重置为0
						currentItem=0;
					}									
					// Pager changes must run on the main thread, so the task only posts an empty
					// message, and the handler reads currentItem.
					handler.obtainMessage().sendToTarget(); 
				}
				}
		}
		
		
		@Override
		protected void onStart() {
		// A new executor is made on every onStart because onStop shuts the previous one down; the
		// first tick comes one second in, and ticks then repeat every seven seconds.
		scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每七秒钟切换一次图片显示
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7, TimeUnit.SECONDS);
		super.onStart();
		}
		
		/***
		* 停止滚动方法
		*/
		@Override
		protected void onStop() {
		// Stops further ticks while the activity is not visible.
		scheduleExecutorService.shutdown();
		super.onStop();
		}
		
}
