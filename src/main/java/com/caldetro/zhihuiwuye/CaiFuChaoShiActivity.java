/*
 * Menu screen with four LinearLayout entries, each starting a different activity, plus a back
 * button that finishes. initView looks up the views, and initListnner registers this activity as
 * the single click listener for all of them. onClick dispatches by view ID, and unknown IDs are
 * ignored.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

//财富超市
public class CaiFuChaoShiActivity extends Activity implements View.OnClickListener {

	private LinearLayout caifu_baoxian;
	private LinearLayout caifu_licai;
	private LinearLayout caifu_guozhai;
	private LinearLayout caifu_jijin;
	private ImageButton cfcs_bank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caifuchaoshi);
		initView();
		initListnner();
	}
	private void initView() {
		cfcs_bank=(ImageButton)findViewById(R.id.cfcs_bank);
		caifu_baoxian=(LinearLayout)findViewById(R.id.caifu_baoxian);
		caifu_licai=(LinearLayout)findViewById(R.id.caifu_licai);
		caifu_guozhai=(LinearLayout)findViewById(R.id.caifu_guozhai);
		caifu_jijin=(LinearLayout)findViewById(R.id.caifu_jijin);
		
	}
	/**
	 * All five views share this one listener, so any new entry needs both a registration here and
	 * a case in onClick.
	 */
	private void initListnner() {
		cfcs_bank.setOnClickListener(this);
		caifu_baoxian.setOnClickListener(this);
		caifu_licai.setOnClickListener(this);
		caifu_guozhai.setOnClickListener(this);
		caifu_jijin.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cfcs_bank:
			finish();
			break;
		// The entries start their screens without extras and without finishing this one, so
		// pressing back there returns to this menu.
		case R.id.caifu_baoxian:
			Intent aIntent=new Intent(CaiFuChaoShiActivity.this,ZiXunActivity.class);
			startActivity(aIntent);
			break;
		case R.id.caifu_licai:
			Intent bIntent=new Intent(CaiFuChaoShiActivity.this,LiCaiActivity.class);
			startActivity(bIntent);
			break;
		case R.id.caifu_guozhai:
			Intent cIntent=new Intent(CaiFuChaoShiActivity.this,GuoZhaiChanPinActivity.class);
			startActivity(cIntent);
			break;
		case R.id.caifu_jijin:
			Intent vIntent=new Intent(CaiFuChaoShiActivity.this,JiJinChanPinActivity.class);
			startActivity(vIntent);
			break;

		default:
			break;
		}
	}
}
