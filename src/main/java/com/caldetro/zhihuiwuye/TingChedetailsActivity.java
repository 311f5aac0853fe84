/*
 * Shows the details of one parking-fee record passed in the intent extra "showMessage" as a
 * TingCheObject: start time, duration, parking space, plate, name and cost go into six read-only
 * text views. The back button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.TingCheObject;

public class TingChedetailsActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView et_startdate, et_longtime, et_chewei, et_chepai, et_name,
			et_money;
	private String type;
	private TingCheObject showMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tingchedetails);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		et_startdate = (TextView) findViewById(R.id.et_startdate);
		et_longtime = (TextView) findViewById(R.id.et_longtime);
		et_chewei = (TextView) findViewById(R.id.et_chewei);
		et_chepai = (TextView) findViewById(R.id.et_chepai);
		et_name = (TextView) findViewById(R.id.et_name);
		et_money = (TextView) findViewById(R.id.et_money);
		type = getIntent().getStringExtra("type");
		// The starter must supply this extra, because its fields are read right away with no null
		// check.
		showMessage = (TingCheObject) getIntent()
				.getSerializableExtra("showMessage");
		et_startdate.setText(showMessage.createtime);
		et_longtime.setText(showMessage.duration);
		et_chewei.setText(showMessage.carportID);
		et_chepai.setText(showMessage.carID);
		et_name.setText(showMessage.uName);
		et_money.setText(showMessage.cost);
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			this.finish();
			break;
		}
	}
}
