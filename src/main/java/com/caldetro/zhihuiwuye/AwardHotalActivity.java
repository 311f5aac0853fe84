/*
 * Shows an award message addressed to the current user's name from the application singleton. Both
 * the back button and the whole award panel start MainActivity and finish this screen, so going
 * back does not return here.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AwardHotalActivity extends Activity implements View.OnClickListener{
	
	private ImageButton ht_bank;
	private RelativeLayout awrd_all;
	private TextView award_num;//手机号
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award_hotal);
		
		initView();
		initListnner();
	}

	private void initView() {
		ht_bank = (ImageButton) findViewById(R.id.ht_bank);
		award_num=(TextView) findViewById(R.id.hotal_num);
		Log.i("电话号码测试-->", MyApplication.getInstance().username);
		// The greeting is username followed by fixed congratulation text; a null username would be
		// shown as the text "null".
		award_num.setText(MyApplication.getInstance().username+",恭喜您获得");
		awrd_all = (RelativeLayout) findViewById(R.id.awrd_all);
	}

	private void initListnner() {
		ht_bank.setOnClickListener(this);
		awrd_all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.awrd_all:
			Intent mIntent=new Intent(AwardHotalActivity.this,MainActivity.class);
			startActivity(mIntent);
			finish();
			break;
		case R.id.ht_bank:
			Intent bIntent=new Intent(AwardHotalActivity.this,MainActivity.class);
			startActivity(bIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
