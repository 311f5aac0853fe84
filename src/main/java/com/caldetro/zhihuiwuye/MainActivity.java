/*
 * Drives the home screen: it binds the tiles, starts network requests for service keys, ads,
 * weather and, for a logged-in user, the user's community, and fills views from their callbacks.
 * Tile taps open feature screens, sending guests to LoginActivity first. The ad callback builds
 * one ImageView per ad, attaches MyAdapter to the ViewPager and draws indicator dots. From then
 * on, a ScrollTask scheduled between onStart and onStop advances currentItem on a background
 * thread and posts to handler, so the page change happens on the main thread. Back-key presses
 * exit the app through Utils.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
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
import com.caldetro.zhinengwuye.Bean.WebKeyListObject;
import com.caldetro.zhinengwuye.Bean.WebKeyObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.MyImgScroll;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
	private TextView ltfuwu,carfee,xiaoqu_licai,xiaoqu_jiaju,xiaoqu_tuangou,tab_gouwu,
	                 zhoubian_biying,wuyefee,zhoubian_guanjia,xiaoqu_shenghuo,tv_city,btn_wendu,btn_weather,youhi;
	private RelativeLayout zhinengshequ;
	/**
	 * Request code for LoginActivity launches; onActivityResult only reacts to this value, 0.
	 */
	public static final int REQUSET = 0;
	/**
	 * Also 0, so the community picker started from tv_city returns through the same REQUSET case
	 * as the login screen.
	 */
	private int requestCode = 0;
	private long firstTime = 0;
	private boolean isExit = false;
	/**
	 * "0" until the user's community lookup returns at least one entry, then "1"; initListener
	 * only requests the lookup while it is "0".
	 */
	private String xiaoquString = "0";
	/**
	 * Ads from the last ad response. Its size sets the page count and the number of dots, while
	 * MyAdapter reads the views for those positions from imgViews.
	 */
	private ArrayList<AdObject> list = new ArrayList<AdObject>();
	private ArrayList<WebKeyObject> webKeylist = new ArrayList<WebKeyObject>();

	private ViewPager vp_mainadv;
	private FrameLayout ty_guanggao;
	private LinearLayout dot;
	private ImageView[] tips;
	/**
	 * Page the auto-scroll shows next; ScrollTask writes it on the executor thread and handler
	 * reads it on the main thread.
	 */
	private int currentItem = 0;
	private DownloadImage downloadImage = new DownloadImage();
	private ADListObject mADListObject;
	private XiaoQuListObject mXiaoQuListObject;
	private WebKeyListObject webKeyListObject;
	/**
	 * One view per ad, appended in the ad callback in the same order as list, so position n shows
	 * list entry n.
	 */
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private List<View> listViews;
	private Button btn_tongzhi;
	private ScheduledExecutorService scheduleExecutorService;
	MyImgScroll myPager;
	LinearLayout ovalLayout;

	private ImageView image1, image2, image3;
	private View view1, view2, view3;
	private ArrayList<View> views;
	private List<ImageView> dotList;
	/**
	 * Today's weather fields; stays null until a weather response parses through all three levels.
	 */
	Map<String, String> map;
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * move the ViewPager, which ScrollTask cannot do from its own thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// currentItem has already been advanced and wrapped by ScrollTask.
			vp_mainadv.setCurrentItem(currentItem);
		}

	};

	private Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initListener();
	}

	/**
	 * Each request starts once the views it writes are bound. tv_city is filled from
	 * MyApplication.xiaoqu before the ad and weather requests, and the web key request writes no
	 * views.
	 */
	private void initView() {
		ltfuwu = (TextView) findViewById(R.id.ltfuwu);
		carfee = (TextView) findViewById(R.id.carfee);
		xiaoqu_licai = (TextView) findViewById(R.id.xiaoqu_licai);
		xiaoqu_jiaju = (TextView) findViewById(R.id.xiaoqu_jiaju);
		xiaoqu_tuangou = (TextView) findViewById(R.id.xiaoqu_tuangou);
		tab_gouwu = (TextView) findViewById(R.id.tab_gouwu);
		zhoubian_biying = (TextView) findViewById(R.id.zhoubian_biying);
		wuyefee = (TextView) findViewById(R.id.wuyefee);
		zhoubian_guanjia = (TextView) findViewById(R.id.zhoubian_guanjia);
		xiaoqu_shenghuo = (TextView) findViewById(R.id.xiaoqu_shenghuo);
		btn_tongzhi = (Button) findViewById(R.id.btn_tongzhi);
		zhinengshequ = (RelativeLayout) findViewById(R.id.zhinengshequ);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
		btn_wendu = (TextView)findViewById(R.id.btn_wendu);
		btn_weather = (TextView)findViewById(R.id.btn_weather);
		getWebKey();
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_city.setText(MyApplication.xiaoqu);
		
		// Ads are always requested for this fixed city, not for the user's community.
		getad("太原市");
		getWeather();
	}

	/**
	 * Every tile routes to onClick. The community lookup runs only for a logged-in user; on first
	 * creation xiaoquString is still "0", so the login flag decides alone.
	 */
	private void initListener() {
		ltfuwu.setOnClickListener(this);
		carfee.setOnClickListener(this);
		xiaoqu_licai.setOnClickListener(this);
		xiaoqu_jiaju.setOnClickListener(this);
		xiaoqu_tuangou.setOnClickListener(this);
		tab_gouwu.setOnClickListener(this);
		zhoubian_biying.setOnClickListener(this);
		wuyefee.setOnClickListener(this);
		zhoubian_guanjia.setOnClickListener(this);
		xiaoqu_shenghuo.setOnClickListener(this);
		btn_tongzhi.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		if(MyApplication.IS_LOGIN&&xiaoquString.equals("0")){
			getNoticesearch();
		}
	}

	/**
	 * Dispatches by view id. Every feature tile except xiaoqu_jiaju needs MyApplication.IS_LOGIN.
	 * A guest instead gets LoginActivity with extra is_login="1", started for result with REQUSET
	 * so onActivityResult refreshes tv_city on return. Unknown ids fall to default and do nothing.
	 */
	@Override
	public void onClick(View view) {
		Intent xIntent;
		switch (view.getId()) {
		case R.id.tv_city:
			// A logged-in user picks a community in XiaoQu1Activity; requestCode equals REQUSET,
			// so both branches end in the same result case.
			if (MyApplication.IS_LOGIN) {
				Intent mIntent = new Intent(MainActivity.this,
						XiaoQu1Activity.class);
				startActivityForResult(mIntent, requestCode);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.btn_tongzhi:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this,
						WeatherActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.xiaoqu_licai:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this,
						ShangChengActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.xiaoqu_shenghuo:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this,
						JiaoFeiTongZhiActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.zhoubian_biying:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this,
						XiaoQuTongZhiActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.xiaoqu_tuangou:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this,
						FangWenActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.xiaoqu_jiaju:
			// The market screen opens without a login check.
			xIntent = new Intent(this, ShiChangActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyefee:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this, WuYeFeiActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.carfee:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this, TingCheFeiActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}
			break;
		case R.id.tab_gouwu:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this, KuaiJianActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}

			break;
		case R.id.zhoubian_guanjia:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this, BaoXiuActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}

			break;
		case R.id.ltfuwu:
			if (MyApplication.IS_LOGIN) {
				xIntent = new Intent(this, FuWuActivity.class);
				startActivity(xIntent);
			} else {
				Intent mIntent = new Intent(MainActivity.this,
						LoginActivity.class);
				mIntent.putExtra("is_login", "1");
				startActivityForResult(mIntent, REQUSET);
			}

			break;
		default:
			break;
		}
	}




	/**
	 * Back is consumed by returning true and ends the app through Utils.ExitApp instead of just
	 * finishing this screen; other keys keep default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			Utils.ExitApp(getApplicationContext());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks connectivity first and stores the result in the shared Constant.NET_STATUS; offline
	 * it only shows a toast. Parameters are name/value pairs, fun=getAddInfo, type=1 and the city,
	 * and the response goes to getmain_callbackListener.
	 */
	private void getad(String city) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MainActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] s0 = { "fun", "getAddInfo" };
			String[] s1 = { "type", "1" };
			String[] s2 = { "city", city };
			params.add(s0);
			params.add(s1);
			params.add(s2);
			HttpConnection get = new HttpConnection();
			get.get(Constant.URL, params, getmain_callbackListener);
		} else {
			Toast.makeText(MainActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Adds one 16x16 pixel ImageView per ad to the indicator row, each with 3 pixel margins left
	 * and right; tips keeps them in the same order for setDotSelected. Example: 3 ads give 3 dots
	 * with 6 pixels between neighbours.
	 */
	private void initDot() {
		dot = (LinearLayout) findViewById(R.id.guide_indicator);

		tips = new ImageView[list.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView mImageView = new ImageView(this);

			tips[i] = mImageView;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(16, 16));
			layoutParams.rightMargin = 3;
			layoutParams.leftMargin = 3;

			dot.addView(mImageView, layoutParams);

		}
	}
	/**
	 * Highlights the dot at selectItems and resets all others. Before the first ad response tips
	 * is null and nothing happens; an index past the end highlights none.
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
	 * A new single-thread executor is made on each start because onStop shuts the previous one
	 * down; the first scroll comes 1 second after start and then every 7 seconds.
	 */
	@Override
	protected void onStart() {
		this.scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// shutdown stops further scheduled runs while the screen is hidden; a run already in
		// progress may still finish.
		this.scheduleExecutorService.shutdown();
		super.onStop();
	}
	/**
	 * Runs on the executor thread. It returns early until the ad callback has set vp_mainadv, then
	 * advances currentItem, wrapping to 0 at imgViews.size(), and asks handler to apply it on the
	 * main thread. Example: with 3 ads, starting from 0, the pages shown go 1, 2, 0, 1.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			if (vp_mainadv == null) {
				return;
			}
			synchronized (vp_mainadv) {
				System.out.println("currentItem: " + currentItem);
				currentItem++;
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Keeps the dots in step with the visible page, whether it changed by swipe or by ScrollTask.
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
			setDotSelected(position);
		}

	}


	/**
	 * Pages come from imgViews while the count comes from list; the ad callback fills imgViews one
	 * per ad before attaching this adapter.
	 */
	public class MyAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Adds the prebuilt view for this page and returns it as the key, which isViewFromObject
		 * compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(imgViews.get(position));
			return imgViews.get(position);
		}

		/**
		 * Removes the page view from the pager but keeps it in imgViews, so instantiateItem can
		 * add it again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View) object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null means no adapter state is saved.
		 */
		@Override
		public Parcelable saveState() {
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
	 * Handles the ad response. Anything but the literal "fail" is parsed with fastjson into
	 * ADListObject. With ads, the banner frame is shown and each ad gets a clickable ImageView,
	 * filled by an asynchronous image download, that opens AdActivity with that ad's url and
	 * title. The pager, dots and first dot are then set up. With no ads the banner frame is
	 * hidden.
	 */
	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);
			if (!result.equals("fail")) {
				mADListObject = JSON.parseObject(result, ADListObject.class);
				list = mADListObject.getResponse();
				if (list.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);

					for (int n = 0; n < list.size(); n++) {
						final ImageView imgView = new ImageView(MainActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Both callback forms set the bitmap only when it is non-null, so a failed
						// download leaves the view blank.
						downloadImage.addTask(list.get(n).pic, imgView, new DownloadImage.ImageCallback() {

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
						downloadImage.doTask();
						// Copied into final locals so each click listener captures its own ad's
						// values rather than reading list later.
						final String url = list.get(n).url;
						final String title = list.get(n).name;
						imgView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent mIntent = new Intent(MainActivity.this,
										AdActivity.class);
								mIntent.putExtra("url", url);
								mIntent.putExtra("title", title);
								MainActivity.this.startActivity(mIntent);
							}
						});
						imgViews.add(imgView);
					}
					// The pager is looked up only now, and ScrollTask skips every run until this
					// assignment.
					vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
					vp_mainadv.setAdapter(new MyAdapter());
					vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());
					initDot();
					setDotSelected(0);

				}else{ty_guanggao.setVisibility(View.GONE);}
			}
		}
	};
	private ArrayList<XiaoQuObject> list1 = new ArrayList<XiaoQuObject>();
	/**
	 * Handles the user's community lookup. On a non-empty response the first entry's LivingName
	 * becomes MyApplication.xiaoqu and the label, and xiaoquString turns to "1".
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);
			if (!result.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(result, XiaoQuListObject.class);
				list1 = mXiaoQuListObject.getResponse();
				if (list1.size() > 0) {
					xiaoquString = "1";
					MyApplication.xiaoqu = list1.get(0).LivingName;
					tv_city.setText(MyApplication.xiaoqu);
				}
			}
		}
	};
	/**
	 * Handles the key response. Only when meta msg is "OK" and the list is non-empty are the first
	 * entry's fields copied into the matching static fields of MyApplication. Later entries are
	 * ignored, and in every other case the static fields keep their previous values.
	 */
	private HttpConnection.CallbackListener getWebKey_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);
			if (!result.equals("fail")) {
				webKeyListObject = JSON.parseObject(result, WebKeyListObject.class);
				webKeylist = webKeyListObject.response;
				if (webKeyListObject.meta.getMsg().equals("OK")) {
					if (webKeylist.size() > 0) {
						MyApplication.webkey_id = (webKeylist.get(0).id);
						MyApplication.baiduios_user = (webKeylist.get(0).baiduios_user);
						MyApplication.baiduios_seller = (webKeylist.get(0).baiduios_seller);
						MyApplication.baiduandr_user= (webKeylist.get(0).baiduandr_user);
						MyApplication.baiduandr_seller= (webKeylist.get(0).baiduandr_seller);
						MyApplication.geotable_id= (webKeylist.get(0).geotable_id);
						MyApplication.baiduyun= (webKeylist.get(0).baiduyun);
						MyApplication.zfb_key= (webKeylist.get(0).zfb_key);
						MyApplication.zfb_mek= (webKeylist.get(0).zfb_mek);
						MyApplication.jpush_user= (webKeylist.get(0).jpush_user);
						MyApplication.master_secret_u= (webKeylist.get(0).master_secret_u);
						MyApplication.jpush_seller= (webKeylist.get(0).jpush_seller);
						MyApplication.master_secret_s= (webKeylist.get(0).master_secret_s);
						MyApplication.erweim= (webKeylist.get(0).erweim);
						MyApplication.iphone_id= (webKeylist.get(0).iphone_id);
						MyApplication.android_id= (webKeylist.get(0).android_id);

					}
				}
			}
		}
	};
	/**
	 * Sends fun=getuserxiao with the logged-in user's ID; the reply goes to
	 * getcaixian_callbackListener.
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MainActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] s0 = { "fun", "getuserxiao" };
			String[] s1 = { "uid", MyApplication.getInstance().ID };
			params.add(s0);
			params.add(s1);
			HttpConnection get = new HttpConnection();
			get.get(Constant.URL, params, getcaixian_callbackListener);
		} else {
			Toast.makeText(MainActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Only REQUSET, 0, is handled. The label is set from the returned extra and then from
	 * MyApplication.xiaoqu; the second setText replaces the first, so the shared field is what
	 * stays on screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the started activity was closed without a result
		String xiaoqu = data != null ? data.getStringExtra("xiaoqu") : null;
		switch (requestCode) {
			case REQUSET:
				tv_city.setText(xiaoqu);
				tv_city.setText(MyApplication.xiaoqu);
				break;
		}
	}
	/**
	 * Sends only fun=getWebKey; the reply goes to getWebKey_callbackListener.
	 */
	private void getWebKey() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MainActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] s0 = { "fun", "getWebKey" };
			params.add(s0);
			HttpConnection get = new HttpConnection();
			get.get(Constant.URL, params, getWebKey_callbackListener);
		} else {
			Toast.makeText(MainActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The weather reply is read in three levels: the top object, its result member, then that
	 * member's today member, each flattened to strings by jsonToObject. Any parse failure is
	 * printed and leaves map unchanged, so the labels are set only when map is non-null, possibly
	 * from an earlier reply.
	 */
	private HttpConnection.CallbackListener weather_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据",result);

			if (!result.equals("fail")) {
				try {
					Map<String, String> maps=jsonToObject(result);
					Map<String, String> result1=jsonToObject(maps.get("result"));
					 map=jsonToObject(result1.get("today"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(map!=null){
				btn_wendu.setText(map.get("temperature"));
				btn_weather.setText(map.get("weather"));
				}
		  }
		}
	};
	/**
	 * Calls Constant.WEATHER with an empty parameter list; the reply goes to
	 * weather_callbackListener.
	 */
	private void getWeather() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(MainActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			HttpConnection get = new HttpConnection();
			get.get(Constant.WEATHER, params, weather_callbackListener);
		} else {
			Toast.makeText(MainActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Flattens one JSON object into a string map. Each value goes through getString, so a nested
	 * object comes back as its JSON text and can be passed to this method again. Example:
	 * {"a":{"b":1}} gives a -> {"b":1}. Text that is not a JSON object throws.
	 */
	public Map jsonToObject(String jsonStr) throws Exception {
		JSONObject jsonObj = new JSONObject(jsonStr);
		Iterator<String> nameItr = jsonObj.keys();
		Map<String, String> outMap = new HashMap<String, String>();
		while (nameItr.hasNext()) {
			String name = nameItr.next();
			outMap.put(name, jsonObj.getString(name));
		}
		return outMap;
	}
}
