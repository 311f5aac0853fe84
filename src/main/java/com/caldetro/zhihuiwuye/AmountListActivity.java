/*
 * Menu of account lists. The seller row opens ReturnListActivity, the cancel and pay-amount rows
 * both open HistoryActivity with a "types" extra of "return" or "payamount", and the back button
 * finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class AmountListActivity extends Activity implements View.OnClickListener{
	
	//定义组件
		private ImageButton br_bank=null;
		private RelativeLayout rl_seller,rl_cancle,rl_return,rl_payamount;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amountlist);
		initView();
		initListnner();
		
	}

	private void initView() {
		rl_seller =(RelativeLayout) findViewById(R.id.rl_seller);
		rl_cancle = (RelativeLayout) findViewById(R.id.rl_cancle);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_payamount = (RelativeLayout) findViewById(R.id.rl_payamount);
		br_bank =(ImageButton) findViewById(R.id.br_bank);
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
		switch (v.getId()) {
		case R.id.rl_seller:
			Intent mIntent3=new Intent(AmountListActivity.this,ReturnListActivity.class);
			startActivity(mIntent3);
			break;
		case R.id.rl_cancle:
			Intent mIntent=new Intent(AmountListActivity.this,HistoryActivity.class);
			// The "types" value is the only thing that differs between this row and the pay-amount
			// row, so HistoryActivity must tell them apart by it.
			mIntent.putExtra("types", "return");
			startActivity(mIntent);
			break;
		case R.id.br_bank:
			finish();
			break;
		case R.id.rl_payamount:
			Intent mIntent1=new Intent(AmountListActivity.this,HistoryActivity.class);
			mIntent1.putExtra("types", "payamount");
			startActivity(mIntent1);
			break;
		default:
			break;
		}
	}
}
