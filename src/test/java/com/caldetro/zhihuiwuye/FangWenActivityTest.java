/*
 * Checks that FangWenActivity, opened while logged in against the test server, fills its
 * list_order list with two rows from the server and shows a row's name and phone number.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FangWenActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheVisitorsToTheUsersHome() throws Exception {
		TestServer.start();
		TestServer.logIn();
		FangWenActivity screen = Robolectric.buildActivity(FangWenActivity.class).setup().get();
		final ListView visitors = (ListView) screen.findViewById(R.id.list_order);
		// The list fills only after the server replies, so the counts are read once the adapter is
		// no longer empty.
		TestServer.waitFor(() -> visitors.getAdapter().getCount() > 0);

		assertEquals(2, visitors.getAdapter().getCount());
		// Renders the second row with no recycled view, so its text comes straight from the
		// adapter.
		View row = visitors.getAdapter().getView(1, null, visitors);
		assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("13633334444", ((TextView) row.findViewById(R.id.tv_tel)).getText().toString());
	}
}
