/*
 * Edits the signed-in user's profile. On creation it calls the server's "getmoney" function with
 * the stored user ID and fills the name, phone and remark fields and the avatar from the first
 * record returned. Tapping the image offers a camera shot or a gallery pick; either one goes
 * through a square 64×64 crop, and the result is saved under myImage on external storage, shown,
 * and uploaded in the background, with the returned server path kept in serverFile. Confirm checks
 * the name and phone, then sends "setuserinfo" with the form fields and serverFile as the avatar,
 * and a successful reply closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.UploadImageService;
import com.caldetro.zhinengwuye.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 修改个人信息
 */
public class YongHu2Activity extends BaseActivity implements View.OnClickListener {
	private EditText user_name, user_name1, user_aihao;
	private TextView user_shengri, tv_sure, tv_camera, tv_photo;
	private ImageView img;
	/**
	 * Avatar path sent with setuserinfo. It starts empty, is set by the profile load when the
	 * record has an avatar, and is replaced by the upload task's result when that finishes.
	 */
	private String serverFile = "";
	private ImageButton user2_bank;
	private LoginListObject mLoginListObject;
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	// 判断标识‘NONE’，‘PHOTOHRAPH’，‘PHOTOZOOM’，‘PHOTORESOULT’
	public static final int NONE = 0; // 照片
	public static final int PHOTOHRAPH = 1; // 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * One loader serves both profile callbacks: tasks are added first, then doTask starts them.
	 */
	DownloadImage downloadImage = new DownloadImage();
	/**
	 * Only getTel shows this dialog; tel_callbackListener dismisses it and sets it back to null.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user2);
		initView();
		initListnner();
	}

	private void initView() {
		user2_bank = (ImageButton) findViewById(R.id.user2_bank);
		user_name = (EditText) findViewById(R.id.user_name);
		user_name1 = (EditText) findViewById(R.id.user_name1);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		user_aihao = (EditText) findViewById(R.id.user_aihao);
		img = (ImageView) findViewById(R.id.img);
		getuserinfo();
	}

	private void initListnner() {
		user2_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The name is checked before the phone, so only the first empty field gets focus and an
		// error, and nothing is sent until both are filled. The remark may stay empty.
		case R.id.tv_sure:
			if (user_name.getText().toString().equals("")) {
				user_name.requestFocus();
				user_name.setError("请输入姓名");
			} else {
				if (user_name1.getText().toString().equals("")) {
					user_name1.requestFocus();
					user_name1.setError("请输入联系电话");
				} else {
					AddBaoXiu();
				}
			}
			break;
		case R.id.img:
			showAtaver();
			break;
		case R.id.user2_bank:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 1 builds a date picker set to today and id 2 a 24-hour time picker set to the current
		// time; any other id returns null.
		switch (id) {
		case 1:
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker datePicker, int year,
						int month, int dayOfMonth) {
					// Calendar months are zero-based, so month + 1 turns index 0 into "01"; day 5
					// becomes "05".
					String desc = String.format("%d-%02d-%02d", year,
							month + 1, dayOfMonth);
				}
			};
			dialog = new DatePickerDialog(YongHu2Activity.this, dateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 2:
			Calendar c = Calendar.getInstance();
			TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
				}
			};
			dialog = new TimePickerDialog(YongHu2Activity.this, listener,
					c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Sends nothing and shows no message when offline. The pairs go in the order fun, name, uid,
	 * tel, remark, avatar. The avatar is whatever serverFile holds at this moment: the loaded
	 * profile path, a finished upload's path, or the empty string.
	 */
	private void AddBaoXiu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();

			String[] funParam = new String[] { "fun", "setuserinfo" };
			
			String[] funParam1 = new String[] { "name",
					user_name.getText().toString() };

			String[] funParam2 = new String[] { "uid",
					MyApplication.getInstance().ID };

			String[] funParam3 = new String[] { "tel",
					user_name1.getText().toString() };

			String[] funParam5 = new String[] { "remark",
					user_aihao.getText().toString() };

			String[] funParam4 = new String[] { "avatar",
					serverFile };

			params.add(funParam);
			params.add(funParam1);
			params.add(funParam2);
			params.add(funParam3);
			params.add(funParam5);
			params.add(funParam4);

			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, login_callbackListener);
		}
	}
	
	/**
	 * Looks up the profile by the stored phone number, sent under the key "username". The
	 * cancelable progress dialog stays up until tel_callbackListener runs.
	 */
	private void getTel() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] funParam = new String[] { "fun", "getuserbyid" };
			String[] funParam1 = new String[] { "username",
					MyApplication.getInstance().tel };
			params.add(funParam);
			params.add(funParam1);
			progressDialog = ProgressDialog
					.show(this, null, getString(R.string.tv_dialog_context2),
							false);
			progressDialog.setCancelable(true);
			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params, tel_callbackListener);
		} else {
			Utils.DisplayToast(this,
					getString(R.string.check_network));
		}
	}
	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// Any reply other than "fail" counts as success: a toast is shown and the screen
			// closes.
			if (!result.equals("fail")) {
				Toast.makeText(YongHu2Activity.this, "修改成功", Toast.LENGTH_LONG).show();
				finish();
			}
			else {
				Toast.makeText(YongHu2Activity.this, "修改失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	private HttpConnection.CallbackListener tel_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// The dialog is dismissed before the reply is checked, so it closes on both failure
			// and success.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result, LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				if (mLoginObject_list.size() > 0) {
					user_name.setText(mLoginObject_list.get(0).getName());
					user_name1.setText(mLoginObject_list.get(0).getTel());
					user_aihao.setText(mLoginObject_list.get(0).getRemark());
					// Unlike getcaixian_callbackListener11, this path loads ImagePath into the
					// view but leaves serverFile unchanged.
					if (mLoginObject_list.get(0)
							.ImagePath != null
							&& !mLoginObject_list.get(0).ImagePath.equals("")) {
						downloadImage
								.addTask(mLoginObject_list.get(0).ImagePath, img,
										new DownloadImage.ImageCallback() {

											@Override
											public void imageLoaded(
													Bitmap imageBitmap,
													String imageUrl) {
												if (imageBitmap != null) {
													img.setImageBitmap(imageBitmap);
													img.setTag(imageUrl);
												}
											}

											@Override
											public void imageLoaded(
													Bitmap imageBitmap,
													DownloadImageMode callBackTag) {
												img.setImageBitmap(imageBitmap);
												img.setTag(callBackTag
														.getImageUrl());
											}
										});
						downloadImage.doTask();
					}
				}
			}
		}
	};

	private void showAtaver() {
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when it is shown.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.renwufabu_shooting);
		tv_camera = (TextView) window.findViewById(R.id.tv_camera);
		tv_photo = (TextView) window.findViewById(R.id.tv_photo);
		tv_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 调用系统的拍照功能
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full photo to temp.jpg at the external storage root, and
				// onActivityResult rebuilds the same path. With EXTRA_OUTPUT set, the result
				// Intent may carry no data.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"temp.jpg")));
				System.out.println("============="
						+ Environment.getExternalStorageDirectory());
				startActivityForResult(intent, PHOTOHRAPH);
				dlg.cancel();
			}
		});
		tv_photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						Intent.ACTION_GET_CONTENT, null);
				// The picked image comes back as a URI in data.getData(), which onActivityResult
				// hands to the crop step.
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				startActivityForResult(intent, PHOTOZOOM);
				dlg.cancel();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("OnActivityResult", "**********************coming!");
		if (resultCode == NONE)
			return;
		// 拍照
		if (requestCode == PHOTOHRAPH) {
			// 设置文件保存路径这里放在跟目录下
			File picture = new File(Environment
					.getExternalStorageDirectory() + "/temp.jpg");
			System.out.println("------------------------"
					+ picture.getPath());
			startPhotoZoom(Uri.fromFile(picture));
		}
		if (data == null)
			return;
		// 读取相册缩放图片
		if (requestCode == PHOTOZOOM) {
			startPhotoZoom(data.getData());
		}
		// 处理结果
		if (requestCode == PHOTORESOULT) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = (Bitmap) extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);// (0-100)压缩文件
				DateFormat df = new DateFormat();
				// The file name is the current date and time to the second plus ".jpg", written
				// under myImage.
				String date = df.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				FileOutputStream fos = null;
				File file = new File(Environment.getExternalStorageDirectory() + "/myImage/");
				// mkdirs creates myImage if it is missing; its return value is ignored, so an
				// existing folder is fine.
				file.mkdirs();
				String fileName = Environment.getExternalStorageDirectory() + "/myImage/" + date;
				try {
					// If the file cannot be opened, the exception is only printed, and the code
					// still shows the photo and starts the upload for that path.
					fos = new FileOutputStream(fileName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				File tempFile = new File(fileName);
				img.setImageBitmap(photo);
				// The upload runs off the UI thread, so serverFile changes only when it completes,
				// which may be after the user taps confirm.
				new UploadAsyncTask().execute(tempFile);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks for a 1:1 crop scaled to 64×64 and returned as a bitmap in the result extras; the reply
	 * comes back under PHOTORESOULT.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}

	/**
	 * Uploads only the first file given. It writes serverFile directly from the background thread
	 * and does nothing further when it finishes.
	 */
	class UploadAsyncTask extends AsyncTask<File, String, String> {
		@Override
		protected String doInBackground(File... paths) {
			serverFile = UploadImageService.uploadFile(paths[0],
					"http://files.example/upload.aspx");
			System.out.println("---------serverFile------------" + serverFile);
			return serverFile;
		}
	}

	/**
	 * Reads the record's public fields and copies the avatar into serverFile, so confirming
	 * without a new photo resends the current avatar.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener11 = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result, LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				if (mLoginObject_list.size() > 0) {
					user_name.setText(mLoginObject_list.get(0).Name);
					user_name1.setText(mLoginObject_list.get(0).cell_no);
					user_aihao.setText(mLoginObject_list.get(0).remark);
					if (mLoginObject_list.get(0).avatar != null
							&& !mLoginObject_list.get(0).avatar.equals("")) {
						serverFile = mLoginObject_list.get(0).avatar;
						downloadImage
								.addTask(mLoginObject_list.get(0).avatar, img,
										new DownloadImage.ImageCallback() {

											@Override
											public void imageLoaded(
													Bitmap imageBitmap,
													String imageUrl) {
												if (imageBitmap != null) {
													img.setImageBitmap(imageBitmap);
													img.setTag(imageUrl);
												}
											}

											@Override
											public void imageLoaded(
													Bitmap imageBitmap,
													DownloadImageMode callBackTag) {
												img.setImageBitmap(imageBitmap);
												img.setTag(callBackTag
														.getImageUrl());
											}
										});
						downloadImage.doTask();
					}
				}
			}
		}
	};

	/**
	 * Runs from initView, after the views are found but before listeners are wired. It shows a
	 * toast when offline.
	 */
	private void getuserinfo() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();

			String[] funParam = new String[] { "fun", "getmoney" };
			String[] funParam1 = new String[] { "uid",
					MyApplication.getInstance().ID };
			params.add(funParam);
			params.add(funParam1);

			HttpConnection httpConnection = new HttpConnection();
			httpConnection.get(Constant.URL, params,
					getcaixian_callbackListener11);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
}
