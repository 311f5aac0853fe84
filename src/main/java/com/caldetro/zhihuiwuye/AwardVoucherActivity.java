/*
 * Shows a voucher award: a greeting with the current user's name and the redemption code passed in
 * the "code" extra. Both the back button and the award panel start MainActivity and finish this
 * screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AwardVoucherActivity extends Activity implements View.OnClickListener{

	private ImageButton vc_bank;
	private TextView award_num,dh_code;//手机号，兑换码
	private String av_code;//兑换码
	private RelativeLayout awrd_all;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award_voucher);
		
		initView();
		initListnner();
	}

	private void initView() {
		vc_bank = (ImageButton) findViewById(R.id.vc_bank);
		award_num=(TextView) findViewById(R.id.award_num);
		award_num.setText(MyApplication.getInstance().username+",恭喜您获得");
		dh_code=(TextView) findViewById(R.id.dh_code);
		
		// The code is supplied by whichever screen starts this one; getStringExtra returns null
		// when that screen leaves out "code".
		av_code=getIntent().getStringExtra("code");
		dh_code.setText(av_code);
		
		awrd_all = (RelativeLayout) findViewById(R.id.awrd_all);
	}

	private void initListnner() {
		vc_bank.setOnClickListener(this);
		awrd_all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vc_bank:
			Intent bIntent=new Intent(AwardVoucherActivity.this,MainActivity.class);
			startActivity(bIntent);
			finish();
			break;
		case R.id.awrd_all:
			Intent allIntent=new Intent(AwardVoucherActivity.this,MainActivity.class);
			startActivity(allIntent);
			finish();
			break;
		default:
			break;
		}
		
	}
}
