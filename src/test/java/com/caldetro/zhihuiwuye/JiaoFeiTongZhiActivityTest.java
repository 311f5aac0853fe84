/*
 * Checks that the bill notice screen, for a logged-in user, shows exactly one row: the unpaid
 * property fee, with its amount and a period text made of a starting month and a number of months.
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
public class JiaoFeiTongZhiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsOnlyTheUsersUnpaidBills() throws Exception {
		TestServer.start();
		TestServer.logIn();
		JiaoFeiTongZhiActivity screen = Robolectric.buildActivity(JiaoFeiTongZhiActivity.class).setup().get();
		final ListView bills = (ListView) screen.findViewById(R.id.list_order);
		// The list fills asynchronously, so the count is read only once the adapter has a row.
		TestServer.waitFor(() -> bills.getAdapter().getCount() > 0);

		// One row is expected even though the user has more fee records, since only unpaid bills
		// are listed here.
		assertEquals(1, bills.getAdapter().getCount());
		View row = bills.getAdapter().getView(0, null, bills);
		assertEquals("物业费", ((TextView) row.findViewById(R.id.jiaofei_table)).getText().toString());
		assertEquals("￥450.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("2025-01起 3个月", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}
}
