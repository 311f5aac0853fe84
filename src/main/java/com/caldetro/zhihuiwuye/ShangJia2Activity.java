/*
 * Shows one merchant's details. The merchant comes from the serializable intent extra
 * "mShangJiaJieShaoBean", and a heading comes from the "title" extra. The merchant image is loaded
 * into zaocan1 through the shared MyApplication.downloadimage queue, or a bundled drawable is used
 * when there is no path. From here the user can post a comment, sent as an "addcomment" request
 * with the merchant ID, or open a dialog that places a call to the number shown in it. Comment
 * replies are reported by toast, and the progress dialog opened for the request is closed in the
 * callback.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ShangJia2Activity extends Activity implements View.OnClickListener {
	private ImageButton shangjia2_bank;
	private TextView button_pinglun;
	private TextView button_zhidian;
	private EditText fuwu_pinglun;
	private TextView sj_xiangqing;
	private ProgressDialog progressDialog;
	private ShangJiaJieShaoBean mShangJiaJieShaoBean;
	private ImageView zaocan1, zaocan2, zaocan3, zaocan4;
	private TextView sj2_zname,sj2_zleixing,sj2_allname;
	private String type,number;
	private ImageView sj2_xing;
	private String zaocan_name,zaocan_leixing,zaocan_allname;
	private TextView phonenumber;
	private RelativeLayout hujiao,quxiao;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangjia2);
		initView();
		initListnner();
	}

	private void initView() {
		shangjia2_bank = (ImageButton) findViewById(R.id.shangjia2_bank);
		// Callers must supply this extra, because its getters are called directly below with no
		// null check.
		mShangJiaJieShaoBean=(ShangJiaJieShaoBean) getIntent().getSerializableExtra("mShangJiaJieShaoBean");
		sj2_zname=(TextView)findViewById(R.id.sj2_zname);
		sj2_zleixing=(TextView) findViewById(R.id.sj2_zleixing);
		sj2_allname=(TextView) findViewById(R.id.sj2_allname);
		sj2_zname.setText(mShangJiaJieShaoBean.getBussinessName());
		sj2_zleixing.setText(mShangJiaJieShaoBean.getAbout());
		sj2_allname.setText(mShangJiaJieShaoBean.getManageString());
		zaocan1 = (ImageView) findViewById(R.id.zaocan1);
		zaocan2 = (ImageView) findViewById(R.id.zaocan2);
		zaocan3 = (ImageView) findViewById(R.id.zaocan3);
		zaocan4 = (ImageView) findViewById(R.id.zaocan4);	
		button_pinglun = (TextView) findViewById(R.id.button_pinglun);
		button_zhidian = (TextView) findViewById(R.id.button_zhidian);
		fuwu_pinglun = (EditText) findViewById(R.id.fuwu_pinglun);
		sj_xiangqing = (TextView) findViewById(R.id.sj_xiangqing2);
		String title = getIntent().getStringExtra("title");
		sj_xiangqing.setText(title);
		// A null or empty image path falls through to the bundled placeholder, so the view always
		// gets either a picture or the placeholder.
		if (mShangJiaJieShaoBean.getImagePath() != null && !mShangJiaJieShaoBean.getImagePath().equals("")) {
			// The task is queued here and processed only when doTask is called below. Both
			// callback overloads do the same thing: a non-null bitmap becomes both the image and
			// the background, and a null bitmap leaves the view unchanged.
			MyApplication.downloadimage.addTask(
					mShangJiaJieShaoBean.getImagePath(), zaocan1,
					new DownloadImage.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (null != imageBitmap) {
								zaocan1.setImageBitmap(imageBitmap);
								zaocan1.setTag("");
								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								zaocan1.setBackgroundDrawable(drawable);

							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (null != imageBitmap) {
								zaocan1.setImageBitmap(imageBitmap);
								zaocan1.setTag("");
								Drawable drawable = new BitmapDrawable(
										imageBitmap);
								zaocan1.setBackgroundDrawable(drawable);

							}
						}

					});
			// Must follow addTask; without it, the queued download does not start from this
			// screen.
			MyApplication.downloadimage.doTask();
		} else {
			zaocan1.setImageResource(R.drawable.shangjia4);
			zaocan1.setTag("");
		}
	}

	public void initContent() {

	}

	private void initListnner() {
		shangjia2_bank.setOnClickListener(this);
		button_pinglun.setOnClickListener(this);
		button_zhidian.setOnClickListener(this);
	}
	//拨号对话框
	  @SuppressWarnings("deprecation")
		private void showExitGameAlert() {

			// The dialog is shown first, and then its window content is replaced with
			// dialog_phone. The view lookups must come after setContentView, or they would not
			// find the layout's views.
			AlertDialog dlg = new AlertDialog.Builder(ShangJia2Activity.this).create();
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_phone);
			hujiao=(RelativeLayout)window.findViewById(R.id.hujiao);
			quxiao=(RelativeLayout)window.findViewById(R.id.quxiao);
			phonenumber = (TextView) window.findViewById(R.id.phonenumber);
			quxiao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dlg.cancel();
				}
			});
			hujiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The number is read from the dialog's TextView at tap time. For example, if
					// it shows "123", the intent URI becomes "tel:123". The CALL action places the
					// call directly instead of opening the dialer.
					number=phonenumber.getText().toString();
					Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:"+number));
					startActivity(intent);
					// The dialog is closed after the call intent is started, just as the cancel
					// button closes it without calling.
					dlg.cancel();
				}
			});
					
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shangjia2_bank:
				finish();
				break;
			
			case R.id.button_zhidian:


				showExitGameAlert();
				break;
			case R.id.button_pinglun:
				// If the comment field is empty, the tap does nothing: no request and no message.
				if (!fuwu_pinglun.getText().toString().equals("")) {
			          String pinglun=fuwu_pinglun.getText().toString();
			            ArrayList<String[]> params = new ArrayList<String[]>();
						String[] paramValues1 = { "fun", "addcomment" };
						// bid carries the merchant ID from the passed bean, and "context" carries
						// the typed comment text.
						String[] paramValues2 = { "bid", mShangJiaJieShaoBean.getID() };
						String[] paramValues3 = { "context",pinglun };
						params.add(paramValues1);
						params.add(paramValues2);
						params.add(paramValues3);
						// Connectivity is checked after the parameters are built. Without a
						// network, only the check_network toast is shown.
						Constant.NET_STATUS = Utils.getCurrentNetWork(ShangJia2Activity.this);
						if (Constant.NET_STATUS) {
							progressDialog = ProgressDialog.show(
									ShangJia2Activity.this, null,
									getString(R.string.tv_dialog_context2),
									false);
							progressDialog.setCancelable(true);
							new HttpConnection().get(Constant.URL, params,
									login_callbackListener);
						} else {
							Utils.DisplayToast(ShangJia2Activity.this,
									getString(R.string.check_network));
						}

				}
				
				break;

			}
		}

		// 评论回调
		private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {

			public void callBack(String result) {
				Log.d("返回数据", result);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Any reply other than the literal "fail" counts as success. The comment field is
				// not cleared, so tapping again sends the same text again.
				if (!result.equals("fail")) {
					Toast.makeText(ShangJia2Activity.this, "评价成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ShangJia2Activity.this, "评价失败", Toast.LENGTH_SHORT).show();
				}
			}
		};

}
