/*
 * Result screen for a phone prize. It shows the current username before a congratulation, and
 * either the back image button or a tap on the whole-screen layout opens MainActivity and finishes
 * this screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 抽奖结果：获得手机
 */
public class AwardPhoneActivity extends Activity implements View.OnClickListener{

	private ImageButton award_bank;
	private RelativeLayout awrd_all;
	private TextView phone_num;//手机号

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award_phone);

		initView();
		initListnner();
	}

	private void initView() {
		award_bank = (ImageButton) findViewById(R.id.award_bank);
		phone_num=(TextView) findViewById(R.id.phone_num);
		phone_num.setText(MyApplication.getInstance().username+",恭喜您获得");
		awrd_all = (RelativeLayout) findViewById(R.id.awrd_all);
	}

	private void initListnner() {
		award_bank.setOnClickListener(this);
		// The outer layout is clickable too, so any tap on the screen acts like the back button.
		awrd_all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both branches start MainActivity and then finish, so this result is not on the back
		// stack afterwards.
		case R.id.awrd_all:
			Intent mIntent=new Intent(AwardPhoneActivity.this,MainActivity.class);
			startActivity(mIntent);
			finish();
			break;
		case R.id.award_bank:
			Intent bIntent=new Intent(AwardPhoneActivity.this,MainActivity.class);
			startActivity(bIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
