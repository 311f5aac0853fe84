/*
 * Opens a fixed HTTPS payment page inside the shuidian_pay WebView, with JavaScript, file access
 * and built-in zoom enabled, and finishes when shui_bank is tapped.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ShuiDianFeiActivity extends Activity  implements View.OnClickListener{
	private WebView shuidian_pay;
    /**
     * Loaded once in initView; nothing else in this class changes the page.
     */
    private String html="https://mpay.unionpay.com/";
	private ImageButton shui_bank;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shuidianfei);
		initView();
		initListnner();
	}

	private void initView() {
		shui_bank=(ImageButton)findViewById(R.id.shui_bank);
		shuidian_pay=(WebView)findViewById(R.id.shuidian_pay);
		// The settings are applied before loadUrl so they hold from the first page load.
		WebSettings webSettings = shuidian_pay.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		shuidian_pay.loadUrl(html);
	}



	private void initListnner() {
		shui_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.shui_bank:
			finish();
			break;
		}
		
	}

}
