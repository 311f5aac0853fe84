/*
 * Places a delivery order from the goods page end to end. The count buttons recompute the total,
 * and paying without an address is refused with no order written. An address is then picked
 * through ReceivingAddressActivity's result, and paying stores the order and its goods row and
 * opens the payment screen for the new order.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutsideorderActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void theCountedGoodsAreDeliveredToTheChosenAddressAndPaidFor() throws Exception {
		final StubServer server = TestServer.start();
		TestServer.logIn();
		final OutsideorderActivity form = open(OutsideorderActivity.class, CommoditydetailsActivityTest.order(R.id.tv_outside));
		// With one item the total shows the bare price 48. After any count change it is recomputed
		// with two decimals.
		assertEquals("48", text(form, R.id.tv_zongji));
		form.findViewById(R.id.tv_add).performClick();
		form.findViewById(R.id.tv_add).performClick();
		// Two increments give 3 × 48 = 144.00. One decrement then gives 2 × 48 = 96.00.
		assertEquals("144.00", text(form, R.id.tv_zongji));
		form.findViewById(R.id.tv_jian).performClick();
		assertEquals("2", text(form, R.id.tv_num));
		assertEquals("96.00", text(form, R.id.tv_zongji));

		// This size, taken before paying, is the check that the refused attempt wrote nothing. It
		// is also the index of the order written later.
		final int orders = server.table("orders").size();
		form.findViewById(R.id.tv_gopay).performClick();
		assertEquals("请选择收货地址信息", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, server.table("orders").size());

		form.findViewById(R.id.tv_address).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		ReceivingAddressActivity addresses = open(ReceivingAddressActivity.class, pick);
		final ListView list = (ListView) addresses.findViewById(R.id.list_address);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		// Taps the second of the two addresses. Robolectric does not deliver the result, so it is
		// fed back to the form by hand.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		shadowOf(form).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("收货人:李娜  联系电话:13698765432  收货地址:太原市小店区亲贤街3号", text(form, R.id.tv_address));

		form.findViewById(R.id.tv_gopay).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		// deliver_address_id 2 matches the second listed address. Orderstate 5 and is_deliver 1
		// are the values the test expects for the new order.
		JSONObject order = server.table("orders").getJSONObject(orders);
		assertEquals("96.00 2 川味小馆 5 1", order.getString("amount") + " " + order.getString("deliver_address_id") + " "
				+ order.getString("name") + " " + order.getString("orderstate") + " " + order.getString("is_deliver"));
		JSONObject item = last(server, "order_goods");
		assertEquals(order.getString("orderid") + " 水煮鱼 48 2",
				item.getString("orderid") + " " + item.getString("name") + " " + item.getString("price") + " " + item.getString("count"));

		// 付款页载入刚下的订单
		Intent pay = shadowOf(form).getNextStartedActivity();
		// The payment screen receives the new order's orderid and shows its 96.00 amount once
		// loaded.
		assertEquals(order.getString("orderid"), pay.getStringExtra("order_id"));
		final PayorderActivity payorder = open(PayorderActivity.class, pay);
		TestServer.waitFor(() -> text(payorder, R.id.tv_money).length() > 0);
		assertEquals("订单金额：96.00", text(payorder, R.id.tv_money));
	}
}
