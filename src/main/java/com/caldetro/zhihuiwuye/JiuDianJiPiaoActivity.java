/*
 * Shows an external booking web page inside a WebView with JavaScript, file access and built-in
 * zoom turned on, and closes when the back button is tapped.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

public class JiuDianJiPiaoActivity extends Activity implements View.OnClickListener{
	private ImageButton jdjp_bank;
	private WebView jiudian_pay;
	private String html="http://m.ctrip.com/html5/Flight/?sourceid=1658";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiudianjipiao);
		initView();
		initListnner();
	}
	private void initView() {
		jdjp_bank=(ImageButton)findViewById(R.id.jdjp_bank);
		jiudian_pay=(WebView)findViewById(R.id.jiudian_pay);
		WebSettings webSettings = jiudian_pay.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// The page is loaded once in initView, after the settings above, so scripts on it can run
		// from the first load.
		jiudian_pay.loadUrl(html);
	}
	
	private void initListnner() {
		jdjp_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.jdjp_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
