/*
 * Shows the award layout with a single back button that finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class AwardActivity extends Activity implements View.OnClickListener{
	
	private ImageButton vc_bank;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award);
		
		initView();
		initListnner();
	}

	private void initView() {
		vc_bank = (ImageButton) findViewById(R.id.vc_bank);
	}

	private void initListnner() {
		vc_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered, so it is the only id this switch handles.
		switch (v.getId()) {
		case R.id.vc_bank:
			finish();
			break;
		default:
			break;
		}	
	}
}
