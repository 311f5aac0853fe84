/*
 * Opens a fixed mobile web page inside the activity's WebView and offers a back button that closes
 * the activity. The page is loaded once, when the view is set up, and is not reloaded later.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

/**
 * 在 WebView 中显示旅游页面
 */
public class LvYouActivity extends Activity implements View.OnClickListener{

	
	private ImageButton lvyou_bank;
	private WebView lvyou_pay;
	/**
	 * The only address this screen loads. Links followed inside the page are handled by the
	 * WebView's default behavior.
	 */
	private String html ="http://m.ctrip.com/html5/vacations/?sourceid=1658";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lvyou);
		initView();
		initListnner();
		
	}
	
		
	
private void initView() {
	lvyou_bank= (ImageButton) findViewById(R.id.lvyou_bank);
	
	lvyou_pay = (WebView) findViewById(R.id.lvyou_pay);
	// The settings are applied before loadUrl so the first load already has JavaScript, file
	// access and built-in zoom turned on.
	WebSettings webSettings = lvyou_pay.getSettings();
	webSettings.setJavaScriptEnabled(true);
	webSettings.setAllowFileAccess(true);
	webSettings.setBuiltInZoomControls(true);
	lvyou_pay.loadUrl(html);
}
	
private void initListnner() {
	lvyou_bank.setOnClickListener(this);
}	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lvyou_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
