/*
 * Shows the order submission screen with three actions. Back closes it, the address entry opens
 * ReceivingAddressActivity, and the pay entry opens PayorderActivity. Neither launched screen
 * receives extras from here, and this screen stays on the back stack beneath them.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SubmitorderActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_address, tv_gopay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitorder);
		initView();
		initControl();
	}
    private void initView(){
    	btn_back = (Button) findViewById(R.id.btn_back);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_gopay = (TextView) findViewById(R.id.tv_gopay);
    }
    private void initControl(){
    	btn_back.setOnClickListener(this);
    	tv_address.setOnClickListener(this);
    	tv_gopay.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.tv_address:
			Intent intent = new Intent(SubmitorderActivity.this,
					ReceivingAddressActivity.class);
			startActivity(intent);
	    	break;
		case R.id.tv_gopay:
			// Unlike the single-order flow, no order_id extra is attached here.
			Intent itent = new Intent(SubmitorderActivity.this,
					PayorderActivity.class);
			startActivity(itent);
	    	break;
		default:
			break;
		}
	}
}
