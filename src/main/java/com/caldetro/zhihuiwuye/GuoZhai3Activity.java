/*
 * Shows the details of one bond record passed in the launching Intent under the "mGuoZhaiBean"
 * extra, writing each field into its own labelled TextView. The back button closes the screen.
 * onCreate sets the layout before initView so that the findViewById calls can resolve the views.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.GuoZhaiBean;

public class GuoZhai3Activity extends Activity implements View.OnClickListener {

	private ImageButton guozhai3_bank;
	private GuoZhaiBean mGuoBean;

	private TextView faxing_niandu, qz_daima, qz_name, pm_ll, qixian, rengouqi,
			qixi, daoqi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guozhai3);

		initView();
		initListnner();
	}

	private void initView() {
		guozhai3_bank = (ImageButton) findViewById(R.id.guozhai3_bank);
		// The launching Intent must carry this extra; without it the getter calls below run on
		// null and throw a NullPointerException.
		mGuoBean = (GuoZhaiBean) getIntent().getSerializableExtra(
				"mGuoZhaiBean");

		faxing_niandu = (TextView) findViewById(R.id.faxing_niandu);
		qz_daima = (TextView) findViewById(R.id.qz_daima);
		qz_name = (TextView) findViewById(R.id.qz_name);

		pm_ll = (TextView) findViewById(R.id.pm_ll);
		qixian = (TextView) findViewById(R.id.qixian);
		rengouqi = (TextView) findViewById(R.id.rengouqi);

		qixi = (TextView) findViewById(R.id.qixi);
		daoqi = (TextView) findViewById(R.id.daoqi);

		// Each line is a fixed Chinese label joined to the getter's value, so a null field is
		// displayed as the text "null".
		faxing_niandu.setText("发行年度：" + mGuoBean.getYearS());
		qz_daima.setText("券种代码：" + mGuoBean.getCode());
		qz_name.setText("券种名称：" + mGuoBean.getName());

		pm_ll.setText("票面利率：" + mGuoBean.getRate());
		qixian.setText("期限：" + mGuoBean.getLimit());
		rengouqi.setText("认购期：" + mGuoBean.getSBuyDate());

		qixi.setText("起息日：" + mGuoBean.getStartRate());
		daoqi.setText("到期日：" + mGuoBean.getEndRate());

	}

	private void initListnner() {
		guozhai3_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so the default branch never runs.
		switch (v.getId()) {
		case R.id.guozhai3_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
