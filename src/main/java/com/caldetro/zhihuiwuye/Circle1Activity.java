/*
 * Lists help posts for the member who is signed in, and links to another screen through the huifu
 * row. onCreate looks up the views, binds an empty adapter and sends one GET request with
 * fun=getHelpByID and MemberID set to MyApplication's ID. The callback parses the reply into a
 * MyCircleObject and replaces the list's adapter with one over the parsed response. Clicks on
 * huifu and on the back button both go through onClick, which switches on the view id.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;
import com.caldetro.zhinengwuye.Bean.MyCircleBean;
import com.caldetro.zhinengwuye.Bean.MyCircleObject;
import com.caldetro.zhinengwuye.adapter.MyCircleAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class Circle1Activity extends Activity implements View.OnClickListener{

	private ImageButton circle_bank;
	private ArrayList<MyCircleBean> mMyCircle_list = new ArrayList<MyCircleBean>();
	private MyCircleObject mMyCircleObject;
	private MyCircleAdapter bAdapter;
	private ListView linli_list;
	private ProgressDialog progressDialog;
	private RelativeLayout huifu;
	private BiYingViewBean mBiYingViewBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		initView();
		initListnner();
		// The request is sent after initView because the callback sets the adapter on linli_list,
		// which would still be null if the request came first.
		getNoticesearch();
	}
	
	//连接网络
	 private void getNoticesearch() {
	        // The connectivity result is also written to the shared Constant.NET_STATUS flag for
	        // other screens.
	        Constant.NET_STATUS = Utils.getCurrentNetWork(Circle1Activity.this);
	        if (Constant.NET_STATUS) {
	            ArrayList<String[]> params = new ArrayList<String[]>();
	            // The parameter pairs are the server function name getHelpByID and MemberID, whose
	            // value comes from the application-wide ID.
	            String[] method = {"fun", "getHelpByID"};
	            String[] id = {"MemberID",MyApplication.getInstance().ID};
	            params.add(method);
	            params.add(id);
	            progressDialog = ProgressDialog.show(Circle1Activity.this, null, getString(R.string.tv_dialog_context2), false);
	            progressDialog.setCancelable(true);
	            // The network result is handled asynchronously by getcaixian_callbackListener, so
	            // this method returns before any data is shown.
	            new HttpConnection().get(Constant.URL, params, getcaixian_callbackListener);
	        } else {
	            Toast.makeText(Circle1Activity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
	        }
	    }
	    //处理数据
	    private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
	        @Override
	        public void callBack(String result) {
	            Log.d("返回数据", result);
	            // The dialog is dismissed and cleared at the top of the callback so it closes on
	            // success and on failure alike.
	            if (progressDialog != null) {
	                progressDialog.dismiss();
	                progressDialog = null;
	            }
	            // Any reply other than the literal fail is parsed as JSON. For example, a response
	            // array of five entries produces five list rows.
	            if (!result.equals("fail")) {
	            	mMyCircleObject = JSON.parseObject(result, MyCircleObject.class);
	            	mMyCircle_list = mMyCircleObject.getResponse();
	                if (progressDialog != null) {
	                    progressDialog.dismiss();
	                }
	                // A new adapter wraps the parsed list because the field now refers to a
	                // different list than the one passed to the adapter in initView.
	                bAdapter = new MyCircleAdapter(Circle1Activity.this,mMyCircle_list);
	    			linli_list.setAdapter(bAdapter);
	            } else {
	                Utils.DisplayToast(Circle1Activity.this,   "数据获取失败");
	            }
	        }
	    };

	    private void initView() {
	    	circle_bank = (ImageButton) findViewById(R.id.circle_bank);
			 huifu = (RelativeLayout) findViewById(R.id.huifu);
			 
			 // getSerializableExtra returns null when the starting intent has no mBiYingView
			 // extra, so this field can be null.
			 mBiYingViewBean = (BiYingViewBean) getIntent().getSerializableExtra("mBiYingView");
			 linli_list = (ListView) findViewById(R.id.linli_list);
			 // The list starts with an adapter over the empty list until the callback supplies the
			 // real data.
			 bAdapter = new MyCircleAdapter(Circle1Activity.this,mMyCircle_list);
			 linli_list.setAdapter(bAdapter);
		}
	   private void initListnner() {
		   circle_bank.setOnClickListener(this);
		   // huifu gets the same listener as the back button, and onClick tells them apart by id.
		   huifu.setOnClickListener(this);
		}
	  @Override
	  public void onClick(View v) {
		  switch (v.getId()) {
	        case R.id.huifu:
		        // MyCircleActivity is opened on top of this screen, which stays in the back stack
		        // because finish() is not called here.
		        Intent mIntent2 = new Intent(Circle1Activity.this,MyCircleActivity.class);
		        startActivity(mIntent2);
				break;
		        
			case R.id.circle_bank:

				finish();
				break;

			default:
				break;
			}
	    }
	
}
