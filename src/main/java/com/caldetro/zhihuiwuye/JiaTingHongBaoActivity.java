/*
 * Offers two image entries plus a back button. Each entry opens its target only when
 * MyApplication.IS_LOGIN is set. Otherwise it closes this screen and opens LoginActivity with an
 * "islogin" marker: "5" for the youhui entry and "6" for the choujiang entry.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class JiaTingHongBaoActivity extends Activity implements View.OnClickListener {
	private ImageView hongbao_choujiang,hongbao_youhui;
	private ImageButton hongbao_bank;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);
		initView();
		initListnner();
	}

	private void initView() {
		hongbao_bank = (ImageButton) findViewById(R.id.hongbao_bank);
		hongbao_choujiang = (ImageView) findViewById(R.id.hongbao_choujiang);
		hongbao_youhui = (ImageView) findViewById(R.id.hongbao_youhui);
	}
	
	private void initListnner() {
		hongbao_bank.setOnClickListener(this);
		hongbao_choujiang.setOnClickListener(this);
		hongbao_youhui.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hongbao_bank:
			finish();
			break;
		case R.id.hongbao_youhui:
			 // After opening CircleActivity, this screen finishes, so pressing back there does not
			 // return here.
			 if(MyApplication.IS_LOGIN){
					Intent xIntent = new Intent(JiaTingHongBaoActivity.this,CircleActivity.class);
					startActivity(xIntent);
					finish();
				} else {
					Intent xIntent = new Intent(JiaTingHongBaoActivity.this,LoginActivity.class);
					xIntent.putExtra("islogin", "5");
					finish();
					startActivity(xIntent);
				}
			break;
		case R.id.hongbao_choujiang:
			 // Unlike the youhui branch, a logged-in user keeps this screen on the stack beneath
			 // ChouJiangYouHuiActivity.
			 if(MyApplication.IS_LOGIN){
					Intent xIntent = new Intent(JiaTingHongBaoActivity.this,ChouJiangYouHuiActivity.class);
					startActivity(xIntent);
				} else {
					Intent xIntent = new Intent(JiaTingHongBaoActivity.this,LoginActivity.class);
					xIntent.putExtra("islogin", "6");
					finish();
					startActivity(xIntent);
				}
			break;
		default:
			break;
		}
	}

}
