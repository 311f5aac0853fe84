/*
 * Shows the static activity_toudi layout, whose back button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class TouDiActivity extends Activity implements View.OnClickListener{

	private ImageButton br_bank;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toudi);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	/**
	 * br_bank is the only view with a listener, so it is the only case handled here.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			this.finish();
			break;
		
		}
	}
	
	
}
