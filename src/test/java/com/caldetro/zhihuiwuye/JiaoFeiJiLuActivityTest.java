/*
 * Checks that the payment record screen lists both of the logged-in user's fee records from the
 * stub server. The second record is a property fee shown with two decimals and marked unpaid.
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
public class JiaoFeiJiLuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheUsersPaymentRecords() throws Exception {
		TestServer.start();
		TestServer.logIn();
		JiaoFeiJiLuActivity screen = Robolectric.buildActivity(JiaoFeiJiLuActivity.class).setup().get();
		final ListView records = (ListView) screen.findViewById(R.id.jfjl_list);
		// Rows arrive only after the server answers, so the count is read once the adapter is
		// non-empty.
		TestServer.waitFor(() -> records.getAdapter().getCount() > 0);

		assertEquals(2, records.getAdapter().getCount());
		// Position 1 is the second record; a null convertView makes getView build a fresh row.
		View row = records.getAdapter().getView(1, null, records);
		assertEquals("物业费", ((TextView) row.findViewById(R.id.jiaofei_table)).getText().toString());
		assertEquals("￥450.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("未交费", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
	}
}
