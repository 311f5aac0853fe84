/*
 * Shows a card page with two actions: back, which closes the activity, and buy, which opens
 * GouMaiActivity with the extra "type" set to the string "3".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class LvKaActivity extends Activity implements View.OnClickListener {

	private ImageButton lk_bank;
	private TextView bt_goumai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lvka);
		initView();
		initListener();
	}

	private void initView() {
		lk_bank = (ImageButton) findViewById(R.id.lk_bank);
		bt_goumai=(TextView) findViewById(R.id.bt_goumai);
	}

	private void initListener() {
		lk_bank.setOnClickListener(this);
		bt_goumai.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lk_bank:
			finish();
			break;
		case R.id.bt_goumai:
			Intent itent=new Intent(this, GouMaiActivity.class);
			// The type goes as a String, so the receiver must read it with getStringExtra.
			itent.putExtra("type", "3");
			startActivity(itent);
			break;
		default:
			break;
		}
	}
}
