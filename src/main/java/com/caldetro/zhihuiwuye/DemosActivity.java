/*
 * Hosts three tabs, tagged "main", "order" and "user", and switches between them from a
 * RadioGroup. The "order" and "user" tabs open only when MyApplication.IS_LOGIN is set. Otherwise
 * LoginActivity starts with is_login "2" or "3", and onActivityResult reads that value back to
 * select the matching tab.
 */
package com.caldetro.zhihuiwuye;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class DemosActivity extends TabActivity 
{
	
	
	/**
	 * Passed as the request code to startActivityForResult; onActivityResult switches on the
	 * result code and never checks it.
	 */
	public final static int REQUSET = 0;
	TabHost tabhost;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		afterViewProcess();
	}

	void afterViewProcess() 
	{
		tabhost = getTabHost();
		Intent intent = new Intent().setClass(this, MainActivity.class);//首页
		// Tabs are added in the order main, order, user, so their indices 0, 1 and 2 are the ones
		// onActivityResult selects.
		TabHost.TabSpec spec = tabhost.newTabSpec("main").setIndicator("main").setContent(intent);
		
		tabhost.addTab(spec);

		intent = new Intent().setClass(this, OrderActivity.class);
		spec = tabhost.newTabSpec("order").setIndicator("order").setContent(intent);
		tabhost.addTab(spec);

		intent = new Intent().setClass(this, YongHuZhongXinActivity.class);
		spec = tabhost.newTabSpec("user").setIndicator("user").setContent(intent);
		tabhost.addTab(spec);
		
		tabhost.setCurrentTab(0);
		
		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.main_tab_group);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				switch (checkedId) 
				{
				case R.id.tab_item_1:
					tabhost.setCurrentTabByTag("main");
					break;
				case R.id.tab_item_2:
					if (MyApplication.IS_LOGIN)
					{//判断是否登录
						tabhost.setCurrentTabByTag("order");
					} 
					else
					{
						Intent mIntent = new Intent(DemosActivity.this, LoginActivity.class);
						// "2" tells the login screen which tab to return to; after RESULT_OK it
						// maps to setCurrentTab(1), the "order" tab.
						mIntent.putExtra("is_login", "2");
						startActivityForResult(mIntent, REQUSET);
					}

					break;
				case R.id.tab_item_3://个人中心
					if (MyApplication.IS_LOGIN) 
					{//如果登录则跳转
						tabhost.setCurrentTabByTag("user");
					} 
					else 
					{
						Intent mIntent = new Intent(DemosActivity.this, LoginActivity.class);
						mIntent.putExtra("is_login", "3");
						startActivityForResult(mIntent, REQUSET);
					}
					break;

				default:
					break;
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) 
		{
		case RESULT_OK:
			String login = data.getStringExtra("is_login");
			// Any RESULT_OK marks the user as logged in, whatever the request code.
			MyApplication.IS_LOGIN = true;
		
			// Expects the login screen to return an "is_login" extra; for example, tapping the
			// third tab while logged out sends "3", which comes back here as setCurrentTab(2), the
			// "user" tab.
			if (login.equals("1")) 
			{
				tabhost.setCurrentTab(0);
			} 
			else if (login.equals("2")) 
			{
				tabhost.setCurrentTab(1);
			} 
			else if (login.equals("3")) 
			{
				tabhost.setCurrentTab(2);
			}
			break;

		default:
			break;
		}

	}

}
