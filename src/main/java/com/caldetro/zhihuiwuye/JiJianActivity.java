/*
 * Shows a static layout whose only behaviour is a back button. onCreate inflates the layout, finds
 * the button and sends its click to onClick, which finishes the activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class JiJianActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jijian);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
	}
	
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}

}
