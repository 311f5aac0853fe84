/*
 * Shows the full text of one finance news item picked from the list screen. The item arrives as a
 * serialized bean in the launching intent, and its fields are copied into four text views. The
 * back button closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.JinRongZiXuBean;

public class JinRongXiangQingActivity extends Activity implements View.OnClickListener{
	private TextView jinrong_title,info_laiyuan,info_xiangqing,info_time;
	private ImageButton info_bank;
	private JinRongZiXuBean mJinRongZiXuBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jinrongxiangqing);
		initView();
		initListnner();
	}

	private void initView() {
		info_bank=(ImageButton)findViewById(R.id.info_bank);
		// The extra key must match the one JinRongZiXunZhiActivity puts. The bean is read before
		// any setText call because all four views take their text from it.
		mJinRongZiXuBean=(JinRongZiXuBean) getIntent().getSerializableExtra("mJinRongZiXuBean");
		jinrong_title=(TextView)findViewById(R.id.jinrong_title);
		info_laiyuan=(TextView)findViewById(R.id.info_laiyuan);
		info_xiangqing=(TextView)findViewById(R.id.info_xiangqing);
		info_time=(TextView)findViewById(R.id.info_time);
		jinrong_title.setText(mJinRongZiXuBean.getTitle());
		// Only the source gets a fixed label prefix; title, date and content are shown as
		// received.
		info_laiyuan.setText("来源："+mJinRongZiXuBean.getSource());
		info_time.setText(mJinRongZiXuBean.getPulishDate());
		info_xiangqing.setText(mJinRongZiXuBean.getContent());
	
	}
	
	private void initListnner() {
		info_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.info_bank:
			finish();
			break;

		default:
			break;
		}
	}

}
