/*
 * Checks the member's comment list, started without extras the way the user centre starts it, once
 * it holds two rows. Row 1 shows its order number and merchant with tv_ps hidden, and opens
 * ReservedetailsActivity with the order id. Row 0 opens PayOrderDetailsActivity, so the two rows
 * lead to different detail screens.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheMembersCommentsWithTheirOrdersAndOpensTheOrder() throws Exception {
		TestServer.start();
		TestServer.logIn();
		// the user centre's 我的评价 starts it without extras
		MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.list_history);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("订单号:20240520120000", ((TextView) row.findViewById(R.id.tv_mname)).getText().toString());
		assertEquals("老北京涮肉", ((TextView) row.findViewById(R.id.tv_sname)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.tv_ps).getVisibility());

		list.performItemClick(row, 1, 1);
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(ReservedetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("20240520120000", open.getStringExtra("order_id"));
		// Passing a null view shows that the click handler works from the position alone, without
		// the row view.
		list.performItemClick(null, 0, 0);
		assertEquals(PayOrderDetailsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}
}
