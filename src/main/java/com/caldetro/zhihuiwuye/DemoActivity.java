/*
 * Shows an activity page in a WebView. The address comes from the "htmls" intent extra,
 * JavaScript, file access and zoom are enabled, and the back image button finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

/**
 * 活动详情：在 WebView 中显示活动列表点击的活动页面
 */
public class DemoActivity extends Activity implements View.OnClickListener{

	private ImageButton tuangou_bank;//返回
	private WebView tugou_pay;
	private String htmls;//活动页面地址

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
		initView();
		initListnner();
	}

	private void initView() {
		htmls = getIntent().getStringExtra("htmls");
		tuangou_bank = (ImageButton) findViewById(R.id.tuangou_bank);
		tugou_pay = (WebView) findViewById(R.id.tugou_pay);
		WebSettings webSettings = tugou_pay.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// Loading is the last step, so the settings above already apply to the first page.
		tugou_pay.loadUrl(htmls);
	}

	private void initListnner() {
		tuangou_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuangou_bank:
			finish();
			break;
		default:
			break;
		}
	}
}
