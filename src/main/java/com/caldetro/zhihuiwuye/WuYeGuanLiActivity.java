/*
 * Shows a menu of image buttons and routes every click through the single onClick, which either
 * closes this screen or opens one of six other screens. There is no other state; initView must
 * fill the button fields before initListnner attaches this activity as their listener.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class WuYeGuanLiActivity extends Activity implements
		View.OnClickListener {
	private ImageButton wuye_bank, wuyeguanli4, wuyeguanli6, wuyeguanli1,
			wuyeguanli2, wuyeguanli5, wuyeguanli3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuyeguanjia);
		initView();
		// Must follow initView, because the listeners are set on the fields that initView looks
		// up.
		initListnner();
	}

	private void initView() {
		wuye_bank = (ImageButton) findViewById(R.id.wuye_bank);
		/* 管家服务，账单，投诉 */
		wuyeguanli4 = (ImageButton) findViewById(R.id.wuyeguanli4);
		wuyeguanli6 = (ImageButton) findViewById(R.id.wuyeguanli6);
		wuyeguanli1 = (ImageButton) findViewById(R.id.wuyeguanli1);
		wuyeguanli2 = (ImageButton) findViewById(R.id.wuyeguanli2);
		wuyeguanli5 = (ImageButton) findViewById(R.id.wuyeguanli5);
		wuyeguanli3 = (ImageButton) findViewById(R.id.wuyeguanli3);

	}

	private void initListnner() {
		wuye_bank.setOnClickListener(this);
		wuyeguanli4.setOnClickListener(this);
		wuyeguanli6.setOnClickListener(this);
		wuyeguanli1.setOnClickListener(this);
		wuyeguanli2.setOnClickListener(this);
		wuyeguanli5.setOnClickListener(this);
		wuyeguanli3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id not listed here falls out of the switch and nothing happens.
		switch (v.getId()) {
		case R.id.wuye_bank:
			finish();
			break;
		/* 管家服务，账单，投诉 */
		case R.id.wuyeguanli1:
			// xIntent is declared in this case and reused by the later cases, since every case of
			// a switch shares one scope.
			Intent xIntent = new Intent(WuYeGuanLiActivity.this,
					TouSuActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyeguanli2:
			xIntent = new Intent(WuYeGuanLiActivity.this,
					TingCheFeiActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyeguanli3:
			xIntent = new Intent(WuYeGuanLiActivity.this,
					ShuiDianFeiActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyeguanli4:
			xIntent = new Intent(WuYeGuanLiActivity.this,
					GuanJiaFuWuActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyeguanli5:
			xIntent = new Intent(WuYeGuanLiActivity.this, WuYeFeiActivity.class);
			startActivity(xIntent);
			break;
		case R.id.wuyeguanli6:
			xIntent = new Intent(WuYeGuanLiActivity.this,
					XiaoQuTongZhiActivity.class);
			startActivity(xIntent);
			break;

		}

	}

}
