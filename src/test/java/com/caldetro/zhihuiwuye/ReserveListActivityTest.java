/*
 * Books a table order from a merchant's goods. Two of the first item are added, and the order form
 * opens from tv_xiadan. A contact is picked through ReserveInfoActivity's result, and the
 * submitted order and its goods row are checked on the stub server.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.text;
import static com.caldetro.zhihuiwuye.ReceivingAddressActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReserveListActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		// myCart is static on MyApplication, so whatever the shop added is cleared before the next
		// test.
		MyApplication.myCart.clear();
	}

	@Test
	public void theBookingGoesToAContactPickedFromTheUsersOwnAndIsStoredWithItsGoods() throws Exception {
		MerchantsActivity shop = MerchantsActivityTest.open("2", 1).get();
		MerchantsActivityTest.add(shop, 0);
		MerchantsActivityTest.add(shop, 0);
		// the shop's three answers (tables, goods, seller info) are in: a fresh server to watch
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() == 3);
		// The server returned here is the one whose tables are read at the end. It is started only
		// after the shop's loads have finished.
		StubServer server = TestServer.start();
		TestServer.logIn();
		shop.findViewById(R.id.tv_xiadan).performClick();
		final ReserveListActivity form = open(ReserveListActivity.class, shadowOf(shop).getNextStartedActivityForResult().intent);
		ShadowActivity shadow = shadowOf(form);

		form.findViewById(R.id.tv_reserve1).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		ReserveInfoActivity contacts = open(ReserveInfoActivity.class, pick);
		// The list comes from ReceivingAddressActivityTest's helper, and its second row is tapped.
		ListView list = list(contacts, R.id.list_reserve, 2);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Robolectric only records the result, so the picked contact is delivered back to the form
		// by hand.
		shadow.receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("联系人:张明  联系电话:13912345678", text(form, R.id.tv_reserve1));

		form.findViewById(R.id.tv_reserve).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		// Once the order is stored, the form returns RESULT_OK to the shop and finishes.
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		JSONObject order = last(server, "orders");
		assertEquals("2", order.getString("appointment_arrangement_id"));
		assertEquals("5", order.getString("seller_id"));
		assertEquals("196.00", order.getString("amount"));
		// The goods row written last belongs to the order written last.
		assertEquals(order.getString("orderid"), last(server, "order_goods").getString("orderid"));
	}
}
