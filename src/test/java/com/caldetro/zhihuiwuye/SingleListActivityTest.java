/*
 * Walks the dine-in order form end to end. Two goods are added on the merchant screen, and the
 * order button opens the form. Reserving while logged out sends the user to the login screen; once
 * logged in, reserving stores the order and its goods lines on the stub server. tearDown also
 * empties the application-wide cart, which the merchant screen fills and which outlives a single
 * test.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleListActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.myCart.clear();
		TestServer.logOut();
	}

	@Test
	public void theDineInOrderIsStoredWithItsGoodsBehindTheLogin() throws Exception {
		MerchantsActivity shop = MerchantsActivityTest.open("3", 2).get();
		MerchantsActivityTest.add(shop, 0);
		MerchantsActivityTest.add(shop, 1);
		// the shop's answers are in: a fresh server to watch
		final StubServer server = TestServer.start();
		shop.findViewById(R.id.tv_xiadan).performClick();
		final SingleListActivity form = open(SingleListActivity.class, shadowOf(shop).getNextStartedActivity());
		assertEquals("川味小馆", text(form, R.id.tv_sname));
		// The total is the sum of the two added goods' prices: 48 plus 24 gives 72.00.
		assertEquals("72.00", text(form, R.id.tv_zongji));

		form.findViewById(R.id.tv_reserve).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
		TestServer.logIn();
		((EditText) form.findViewById(R.id.et_remark)).setText("不要香菜");
		final int goods = server.table("order_goods").size();
		form.findViewById(R.id.tv_reserve).performClick();
		// Waits for both goods lines and for the form to finish, so the toast, the emptied cart
		// and the stored rows are all in place before the checks.
		TestServer.waitFor(() -> server.table("order_goods").size() == goods + 2 && form.isFinishing());

		assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.myCart.isEmpty());
		JSONObject order = last(server, "orders");
		assertEquals("72.00", order.getString("amount"));
		assertEquals("1", order.getString("member_id"));
		assertEquals("川味小馆", order.getString("name"));
		assertEquals("不要香菜", order.getString("remark"));
		assertEquals("1", order.getString("is_order"));
		// Only the length of the creation time is checked: 19 characters, as in a yyyy-MM-dd
		// HH:mm:ss stamp.
		assertEquals(19, order.getString("create_time").length());
		// the goods lines are sent at once, so they may be stored in either order
		JSONArray items = server.table("order_goods");
		Set<String> lines = new TreeSet<String>();
		for (int i = 0; i < 2; i++) {
			JSONObject item = items.getJSONObject(goods + i);
			assertEquals(order.getString("orderid"), item.getString("orderid"));
			// Each line is reduced to name, price and count so the set comparison ignores storage
			// order. Goods prices are stored without decimals, unlike the order amount.
			lines.add(item.getString("name") + " " + item.getString("price") + " " + item.getString("count"));
		}
		assertEquals(new TreeSet<String>(Arrays.asList("水煮鱼 48 1", "宫保鸡丁 24 1")), lines);
	}
}
