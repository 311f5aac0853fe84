/*
 * Shows the details of one fund received through the intent: code, name, unit net value, net-value
 * date, type, risk level, fee mode, and monthly and yearly growth, each after a Chinese label.
 * initView reads the bean, finds the TextViews and fills them, and the back button finishes the
 * activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.JiJinChanPinBean;

public class JiJinXiangQing2Activity extends Activity implements View.OnClickListener{
	private ImageButton jjxq2_bank;
	private JiJinChanPinBean mJiJinBean;
	private TextView jj_daima,jj_name,dw_jz,jz_rq,jj_lx,fx_dj,sf_fs,jj_yzzl,jj_nzzl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jijinxiangqing2);
		initView();
		initListnner();
	}

	private void initView() {
		jjxq2_bank = (ImageButton) findViewById(R.id.jjxq2_bank);
		// The bean is read under the key "mJiJinBean", the same key
		// JiJinXiangQingActivity.onItemClick uses. The activity must be started with this extra,
		// because every setText below dereferences it.
		mJiJinBean = (JiJinChanPinBean) getIntent().getSerializableExtra("mJiJinBean");
		jj_daima = (TextView) findViewById(R.id.jj_daima);
		jj_name = (TextView) findViewById(R.id.jj_name);
		dw_jz = (TextView) findViewById(R.id.dw_jz);
		jz_rq = (TextView) findViewById(R.id.jz_rq);
		jj_lx = (TextView) findViewById(R.id.jj_lx);
		fx_dj = (TextView) findViewById(R.id.fx_dj);
		sf_fs = (TextView) findViewById(R.id.sf_fs);
		jj_yzzl = (TextView) findViewById(R.id.jj_yzzl);
		jj_nzzl = (TextView) findViewById(R.id.jj_nzzl);
		// Values are joined to the labels as they are, so a null getter result shows as the text
		// "null" after its label.
		jj_daima.setText("基金代码："+mJiJinBean.getFundCode());
		jj_name.setText("基金名称："+mJiJinBean.getFundName());
		dw_jz.setText("单位净值："+mJiJinBean.getNetAmount());
		jz_rq.setText("净值日期："+mJiJinBean.getNetDate());
		jj_lx.setText("基金类型："+mJiJinBean.getFundType());
		fx_dj.setText("风险等级："+mJiJinBean.getFundLeval());
		sf_fs.setText("收费方式："+mJiJinBean.getCostWay());
		jj_yzzl.setText("月增长率："+mJiJinBean.getMonthUp());
		jj_nzzl.setText("年增长率："+mJiJinBean.getYearUp());
	}
	
	private void initListnner() {
		jjxq2_bank.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jjxq2_bank:
			finish();
			break;
		default:
			break;
		}
	}

}
