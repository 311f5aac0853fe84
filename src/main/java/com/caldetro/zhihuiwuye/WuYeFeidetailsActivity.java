/*
 * Shows one fee record passed in the intent extra "showMessage" as a TingCheObject: CreateDate
 * fills the start-date field, EndDate the duration field and Amount the money field. The back
 * button only finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.TingCheObject;

public class WuYeFeidetailsActivity extends Activity implements OnClickListener {

	private ImageButton br_bank;
	private TextView et_startdate,et_longtime,et_money;
	private TingCheObject showMessage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuyefeidetails);
		initView();
		initListnner();
	}
	
	private void initView(){
		br_bank=(ImageButton) findViewById(R.id.br_bank);
		et_startdate=(TextView) findViewById(R.id.et_startdate);
		et_longtime=(TextView) findViewById(R.id.et_longtime);
		et_money=(TextView) findViewById(R.id.et_money);
		// The extra must be present; if it is missing, getSerializableExtra returns null and the
		// first setText below throws a NullPointerException.
		showMessage=(TingCheObject) getIntent().getSerializableExtra("showMessage");
		et_startdate.setText(showMessage.CreateDate);
		et_longtime.setText(showMessage.EndDate);
		et_money.setText(showMessage.Amount);
	}
	
	private void initListnner(){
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
