/*
 * Splash screen shown at launch. It starts push messaging and location updates, asks the server
 * for an ad image, and fades a guide image before moving to DemosActivity. The screen is left in
 * one of two ways, the end of the alpha animation or a tap on the image; each starts DemosActivity
 * and finishes this activity. The ad request runs alongside the animation, and if its reply
 * arrives while the screen is still up, the first ad's AD1 image is downloaded and set as the
 * image's background. The back key goes through Utils.ExitApp instead of only finishing.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	int x = 0;
	private RelativeLayout main;
	private ImageView rl_guide;
	private ADListObject mADListObject;
	/**
	 * Holds the parsed ad list, of which only the first element is ever read.
	 */
	private ArrayList<AdObject> mAdObject = new ArrayList<AdObject>();
	private Animation myAnimation_Alpha;
	
	private LocationClient mLocationClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome1);
		
		JPushInterface.setDebugMode(true); 	// 设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush
		// Takes the location client from the application object, applies its options, then starts
		// it.
		initLoc();
		
		main = (RelativeLayout) findViewById(R.id.main);
		rl_guide = (ImageView) findViewById(R.id.rl_guide);
		getAD();
		myAnimation_Alpha = AnimationUtils.loadAnimation(this,R.anim.caldetro_alpha_action);
		rl_guide.startAnimation(myAnimation_Alpha);
		// The listener below is set on the same Animation object passed to startAnimation, and its
		// end callback drives the normal exit.
		myAnimation_Alpha.setDuration(3000);
		myAnimation_Alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
				
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
					
			@Override
			public void onAnimationEnd(Animation animation) {	
				// 跳转到demos
				Intent litent = new Intent(GuideActivity.this,
						DemosActivity.class);
				startActivity(litent);
				// finish removes the splash from the back stack, so pressing back in DemosActivity
				// does not return here.
				finish();	
			}
		});
		
		rl_guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap skips the rest of the fade and leaves exactly as the animation's end does.
				Intent litent = new Intent(GuideActivity.this,
						DemosActivity.class);
				startActivity(litent);
				finish();	
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		// The JPush resume and pause calls are paired with the activity's own lifecycle calls.
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes back, so the default finish never runs and ExitApp alone decides
		// how the app closes.
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			Utils.ExitApp(getApplicationContext());
			return true;
			
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	private void setAlbum(String ava) {
		// A null or empty URL skips the download and only sets an empty tag on the view.
		if (ava != null && !ava.equals("")) {
			// Both callback overloads act alike: a non-null bitmap becomes the view background,
			// while a null one leaves the current background in place.
			MyApplication.downloadimage.addTask1(ava, rl_guide,
					new DownloadImage.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								rl_guide.setBackgroundDrawable(drawable);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								rl_guide.setBackgroundDrawable(drawable);
							}
						}
					});
			// The task is queued with addTask1 and doTask is called right after it.
			MyApplication.downloadimage.doTask();			
		} else {
			rl_guide.setTag("");
		}
	}

	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			
			// A reply is parsed unless it is "fail", but the ad list is read only if the raw text
			// contains "OK" somewhere; a reply without it is parsed and then ignored.
			if (!v.equals("fail")) {
				
				mADListObject = JSON.parseObject(v, ADListObject.class);

				if(v.indexOf("OK")!=-1){
					mAdObject = mADListObject.getResponse();				
					
				// Guards against a missing or empty response before element 0 is read.
				if (mAdObject != null && !mAdObject.isEmpty())
					setAlbum(mAdObject.get(0).AD1);
				}
			}
		}
	};
	
	
	private void getAD() {

		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			// No progress dialog is shown for this request, so the fade runs uncovered while it is
			// pending.
			String[] methodParam = { "fun", "get4ad" };

			params.add(methodParam);

			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private void initLoc() {
		mLocationClient = ((MyApplication) getApplication()).mLocationClient;
		InitLocation();
		mLocationClient.start();
	}

	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
		int span = 1000;
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为1000ms
		// Asks for address details to come with each location result.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
	}
}
