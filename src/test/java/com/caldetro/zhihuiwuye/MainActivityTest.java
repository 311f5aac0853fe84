package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.xiaoqu = "请选择小区";
		MyApplication.livingid = "1";
	}

	@Test
	public void aTileOpensItsScreenWhenLoggedInAndLoginWhenNot() throws Exception {
		TestServer.start();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		home.findViewById(R.id.zhoubian_biying).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("is_login"));

		TestServer.logIn();
		home.findViewById(R.id.zhoubian_biying).performClick();
		assertEquals(XiaoQuTongZhiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theEstatePickerShowsTheChosenEstate() throws Exception {
		TestServer.start();
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView estate = (TextView) home.findViewById(R.id.tv_city);
		TestServer.waitFor(() -> estate.getText().toString().equals("阳光花园"));

		estate.performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		XiaoQu1Activity picker = Robolectric.buildActivity(XiaoQu1Activity.class, pick).setup().get();
		final ListView estates = (ListView) picker.findViewById(R.id.list_xiaoqu);
		TestServer.waitFor(() -> estates.getAdapter().getCount() == 3);
		estates.performItemClick(estates.getAdapter().getView(2, null, estates), 2, 2);
		shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("滨河小区", estate.getText().toString());
		assertEquals("3", MyApplication.livingid);
	}
}
