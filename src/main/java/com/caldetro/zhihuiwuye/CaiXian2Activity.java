/*
 * Shows the details of one insurance product passed in the launching Intent. Every field comes
 * from that bean, read once in initView, and there is no network call; the back button only
 * finishes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.BaoXianChanPinBean;

/**
 * 金融生活界面二级B
 */
public class CaiXian2Activity extends Activity implements View.OnClickListener {
	private BaoXianChanPinBean mBaoXianChanPinBean;
	private ImageButton cx2_bank;
	private TextView baoxian_gongsi,gongsi_name,chanpin_leixing,bxcp_leixing,jiaola_fangshi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caixian2);
		initView();
		initListnner();
	}
	
	private void initView(){
		cx2_bank = (ImageButton) findViewById(R.id.cx2_bank);
		// Reads the bean under "mBaoXianChanPinBean", the key that CaiXian1Activity writes; the
		// screen relies on it being present.
		mBaoXianChanPinBean = (BaoXianChanPinBean) getIntent().getSerializableExtra("mBaoXianChanPinBean");
		baoxian_gongsi = (TextView) findViewById(R.id.baoxian_gongsi);
		baoxian_gongsi.setText(mBaoXianChanPinBean.getCompanyName());
		gongsi_name = (TextView) findViewById(R.id.gongsi_name);
		chanpin_leixing = (TextView) findViewById(R.id.chanpin_leixing);
		bxcp_leixing = (TextView) findViewById(R.id.bxcp_leixing);
		jiaola_fangshi = (TextView) findViewById(R.id.jiaola_fangshi);
		// The company name appears twice: bare in baoxian_gongsi as a heading, and here with a
		// label. Each of these rows puts a label before the bean's value.
		gongsi_name.setText("公司名称："+mBaoXianChanPinBean.getCompanyName());
		chanpin_leixing.setText("产品类型："+mBaoXianChanPinBean.getInsuranceType());
		bxcp_leixing.setText("产品名称："+mBaoXianChanPinBean.getProductName());
		jiaola_fangshi.setText("缴纳方式："+mBaoXianChanPinBean.getPayMentWay());
		
	}
	
	private void initListnner(){
		cx2_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cx2_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
