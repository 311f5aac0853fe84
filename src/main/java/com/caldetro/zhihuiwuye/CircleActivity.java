/*
 * Runs a prize wheel. onCreate adds a Circleview sized to the screen width, and the et_button
 * click starts a draw through circle(). circle() sends a GET request with the account ID and
 * today's date in the query string. The callback parses a CircleBean and, depending on the global
 * ycjoff switch, either shows a paused notice or opens one of five award screens chosen by the
 * bean's img value. When ycjoff is not 1, the callback also sets where the wheel stops from the
 * bean's JD value. The back button gets its listener inside circle(), so it responds only after
 * the first draw attempt.
 */
package com.caldetro.zhihuiwuye;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CircleBean;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CircleActivity extends BaseActivity {
	Circleview view;
	private TextView tishi_title;
	private Circleview claert;
	private ImageButton choujiang_bank;
	private ImageView img_turntable;
	private ProgressDialog progressDialog;
	private CircleBean mCircle_list;
	private RelativeLayout jifen_Confirmation;
	private String uid;
	private String ujifen;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujiang);
		FrameLayout layout = (FrameLayout) findViewById(R.id.Lottery);
		// The width in pixels is passed to the Circleview constructor, and the view is added with
		// the parent's full width and a height of DensityUtil.dip2px(this, 300.0F).
		int screnWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		claert = new Circleview(this, screnWidth);
		new Random();
		layout.addView(claert, new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(
	                    this, 300.0F)));
		findViewById(R.id.et_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press of et_button sends a new draw request, with nothing here to stop a
				// second press while one is pending.
				circle();
			}
		});
		
		initview();
		
	}
	
	 private void initview() {
		 img_turntable = (ImageView) findViewById(R.id.img_turntable);
		 // The turntable image is queued with a null first argument and loaded by the doTask call
		 // below. Both callback overloads set the bitmap only when it is not null, so a failed
		 // load keeps whatever the layout shows.
		 MyApplication.downloadimage.addTasks(null, img_turntable, new DownloadImage.ImageCallback() {
             @Override
             public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                 if (imageBitmap != null) {
                     img_turntable.setImageBitmap(imageBitmap);
                 }
             }

             @Override
             public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
                 if (imageBitmap != null) {
                     img_turntable.setImageBitmap(imageBitmap);
                 }
             }
         });
         MyApplication.downloadimage.doTask();

	   }
	 //连接网络
	 private void circle() {
	            // The params list stays empty because the accountid and tdate values are already
	            // in the query string.
	            ArrayList<String[]> params = new ArrayList<String[]>();
	            SimpleDateFormat sDateFormat   =   new  SimpleDateFormat("yyyy-MM-dd");
	            // The date is formatted as four-digit year, two-digit month and two-digit day
	            // joined by hyphens, which is the value sent as tdate.
	            String   date   =   sDateFormat.format(new Date());
	            String   url   =   "http://203.0.113.10/getjf.aspx?accountid="+ MyApplication.getInstance().ID+ "&tdate="+date;
	            Constant.NET_STATUS = Utils.getCurrentNetWork(CircleActivity.this);
	            if (Constant.NET_STATUS) {
	            	// The dialog stays up until circle_callbackListener runs, and the user can
	            	// close it with back.
	            	progressDialog = ProgressDialog.show(CircleActivity.this, null, getString(R.string.tv_dialog_context2), false);
		            progressDialog.setCancelable(true);
	            	new HttpConnection().get(url, params, circle_callbackListener);
	            }else{
	            	Utils.DisplayToast(CircleActivity.this, getString(R.string.check_network));
	            }
	    
	     // The back button is looked up and given its listener here, so it finishes the activity
	     // only after circle() has run at least once.
	     choujiang_bank  = (ImageButton) findViewById(R.id.choujiang_bank);
	     choujiang_bank.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					CircleActivity.this.finish();
				}
			});
	 }
	 
	 
	 
    /**
     * 处理抽奖结果
     */
    private HttpConnection.CallbackListener circle_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("获取验证码返回数据-->", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Any reply other than the literal fail is parsed into a CircleBean, whose img, code
            // and JD values drive the steps below.
            if (!result.equals("fail")) {
            	mCircle_list = JSON.parseObject(result, CircleBean.class);
            	
            	Log.i("ceshi -->",""+mCircle_list);
            	// showExitGameAlert must run before setText because tishi_title is only assigned
            	// inside that method, from the dialog's layout.
            	if(MyApplication.getInstance().ycjoff.equals("1")){
            		showExitGameAlert();
            		tishi_title.setText("抽奖功能暂停使用！");
            	}else{
            		if(MyApplication.getInstance().ycjoff.equals("0")){
            			// Img values 1 to 5 each open a different award screen and call finish().
            			// Any other value opens nothing and leaves the wheel screen up.
            			if(mCircle_list.getImg().equals("1")){
            				Intent pintent = new Intent(CircleActivity.this,AwardPhoneActivity.class);
            				startActivity(pintent);
            				CircleActivity.this.finish();
            			}else if(mCircle_list.getImg().equals("2")){
            				Intent pintent = new Intent(CircleActivity.this,AwardHotalActivity.class);
            				startActivity(pintent);
            				CircleActivity.this.finish();
            			}else if(mCircle_list.getImg().equals("3")){
            				Intent pintent = new Intent(CircleActivity.this,AwardFoodActivity.class);
            				startActivity(pintent);
            				CircleActivity.this.finish();
            			}else if(mCircle_list.getImg().equals("4")){
            				Intent pintent = new Intent(CircleActivity.this,AwardVoucherActivity.class);
            				// Only the voucher screen receives the bean's code, passed as the
            				// extra code.
            				pintent.putExtra("code", mCircle_list.getCode());
            				startActivity(pintent);
            				CircleActivity.this.finish();
            			}else if(mCircle_list.getImg().equals("5")){
            				Intent pintent = new Intent(CircleActivity.this,AwardBoringActivity.class);
            				startActivity(pintent);
            				CircleActivity.this.finish();
            			}
            		}
                  
                	  System.out.println("--------------------------------"+uid+"00000000000000000000000000000000000000");
                        // These wheel steps run whenever ycjoff is not 1, even after an award
                        // screen was started, because finish() does not end this method. For
                        // example, a JD of 90 gives a stop place of 810.
                        int place = mCircle_list.getJD();  
                        claert.setStopPlace(place + 720);
                        claert.setStopRoter(false);
            	}
            } else {
                // The failure toast appears only when the reply is exactly fail, and the wheel is
                // left untouched.
                Toast.makeText(CircleActivity.this, "用户抽奖失败" , Toast.LENGTH_SHORT).show();
            }
        }
    };
	
	//弹出框
		private void showExitGameAlert() {
	        // The window content is replaced after show() because AlertDialog installs its own
	        // layout when first shown, which would override a layout set earlier.
	        final AlertDialog dlg = new AlertDialog.Builder(CircleActivity.this).create();
	        dlg.show();
	        Window window = dlg.getWindow();
	        //设置窗口的内容页面,dialog_jifen中定义view内容
	        window.setContentView(R.layout.dialog_jifen);
	         // Both views are looked up on the dialog's window, not on the activity, since they
	         // live in dialog_jifen.
	         jifen_Confirmation  = (RelativeLayout) window.findViewById(R.id.jifen_Confirmation);
	          tishi_title = (TextView) window.findViewById(R.id.tishi_title);
	         
	        jifen_Confirmation.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// cancel() closes the dialog and leaves the activity open.
	            	dlg.cancel();
	            }
	        });
	    }
}
