/*
 * Shows the activity_shouxian2 layout and only finishes itself when sx2_bank is tapped; it keeps
 * no other state and sends no requests.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class ShouXian2Activity extends Activity  implements View.OnClickListener{

	private ImageButton sx2_bank;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouxian2);
		initView();
		initListnner();
	}

	private void initView() {
		sx2_bank=(ImageButton) findViewById(R.id.sx2_bank);
	}

	private void initListnner() {
		sx2_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.sx2_bank:
			finish();
			break;
		}
		
	}
}
