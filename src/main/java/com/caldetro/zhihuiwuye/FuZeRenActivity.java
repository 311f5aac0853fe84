/*
 * Shows one staff member's name, department, position and phone from intent extras, loads an
 * avatar image when a URL is given, and lets the user call the number. Everything is read and
 * bound once in initView; clicks only close the screen or start the call.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

public class FuZeRenActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_bumen, tv_name, tv_zhiwu, tv_tel;
	private ImageView img_avater;
	private Button btn_tel;
	/**
	 * Extras name1 to name5 hold person, department, position, phone and avatar URL, as
	 * FuZeActivity puts them.
	 */
	private String name1, name2, name3, name4, name5;
	DownloadImage downloadImage = new DownloadImage();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuzeren);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_bumen = (TextView) findViewById(R.id.tv_bumen);
		img_avater = (ImageView) findViewById(R.id.img_avater);
		tv_zhiwu = (TextView) findViewById(R.id.tv_zhiwu);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		btn_tel = (Button) findViewById(R.id.btn_tel);
		name1 = getIntent().getStringExtra("name1");
		name2 = getIntent().getStringExtra("name2");
		name3 = getIntent().getStringExtra("name3");
		name4 = getIntent().getStringExtra("name4");
		name5 = getIntent().getStringExtra("name5");
		tv_name.setText("负责人：" + name1);
		tv_bumen.setText("部门：" + name2);
		tv_zhiwu.setText("职务：" + name3);
		tv_tel.setText("电话：" + name4);
		// The download is queued and started only for a non-null, non-empty URL; otherwise the
		// image view is left unchanged.
		if (name5 != null && !name5.equals("")) {
			downloadImage.addTask(name5, img_avater,
					new DownloadImage.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							if (imageBitmap != null) {
								img_avater.setImageBitmap(imageBitmap);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							img_avater.setImageBitmap(imageBitmap);
						}
					});
			downloadImage.doTask();
		}
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
		btn_tel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.btn_tel:
			// ACTION_CALL dials at once without a dialer confirmation, which needs the CALL_PHONE
			// permission. The tel: URI is built from the raw name4 extra.
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + name4));
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
