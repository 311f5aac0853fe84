/*
 * Shows one record that WeiXiuActivity passes in under the extra "mWeiXiuBean", copying its fields
 * into text views, with a back button that closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.WeiXiuBean;

public class WeiXiudetailsActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView et_name;
	private TextView et_ren;
	private TextView et_tel1;
	private TextView tv_content;
	private WeiXiuBean mWeiXiuBean;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixiudetails);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		// The extra must be present, because the fields below are read from the bean directly.
		mWeiXiuBean = (WeiXiuBean) (this.getIntent().getSerializableExtra("mWeiXiuBean"));
		et_ren = (TextView) findViewById(R.id.et_ren);
		et_tel1 = (TextView) findViewById(R.id.et_tel1);
		tv_content = (TextView) findViewById(R.id.tv_content);
		et_name = (TextView) findViewById(R.id.et_name);
		// View IDs and fields differ: et_ren shows the title, et_tel1 the creation date, and
		// et_name the user name.
		et_ren.setText(mWeiXiuBean.getTitle());
		et_tel1.setText(mWeiXiuBean.getCreateDate());
		tv_content.setText(mWeiXiuBean.getContent());
		et_name.setText(mWeiXiuBean.getuName());
	}

	private void initListnner() {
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
