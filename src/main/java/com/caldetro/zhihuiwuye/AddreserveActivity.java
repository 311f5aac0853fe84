/*
 * Reservation form. Name, phone and party size are required and the remark is optional; submit
 * sends a "setAppointment" GET request with the logged-in member's ID, and a reply containing "OK"
 * opens ReserveInfoActivity. On creation the screen also asks for ad entries for the current city.
 * Each entry becomes a clickable ImageView that downloads its picture in the background and opens
 * AdActivity with the entry's url and title. A single-thread scheduler moves the ViewPager of
 * these images forward every 7 seconds while the screen is started, and it posts each page change
 * to the main thread through a Handler.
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

public class AddreserveActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_add;
	private EditText et_name, et_tel, et_peoper,et_remark;
	private ProgressDialog progressDialog = null;
	private FrameLayout ty_guanggao;
	private ViewPager vp_mainadv;
	/**
	 * The index of the page that auto-scroll shows; ScrollTask writes it on the scheduler thread,
	 * and handler reads it on the main thread.
	 */
	private int currentItem = 0;
	private ADListObject mADListObject;
	/**
	 * MyAdapter takes its page count from this list but its pages from imgViews, so the two lists
	 * must have the same length.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>();
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private ScheduledExecutorService scheduleExecutorService;
	private DownloadImage downloadImage = new DownloadImage();
	/**
	 * Created on the activity's thread, so it runs there, and the ViewPager is changed only on
	 * that thread; the message's contents are ignored, since only its arrival matters.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_mainadv.setCurrentItem(currentItem);
		}
	};
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addreserve);
		initView();
		initListnner();
		getad();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		et_name = (EditText) findViewById(R.id.et_name);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_peoper = (EditText) findViewById(R.id.et_peoper);
		et_remark = (EditText) findViewById(R.id.et_remark);
		tv_add = (TextView) findViewById(R.id.tv_add);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back always starts a new ReserveInfoActivity before finishing, instead of only
			// finishing.
			Intent intent = new Intent(this, ReserveInfoActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_add:
			// Fields are checked in the order name, phone, party size; the first empty one gets a
			// toast and stops the submit. Nothing checks the format of any field.
			if (et_name.getText().toString().equals("")) {
				Toast.makeText(AddreserveActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();

			} else if (et_tel.getText().toString().equals("")) {
				Toast.makeText(AddreserveActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

			} else if (et_peoper.getText().toString().equals("")) {
				Toast.makeText(AddreserveActivity.this, "请输入预约人数", Toast.LENGTH_SHORT).show();

			} else {
				setAddress();
			}
			break;
		default:
			break;
		}
	}

	private void setAddress() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// 这个是参数
			String[] methodParam = { "fun", "setAppointment" };
			// MyApplication.user has to be set, meaning a user is logged in, before submit can
			// build this parameter.
			String[] telParam = { "member_id", MyApplication.user.getId() };// ID
			String[] nameParam = { "contactor_name", et_name.getText().toString() };
			// passwordParam carries the phone number under the key cell_no.
			String[] passwordParam = { "cell_no",
					et_tel.getText().toString() };
			String[] person_qtyParam = { "person_qty",
					et_peoper.getText().toString() };
			String[] noteParam = { "note",
					et_remark.getText().toString() };
			params.add(methodParam);
			params.add(telParam);
			params.add(nameParam);
			params.add(passwordParam);
			params.add(person_qtyParam);
			params.add(noteParam);
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					register_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener register_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!response.equals("fail")) {
					// A non-"fail" reply counts as success only if it contains "OK" somewhere. For
					// example, a body of {"status":"OK"} succeeds, and any reply without that text
					// shows the failure toast.
					if (response.indexOf("OK") != -1) {
						Toast.makeText(AddreserveActivity.this, "添加成功",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(AddreserveActivity.this,
								ReserveInfoActivity.class);
						startActivity(intent);
						finish();

					} else {
						Toast.makeText(AddreserveActivity.this, "添加失败",
								Toast.LENGTH_LONG).show();
					}
			} else {
				Toast.makeText(AddreserveActivity.this, "添加失败",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	private void getad() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// 这个是参数
			String[] methodParam = { "fun", "getAddInfo" };
			String[] typeParam = { "type", "12" };
			// The ad request is sent once, from onCreate, using the city held in
			// MyApplication.maincity at that moment.
			String[] cityParam = { "city", MyApplication.maincity };
															
			params.add(methodParam);
			params.add(typeParam);
			params.add(cityParam);
			new HttpConnection().get(Constant.URL, params,
					getmain_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			if (!response.equals("fail")) {
				mADListObject = JSON.parseObject(response, ADListObject.class);
				list2 = mADListObject.getResponse();
				// With no entries the ad frame is hidden and vp_mainadv is never assigned, so
				// every scroll tick returns at once.
				if (list2.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);
					for (int n = 0; n < list2.size(); n++) {
						final ImageView imgView = new ImageView(
								AddreserveActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Only a non-null bitmap is applied, so a failed download leaves that page
						// blank. The url-style callback tags the view with its image URL, and the
						// mode-style callback tags it with an empty string.
						downloadImage.addTask1(list2.get(n).pic, imgView,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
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
						// doTask runs once after each addTask1, once for each entry.
						downloadImage.doTask();
						// The entry's url and title are copied into final locals, so each click
						// listener keeps its own entry's values.
						final String url = list2.get(n).url;
						final String title = list2.get(n).name;
						imgView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(
										AddreserveActivity.this,
										AdActivity.class);
								mIntent.putExtra("url", url);
								mIntent.putExtra("title", title);
								startActivity(mIntent);
							}
						});
						imgViews.add(imgView);
					}
					// The ViewPager is looked up only here, after imgViews is full; this
					// assignment is what lets ScrollTask start switching pages.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					vp_mainadv.setAdapter(new MyAdapter());// 设置填充
					vp_mainadv
							.setOnPageChangeListener(new MyPageChangeListener());// 设置页面切换的监听
				} else {
					ty_guanggao.setVisibility(View.GONE);
				}
			}
		}
	};

	public void onDestory() {
		vp_mainadv = null;
		handler.removeCallbacks(new ScrollTask());
		handler = null;
		imgViews = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// A new executor is made on each onStart and shut down in onStop, so pages change only
		// while the screen is started. The first tick comes after 1 second and then one every 7
		// seconds.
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
		super.onStop();
	}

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
		public void startUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(imgViews.get(arg1));
			return imgViews.get(arg1);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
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
	}

	/**
	 * Every callback is empty, so a manual swipe does not change currentItem; the next tick moves
	 * on from the last auto-scrolled index, not from the page the user swiped to.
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

	// 图片轮播切换任务
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// vp_mainadv is set only after ads have loaded, so ticks before that do nothing.
			ViewPager pager = vp_mainadv;
			if (pager == null) {
				return;
			}
			// The increment and the wrap happen together under the pager's lock. With 3 images,
			// currentItem goes 0 to 1, 1 to 2, then 2 to 3, which wraps to 0, so the pages cycle
			// 1, 2, 0.
			synchronized (pager) {
				System.out.println("currentItem: " + currentItem);
				currentItem++;
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				// The page switch is posted to handler instead of being made here, because this
				// code runs on the executor thread and a ViewPager must be changed on the UI
				// thread.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}
}
