/*
 * Lets a member reserve an item from a seller: the intent's SalesOblect fills in name and unit
 * price with a quantity of 1, the plus and minus labels change quantity and total, and the contact
 * line opens ReserveInfoActivity to pick an appointment arrangement whose id comes back through
 * onActivityResult. Submitting runs two GET requests in sequence: setAppointmentOrder creates the
 * order, and only when its reply contains "OK" does its callback pass the returned order id to
 * setGoodsDianDan, which records the goods line. Separately, onCreate fetches ads into a ViewPager
 * that a background ScrollTask advances every seven seconds between onStart and onStop.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.Bean.SalesOblect;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReserveOrderActivity extends Activity implements View.OnClickListener{
    /**
     * Result code that ReserveInfoActivity must set for its reply to be accepted; REQUEST_CODE
     * tags the launch so onActivityResult can tell this reply apart.
     */
    final int RESULT_CODE = 101;
    final int REQUEST_CODE = 1;
    private Button btn_back;
    private TextView tv_reserve,tv_reserve1,tv_add,tv_jian,tv_sname,tv_name,tv_number,tv_pic,tv_zongji,tv_num;
    private SalesOblect mSalesOblect;
    /**
     * Appointment arrangement id; it stays empty until onActivityResult receives one, and
     * submission is refused while it is empty.
     */
    private String id="";
    private String order_id="";
    private ProgressDialog progressDialog = null;
    private ArrayList<CommentObject> commetlist=new ArrayList<CommentObject>();
    private CommentListObject mCommentListObject;
    private ADListObject mADListObject;
    private ViewPager vp_mainadv;
	/**
	 * Index of the ad page to show; ScrollTask writes it on the executor thread and handler reads
	 * it on the main thread.
	 */
	private int currentItem = 0;
	/**
	 * Ads from the last getad reply; MyAdapter takes its page count from here, while the pages
	 * themselves come from imgViews, which holds one view per entry.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>();
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage();
	private ScheduledExecutorService scheduleExecutorService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserveorder);
        initView();
        initControl();
        getad();
    }
    
    private void initView() {
    	tv_reserve = (TextView) findViewById(R.id.tv_reserve);
    	tv_reserve1 = (TextView) findViewById(R.id.tv_reserve1);
    	btn_back=(Button)findViewById(R.id.btn_back);
    	tv_name=(TextView)findViewById(R.id.tv_name);
    	tv_number=(TextView)findViewById(R.id.tv_number);
    	tv_pic=(TextView)findViewById(R.id.tv_pic);
    	tv_zongji=(TextView)findViewById(R.id.tv_zongji);
    	tv_jian=(TextView)findViewById(R.id.tv_jian);
    	tv_num=(TextView)findViewById(R.id.tv_num);
    	tv_add=(TextView)findViewById(R.id.tv_add);
    	tv_sname=(TextView)findViewById(R.id.tv_sname);
    	
    	// The launching intent must carry a SalesOblect under "mSalesOblect"; its price string is
    	// later parsed with Double.valueOf, so it must be numeric.
    	mSalesOblect = (SalesOblect) getIntent().getSerializableExtra("mSalesOblect");
    	tv_sname.setText(mSalesOblect.getSname());
    	tv_name.setText(mSalesOblect.getName());
    	tv_number.setText("1");
    	tv_pic.setText(mSalesOblect.getPrice());
    	tv_zongji.setText(mSalesOblect.getPrice());
    	tv_num.setText("1");
    }
    private void initControl() {
        tv_reserve.setOnClickListener(this);
        tv_reserve1.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_jian.setOnClickListener(this);
    	tv_add.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            	finish();
                break;
            case R.id.tv_reserve:
            	// id is set only by an accepted ReserveInfoActivity result, so this branch runs
            	// only after the user has picked an appointment.
            	if(!id.equals("")){
            		setAppointmentOrder();
            	}else{
            		Toast.makeText(ReserveOrderActivity.this, "请选择预约信息", Toast.LENGTH_LONG).show();
            	}
              break;
            case R.id.tv_add:{
            	  String str=tv_num.getText().toString();
          		int k=Integer.valueOf(str);
          		// Quantity starts at 1 and tv_jian never lets it drop below 1, so this check
          		// normally passes.
          		if(k>=1){
          			k++;
          			tv_num.setText(String.valueOf(k));
          		// Locale.US keeps the decimal separator a '.', which matters because tv_jian
          		// parses this text back with Double.valueOf.
          		DecimalFormat format = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
          		// The total is recomputed from scratch as unit price times the new quantity, e.g.
          		// price 12.5 and quantity 3 give 37.50.
          		double sum=Double.valueOf(mSalesOblect.getPrice())*Double.valueOf(tv_num.getText().toString());
          		tv_zongji.setText(format.format(sum));
          		}
          		break;
            }
		    case R.id.tv_jian:{
		  		String str=tv_num.getText().toString();
		  		int k=Integer.valueOf(str);
			  		// The quantity floor is 1; pressing minus at 1 leaves both quantity and total
			  		// as they are.
			  		if(k>1){
			  			k--;
			  			tv_num.setText(String.valueOf(k));
			  			double jiajiage=Double.valueOf(mSalesOblect.getPrice());
			  			// Unlike tv_add, this works incrementally by subtracting one unit price
			  			// from the displayed total, e.g. 37.50 - 12.5 = 25.00 when going from 3 to
			  			// 2.
			  			double sum=Double.valueOf(tv_zongji.getText().toString())-jiajiage;
			  			DecimalFormat format = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
			  			tv_zongji.setText(format.format(sum));
			  		}
			  		break;
			  }
		   case R.id.tv_reserve1:
			   Intent intent = new Intent(ReserveOrderActivity.this,ReserveInfoActivity.class);
	           startActivityForResult(intent, REQUEST_CODE);
	            break;
         }
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("", "onActivityResultrequestCode" + requestCode + "\n resultCode=" + resultCode);
		// Only replies to this screen's own request that come with RESULT_CODE are used; a
		// cancelled picker leaves id and the label unchanged.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tel = data.getStringExtra("tel");
            tv_reserve1.setText("联系人:"+name+"  "+"联系电话:"+tel);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
     private HttpConnection.CallbackListener register_callbackListener = new HttpConnection.CallbackListener() {
        public void callBack(String result) {
        	Log.d("返回数据", result);
        	// HttpConnection reports a failed request as the literal string "fail".
        	if(!result.equals("fail")) {
        		mCommentListObject=JSON.parseObject(result, CommentListObject.class);
        		commetlist=mCommentListObject.response;
        		// Success means "OK" appears anywhere in the raw reply text; the order id is then
        		// taken from the first response element and also kept in order_id.
        		if(result.indexOf("OK")!=-1){
        			order_id=commetlist.get(0).orderid;
					setGoodsDianDan(commetlist.get(0).orderid);
        		}else {
        			Toast.makeText(ReserveOrderActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
        		}
        	}else {
        		Toast.makeText(ReserveOrderActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
        	}
        }
    };
    private void setAppointmentOrder() {
    	// The order id sent to the server is the local time formatted down to the second.
    	SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		System.out.println(df.format(new Date()));// new Date()为获取当前系统时间
    	String orderidss= df.format(new Date());
        //判断网络状态
        Constant.NET_STATUS= Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            //参数
            ArrayList<String[]> params = new ArrayList<String[]>();
            String methodParam []= {"fun","setAppointmentOrder"};
            String telParam []= {"amount",tv_zongji.getText().toString()};
            // The guarantee fee is sent as the fixed value 100 whatever the item; amount carries
            // the total currently shown, so it includes any quantity changes.
            String person_qtyParam[]= {"guarantee_fee", "100"};
            String noteParam []= {"appointment_arrangement_id",id};
            String member_idParam []= {"member_id", MyApplication.getInstance().ID};
            String seller_idParam []= {"seller_id", mSalesOblect.getSid()};
            String orderidParam []= {"orderid", orderidss};
            params.add(methodParam);
            params.add(telParam);
            params.add(person_qtyParam);
            params.add(noteParam);
            params.add(member_idParam);
            params.add(seller_idParam);
            params.add(orderidParam);
            HttpConnection httpConnection = new HttpConnection();
            //以get方式提交
            httpConnection.get(Constant.URL, params , register_callbackListener);
        } else {
            Toast.makeText(ReserveOrderActivity.this,"请检查网络连接状态", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callback for the second step; it also dismisses the progress dialog opened by
     * setGoodsDianDan, the only step that shows one.
     */
    private HttpConnection.CallbackListener setGoodsDianDan_callbackListener = new HttpConnection.CallbackListener() {
        public void callBack(String result) {
        	Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        	if(!result.equals("fail")) {
        		if(result.indexOf("OK")!=-1){
        			Toast.makeText(ReserveOrderActivity.this, "预定订单提交成功", Toast.LENGTH_LONG).show();
        		}else {
        			Toast.makeText(ReserveOrderActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
        		}
        	}else {
        		Toast.makeText(ReserveOrderActivity.this, "预定订单提交失败", Toast.LENGTH_LONG).show();
        	}
        }
    };
    /**
     * Called only from register_callbackListener after the appointment order succeeded; it sends
     * the unit price and the current quantity, not the total.
     */
    private void setGoodsDianDan(String orderid) {
        //判断网络状态
        Constant.NET_STATUS= Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            //参数
            ArrayList<String[]> params = new ArrayList<String[]>();
            String methodParam []= {"fun","setGoodsDianDan"};
            String telParam []= {"orderid",orderid};
            String passwordParam[]= {"good_id",mSalesOblect.getId()};
            String person_qtyParam[]= {"goods_name", tv_name.getText().toString()};
            String noteParam []= {"quantity", tv_num.getText().toString()};
            String member_idParam []= {"price", mSalesOblect.getPrice()};
            params.add(methodParam);
            params.add(telParam);
            params.add(passwordParam);
            params.add(person_qtyParam);
            params.add(noteParam);
            params.add(member_idParam);
            //弹出进度条
            progressDialog = ProgressDialog.show(this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            HttpConnection httpConnection = new HttpConnection();
            //以get方式提交
            httpConnection.get(Constant.URL, params , setGoodsDianDan_callbackListener);
        } else {
            Toast.makeText(ReserveOrderActivity.this,"请检查网络连接状态", Toast.LENGTH_LONG).show();
        }
    }
    private void getad(){
    	//判断网络状态
  		Constant.NET_STATUS= Utils.getCurrentNetWork(this);
  		if (Constant.NET_STATUS) {
  			//参数
  			ArrayList<String[]> params = new ArrayList<String[]>();
  			String methodParam []= {"fun", "getad"};
  			params.add(methodParam);
  			HttpConnection httpConnection = new HttpConnection();
        	//以get方式提交
  			httpConnection.get(Constant.URL, params , getmain_callbackListener);
  		}else {
  			Toast.makeText(ReserveOrderActivity.this,"请检查网络连接！",Toast.LENGTH_LONG).show();
  		}
    }
    private  HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据",v);
	    	if(!v.equals("fail")){
	    		// One ImageView is built per ad, each download result is written straight into its
	    		// view, and every image opens AdActivity when tapped.
	    		mADListObject=JSON.parseObject(v, ADListObject.class);
	    		list2=mADListObject.getResponse();
	    		if(list2.size()>0){
	    		for (int n = 0; n < list2.size(); n++) {
					final ImageView imgView = new ImageView(ReserveOrderActivity.this);
					imgView.setClickable(true);
					imgView.setScaleType(ImageView.ScaleType.FIT_XY);
					downloadImage.addTask1(list2.get(n).pic, imgView,
							new DownloadImage.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
									if (imageBitmap != null) {
										imgView.setImageBitmap(imageBitmap);
										imgView.setTag(imageUrl);
									}
								}
								@Override
								public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
									if (imageBitmap != null) {
										imgView.setImageBitmap(imageBitmap);
										imgView.setTag("");
									}
								}
					});
					// doTask is called right after each addTask1, once per ad.
					downloadImage.doTask();
					imgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent mIntent =new Intent(ReserveOrderActivity.this,AdActivity.class);
							startActivity(mIntent);
						}
					});
					imgViews.add(imgView);
				}
				
				// The pager is looked up and given its adapter only when at least one ad arrived;
				// until then vp_mainadv is null and ScrollTask returns without doing anything.
				vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
				vp_mainadv.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
				vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());
	    }
	    	}
		}
	};
	/**
	 * 填充viewpage的适配器
	 */
	public class MyAdapter extends PagerAdapter {

		/**
		 * The page count comes from list2 and matches imgViews because getmain_callbackListener
		 * adds one view per ad.
		 */
		public int getCount() {
			return list2.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}

		/**
		 * Uses the View-based PagerAdapter overloads; the ImageView itself serves as the page key,
		 * which is why isViewFromObject compares by identity.
		 */
		public Object instantiateItem(View arg0, int arg1) {

			((ViewPager) arg0).addView(imgViews.get(arg1));
			return imgViews.get(arg1);
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		public void finishUpdate(View arg0) {
		}
	}

	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs there and
	 * can touch the ViewPager, which ScrollTask's thread cannot.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_mainadv.setCurrentItem(currentItem);// 切换当前显示的图片
		}
	};
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * 定时执行的任务
	 * 
	 */
	private class ScrollTask implements Runnable {

		/**
		 * Runs on the scheduler thread: it advances currentItem and wraps it to 0 past the last
		 * image (with 3 images, 2 becomes 3 and then 0), then asks handler to show that page.
		 */
		public void run() {
			ViewPager pager = vp_mainadv;
			if (pager == null) {
				return;
			}
			synchronized (pager) {
				System.out.println("currentItem: " + currentItem);
				currentItem = currentItem + 1;
				if (currentItem >= imgViews.size()) {
					currentItem = 0;
				}
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * 选择变化时调用的方法
	 * 
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Left empty, so a manual swipe does not move currentItem, and the next tick continues
		 * from the last automatic position.
		 */
		public void onPageSelected(int arg0) {

		}

	}

	public void onDestory() {
		vp_mainadv = null;
		handler.removeCallbacks(new ScrollTask());
		handler = null;
		imgViews = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// A new single-thread scheduler is made on each start because onStop shuts the previous
		// one down; the first scroll comes after 1 second, then every 7 seconds.
		scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// shutdown stops further scroll ticks while the activity is not visible.
		scheduleExecutorService.shutdown();
		super.onStop();
	}
}
