/*
 * Shows the details of one offer passed in by the launching screen. initView reads a YouHuiBean
 * from the intent and writes its title, detail text, link, publisher and creation date into five
 * labelled text views. initListnner then wires the back button, and onClick closes the screen when
 * it is pressed.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.YouHuiBean;

public class YouHuiXiangQingActivity extends  Activity implements OnClickListener {
	private ImageButton yh2_bank;
	private TextView yh_zhuti;
	private TextView yh_xiangqing;
	private TextView yh_lianjie;
	private TextView fb_people;
	private TextView fb_data;
	private YouHuiBean  mYouHuiBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuixiangqing);
		initView();
		initListnner();
	}

	private void initView() {
		yh2_bank = (ImageButton) findViewById(R.id.yh2_bank);
		// The launching intent must carry a serializable YouHuiBean under the key "myouhuibean",
		// because every setText call below reads from it. Each field is shown after a fixed
		// Chinese label.
		mYouHuiBean=(YouHuiBean)getIntent().getSerializableExtra("myouhuibean");
		yh_zhuti=(TextView)findViewById(R.id.yh_zhuti);
		yh_xiangqing=(TextView)findViewById(R.id.yh_xiangqing);
		yh_lianjie=(TextView)findViewById(R.id.yh_lianjie);
		fb_people=(TextView)findViewById(R.id.fb_people);
		fb_data=(TextView)findViewById(R.id.fb_data);
		yh_zhuti.setText("主题："+mYouHuiBean.getTitle());
		
		// The detail line is filled from getContact2, not from a field with a detail-like name.
		yh_xiangqing.setText("优惠详情："+mYouHuiBean.getContact2());
		yh_lianjie.setText("链接："+mYouHuiBean.getWebLink());
		fb_people.setText("发布人："+mYouHuiBean.getPublish());
		fb_data.setText("发布时间：" +mYouHuiBean.getCreateDate());
	}

	private void initListnner() {
		yh2_bank.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yh2_bank:
			this.finish();
			break;

		}
	}

}
