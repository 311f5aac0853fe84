/*
 * Loads one posted item by the id passed in the launching intent, then shows its content, title,
 * phone number and up to five images. The flow runs onCreate to initView, which reads the id and
 * calls AddBaoXiu. AddBaoXiu shows a progress dialog and sends a GET with fun=getiaosaoxq and the
 * id. The callback dismisses the dialog, fills the text views, queues one image download per slot
 * and builds imgs. onClick later reads imgs to decide whether tapping the image strip opens the
 * pager.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ShiChangListObject;
import com.caldetro.zhinengwuye.Bean.ShiChangObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class FaBu1Activity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private LinearLayout li_imgs;
	private TextView et_content, et_tel, et_title, tv_zongji;
	/**
	 * Read from the intent extra "id" and sent as the id query parameter; getStringExtra gives
	 * null when the extra is absent.
	 */
	String id;
	private int num;
	private ArrayList<ShiChangObject> list1 = new ArrayList<ShiChangObject>();
	private ProgressDialog progressDialog;
	private ShiChangListObject mShiChangListObject;
	/**
	 * Comma-terminated list of the item's image URLs with "null" entries left out; it stays empty
	 * until the callback fills it, and onClick treats empty as no images.
	 */
	String imgs = "";
	/**
	 * Replaced in the callback by the split fbpic string, so its length, not this initial 4,
	 * decides how many image slots are looked at.
	 */
	String[] strarray = new String[4];
	/**
	 * One downloader shared by all five slots; each slot's addTasks is followed by a doTask call.
	 */
	private DownloadImage downloadImage = new DownloadImage();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fabu);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		li_imgs = (LinearLayout) findViewById(R.id.li_imgs);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		et_content = (TextView) findViewById(R.id.et_content);
		et_title = (TextView) findViewById(R.id.et_title);
		et_tel = (TextView) findViewById(R.id.et_tel);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		// Runs last so that id is already read and the text and image views are bound before the
		// response callback writes into them.
		AddBaoXiu();
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		li_imgs.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.li_imgs:
			// The pager gets the whole comma-joined string, for example "a.jpg,b.jpg,", and only
			// opens once at least one non-"null" entry was collected.
			if(!imgs.equals("")){
			Intent mIntent = new Intent(FaBu1Activity.this,
					ImagePagerActivity.class);
			mIntent.putExtra("images", imgs);
			startActivity(mIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the detail response on the callback that HttpConnection invokes; it dismisses the
	 * dialog first so it closes even when the result is "fail" or empty.
	 */
	private HttpConnection.CallbackListener login_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The HttpConnection callback signals failure with the literal "fail". Any other text
			// is parsed as a ShiChangListObject, and the first entry of its response is read
			// when the response is not empty.
			if (!result.equals("fail")) {
				mShiChangListObject = JSON.parseObject(result,
						ShiChangListObject.class);
				list1 = mShiChangListObject.getResponse();
				// An empty response leaves the text fields and images as laid out, with the dialog
				// already gone.
				if (list1.isEmpty()) {
					return;
				}

				et_content.setText(list1.get(0).getConten());
				et_title.setText(list1.get(0).getTitle());
				et_tel.setText(list1.get(0).getTel());

				// Example: fbpic "a.jpg,null,b.jpg" splits into three entries, imgs becomes
				// "a.jpg,b.jpg,", img1 loads a.jpg, img2 is tagged "" and img3 loads b.jpg. Java's
				// split also drops trailing empty entries, so "a.jpg," yields one entry.
				strarray = list1.get(0).getFbpic().split(",");
				for (int i = 0; i < strarray.length; i++) {
					if(!strarray[i].equals("null")){
					imgs = imgs + strarray[i] + ",";
					}
				}
				
				// Counts the entries still to place; each slot block uses one entry and decrements
				// it, so a block only runs, and only indexes the array, while an entry is left. At
				// most five slots are filled, and entries past the fifth appear only in imgs.
				int num = strarray.length;

				if (num > 0) {
					// An empty or "null" entry marks an unused slot: the view is tagged "" and
					// nothing is downloaded.
					if (strarray[0].equals("") || strarray[0].equals("null")) {
						img1.setTag("");
					} else {
						downloadImage.addTasks(strarray[0], img1,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										// A null bitmap leaves the view's current background, so a
										// failed download shows the layout default.
										if (imageBitmap != null) {
											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img1.setBackgroundDrawable(drawable);
										}
									}

									// Both callback overloads set the same view's background,
									// whichever one the downloader calls.
									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img1.setBackgroundDrawable(drawable);
										}
									}
								});
					}
					// Called after each slot even when nothing was queued for it.
					downloadImage.doTask();
					num = num - 1;
				}
				if (num > 0) {
					if (strarray[1].equals("") || strarray[1].equals("null")) {
						img2.setTag("");
					} else {
						downloadImage.addTasks(strarray[1], img2,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img2.setBackgroundDrawable(drawable);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img2.setBackgroundDrawable(drawable);
										}
									}
								});
					}
					downloadImage.doTask();
					num = num - 1;
				}
				if (num > 0) {
					if (strarray[2].equals("") || strarray[2].equals("null")) {
						img3.setTag("");
					} else {
						downloadImage.addTasks(strarray[2], img3,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img3.setBackgroundDrawable(drawable);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img3.setBackgroundDrawable(drawable);
										}
									}
								});
					}
					downloadImage.doTask();
					num = num - 1;
				}
				if (num > 0) {
					if (strarray[3].equals("") || strarray[3].equals("null")) {
						img4.setTag("");
					} else {
						downloadImage.addTasks(strarray[3], img4,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img4.setBackgroundDrawable(drawable);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img4.setBackgroundDrawable(drawable);
										}
									}
								});
					}
					downloadImage.doTask();
					num = num - 1;
				}
				// The fifth slot is reached only when the split yields at least five entries; num
				// is not decremented after it because no slot follows.
				if (num > 0) {
					if (strarray[4].equals("") || strarray[4].equals("null")) {
						img5.setTag("");
					} else {
						downloadImage.addTasks(strarray[4], img5,
								new DownloadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Bitmap imageBitmap, String imageUrl) {
										if (imageBitmap != null) {
											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img5.setBackgroundDrawable(drawable);
										}
									}

									@Override
									public void imageLoaded(
											Bitmap imageBitmap,
											DownloadImageMode callBackTag) {
										if (imageBitmap != null) {

											Drawable drawable = new BitmapDrawable(
													imageBitmap);
											img5.setBackgroundDrawable(drawable);
										}
									}
								});
					}
					downloadImage.doTask();
				}
			}
		}
	};

	private void AddBaoXiu() {
		ArrayList<String[]> params2 = new ArrayList<String[]>();
		String[] funParam1 = { "fun", "getiaosaoxq" };
		String[] funParam2 = { "id", id };

		params2.add(funParam1);
		params2.add(funParam2);

		// The dialog is shown before the network check and is cancelable, so the user can close it
		// by hand.
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.tv_dialog_context2), false);
		progressDialog.setCancelable(true);
		// Refreshes the shared network flag; the request is sent only when a connection is
		// reported.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			new HttpConnection().get(Constant.URL, params2,
					login_callbackListener11);
		}
	}

}
