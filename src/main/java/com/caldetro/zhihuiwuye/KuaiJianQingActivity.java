/*
 * Shows the details of one parcel chosen in KuaiJianActivity. The bean from the intent's
 * serialized extra fills five text views, each with a label prefix except the date, and the back
 * button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.LocationBean;

public class KuaiJianQingActivity extends Activity implements View.OnClickListener{
	private ImageButton fw_bank;
	private LocationBean mLocationBean;
	private TextView kd_tel,kd_time,kd_num,kd_code,kd_content;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaijianxiangqing);
		initView();
		initListnner();
	}
	private void initView() {
		fw_bank=(ImageButton)findViewById(R.id.fw_bank);
		// Read before the setText calls below, which all use it. The key matches the one
		// KuaiJianActivity puts.
		mLocationBean=(LocationBean) getIntent().getSerializableExtra("mLocationBean");
		kd_tel=(TextView)findViewById(R.id.kd_tel);
		kd_time=(TextView)findViewById(R.id.kd_time);
		kd_num=(TextView)findViewById(R.id.kd_num);
		kd_code=(TextView)findViewById(R.id.kd_code);
		kd_content=(TextView)findViewById(R.id.kd_content);
		kd_tel.setText("物业电话："+mLocationBean.getTel());
		kd_time.setText(mLocationBean.getCreatedate());
		// The tracking-number label is filled from getTitle, so the bean's title field carries
		// that value.
		kd_num.setText("快递单号："+mLocationBean.getTitle());
		kd_code.setText("取件码："+mLocationBean.getCode());
		kd_content.setText("备注说明："+mLocationBean.getContents());
	}
	
	
	private void initListnner() {
		fw_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.fw_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
