/*
 * Result screen for a draw with no prize. It greets the user by the username kept in
 * MyApplication, and the back image button opens MainActivity and then finishes, so this screen
 * does not stay on the back stack.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 抽奖结果：未中奖
 */
public class AwardBoringActivity extends Activity implements View.OnClickListener{

	private ImageButton vc_bank;
	private TextView ph_user;//手机号

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award_boring);

		initView();
		initListnner();
	}

	private void initView() {
		vc_bank = (ImageButton) findViewById(R.id.vc_bank);
		ph_user=(TextView) findViewById(R.id.ph_user);
		// The username is read once when the screen is built, giving text of the form
		// "<name>,谢谢参与".
		ph_user.setText(MyApplication.getInstance().username+",谢谢参与");
	}

	private void initListnner() {
		vc_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vc_bank:
			Intent bIntent=new Intent(AwardBoringActivity.this,MainActivity.class);
			startActivity(bIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
