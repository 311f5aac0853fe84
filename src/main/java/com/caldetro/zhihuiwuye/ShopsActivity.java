/*
 * Displays one shop's page, built from the ShangJiaJieShaoBean passed in the launching Intent.
 * Setup inflates a three-page image pager with matching dots and starts a handler that flips pages
 * every three seconds. It then sends three GET requests keyed by the bean's ID: getshoop fills
 * grid_view, getspu fills the shop-detail text and the phone number, and getbussactivity fills
 * list_shops2. Each callback replaces its own list field and sets a new adapter over it, and the
 * click handlers read those fields later. Four tab layouts switch which of grid_view, list_shops2,
 * rl_map and layout_shangpu is visible.
 */
package com.caldetro.zhihuiwuye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.HuoDongObject;
import com.caldetro.zhinengwuye.Bean.ProductListBean;
import com.caldetro.zhinengwuye.Bean.ProductObject;
import com.caldetro.zhinengwuye.Bean.ProductObject1;
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;
import com.caldetro.zhinengwuye.Bean.ShopsObject;
import com.caldetro.zhinengwuye.adapter.HuoDong3Adapter;
import com.caldetro.zhinengwuye.adapter.ShopsAdapter1;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShopsActivity extends BaseActivity  implements View.OnClickListener {
	private RelativeLayout rl_map;
	private RelativeLayout rlayout_all;
	private RelativeLayout rlayout_new;
	private RelativeLayout rlayout_acti;
	private RelativeLayout rlayout_fans;
	private ImageView shops_back;
	private LinearLayout layout_shangpu;
	private ImageView img_shopshead;
	private TextView tv_shname;
	private TextView img_new;
	private TextView textView2;
	private GridView grid_view;
	private TextView tv_title;
	private TextView tv_tel;
	private TextView tv_jianjie;
	private TextView tv_daohang;
	private Button btn_tel;
	private ListView list_shops2;
	private ShopsAdapter1 adapter;
	private HuoDong3Adapter adapter2;
	private ProductListBean mProductListBean;
	/**
	 * Products shown in grid_view. The getshoop callback swaps in a new list, and the grid's click
	 * listener reads this field at tap time, so a position indexes the list the current adapter
	 * was built on.
	 */
	private ArrayList<ProductObject> data = new ArrayList<ProductObject>();
	private HuoDongObject mHuoDongObject;
	ShopsObject mShopsObject;
	private ShangJiaJieShaoBean mShangJiaJieShaoBean;
	public String url = "";
	private boolean isload = false;
	/**
	 * Delay in milliseconds between automatic pager flips, so each image stays for 3 seconds.
	 */
	private static final long SPLASHTIME = 3000;
	private ProgressDialog progressDialog;
	private ViewPager mPager;// 页卡内容
	/**
	 * Pager pages. Its size sets the page count, the number of dots, and the point where the
	 * rotation counter wraps.
	 */
	private ArrayList<View> views; // Tab页面列表
	private View view1, view2, view3;// 各个页卡
	private ImageView image1, image2, image3;
	private LinearLayout dot; // 小点
	private List<ImageView> dotList;
	/**
	 * Next page the rotation handler will show; onPageSelected also writes it.
	 */
	private int currentItem = 0; // 当前图片的索引号
	/**
	 * Shop records from the getspu request. Only the first entry is read, by the detail text and
	 * by the call button.
	 */
	private ArrayList<ProductObject1> list = new ArrayList<ProductObject1>();
	private ViewPager viewPager;
	private List<View> dots; // 圆点
	private int num;
	private RelativeLayout relativeLayout1;
	/**
	 * Items for list_shops2, from the getbussactivity request.
	 */
	private ArrayList<ProductObject> date = new ArrayList<ProductObject>();
	private int[] imageResid;
	/**
	 * Handles the getbussactivity reply. The literal "fail" is ignored; otherwise the JSON is
	 * parsed into HuoDongObject and date is replaced. A new adapter is set only when the list is
	 * non-empty, so an empty reply leaves the adapter made in initView in place.
	 */
	private HttpConnection.CallbackListener gettj_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("\u6769\u65bf\u6d16\u93c1\u7248\u5d41", v);
			if (v.equals("fail")) {
			} else {

					mHuoDongObject = JSON.parseObject(v,
							HuoDongObject.class);
					date = mHuoDongObject.getResponse();
				if (date.size() > 0) {
					adapter2 = new HuoDong3Adapter(ShopsActivity.this, date);
					list_shops2.setAdapter(adapter2);

				}
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops);
		// initView must run first, because initListnner registers listeners on the views it looks
		// up.
		initView();
		initListnner();

	}

	private void initView() {
		shops_back = (ImageView) findViewById(R.id.shops_back);
		img_shopshead = (ImageView) findViewById(R.id.img_shopshead);
		tv_shname = (TextView) findViewById(R.id.tv_shname);
		img_new = (TextView) findViewById(R.id.img_new);
		textView2 = (TextView) findViewById(R.id.textView2);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
		grid_view = (GridView) findViewById(R.id.grid_view);
		list_shops2 = (ListView) findViewById(R.id.list_shops2);
		rlayout_all = (RelativeLayout) findViewById(R.id.rlayout_all);
		rlayout_new = (RelativeLayout) findViewById(R.id.rlayout_new);
		rlayout_acti = (RelativeLayout) findViewById(R.id.rlayout_acti);
		rlayout_fans = (RelativeLayout) findViewById(R.id.rlayout_fans);
		tv_daohang = (TextView) findViewById(R.id.tv_daohang);
		rl_map = (RelativeLayout) findViewById(R.id.rl_map);
		// Every request below uses this bean's ID, and the next lines read its name, so the
		// activity must be started with this extra. A missing extra yields null, and the first
		// call on it throws.
		mShangJiaJieShaoBean = (ShangJiaJieShaoBean) getIntent()
				.getSerializableExtra("mShangJiaJieShaoBean");
		tv_shname.setText(mShangJiaJieShaoBean.getBussinessName());
		textView2.setText(mShangJiaJieShaoBean.getBussinessName());
        layout_shangpu=(LinearLayout)findViewById(R.id.layout_shangpu);
		btn_tel=(Button)findViewById(R.id.btn_tel);
		// Attach an adapter over the still-empty list so list_shops2 has one before the
		// getbussactivity reply arrives.
		adapter2 = new HuoDong3Adapter(ShopsActivity.this, date);
		list_shops2.setAdapter(adapter2);
		// The pager must exist before initDot, which makes one dot per page, and before the
		// handler's first tick calls setCurrentItem.
		initViewPager();
		initDot();
		// Schedules the first automatic flip 3 seconds from now.
		taggletHandler.sleep(SPLASHTIME);
 		// Three separate requests, each with its own callback and its own result field.
 		getshoop();
 		getshoop1();
 		setbg();
		getmain();
	}
	private void getmain() {
		// Connectivity is checked on each call and stored in the shared Constant.NET_STATUS. When
		// offline, no request is sent and only a toast is shown.
		Constant.NET_STATUS = Utils.getCurrentNetWork(ShopsActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			// Query params are name/value pairs: fun selects the server function and bid carries
			// the shop ID.
			String[] methodParam = { "fun", "getbussactivity" };
			String[] methodParam1 = { "bid", mShangJiaJieShaoBean.getID() };
			params.add(methodParam);
			params.add(methodParam1);
			new HttpConnection().get(Constant.URL, params,
					gettj_callbackListener);

		} else {
			Toast.makeText(ShopsActivity.this, "", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Routes taps on these views to onClick; views with no case there, such as the header image,
	 * the name, img_new and tv_daohang, fall to the default branch and do nothing.
	 */
	private void initListnner() {
		shops_back.setOnClickListener(this);
		img_shopshead.setOnClickListener(this);
		tv_shname.setOnClickListener(this);
		rlayout_all.setOnClickListener(this);
		rlayout_new.setOnClickListener(this);
		rlayout_acti.setOnClickListener(this);
		rlayout_fans.setOnClickListener(this);
		img_new.setOnClickListener(this);
		tv_daohang.setOnClickListener(this);
		btn_tel.setOnClickListener(this);
		// Grid adapter over the current data; the getshoop callback later replaces it with one
		// over the new list.
		adapter = new ShopsAdapter1(ShopsActivity.this, data);
		grid_view.setAdapter(adapter);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductObject object = data.get(position);
				Intent intent = new Intent(ShopsActivity.this,
						Shop2Activity.class);
				// Opens Shop2Activity with the tapped product's ID as the "id" extra.
				intent.putExtra("id", data.get(position).ID);
				startActivity(intent);
			}

		});

	}
	private void getshoop() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// Unlike getmain, this request sends the shop ID under the name sid.
			String[] methodParam = { "fun", "getshoop" };
			String[] sidParam = { "sid", mShangJiaJieShaoBean.getID() };
			params.add(methodParam);
			params.add(sidParam);
			new HttpConnection().get(Constant.URL, params,
					getshoop_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Parses the getshoop reply into ShopsObject and sets a new grid adapter on the returned list.
	 * A "fail" reply leaves the grid as it was, while an empty list still replaces the adapter and
	 * leaves the grid blank.
	 */
	private HttpConnection.CallbackListener getshoop_callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String v) {
			Log.v("CallBack", v.toString());
			if (v.equals("fail")) {

			} else {
				 mShopsObject = JSON.parseObject(v, ShopsObject.class);
				data = mShopsObject.getResponse();
				adapter = new ShopsAdapter1(ShopsActivity.this, data);
				grid_view.setAdapter(adapter);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Each tab case shows exactly one of grid_view, list_shops2, rl_map and layout_shangpu and
		// hides the other three, so only one block is visible after any tab tap.
		switch (v.getId()) {
		case R.id.shops_back:
			finish();
			break;
		case R.id.rlayout_all:
			grid_view.setVisibility(View.VISIBLE);
			list_shops2.setVisibility(View.GONE);
			rl_map.setVisibility(View.GONE);
			layout_shangpu.setVisibility(View.GONE);
			break;
		case R.id.rlayout_new:
			list_shops2.setVisibility(View.VISIBLE);
			grid_view.setVisibility(View.GONE);
			rl_map.setVisibility(View.GONE);
			layout_shangpu.setVisibility(View.GONE);
			break;
		case R.id.rlayout_acti:
			rl_map.setVisibility(View.VISIBLE);
			grid_view.setVisibility(View.GONE);
			list_shops2.setVisibility(View.GONE);
			layout_shangpu.setVisibility(View.GONE);
			break;
		case R.id.rlayout_fans:
			layout_shangpu.setVisibility(View.VISIBLE);
			grid_view.setVisibility(View.GONE);
			rl_map.setVisibility(View.GONE);
			list_shops2.setVisibility(View.GONE);
			break;
			
		case R.id.btn_tel:
			// Uses the first shop record loaded by getshoop1; before that response arrives, or
			// when it holds none, there is no number to call.
			if (list.size() > 0) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
	                     + list.get(0).Tel));
	          startActivity(intent);
			}
			break;
		default:
			break;

		}

	}

	
	/**
	 * Inflates three page layouts and keeps each one's image view so setbg can fill them when
	 * downloads finish.
	 */
	private void initViewPager() {

		mPager = (ViewPager) findViewById(R.id.viewPager);

		views = new ArrayList<View>();
		LayoutInflater mInflater = LayoutInflater.from(this);

		view1 = mInflater.inflate(R.layout.view4, null);
		view2 = mInflater.inflate(R.layout.view5, null);
		view3 = mInflater.inflate(R.layout.view6, null);

		image1 = (ImageView) view1.findViewById(R.id.flash_image1);
		image2 = (ImageView) view2.findViewById(R.id.flash_image2);
		image3 = (ImageView) view3.findViewById(R.id.flash_image3);
		views.add(view1);
		views.add(view2);
		views.add(view3);

		mPager.setAdapter(new myPagerAdapter());

	}
	/**
	 * Serves the three prebuilt views. Each view is both the page and its key object, so
	 * isViewFromObject compares identity.
	 */
	class myPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * The page is only detached; it stays in views, so instantiateItem can add the same object
		 * back when the user returns to it.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

	}
	/**
	 * 初始化小点
	 */
	private void initDot() {
		// Adds one dot per page with 12-pixel side margins. The first dot starts as dot_normal,
		// which marks the current page, and the rest start as dot_focused.
		dot = (LinearLayout) findViewById(R.id.dot);
		dotList = new ArrayList<ImageView>();
		for (int i = 0; i < views.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(12, 0, 12, 0);
			ImageView m = new ImageView(this);
			if (i == 0) {
				m.setBackgroundResource(R.drawable.dot_normal);
			} else {
				m.setBackgroundResource(R.drawable.dot_focused);
			}
			m.setLayoutParams(params);
			dot.addView(m);
			dotList.add(m);
		}
	}

	public void onPageScrollStateChanged(int state) {

	}
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * Gives dot_normal to the selected page's dot and dot_focused to the others, then moves the
	 * rotation counter to that page.
	 */
	public void onPageSelected(int position) {
		for (int i = 0; i < dotList.size(); i++) {
			if (i == position) {
				dotList.get(i).setBackgroundResource(R.drawable.dot_normal);
			} else {
				dotList.get(i).setBackgroundResource(R.drawable.dot_focused);
			}
		}
		currentItem = position;

	}
	/**
	 * Drives the automatic rotation: each message shows page currentItem, schedules the next
	 * message, and then advances the counter.
	 */
	class TaggleHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			mPager.setCurrentItem(currentItem);
			taggletHandler.sleep(SPLASHTIME);
			// With three pages, the counter runs 0, 1, 2, 3 and then back to 0, because the reset
			// only happens once it has reached views.size().
			if (currentItem >= views.size()) {
				currentItem = 0;
			} else {
				currentItem += 1;
			}
		}

		public void sleep(long delayMillis) {
			// Dropping any pending message first keeps at most one tick queued, so calling sleep
			// again restarts the 3-second wait instead of adding a second timer.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	/**
	 * Field initialisers run before onCreate, so the handler already exists when initView first
	 * calls sleep. It is bound to the thread that constructs the activity.
	 */
	TaggleHandler taggletHandler = new TaggleHandler();
	private void getshoop1() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			// Sends fun=getspu with the shop ID under the name id; the reply fills list and the
			// detail text.
			String[] methodParam = { "fun", "getspu" };
			String[] sidParam = { "id", mShangJiaJieShaoBean.getID() };
			params.add(methodParam);
			params.add(sidParam);
			new HttpConnection().get(Constant.URL, params,
					getshoop_callbackListener1);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}

	}

	private HttpConnection.CallbackListener getshoop_callbackListener1 = new HttpConnection.CallbackListener() {
		public void callBack(String v) {
			Log.v("CallBack", v.toString());
			if (v.equals("fail")) {

			} else {
				 // The first record fills the shop details; an empty response list leaves them
				 // blank.
				 mProductListBean = JSON.parseObject(v, ProductListBean.class);
				// Replacing list here is what gives btn_tel a number, since it reads
				// list.get(0).Tel.
				list = mProductListBean.getResponse();
				if (list.size() > 0) {
					tv_title.setText("商铺名称："+list.get(0).BussinessName);
					tv_tel.setText("联系电话："+list.get(0).Tel);
					tv_jianjie.setText("商铺介绍："+list.get(0).About);
				}
			}
		}
	};

	/**
	 * Queues three image downloads and then calls doTask. Each callback sets the background of its
	 * own page image, image1, image2 and image3 in that order. A null bitmap is skipped and leaves
	 * that page's background unchanged.
	 */
	private void setbg() {
		MyApplication.downloadimage.addTasks(
				"/picture_sj/20140716113940_1274.jpg", image1,
				new DownloadImage.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image1.setBackgroundDrawable(drawable);
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image1.setBackgroundDrawable(drawable);
					}
				});
		MyApplication.downloadimage.addTasks(
				"/picture_sj/20140730162256_2310.jpg", image1,
				new DownloadImage.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image2.setBackgroundDrawable(drawable);
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image2.setBackgroundDrawable(drawable);
					}
				});
		MyApplication.downloadimage.addTasks(
				"/picture_sj/20140716114457_0148.jpg", image1,
				new DownloadImage.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image3.setBackgroundDrawable(drawable);
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						if (null == imageBitmap)
							return;
						Drawable drawable = new BitmapDrawable(imageBitmap);
						image3.setBackgroundDrawable(drawable);
					}
				});
		MyApplication.downloadimage.doTask();
	}

}
