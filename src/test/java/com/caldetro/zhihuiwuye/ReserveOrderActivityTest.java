/*
 * Places a reservation from the goods page. The form loads its image pager and the add button
 * raises the count. Submitting without a contact is refused with nothing written. After a contact
 * is picked, the stored order and its goods row are checked.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReserveOrderActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void aReservationForOneOfTheUsersContactsIsStored() throws Exception {
		final StubServer server = TestServer.start();
		TestServer.logIn();
		final ReserveOrderActivity form = open(ReserveOrderActivity.class, CommoditydetailsActivityTest.order(R.id.tv_reserve));
		final ViewPager ads = (ViewPager) form.findViewById(R.id.viewPager);
		TestServer.waitFor(() -> ads.getAdapter() != null);
		// One page is expected for this shop.
		assertEquals(1, ads.getAdapter().getCount());
		form.findViewById(R.id.tv_add).performClick();
		// One increment from the starting single item gives 2 × 48 = 96.00.
		assertEquals("96.00", text(form, R.id.tv_zongji));

		// This size is taken before the refused submit. It proves nothing was written and indexes
		// the order written later.
		final int orders = server.table("orders").size();
		form.findViewById(R.id.tv_reserve).performClick();
		assertEquals("请选择预约信息", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, server.table("orders").size());

		form.findViewById(R.id.tv_reserve1).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		ReserveInfoActivity contacts = open(ReserveInfoActivity.class, pick);
		final ListView list = (ListView) contacts.findViewById(R.id.list_reserve);
		// Waits for any row to appear, then expects exactly two.
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		// 只列出本人（会员1）的联系人
		assertEquals(2, list.getAdapter().getCount());
		// Taps the second contact and hands its result back by hand.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		shadowOf(form).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("联系人:张明  联系电话:13912345678", text(form, R.id.tv_reserve1));

		form.findViewById(R.id.tv_reserve).performClick();
		TestServer.waitFor(() -> "预定订单提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// The test expects appointment arrangement 2 from the second contact, member 1, the 96.00
		// total and is_appointment 1.
		JSONObject order = server.table("orders").getJSONObject(orders);
		assertEquals("96.00 2 1 川味小馆 1", order.getString("amount") + " " + order.getString("appointment_arrangement_id") + " "
				+ order.getString("member_id") + " " + order.getString("name") + " " + order.getString("is_appointment"));
		JSONObject item = last(server, "order_goods");
		// The goods row carries the new orderid and a count of 2.
		assertEquals(order.getString("orderid") + " 水煮鱼 2", item.getString("orderid") + " " + item.getString("name") + " " + item.getString("count"));
	}
}
