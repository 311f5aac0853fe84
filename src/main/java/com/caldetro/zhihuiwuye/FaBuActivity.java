/*
 * Publishes a flea-market post. The list starts with one placeholder item (flag 1), and tapping it
 * opens SelectPicDialog. Pictures picked from the gallery or taken with the camera come back
 * through onActivityResult. Each picture is uploaded by its own UploadAsyncTask, which appends the
 * returned server address to list. The confirm button requires a title, content and phone number;
 * AddTiaoSao then joins the addresses of every item after the placeholder and sends "addtiaosao".
 * The callback finishes the screen when the meta message is "OK".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.PhotoItem;
import com.caldetro.zhinengwuye.Bean.ReleasePicObject;
import com.caldetro.zhinengwuye.Bean.ShiChangListObject;
import com.caldetro.zhinengwuye.adapter.ReleasePicAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.Global;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.URL;
import com.caldetro.zhinengwuye.utils.UploadImageService;
import com.caldetro.zhinengwuye.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 跳蚤市场发布：标题、内容、电话和图片，图片选好即上传，发布后出现在市场列表中
 */
public class FaBuActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private EditText et_title, et_content, et_tel;
	private GridView gridview;
	private TextView tv_sure;
	private ProgressDialog progressDialog;
	private ReleasePicAdapter adapter;
	/**
	 * Index 0 holds the add placeholder; later items are uploaded pictures, in the order their
	 * uploads finish.
	 */
	private ArrayList<ReleasePicObject> list = new ArrayList<ReleasePicObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fabu1);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		et_tel = (EditText) findViewById(R.id.et_tel);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		gridview = (GridView) findViewById(R.id.gridview);
		// 第一格是添加图片，上传好的图片排在后面
		ReleasePicObject add = new ReleasePicObject();
		add.flag = 1;
		list.add(add);
		adapter = new ReleasePicAdapter(FaBuActivity.this, list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only the placeholder reacts to a tap; tapping an uploaded picture does nothing.
				if (list.get(arg2).flag == 1) {
					new SelectPicDialog(FaBuActivity.this).show();
				}
			}
		});
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_sure:
			if (et_title.getText().toString().equals("")) {
				Toast.makeText(FaBuActivity.this, "请输入标题", Toast.LENGTH_LONG).show();
			} else if (et_content.getText().toString().equals("")) {
				Toast.makeText(FaBuActivity.this, "请输入内容", Toast.LENGTH_LONG).show();
			} else if (et_tel.getText().toString().equals("")) {
				Toast.makeText(FaBuActivity.this, "请输入联系电话", Toast.LENGTH_LONG).show();
			} else {
				AddTiaoSao();
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 请求码 26：相册选择（StorageActivity），12：拍照
		if (requestCode == 26 && data != null) {
			// The gallery result carries the picked PhotoItems under "choose", and each file path
			// starts its own upload, so three pictures mean three tasks.
			ArrayList<PhotoItem> choose = (ArrayList<PhotoItem>) data.getSerializableExtra("choose");
			for (int i = 0; i < choose.size(); i++) {
				new UploadAsyncTask().execute(new File(choose.get(i).getFilepath()));
			}
		} else if (requestCode == 12 && resultCode == RESULT_OK) {
			// The camera photo is read from the fixed name Global.PHOTOS_NAME in
			// Constant.PHOTO_CAPTURE_FOLDER; this branch requires RESULT_OK, while the gallery
			// branch only needs non-null data.
			new UploadAsyncTask().execute(new File(Constant.PHOTO_CAPTURE_FOLDER, Global.PHOTOS_NAME));
		}
	}

	//上传图片
	class UploadAsyncTask extends AsyncTask<File, String, String> {

		@Override
		protected String doInBackground(File... params) {
			// This runs off the UI thread and returns the uploaded file's server address; a null
			// result counts as failure.
			return UploadImageService.uploadFile(params[0], URL.UPLOAD_URL);
		}

		@Override
		protected void onPostExecute(String serverFile) {
			// 上传成功的图片从服务器地址显示
			if (serverFile != null) {
				ReleasePicObject pic = new ReleasePicObject();
				pic.donwloadurl = serverFile;
				// onPostExecute runs on the UI thread, so list and the adapter are only changed
				// from there.
				list.add(pic);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(FaBuActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 发布跳蚤市场信息 */
	private void AddTiaoSao() {
		// 图片地址逗号分隔，如"a.jpg,b.jpg,"
		StringBuffer pics = new StringBuffer();
		// The loop starts at 1 to skip the placeholder. Every address is followed by a comma,
		// including the last one, and with no pictures Fbpic is sent as an empty string.
		for (int i = 1; i < list.size(); i++) {
			pics.append(list.get(i).donwloadurl + ",");
		}
		ArrayList<String[]> params = new ArrayList<String[]>();
		String[] funParam = { "fun", "addtiaosao" };
		String[] uidParam = { "uid", MyApplication.getInstance().ID };
		String[] titleParam = { "Title", et_title.getText().toString() };
		String[] contenParam = { "Conten", et_content.getText().toString() };
		String[] telParam = { "Tel", et_tel.getText().toString() };
		String[] picParam = { "Fbpic", pics.toString() };
		params.add(funParam);
		params.add(uidParam);
		params.add(titleParam);
		params.add(contenParam);
		params.add(telParam);
		params.add(picParam);

		// The parameters are built before the network check; when offline, nothing is sent, and
		// the fields stay filled for another try.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, addtiaosao_callbackListener);
		} else {
			Toast.makeText(FaBuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener addtiaosao_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")
					&& JSON.parseObject(result, ShiChangListObject.class).meta.getMsg().equals("OK")) {
				Toast.makeText(FaBuActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(FaBuActivity.this, "发布失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
