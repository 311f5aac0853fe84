/*
 * Opens a shop page in a WebView, passing the username and password stored in MyApplication as
 * query parameters. It then asks the server's "getMarketAddress" function for ad records. When the
 * reply parses to at least one record, the callback reconfigures the same WebView and loads the
 * same credential URL again. onCreate builds the views, wires the listener and sends the request
 * in that order, so tugou_pay exists before the callback touches it. The back button opens
 * MainActivity and finishes this screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class XingFuTuanGouActivity extends Activity implements View.OnClickListener{
	private ImageButton tuangou_bank;
	private WebView tugou_pay;
	private ArrayList<AdObject> mAdObject = new ArrayList<AdObject>();
	private ADListObject mADListObject;
	private String html,uname;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xingfutuangou);
		initView();
		initListnner();
		Gouwu();
	}
	
	private void initView(){
		tuangou_bank = (ImageButton)findViewById(R.id.tuangou_bank);
		tugou_pay = (WebView)findViewById(R.id.tugou_pay);
		WebSettings ws = tugou_pay.getSettings();
		//启用支持javascript
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(true);
		// The client loads each clicked URL in the same view and returns false, so link navigation
		// stays inside this WebView.
		tugou_pay.setWebViewClient(new WebViewClient(){

	        @Override 
	        public boolean shouldOverrideUrlLoading(WebView view,String url) {
	            view.loadUrl(url);
	            return false; 
	        }

	    }); 
		// The credentials are read from the MyApplication singleton at call time; a null field
		// would appear as the text "null" in the URL.
		tugou_pay.loadUrl("http://shop.example/ecshop/mobile/?username="+MyApplication.getInstance().username+"&password="+MyApplication.getInstance().password);
	}
	
	private void initListnner(){
		tuangou_bank.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuangou_bank:
			Intent xIntent = new Intent(XingFuTuanGouActivity.this,MainActivity.class);
			startActivity(xIntent);
			finish();
			break;
		default:
			break;
		}
	}
	
	private void Gouwu(){
		// Each entry is a name/value pair, and the "fun" pair selects the server function.
		ArrayList<String[]> params = new ArrayList<String[]>();  
        String[] funParam = new String[]{"fun","getMarketAddress"};  
        params.add(funParam);
    	// The connectivity result is also stored in the shared Constant.NET_STATUS field, so other
    	// screens read the value from the latest check. When offline, no request is made and only
    	// a toast is shown.
    	Constant.NET_STATUS = Utils.getCurrentNetWork(this);
    	 if (Constant.NET_STATUS) {
         	HttpConnection httpConnection = new HttpConnection();
             httpConnection.get(Constant.URL, params, callbackListener);
    	}else{
    		Utils.DisplayToast(XingFuTuanGouActivity.this, getString(R.string.check_network));
    	}
	}
	
	 private HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
	        
	        @Override
	        public void callBack(String result) {
	            Log.d("返回数据", result);
	            // The literal "fail" marks a failed request; any other reply is parsed with
	            // fastjson into ADListObject.
	            if (!result.equals("fail")) {
	            	mADListObject = JSON.parseObject(result,
							ADListObject.class);
	            	mAdObject = mADListObject.getResponse();
	            	// Only the first record's MAD value is kept. With an empty list, the page
	            	// loaded by initView stays as it is.
	            	if (mAdObject.size()>0) {
	            		html = mAdObject.get(0).MAD;
	            		WebSettings ws = tugou_pay.getSettings();
	            		//启用支持javascript
	            		ws.setJavaScriptEnabled(true);
	            		ws.setAllowFileAccess(true);
	            		ws.setBuiltInZoomControls(true);
	            		tugou_pay.setWebViewClient(new WebViewClient(){

	        		        @Override 
	        		        public boolean shouldOverrideUrlLoading(WebView view,String url) {
	        		            view.loadUrl(url);
	        		            return false; 
	        		        }

	        		    }); 
	        			tugou_pay.loadUrl("http://shop.example/ecshop/mobile/?username="+MyApplication.getInstance().username+"&password="+MyApplication.getInstance().password);
	        			System.out.println(html+"?&username="+MyApplication.getInstance().username);
					}
					
	            }
	        }
	 };
}
