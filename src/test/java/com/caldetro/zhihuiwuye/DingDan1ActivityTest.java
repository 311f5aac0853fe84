/*
 * Opens DingDan1Activity as a logged-in user against the stub server, waits for its list to fill
 * and checks the count and the first visitor's name.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DingDan1ActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void theUserCentreListsTheUsersVisitors() throws Exception {
		TestServer.start();
		TestServer.logIn();
		// as YongHuZhongXinActivity starts it
		DingDan1Activity screen = Robolectric.buildActivity(DingDan1Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), DingDan1Activity.class)).setup().get();
		final ListView visitors = (ListView) screen.findViewById(R.id.list_order);
		// The list fills after the server replies, so the count is checked only once rows appear.
		TestServer.waitFor(() -> visitors.getAdapter().getCount() > 0);

		assertEquals(2, visitors.getAdapter().getCount());
		// Row 0 is the first of the user's two seeded visitors.
		assertEquals("李华", ((TextView) visitors.getAdapter().getView(0, null, visitors).findViewById(R.id.tv_name)).getText().toString());
	}
}
