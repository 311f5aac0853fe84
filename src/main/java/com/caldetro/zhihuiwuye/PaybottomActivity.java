/*
 * Lets the user pick one of three payment methods and hands the choice back to the calling
 * activity. Each payment row sets the shared static flag, returns result code 101 with a "payType"
 * extra of "zfb", "yl" or "wx", and then finishes. The back text only finishes. initView must run
 * before initListnner, because the listeners are attached to the views it finds.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaybottomActivity extends Activity implements View.OnClickListener {
	private TextView tv_back;
	private RelativeLayout rl_wx,rl_zfb,rl_yl;
	/**
	 * Static, so one value is shared by every instance. Any payment pick sets it to true, and
	 * nothing here sets it back to false.
	 */
	public static boolean flag=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paybottom);
		initView();
		initListnner();
	}

	private void initView() {
		rl_zfb = (RelativeLayout) findViewById(R.id.rl_zfb);
		rl_yl = (RelativeLayout) findViewById(R.id.rl_yl);
		rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
		tv_back = (TextView) findViewById(R.id.tv_back);
	}

	private void initListnner() {
		rl_zfb.setOnClickListener(this);
		rl_wx.setOnClickListener(this);
		rl_yl.setOnClickListener(this);
		tv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_zfb:
			flag=true;
			Intent intent_zfb =new Intent();
			intent_zfb.putExtra("payType", "zfb");
			// All three rows use the same code 101, so the caller tells them apart only by the
			// payType extra.
			setResult(101, intent_zfb);
			finish();
			break;
		case R.id.rl_yl:
			flag=true;
			Intent intent_yl =new Intent();
			intent_yl.putExtra("payType", "yl");
			setResult(101, intent_yl);
			finish();
			break;
		case R.id.rl_wx:
			flag=true;
			Intent intent_wx =new Intent();
			intent_wx.putExtra("payType", "wx");
			setResult(101, intent_wx);
			finish();
			break;
		case R.id.tv_back:
			// No result is set here, so the caller receives the activity's default canceled
			// result.
			finish();
			break;
		default:
			break;
		}
	}
}
