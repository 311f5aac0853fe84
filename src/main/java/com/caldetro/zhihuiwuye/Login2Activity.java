/*
 * Shows the activity_user2 layout and closes the screen when its one back button is tapped.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Login2Activity extends Activity implements View.OnClickListener{
	private ImageButton cx2_bank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user2);
		
		initView();
		
		initListnner();
	}
	
	private void initView(){
		cx2_bank = (ImageButton) findViewById(R.id.cx2_bank);
	}
	private void initListnner(){
		cx2_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// cx2_bank is the only view registered with this listener; any other id falls through to
		// default and is ignored.
		switch (v.getId()) {
		case R.id.cx2_bank:
			finish();
			break;

		default:
			break;
		}
	}
}
