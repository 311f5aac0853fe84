/*
 * Checks that the phone top-up history screen, opened for a logged-in user, lists that user's two
 * top-ups from the stub server and fills a row with the number, the amount prefixed with ￥ and the
 * time.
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
public class HuafeiListActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheUsersPhoneTopUps() throws Exception {
		TestServer.start();
		TestServer.logIn();
		HuafeiListActivity screen = Robolectric.buildActivity(HuafeiListActivity.class).setup().get();
		final ListView topups = (ListView) screen.findViewById(R.id.list_order);
		// The adapter fills only after the server answers, so counts are read once it has at least
		// one row.
		TestServer.waitFor(() -> topups.getAdapter().getCount() > 0);

		assertEquals(2, topups.getAdapter().getCount());
		// A null convertView makes getView build a fresh row for position 1, the second top-up.
		View row = topups.getAdapter().getView(1, null, topups);
		assertEquals("13687654321", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("￥30", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("2024-12-08 19:45:10", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}
}
