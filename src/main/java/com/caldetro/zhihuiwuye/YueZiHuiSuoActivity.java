/*
 * Shows a static content page whose only interactive control, the yz_bank image button, closes the
 * screen.
 */
package com.caldetro.zhihuiwuye;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public class YueZiHuiSuoActivity extends BaseActivity implements OnClickListener{
	private ImageButton yz_bank;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuezi);
        initView();
        initListener();
	}
	
	
	private void initView(){
		yz_bank = (ImageButton)findViewById(R.id.yz_bank);
	}
	
	private void initListener(){
		yz_bank.setOnClickListener(this);
	}


	/**
	 * Only yz_bank is registered with this listener, so every call ends here in finish().
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.yz_bank:
			finish();
			break;
		}
	}

}
