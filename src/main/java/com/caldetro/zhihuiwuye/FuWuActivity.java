/*
 * Menu screen with six image buttons, each starting a different service activity, and a back
 * button that finishes this screen. Each tap starts a new activity on top of this one, which stays
 * below it in the back stack.
 */
package com.caldetro.zhihuiwuye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class FuWuActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton zhoubian1_bank, life1, life2, life3, life4, life5, life6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwu);
		initView();
		initListnner();
	}

	private void initView() {
		zhoubian1_bank = (ImageButton) findViewById(R.id.zhoubian1_bank);
		life1 = (ImageButton) findViewById(R.id.life1);
		life2 = (ImageButton) findViewById(R.id.life2);
		life3 = (ImageButton) findViewById(R.id.life3);
		life4 = (ImageButton) findViewById(R.id.life4);
		life5 = (ImageButton) findViewById(R.id.life5);
		life6 = (ImageButton) findViewById(R.id.life6);
	}

	private void initListnner() {
		zhoubian1_bank.setOnClickListener(this);
		life1.setOnClickListener(this);
		life2.setOnClickListener(this);
		life3.setOnClickListener(this);
		life4.setOnClickListener(this);
		life5.setOnClickListener(this);
		life6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button closes this screen; every other button leaves it open beneath the
		// activity it starts.
		case R.id.zhoubian1_bank:
			finish();
			break;
		// life1 to life6 open, in order, the repair, activity, phone, booking, person-in-charge
		// and nearby-places screens, the last being FuJinActivity.
		case R.id.life1:
			Intent mIntent = new Intent(FuWuActivity.this,
					LianTongBaoXiuActivity.class);
			startActivity(mIntent);
			break;
		case R.id.life2:
			Intent mIntent2 = new Intent(FuWuActivity.this,
					HuoDongActivity.class);
			startActivity(mIntent2);
			break;
		case R.id.life3:
			Intent mIntent3 = new Intent(FuWuActivity.this, PhoneActivity.class);
			startActivity(mIntent3);
			break;
		case R.id.life4:
			Intent mIntent4 = new Intent(FuWuActivity.this, YuYueActivity.class);
			startActivity(mIntent4);

			break; 
		case R.id.life5:
			Intent mIntent5 = new Intent(FuWuActivity.this, FuZeActivity.class);
			startActivity(mIntent5);
			break;
		case R.id.life6:
			Intent mIntent6 = new Intent(FuWuActivity.this, FuJinActivity.class);
			startActivity(mIntent6);
			break;

		default:
			break;
		}
	}

}
