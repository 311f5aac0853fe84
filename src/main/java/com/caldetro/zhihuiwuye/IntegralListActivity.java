/*
 * Shows a menu whose rows each open IntegralActivity with a different "types" extra, and whose
 * back button closes the screen. onCreate inflates the layout and looks up the views, then
 * registers this activity as the one click listener, so all routing happens in onClick by view id.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class IntegralListActivity extends Activity implements View.OnClickListener{
	private RelativeLayout rl_seller,rl_cancle,rl_return,rl_payamount;
	private ImageButton br_bank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integrallist);
		initView();
		// Must follow initView, because it registers listeners on the fields that initView fills;
		// reversing the order would call setOnClickListener on null fields.
		initListnner();
	}

	private void initView() {
		rl_seller = (RelativeLayout) findViewById(R.id.rl_seller);
		rl_cancle = (RelativeLayout) findViewById(R.id.rl_cancle);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_payamount = (RelativeLayout) findViewById(R.id.rl_payamount);
		br_bank = (ImageButton) findViewById(R.id.br_bank);
	}
	
	private void initListnner() {
		rl_seller.setOnClickListener(this);
		rl_cancle.setOnClickListener(this);
		rl_return.setOnClickListener(this);
		rl_payamount.setOnClickListener(this);
		br_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = null;
		// The "types" string is the only difference between the three IntegralActivity launches;
		// for example, tapping rl_cancle starts it with types "1". A view with no case here falls
		// to default and does nothing.
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.rl_seller:
			mIntent = new Intent(IntegralListActivity.this, IntegralActivity.class);
			mIntent.putExtra("types", "2");
			startActivity(mIntent);
			break;
		case R.id.rl_cancle:
			mIntent = new Intent(IntegralListActivity.this, IntegralActivity.class);
			mIntent.putExtra("types", "1");
			startActivity(mIntent);
			break;
		case R.id.rl_payamount:
			mIntent = new Intent(IntegralListActivity.this, IntegralActivity.class);
			mIntent.putExtra("types", "0");
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}

}
