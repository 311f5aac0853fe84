/*
 * Shows a screen with a back button that finishes it and a buy button that opens GouMaiActivity
 * without closing this screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class YinKaActivity extends Activity implements View.OnClickListener{

	private ImageButton jk_bank;
	private TextView bt_goumai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yinka);
		initView();
		initListener();
	}
	
	private void initView(){
		jk_bank = (ImageButton)findViewById(R.id.jk_bank);
		bt_goumai = (TextView)findViewById(R.id.bt_goumai);
	}
	
	private void initListener(){
		jk_bank.setOnClickListener(this);
		bt_goumai.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jk_bank:
			this.finish();
			break;
		case R.id.bt_goumai:
			Intent itent = new Intent(YinKaActivity.this,GouMaiActivity.class);
			// The type is passed as the string "2", not an int, so the receiving screen has to
			// read it as a string extra.
			itent.putExtra("type", "2");
			startActivity(itent);
			break;
		default:
			break;
		}
	}

}
