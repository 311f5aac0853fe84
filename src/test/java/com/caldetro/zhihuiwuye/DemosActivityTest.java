/*
 * Tests DemosActivity's tabs: for a logged-out user the orders tab starts LoginActivity and leaves
 * the current tab alone. A RESULT_OK result from that login then switches to the order tab, whose
 * content Intent must build OrderActivity.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemosActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void theOrdersTabAsksForLoginAndTheLoginResultSwitchesToIt() throws Exception {
		TestServer.start();
		DemosActivity tabs = Robolectric.buildActivity(DemosActivity.class).setup().get();
		// tab_item_2 is the orders tab; while logged out it starts the login screen and leaves
		// "main" as the current tab.
		tabs.findViewById(R.id.tab_item_2).performClick();
		Intent login = shadowOf(tabs).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("main", tabs.getTabHost().getCurrentTabTag());

		TestServer.logIn();
		// Fed back only after logIn, with the same is_login extra the request carried, as
		// LoginActivity would return it.
		shadowOf(tabs).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("is_login", login.getStringExtra("is_login")));
		assertEquals("order", tabs.getTabHost().getCurrentTabTag());
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(OrderActivity.class.getName(), tab.getComponent().getClassName());
		// Building OrderActivity from the tab's own Intent shows that the tab's content can start.
		Robolectric.buildActivity(OrderActivity.class, tab).setup();
	}
}
