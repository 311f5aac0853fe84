/*
 * Opens the single-good dine-in form from the commodity detail's order button, raises the count
 * once and reserves, all as a logged-in member. It then checks the stored order row, its goods
 * line, and the hand-off to the payment screen with the new order's id.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleorderActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void aDineInOrderOfTheGoodIsStoredAndGoesToPaying() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		final SingleorderActivity form = open(SingleorderActivity.class, CommoditydetailsActivityTest.order(R.id.tv_single));
		// After one tap on the add control, the goods line holds a count of 2 and the order amount
		// is 96.00.
		form.findViewById(R.id.tv_add).performClick();
		form.findViewById(R.id.tv_reserve).performClick();
		TestServer.waitFor(() -> form.isFinishing());

		JSONObject order = last(server, "orders");
		// Five fields are joined into one string so a single assertion shows all of them when it
		// fails.
		assertEquals("96.00 1 5 1 1", order.getString("amount") + " " + order.getString("member_id") + " "
				+ order.getString("seller_id") + " " + order.getString("is_order") + " " + order.getString("orderstate"));
		assertEquals(order.getString("orderid") + " 2", last(server, "order_goods").getString("orderid") + " " + last(server, "order_goods").getString("count"));
		Intent pay = shadowOf(form).getNextStartedActivity();
		assertEquals(PayorderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(order.getString("orderid"), pay.getStringExtra("order_id"));
	}
}
