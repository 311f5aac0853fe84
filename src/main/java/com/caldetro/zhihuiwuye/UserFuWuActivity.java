/*
 * Shows a fixed user-service screen whose only behavior is a back button that finishes the
 * activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class UserFuWuActivity extends Activity implements View.OnClickListener {
	
	private ImageButton fw_bank; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfuwu);
		//加载控件
		initView();
		//添加监听
		initListnner();
		
	}

	//加载控件 
	private void initView() {
		
		fw_bank = (ImageButton) this.findViewById(R.id.fw_bank);
		
	}
	
	//添加监听器
	private void initListnner() {
		
		fw_bank.setOnClickListener(this);
		
	}

	// 监听事件
	@Override
	public void onClick(View v) {

		// Only the back button is registered with this listener, so any other id falls to the
		// empty default.
		switch (v.getId()) {

		case R.id.fw_bank:

			finish();
			break;

		default:
			break;

		}

	}
}
