/*
 * Opens DingDanActivity as a logged-in user against the stub server, waits for two membership-card
 * orders and checks the number, card type and payment state of the first.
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
public class DingDanActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheMembersCardOrders() throws Exception {
		TestServer.start();
		TestServer.logIn();
		DingDanActivity orders = Robolectric.buildActivity(DingDanActivity.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.dingdan_list);
		// The adapter may still be null right after setup, so the condition checks it before
		// counting.
		TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("HY20240301001", ((TextView) row.findViewById(R.id.gm_bianhao)).getText().toString());
		// The card type shows with a prefix before the type name.
		assertEquals("家优宝会员卡:金卡", ((TextView) row.findViewById(R.id.gm_ktype)).getText().toString());
		assertEquals("已付款", ((TextView) row.findViewById(R.id.gm_state)).getText().toString());
	}
}
