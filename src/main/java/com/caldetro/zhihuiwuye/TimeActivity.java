/*
 * Shows a seller's service hours and order terms. It reads the seller ID from the launching
 * intent, then sends two getSellerinfos requests that differ only in the iswaimai value: "0" for
 * delivery and "1" for booking. Each request has its own callback, which parses the JSON reply and
 * fills a separate group of text views from the first record. Each callback also stores that
 * record in a static MyApplication field. The view lookups in initView must run before both
 * requests, since the callbacks write into those views.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.SellerInfo;
import com.caldetro.zhinengwuye.Bean.SellerListInfo;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * Both callbacks assign the shared mSellerListInfo field, so it holds whichever reply was parsed
 * last, while the two record lists are kept apart in sInfos and sInfo.
 */
public class TimeActivity extends Activity implements View.OnClickListener{
private TextView tv_time1,tv_time2,tv_time3,tv_time4,tv_time5,tv_time6;
private TextView tv_time7,tv_time8,tv_time9,tv_time10,tv_time11,tv_time12;
private TextView tv_jine;
private TextView tv_qiding,tv_juli,tv_paisong;
private Button btn_back;
private SellerListInfo mSellerListInfo;
private ArrayList<SellerInfo>sInfos=new ArrayList<SellerInfo>();
private ArrayList<SellerInfo>sInfo=new ArrayList<SellerInfo>();
/**
 * Replaced in initView by the sellerid intent extra, which is null if the launching intent lacks
 * it; the value is sent unchanged in both requests.
 */
private String sellerid="";//商家ID
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		initView();
	    initListnner();
	}
private void initView(){
	//商户信息
    sellerid=getIntent().getStringExtra("sellerid");
	tv_time1=(TextView)findViewById(R.id.tv_time1);
	tv_time2=(TextView)findViewById(R.id.tv_time2);
	tv_time3=(TextView)findViewById(R.id.tv_time3);
	tv_time4=(TextView)findViewById(R.id.tv_time4);
	tv_time5=(TextView)findViewById(R.id.tv_time5);
	tv_time6=(TextView)findViewById(R.id.tv_time6);
	tv_time7=(TextView)findViewById(R.id.tv_time7);
	tv_time8=(TextView)findViewById(R.id.tv_time8);
	tv_time9=(TextView)findViewById(R.id.tv_time9);
	tv_time10=(TextView)findViewById(R.id.tv_time10);
	tv_time11=(TextView)findViewById(R.id.tv_time11);
	tv_time12=(TextView)findViewById(R.id.tv_time12);
	tv_jine=(TextView)findViewById(R.id.tv_jine);
	tv_qiding=(TextView)findViewById(R.id.tv_qiding);
	tv_juli=(TextView)findViewById(R.id.tv_juli);
	tv_paisong=(TextView)findViewById(R.id.tv_paisong);

	btn_back=(Button)findViewById(R.id.btn_back);
	//配送时间
	getSellerInfos("0");
	//预定时间
	getSellerInfoss("1");
}
private void initListnner(){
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
/**
 * Sends the request only when Utils.getCurrentNetWork reports a connection, storing that result in
 * the global Constant.NET_STATUS; otherwise only a toast appears and the views keep their layout
 * text. The reply arrives through getSellerInfos_callbackListener.
 */
private void getSellerInfos(String iswaimai) {
	Constant.NET_STATUS = Utils.getCurrentNetWork(this);
	if (Constant.NET_STATUS) {
		ArrayList<String[]> params = new ArrayList<String[]>();
		String[] fun = new String[] { "fun", "getSellerinfos" };
		String[] kuan = new String[] { "sellerid",sellerid};
		String[] iswaimais = new String[] { "iswaimai",iswaimai};
		params.add(fun);
		params.add(kuan);
		params.add(iswaimais);
		HttpConnection httpConnection = new HttpConnection();
		httpConnection.get(Constant.URL, params, getSellerInfos_callbackListener);
	} else {
		Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
	}
}
/**
 * Same request as getSellerInfos, but routed to getSellerInfos_callbackListeners so the reply
 * fills the second group of views; the two replies may arrive in either order.
 */
private void getSellerInfoss(String iswaimai) {
	Constant.NET_STATUS = Utils.getCurrentNetWork(this);
	if (Constant.NET_STATUS) {
		ArrayList<String[]> params = new ArrayList<String[]>();
		String[] fun = new String[] { "fun", "getSellerinfos" };
		String[] kuan = new String[] { "sellerid",sellerid};
		String[] iswaimais = new String[] { "iswaimai",iswaimai};
		params.add(fun);
		params.add(kuan);
		params.add(iswaimais);
		HttpConnection httpConnection = new HttpConnection();
		httpConnection.get(Constant.URL, params, getSellerInfos_callbackListeners);
	} else {
		Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
	}
}
//配送
private HttpConnection.CallbackListener getSellerInfos_callbackListener = new HttpConnection.CallbackListener() {
	@Override
	public void callBack(String result) {
		Log.d("返回数据", result);
		// A reply of exactly "fail" is skipped; any other reply must also contain "OK" somewhere
		// before it is parsed, and an empty response list leaves every view unchanged.
		if (!result.equals("fail")) {
			if (result.indexOf("OK") !=-1) {
				mSellerListInfo=JSON.parseObject(result, SellerListInfo.class);
				sInfos=mSellerListInfo.response;
				if (sInfos.size()>0) {
					MyApplication.sInfos=sInfos.get(0);

					// Views 1 to 6 take the three start/end pairs in order, e.g. start_time2 goes
					// to tv_time3 and end_time2 to tv_time4.
					tv_time1.setText(sInfos.get(0).start_time1);
					tv_time2.setText(sInfos.get(0).end_time1);
					tv_time3.setText(sInfos.get(0).start_time2);
					tv_time4.setText(sInfos.get(0).end_time2);
					tv_time5.setText(sInfos.get(0).start_time3);
					tv_time6.setText(sInfos.get(0).end_time3);
					// With mini_ount of 20 this shows 起订金额:20元.
					tv_jine.setText("起订金额:"+sInfos.get(0).mini_ount+"元");

				}
			}
	} 

}
};
//预定
private HttpConnection.CallbackListener getSellerInfos_callbackListeners = new HttpConnection.CallbackListener() {
	@Override
	public void callBack(String result) {
		Log.d("返回数据", result);
		// Same checks as the delivery callback, but this reply also fills the distance and
		// dispatching fee views.
		if (!result.equals("fail")) {
			if (result.indexOf("OK") !=-1) {
				mSellerListInfo=JSON.parseObject(result, SellerListInfo.class);
				sInfo=mSellerListInfo.response;
				if (sInfo.size()>0) {
					MyApplication.sInfo=sInfo.get(0);
					tv_time7.setText(sInfo.get(0).start_time1);
					tv_time8.setText(sInfo.get(0).end_time1);
					tv_time9.setText(sInfo.get(0).start_time2);
					tv_time10.setText(sInfo.get(0).end_time2);
					tv_time11.setText(sInfo.get(0).start_time3);
					tv_time12.setText(sInfo.get(0).end_time3);
					tv_qiding.setText("起订金额:"+sInfo.get(0).mini_ount+"元");
					// Distance is shown in kilometres and dispatching in yuan, e.g. 3 and 5 give
					// 接单距离:3公里 and 派送费:5元.
					tv_juli.setText("接单距离:"+sInfo.get(0).distance+"公里");
					tv_paisong.setText("派送费:"+sInfo.get(0).dispatching+"元");

				}
			}
	} 

}
};
}
