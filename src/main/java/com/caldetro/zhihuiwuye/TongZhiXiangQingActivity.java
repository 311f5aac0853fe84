/*
 * Shows a community notice passed in the intent extra "mXiaoQuTongZhiBean", filling the title,
 * content and community address with Chinese label prefixes and showing the publish date
 * unlabeled. The back button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.XiaoQuTongZhiBean;

public class TongZhiXiangQingActivity extends Activity implements
		View.OnClickListener {
	private ImageButton fw_bank;
	private TextView fw_title, fw_neirong, fw_data, tv_xiaoqu;
	private XiaoQuTongZhiBean mXiaoQuTongZhiBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjiaxiangqing);
		initView();
		initListnner();
	}

	private void initView() {
		fw_bank = (ImageButton) findViewById(R.id.fw_bank);
		// The launching screen must put this extra, since every getter below is called on it
		// without a null check.
		mXiaoQuTongZhiBean = (XiaoQuTongZhiBean) getIntent().getSerializableExtra(
				"mXiaoQuTongZhiBean");
		fw_title = ((TextView) findViewById(R.id.fw_title));
		fw_neirong = ((TextView) findViewById(R.id.fw_neirong));
		fw_data = ((TextView) findViewById(R.id.fw_data));
		tv_xiaoqu = ((TextView) findViewById(R.id.tv_xiaoqu));
		fw_title.setText("标题：" + mXiaoQuTongZhiBean.getTitle());
		fw_neirong.setText("通知内容：" + mXiaoQuTongZhiBean.getContent());
		fw_data.setText(mXiaoQuTongZhiBean.getPulishDate());
		tv_xiaoqu.setText("小区地址："+mXiaoQuTongZhiBean.getLivingName());
	}

	private void initListnner() {
		fw_bank.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fw_bank:
			this.finish();
			break;
		}
	}
}
