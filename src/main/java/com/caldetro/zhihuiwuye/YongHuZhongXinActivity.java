/*
 * Shows the user centre screen: it sends taps on its rows and buttons to other screens and
 * refreshes balance, points, name and avatar from the server each time the screen resumes. Each
 * onResume fires two separate GET requests through HttpConnection. Their callbacks parse the JSON
 * reply with fastjson into LoginListObject, copy the first record into the shared MyApplication
 * state and update the views. Both callbacks overwrite mLoginListObject and mLoginObject_list and
 * both write the balance line, so whichever reply lands last decides what is shown. Logging out
 * goes through a confirmation dialog that resets the JPush alias and tags, stops push and opens
 * the login screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Set;

/**
 * The activity is its own click listener, so every registered view is handled by the single switch
 * on the view id in onClick.
 */
public class YongHuZhongXinActivity extends Activity implements
		View.OnClickListener {

	private TextView user_tuichu, user_xiugai;
	private TextView user_info_update;
	private RelativeLayout user_jifen, user_tousujilu, user_jiaofeijilu,
			fabu_linli, duijiang_jilu, choujiang_jilu, mima_xiugai;
	private RelativeLayout fabu_linli1, rl_xiaoqu, rl_ziliao, fabu_baoxiu1,
			re_jilu, rl_fabu, rl_wuye, rl_tingche, lt_baoxiu;
	private TextView my_jifen, user_xiaoqu, txtUserInfoUpdate, user_name;

	/**
	 * Holds the most recently parsed reply; both network callbacks overwrite it, so it reflects
	 * only whichever request finished last.
	 */
	private LoginListObject mLoginListObject;
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();

	private Button btn_tuichu;
	private String yue = "0";
	private ImageView name_image;
	/**
	 * One downloader is kept for the activity's lifetime; addTasks only queues an avatar, and the
	 * work starts when doTask is called.
	 */
	private DownloadImage downloadImage = new DownloadImage();
	private RelativeLayout rl_history, rl_collect, rl_comment, rl_integral,
			rl_amount;
	private TextView tv_integral;

	/**
	 * Views must be looked up before listeners are attached, because initListnner uses every field
	 * that initView fills. Data loading is left to onResume so that it repeats whenever the user
	 * returns from another screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		initView();
		initListnner();
	}

	/**
	 * Every id here must exist in activity_user, otherwise the field stays null and any later
	 * listener or setText call on it fails.
	 */
	private void initView() {
		name_image = (ImageView) findViewById(R.id.name_image);
		user_tuichu = (TextView) findViewById(R.id.user_tuichu);// 充值金额

		user_xiugai = (TextView) findViewById(R.id.user_xiugai);
		user_info_update = (TextView) findViewById(R.id.user_info_update);
		user_jifen = (RelativeLayout) findViewById(R.id.user_jifen);
		user_tousujilu = (RelativeLayout) findViewById(R.id.user_tousujilu);
		user_jiaofeijilu = (RelativeLayout) findViewById(R.id.user_jiaofeijilu);
		fabu_linli = (RelativeLayout) findViewById(R.id.fabu_linli);
		duijiang_jilu = (RelativeLayout) findViewById(R.id.duijiang_jilu);
		choujiang_jilu = (RelativeLayout) findViewById(R.id.choujiang_jilu);
		mima_xiugai = (RelativeLayout) findViewById(R.id.mima_xiugai);
		fabu_linli1 = (RelativeLayout) findViewById(R.id.fabu_linli1);
		rl_xiaoqu = (RelativeLayout) findViewById(R.id.rl_xiaoqu);
		rl_ziliao = (RelativeLayout) findViewById(R.id.rl_ziliao);
		fabu_baoxiu1 = (RelativeLayout) findViewById(R.id.fabu_baoxiu1);
		re_jilu = (RelativeLayout) findViewById(R.id.re_jilu);
		rl_fabu = (RelativeLayout) findViewById(R.id.rl_fabu);
		rl_wuye = (RelativeLayout) findViewById(R.id.rl_wuye);
		rl_tingche = (RelativeLayout) findViewById(R.id.rl_tingche);
		lt_baoxiu = (RelativeLayout) findViewById(R.id.lt_baoxiu);
		my_jifen = (TextView) findViewById(R.id.my_jifen);
		user_name = (TextView) findViewById(R.id.user_name);

		btn_tuichu = (Button) findViewById(R.id.btn_tuichu);

		rl_history = (RelativeLayout) findViewById(R.id.rl_history);
		rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		rl_integral = (RelativeLayout) findViewById(R.id.rl_integral);
		tv_integral = (TextView) findViewById(R.id.tv_integral);
		rl_amount = (RelativeLayout) findViewById(R.id.rl_amount);

	}

	/**
	 * Only the views registered here ever reach onClick; a view with a case in the switch but no
	 * listener here is never dispatched.
	 */
	private void initListnner() {
		user_tuichu.setOnClickListener(this);
		rl_ziliao.setOnClickListener(this);
		user_jifen.setOnClickListener(this);
		user_tousujilu.setOnClickListener(this);
		user_jiaofeijilu.setOnClickListener(this);
		fabu_linli.setOnClickListener(this);
		duijiang_jilu.setOnClickListener(this);
		user_xiugai.setOnClickListener(this);
		choujiang_jilu.setOnClickListener(this);
		mima_xiugai.setOnClickListener(this);
		fabu_linli1.setOnClickListener(this);
		rl_xiaoqu.setOnClickListener(this);
		fabu_baoxiu1.setOnClickListener(this);
		re_jilu.setOnClickListener(this);
		rl_fabu.setOnClickListener(this);
		rl_wuye.setOnClickListener(this);
		rl_tingche.setOnClickListener(this);
		lt_baoxiu.setOnClickListener(this);
		btn_tuichu.setOnClickListener(this);
		rl_history.setOnClickListener(this);
		rl_collect.setOnClickListener(this);
		rl_comment.setOnClickListener(this);
		rl_integral.setOnClickListener(this);
		rl_amount.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent xIntent;
		// Each case opens one screen. Some cases reuse xIntent and others build their own Intent,
		// which behaves the same way.
		switch (v.getId()) {

		case R.id.user_tuichu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					ChongzhiActivity.class);
			startActivity(xIntent);

			break;
		case R.id.rl_amount:
			Intent cintent = new Intent(YongHuZhongXinActivity.this,
					AmountListActivity.class);
			startActivity(cintent);
			break;
		case R.id.user_info_update:
			Intent intent = new Intent(YongHuZhongXinActivity.this,
					YongHu2Activity.class);
			startActivity(intent);
			break;
		case R.id.rl_ziliao:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					YongHu2Activity.class);
			startActivity(xIntent);
			break;

		case R.id.rl_xiaoqu:
			Intent mintent = new Intent(YongHuZhongXinActivity.this,
					XiaoQuActivity.class);
			startActivity(mintent);
			break;
		case R.id.duijiang_jilu:

			xIntent = new Intent(YongHuZhongXinActivity.this,
					DuiJiangActivity.class);
			startActivity(xIntent);
			break;

		case R.id.user_jifen:

			xIntent = new Intent(YongHuZhongXinActivity.this,
					JiFenActivityActivity.class);
			startActivity(xIntent);
			break;
		
		case R.id.rl_history:
			Intent hintent = new Intent(YongHuZhongXinActivity.this,
					HistoryActivity.class);
			hintent.putExtra("types", "pay");
			startActivity(hintent);
			break;
			
		case R.id.rl_collect:
			Intent cOIntent = new Intent(YongHuZhongXinActivity.this,
			CollectActivity.class);
			startActivity(cOIntent);
			break;
		
		case R.id.rl_integral:
			Intent cIntent = new Intent(YongHuZhongXinActivity.this,
			IntegralListActivity.class);
			startActivity(cIntent);
			break;
		
		case R.id.rl_comment:
			Intent ccIntent = new Intent(YongHuZhongXinActivity.this,
			MyCommentActivity.class);
			startActivity(ccIntent);
			break;
			
		case R.id.mima_xiugai:

			xIntent = new Intent(YongHuZhongXinActivity.this,
					MiMaXiuGaiActivity.class);
			startActivity(xIntent);
			break;
		case R.id.user_jiaofeijilu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					JiaoFeiJiLuActivity.class);
			startActivity(xIntent);
			break;
		case R.id.choujiang_jilu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					ChouJiangActivity.class);
			startActivity(xIntent);
			break;
		case R.id.user_tousujilu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					ChouJiangYouHuiActivity.class);
			startActivity(xIntent);
			break;
		case R.id.fabu_linli:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					MyCircleActivity.class);
			startActivity(xIntent);
			break;
		case R.id.lt_baoxiu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					LianTongBaoXiuJiLuActivity.class);
			startActivity(xIntent);
			break;
		case R.id.fabu_baoxiu1:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					BaoXiuJiLuActivity.class);
			startActivity(xIntent);
			break;
		// enter into Order Tracking page
		case R.id.fabu_linli1:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					DingDan1Activity.class);
			startActivity(xIntent);
			break;
		case R.id.re_jilu:
			xIntent = new Intent(YongHuZhongXinActivity.this,
					ChongZhiListActivity.class);
			startActivity(xIntent);
			break;
		case R.id.rl_fabu:
			// The global flag is written before the Intent starts, so it is already set when
			// MyShiChangActivity is created.
			MyApplication.baoxiu = "0";
			xIntent = new Intent(YongHuZhongXinActivity.this,
					MyShiChangActivity.class);
			xIntent.putExtra("type", "0");
			startActivity(xIntent);
			break;
		// rl_wuye and rl_tingche both open TingCheActivity and differ only in
		// MyApplication.tingche (2 versus 1) and the type extra (getMemberCost versus getpaking).
		case R.id.rl_wuye:
			MyApplication.tingche = "2";
			Intent mIntent = new Intent(YongHuZhongXinActivity.this,
					TingCheActivity.class);
			mIntent.putExtra("type", "getMemberCost");
			startActivity(mIntent);

			break;
		case R.id.rl_tingche:
			MyApplication.tingche = "1";
			Intent m2Intent = new Intent(YongHuZhongXinActivity.this,
					TingCheActivity.class);
			m2Intent.putExtra("type", "getpaking");
			startActivity(m2Intent);
			break;
		case R.id.btn_tuichu:
			parpareExitApp();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a dialog with setCancelable(false), so the Back key cannot dismiss it and only the two
	 * buttons close it.
	 */
	public void parpareExitApp() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder
				.setMessage("您确认要退出系统吗?")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Hands null alias and tags to JPush, with the result code going
								// to mTagsCallback, then stops push before opening LoginActivity.
								// This activity is not finished here, so it stays on the back
								// stack.
								JPushInterface.setAliasAndTags(
										getApplicationContext(), null, null,
										mTagsCallback);
								JPushInterface
										.stopPush(getApplicationContext());
								Intent intent = new Intent(
										YongHuZhongXinActivity.this,
										LoginActivity.class);
								startActivity(intent);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertBuilder.create();
		alert.show();
	}

	/**
	 * 获取用户余额
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			// Any reply other than the literal text fail is parsed as JSON with a response list,
			// and only the first entry of that list is used.
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result,
						LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();

				if (mLoginObject_list.size() > 0) {
					// The amount is stored on the shared application object, then truncated rather
					// than rounded to two places: an amount of 12.349 shows as 12.34.
					MyApplication.getInstance().money = mLoginObject_list.get(0).amount;
					BigDecimal bd = new BigDecimal(
							MyApplication.getInstance().money);
					user_info_update.setText("账户余额"
							+ bd.setScale(2, BigDecimal.ROUND_DOWN));
					user_name.setText("用户名:" + mLoginObject_list.get(0).Name);
					// An empty avatar, or the text null, falls back to the bundled g2d drawable.
					// avatar must not be a Java null, because equals is called on it.
					if (mLoginObject_list.get(0).avatar.equals("")
							|| mLoginObject_list.get(0).avatar.equals("null")) {
						name_image.setBackgroundResource(R.drawable.g2d);
					} else {
						// Both overloads set the bitmap only when it is non-null, so a failed
						// download leaves the earlier background in place.
						downloadImage.addTasks(
								mLoginObject_list.get(0).avatar, name_image,
								new DownloadImage.ImageCallback() {

									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											Drawable d = new BitmapDrawable(
													imageBitmap);
											name_image.setBackgroundDrawable(d);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {
											Drawable d = new BitmapDrawable(
													imageBitmap);
											name_image.setBackgroundDrawable(d);
										}
									}
								});
					}
					// Starts whatever addTasks queued; in the fallback branch nothing was added,
					// so there is nothing to download.
					downloadImage.doTask();
				}
			}
		}
	};

	/**
	 * Receives the JPush result after logout. Codes 0 and 6002 are treated alike, and any other
	 * code only builds a local text, so the result never changes the screen.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
			case 6002:
				break;
			default:
				logs = "Failed with errorCode = " + code;
				break;
			}
		}
	};

	/**
	 * 获取用户余额
	 */
	private void getmoney() {
		// The network check is stored in the shared Constant.NET_STATUS before it is read, so
		// other code that reads the field sees this latest value. When offline, only a toast
		// appears and the balance text keeps its earlier value.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = { "fun", "getmoney" };
			// The uid comes from the shared application object; the reply is handled by
			// getcaixian_callbackListener11.
			String[] uidParam = { "uid", MyApplication.getInstance().ID };
			params.add(methodParam);
			params.add(uidParam);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, getcaixian_callbackListener11);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Both requests run on every return to this screen so that balance and points show changes
	 * made elsewhere; their replies may arrive in either order.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getmoney();
		getMemberInteAmt();
	}
	
	/**
	 * Follows the same pattern as getmoney but is keyed by cell_no, so MyApplication.user must be
	 * non-null when this runs.
	 */
	private void getMemberInteAmt(){
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] methodParam = { "fun", "getMemberInteAmt" };
			String[] pageParam = { "cell_no", MyApplication.user.getCell_no() };
			params.add(methodParam);
			params.add(pageParam);

			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params,
					getMemberInteAmt_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
			return;
		}
		
	}

	private HttpConnection.CallbackListener getMemberInteAmt_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);

			if (!result.equals("fail")) {

				mLoginListObject = JSON.parseObject(result,
						LoginListObject.class);
				mLoginObject_list = mLoginListObject.response;

						// Unlike the balance callback, this one also requires meta.msg to equal OK
						// before it touches any state.
						if (mLoginListObject.meta.getMsg().equals("OK")) {
							
							if (mLoginObject_list.size() > 0) {
					
								// Amount and integral are copied onto the shared user object, so
								// other screens read the refreshed values.
								MyApplication.user.setAmount(mLoginObject_list.get(0).getAmount());
								MyApplication.user.setIntegral(mLoginObject_list.get(0).getIntegral());
								// A null integral shows 0, an empty one is stored back as 0, and
								// any value at or below zero displays 0. For example, -5 shows 0
								// while the stored value stays -5, and 37 shows 37. Non-numeric
								// text makes Double.valueOf throw NumberFormatException.
								if(MyApplication.user.getIntegral()!=null){
									if(MyApplication.user.getIntegral().equals("")){
										MyApplication.user.setIntegral("0");
									}
									if (Double.valueOf(MyApplication.user.getIntegral()) <= 0) {
										tv_integral.setText("0");
									} else {
										tv_integral.setText(MyApplication.user
												.getIntegral());
									}
								}else{
									tv_integral.setText("0");
								}

								
								// Writes the same balance line as the getmoney callback, truncated
								// to two places, so this reply replaces the other if it arrives
								// later.
								BigDecimal bd = new BigDecimal(
										MyApplication.user.getAmount());
								user_info_update.setText("账户余额"
										+ bd.setScale(2, BigDecimal.ROUND_DOWN));
							}
							
						}
				
			}
		}
	};

}
