/*
 * Checks that a home tile depends on login: when logged out it starts LoginActivity with an
 * is_login extra of "1", and when logged in the same tile starts the community notice screen.
 * tearDown resets the static xiaoqu and livingid fields of MyApplication as well as the login, so
 * later tests see the defaults.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
		// Logged out, the tile must start the login screen instead of its own.
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("is_login"));

		// The same home instance is clicked again after logging in, so the login state must be
		// read at click time, not when the screen was built.
		TestServer.logIn();
		home.findViewById(R.id.zhoubian_biying).performClick();
		assertEquals(XiaoQuTongZhiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
