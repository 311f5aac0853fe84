/*
 * Detail screen for one bean handed over by the list screen: it shows the bean's title, date and
 * content, and loads a list of related entries from the server. initView has to run before
 * getNoticesearch, because it reads the "mGuanJiaFuWuBean" extra whose ID the request needs. The
 * reply is parsed into a FuWuXiangQingObject, and its response list replaces mFuWu_list under a
 * fresh FuWuAdapter. Tapping woyaopingjia passes the first entry of that list to
 * FuWuPingJiaActivity, but only once the list has loaded.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FuWuXiangQingBean;
import com.caldetro.zhinengwuye.Bean.FuWuXiangQingObject;
import com.caldetro.zhinengwuye.Bean.GuanJiaFuWuBean;
import com.caldetro.zhinengwuye.adapter.FuWuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 管家服务详情
 */
public class GuanJiaXiangQingActivity extends Activity implements
		View.OnClickListener {

	private ImageButton fuwu_bank;
	private RelativeLayout woyaopingjia;
	private ListView pingjia_list;
	private FuWuAdapter mFuWuAdapter;
	private TextView fuwu_title, info_time, info_xiangqing;
	private GuanJiaFuWuBean mGuanJiaFuWuBean;

	private ProgressDialog progressDialog;
	private FuWuXiangQingObject mFuWuXiangQingObject;
	/**
	 * Stays empty until the reply arrives; onClick reads its size to decide whether the rating
	 * screen may open.
	 */
	private ArrayList<FuWuXiangQingBean> mFuWu_list = new ArrayList<FuWuXiangQingBean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwuxiangqing);
		initView();
		initListnner();
		getNoticesearch();
	}

	/**
	 * Requests the entries for this detail screen. The passed service's ID is sent as
	 * NE_InformServiceID, and the member ID comes from the application singleton.
	 */
	private void getNoticesearch() {
	
		
			Constant.NET_STATUS = Utils.getCurrentNetWork(this);
			if (Constant.NET_STATUS) {
				ArrayList<String[]> params = new ArrayList<String[]>();
				params.clear();

				// Each String[] is a name/value pair, and the pairs are added in this order:
				// method, service ID, member ID.
				String[] methodParam = { "fun", "getNE_InformServiceSubByID1", };

				String[] details = { "NE_InformServiceID", mGuanJiaFuWuBean.getID() };
				String[] meb_id = { "MemberID",
						MyApplication.getInstance().ID };

				params.add(methodParam);
				params.add(details);
				params.add(meb_id);

				progressDialog = ProgressDialog.show(
						GuanJiaXiangQingActivity.this, null,
						getString(R.string.tv_dialog_context2), false);
				// Back can dismiss the dialog while the request runs; the callback's null check
				// covers that case.
				progressDialog.setCancelable(true);

				new HttpConnection().get(Constant.URL, params,
						getRInsuranceProInfo_callbackListener);
			} else {
				Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
			}
	
	}

	private HttpConnection.CallbackListener getRInsuranceProInfo_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// "fail" is the connection's failure marker, and any other reply is treated as
			// FuWuXiangQingObject JSON.
			if (!v.equals("fail")) {

				mFuWuXiangQingObject = JSON.parseObject(v,
						FuWuXiangQingObject.class);
				// The field is reassigned, not filled in place, so onClick's null or empty check
				// is what stands between a bad reply and a get(0).
				mFuWu_list = mFuWuXiangQingObject
						.getResponse();

				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				mFuWuAdapter = new FuWuAdapter(
						GuanJiaXiangQingActivity.this,
						mFuWu_list);
				pingjia_list.setAdapter(mFuWuAdapter);
			} else {
				Utils.DisplayToast(GuanJiaXiangQingActivity.this,
						"数据获取失败");
			}
		}
	};

	private void initView() {
		fuwu_bank = (ImageButton) findViewById(R.id.fuwu_bank);
		pingjia_list = (ListView) findViewById(R.id.pingjia_list);
		mFuWuAdapter = new FuWuAdapter(this, mFuWu_list);
		pingjia_list.setAdapter(mFuWuAdapter);
		pingjia_list.setDividerHeight(0);
		woyaopingjia = (RelativeLayout) findViewById(R.id.woyaopingjia);
		// The extra is read here, before getNoticesearch builds its request from the bean's ID;
		// without it the getters below would be called on null.
		mGuanJiaFuWuBean = (GuanJiaFuWuBean) getIntent().getSerializableExtra(
				"mGuanJiaFuWuBean");
		fuwu_title = (TextView) findViewById(R.id.fuwu_title);
		info_time = (TextView) findViewById(R.id.info_time);

		info_xiangqing = (TextView) findViewById(R.id.info_xiangqing);

		fuwu_title.setText(mGuanJiaFuWuBean.getTitle());
		info_time.setText(mGuanJiaFuWuBean.getPulishDate());

		info_xiangqing.setText(mGuanJiaFuWuBean.getContent());
	}

	private void initListnner() {
		fuwu_bank.setOnClickListener(this);
		woyaopingjia.setOnClickListener(this);
		// Sets another adapter over the still-empty list; the callback sets a new one again once
		// data arrives.
		mFuWuAdapter = new FuWuAdapter(this, mFuWu_list);
		pingjia_list.setAdapter(mFuWuAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fuwu_bank:
			finish();
			break;
		case R.id.woyaopingjia:
			// nothing to rate until the list has loaded
			if (mFuWu_list == null || mFuWu_list.isEmpty()) {
				break;
			}
			// Only the first loaded entry goes to the rating screen; with three entries loaded,
			// the one at index 0 is sent.
			FuWuXiangQingBean mFuWuXiangQingBean = mFuWu_list.get(0);
			Intent wIntent = new Intent(GuanJiaXiangQingActivity.this,FuWuPingJiaActivity.class);
			wIntent.putExtra("mFuWuXiangQingBean", mFuWuXiangQingBean);
			startActivity(wIntent);
			break;

		}
	}

}
