/*
 * Shows one web page inside the app. initView reads the "url" and "title" intent extras, puts the
 * title in the header and loads the url in the WebView, and the back button finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/**
 * 广告页面：在 WebView 中打开点击的广告链接，标题为广告名称
 */
public class AdActivity extends Activity implements View.OnClickListener{

	private Button btn_back;//返回
	private TextView tv_title;//广告名称
	private WebView wv;
	private String url,title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		initView();
		initListnner();
	}

	private void initView() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		wv = (WebView) findViewById(R.id.wv);
		WebSettings webSettings = wv.getSettings();
		// JavaScript, file access and built-in zoom are switched on before loadUrl, so the first
		// page load already uses these settings.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		wv.loadUrl(url);
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
