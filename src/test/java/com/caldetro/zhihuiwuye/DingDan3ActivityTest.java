/*
 * Tests DingDan3Activity's order tabs against the stub server. The default tab shows two orders
 * and the tv_StateID3 tab one. Tapping that order must start the details screen with its
 * DuiJiangBean.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.DuiJiangBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingDan3ActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheShopOrdersOfEachStateTab() throws Exception {
		TestServer.start();
		TestServer.logIn();
		DingDan3Activity orders = Robolectric.buildActivity(DingDan3Activity.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		// The tab shown first lists two of the user's orders.
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);

		orders.findViewById(R.id.tv_StateID3).performClick();
		// After the state tab is clicked, the same ListView refills, so the test waits for its
		// count to change to one.
		TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订单号:20240601101500", ((TextView) row.findViewById(R.id.by_table11)).getText().toString());

		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(orders).getNextStartedActivity();
		// The tapped order reaches the details screen as a serialized DuiJiangBean carrying its
		// order number.
		assertEquals("20240601101500", ((DuiJiangBean) open.getSerializableExtra("mDuiJiangBean")).getOrderNO());
	}
}
