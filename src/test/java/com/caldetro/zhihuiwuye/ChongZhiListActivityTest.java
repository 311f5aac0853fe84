/*
 * Checks that ChongZhiListActivity shows the logged-in user's recharges from the stub server. The
 * server is started and the user logged in before the activity is built, and the rows are read
 * only after the adapter has filled.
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
public class ChongZhiListActivityTest {

	@After
	public void tearDown() {
		// The server and the login are shared state, so they are reset after each test so they
		// don't leak into the next one.
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheUsersRecharges() throws Exception {
		TestServer.start();
		TestServer.logIn();
		ChongZhiListActivity screen = Robolectric.buildActivity(ChongZhiListActivity.class).setup().get();
		final ListView recharges = (ListView) screen.findViewById(R.id.list_order);
		// The list is empty right after setup, so counting before waitFor sees rows would fail.
		TestServer.waitFor(() -> recharges.getAdapter().getCount() > 0);

		assertEquals(2, recharges.getAdapter().getCount());
		// A null convertView makes the adapter inflate a new row; position 1 is the second of the
		// two seeded recharges.
		View row = recharges.getAdapter().getView(1, null, recharges);
		assertEquals("￥200", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("2024-12-02 14:30:12", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}
}
