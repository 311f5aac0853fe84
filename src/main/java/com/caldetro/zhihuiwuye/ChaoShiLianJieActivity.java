/*
 * Opens the supermarket web page in an embedded WebView with JavaScript, file access and built-in
 * zoom turned on. The back button finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ChaoShiLianJieActivity extends Activity implements View.OnClickListener{


	private ImageButton xingfu_bank;//返回
	private WebView wv_pay;
	/**
	 * The page address is fixed in code and loaded once in initView.
	 */
	private String html = "http://203.0.113.4:90/wsc/index.php";// 超市页面

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xingfuchaoshi);
		initView();
		initListnner();
	}

	private void initView() {
		xingfu_bank = (ImageButton) findViewById(R.id.xingfu_bank);
		// The settings are applied before loadUrl, so the first page load already runs with
		// JavaScript enabled.
		wv_pay = (WebView) findViewById(R.id.wv_pay);
		// 步骤一：创建WebSettings对象
		WebSettings webSettings = wv_pay.getSettings();
		// 步骤二：让WebSettings对象调用setJavaScriptEnabled()方法，参数为true
		webSettings.setJavaScriptEnabled(true);
		// 步骤三：允许文件访问
		webSettings.setAllowFileAccess(true);
		// 步骤四：支持webview进行缩放
		webSettings.setBuiltInZoomControls(true);
		// 步骤五：加载页面
		wv_pay.loadUrl(html);
	}    

	private void initListnner() {
		xingfu_bank.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xingfu_bank:
			finish();
			break;
		default:
			break;
		}

	}
}
