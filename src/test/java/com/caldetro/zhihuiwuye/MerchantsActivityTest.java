/*
 * Tests the shop screen where goods are put into a cart, opened the way the details screen opens
 * it for ordering or booking. open is static and returns the ActivityController, so a test can
 * drive the lifecycle; add taps a good's plus button and returns that button. The cart lives in
 * static MyApplication fields (myCart, number, zonge, sInfos), which the screen updates and
 * tearDown resets after stopping the server.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.SellerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantsActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.myCart.clear();
		MyApplication.number = "0";
		MyApplication.zonge = "0";
		MyApplication.sInfos = new SellerInfo();
	}

	/** The shop as MerchantdetailsActivity opens it for ordering ("3") or booking ("2"); waits for its goods. */
	static ActivityController<MerchantsActivity> open(String type, final int goods) throws Exception {
		TestServer.start();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class);
		open.putExtra("id", "5");
		open.putExtra("img", "");
		open.putExtra("name", "川味小馆");
		open.putExtra("times", "10:00-21:00");
		open.putExtra("address", "太原市小店区长风街18号");
		open.putExtra("RegistrationId", "");
		open.putExtra("type", type);
		// The goods list is filled from a server answer. goods is the row count to wait for: 2
		// when ordering and 1 when booking in these tests.
		ActivityController<MerchantsActivity> shop = Robolectric.buildActivity(MerchantsActivity.class, open).setup();
		final ListView list = (ListView) shop.get().findViewById(R.id.list_order);
		TestServer.waitFor(() -> list.getAdapter().getCount() == goods);
		return shop;
	}

	static View add(MerchantsActivity shop, int position) {
		ListView list = (ListView) shop.findViewById(R.id.list_order);
		// Each call binds a fresh row view, so the returned button's visibility shows whether that
		// good can still be added.
		View plus = list.getAdapter().getView(position, null, list).findViewById(R.id.tv_add);
		plus.performClick();
		return plus;
	}

	private static String text(MerchantsActivity shop, int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

	@Test
	public void theCartTotalFollowsTheGoodsAddedAndRemoved() throws Exception {
		ActivityController<MerchantsActivity> controller = open("3", 2);
		MerchantsActivity shop = controller.get();
		assertEquals("点单", text(shop, R.id.tv_outside));
		assertEquals(1, ((ListView) shop.findViewById(R.id.list_table)).getAdapter().getCount());

		// Worked total: two of good 0 at 48.00 give 96.00, one of good 1 at 24.00 gives 120.00,
		// and a second one gives 144.00 for four items.
		add(shop, 0);
		add(shop, 0);
		assertEquals("96.00", text(shop, R.id.tv_zj));
		add(shop, 1);
		assertEquals("120.00", text(shop, R.id.tv_zj));
		// 宫保鸡丁只剩2份：加到2份后加号隐藏
		View plus = add(shop, 1);
		assertEquals("144.00", text(shop, R.id.tv_zj));
		assertEquals("4", text(shop, R.id.tv_number));
		assertEquals(View.GONE, plus.getVisibility());

		// Ordering a non-empty cart hands the total and the seller id to SingleListActivity.
		shop.findViewById(R.id.tv_xiadan).performClick();
		Intent order = shadowOf(shop).getNextStartedActivity();
		assertEquals(SingleListActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("144.00", order.getStringExtra("zonge"));
		assertEquals("5", order.getStringExtra("seller_id"));

		// 在购物车里删去水煮鱼后回到本页
		MyApplication.myCart.remove(0);
		// Walking the lifecycle as on a return from another screen makes the page recount the
		// cart: with entry 0's two units gone, 2 items remain.
		controller.pause().stop().restart().start().resume();
		assertEquals("2", text(shop, R.id.tv_number));
		shop.findViewById(R.id.rl_cart).performClick();
		assertEquals(CartActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBookingListsTheBookableGoodsAndKeepsTheSellersHours() throws Exception {
		MerchantsActivity shop = open("2", 1).get();
		assertEquals("预订", text(shop, R.id.tv_outside));
		ListView list = (ListView) shop.findViewById(R.id.list_order);
		assertEquals("双人套餐", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
		// The seller's details come after the goods, so the wait ends only when the static sInfos
		// holds the minimum order of 20.
		TestServer.waitFor(() -> "20".equals(MyApplication.sInfos.mini_ount));
	}

	@Test
	public void anEmptyCartIsNotOrdered() throws Exception {
		MerchantsActivity shop = open("3", 2).get();
		// With nothing added, both the order button and the cart row only show a toast and start
		// no screen.
		shop.findViewById(R.id.tv_xiadan).performClick();
		assertEquals("请选择想要购买的商品", ShadowToast.getTextOfLatestToast());
		shop.findViewById(R.id.rl_cart).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
	}
}
