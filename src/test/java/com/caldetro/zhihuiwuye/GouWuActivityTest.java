/*
 * Exercises the cart screen GouWuActivity, opened from Shop2Activity's cart button for good id 2
 * after logging in and emptying MyApplication.myCart1. setUp waits for two cart rows, a tomato
 * line at 6.50 × 2 and a second line worth 59.90, and every test starts from that state. Ticking
 * rows drives the tv_zonge total, and plus and minus on a ticked row change its count. Long-press
 * and the clear button delete rows after a confirmation dialog. Settlement opens
 * ConfirmorderActivityCart with the ticked rows only, and its pay button places the order and
 * empties the cart rows with hid "1".
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.ShopActivityTest.intent;
import static com.caldetro.zhihuiwuye.ShopActivityTest.open;
import static com.caldetro.zhihuiwuye.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: its goods and total, removing and clearing, and the checkout that orders the chosen goods. */
@RunWith(RobolectricTestRunner.class)
public class GouWuActivityTest {
	/**
	 * Set up again in setUp for each test: the server, the product page, the cart screen and its
	 * goods list.
	 */
	private StubServer server;
	private Shop2Activity detail;
	private GouWuActivity cart;
	private ListView goods;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.logIn();
		// myCart1 is static, so it is emptied here and again in tearDown so that nothing one test
		// puts in it is seen by the next.
		MyApplication.myCart1.clear();
		detail = open(Shop2Activity.class, intent(Shop2Activity.class).putExtra("id", "2"));
		detail.findViewById(R.id.tv_gouwu).performClick();
		cart = open(GouWuActivity.class, shadowOf(detail).getNextStartedActivity());
		goods = (ListView) cart.findViewById(R.id.list_gouwu);
		// The adapter appears only after the server answers, so the wait checks for null before
		// counting the two rows.
		TestServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
	}

	@After
	public void tearDown() {
		MyApplication.myCart1.clear();
		TestServer.stop();
		TestServer.logOut();
	}

	private String total() {
		return ((TextView) cart.findViewById(R.id.tv_zonge)).getText().toString();
	}

	/**
	 * Counts cart-table rows whose hid is "1"; the clear test uses this to tell those rows apart
	 * from the one row that must survive.
	 */
	private long cartRowsOfUser() {
		return server.table("cart").stream().filter(row -> "1".equals(((JSONObject) row).getString("hid"))).count();
	}

	@Test
	public void theTotalIsThePriceTimesTheCountOfTheChosenGoods() {
		View tomatoes = goods.getAdapter().getView(0, null, goods);
		View rice = goods.getAdapter().getView(1, null, goods);
		assertEquals("有机西红柿", text(tomatoes, R.id.txt_officialname));
		assertEquals("x2", text(tomatoes, R.id.tv_number));
		// Nothing is ticked yet, so the total is 0.00; ticking tomatoes adds 6.50 × 2 = 13.00,
		// ticking the second line adds 59.90 for 72.90, and unticking tomatoes leaves 59.90.
		assertEquals("0.00", total());
		tomatoes.findViewById(R.id.tv_choose).performClick();
		assertEquals("13.00", total());
		rice.findViewById(R.id.tv_choose).performClick();
		assertEquals("72.90", total());
		tomatoes.findViewById(R.id.tv_choose).performClick();
		assertEquals("59.90", total());
	}

	@Test
	public void plusAndMinusOnATickedRowMoveTheTotalByThePriceAndTheOrderedCountFollows() {
		View tomatoes = goods.getAdapter().getView(0, null, goods);
		tomatoes.findViewById(R.id.tv_choose).performClick();
		// Plus on a ticked row adds one unit price, 13.00 + 6.50 = 19.50 with a count of 3; an
		// increase followed by a reduce cancels out.
		tomatoes.findViewById(R.id.btn_increase).performClick();
		assertEquals("19.50", total());
		// 未选中的商品不计入总额
		goods.getAdapter().getView(1, null, goods).findViewById(R.id.btn_increase).performClick();
		assertEquals("19.50", total());
		tomatoes.findViewById(R.id.btn_increase).performClick();
		tomatoes.findViewById(R.id.btn_reduce).performClick();
		assertEquals("19.50", total());

		cart.findViewById(R.id.btn_settlement).performClick();
		ConfirmorderActivityCart order = open(ConfirmorderActivityCart.class, shadowOf(cart).getNextStartedActivity());
		assertEquals("19.50", ((TextView) order.findViewById(R.id.tv_zonge)).getText().toString());
		ListView lines = (ListView) order.findViewById(R.id.lv_pro);
		assertEquals(1, lines.getAdapter().getCount());
		// The order page repeats the total and lists only the ticked line, whose subtotal 3 × 6.50
		// = 19.50 shows that the raised count is what gets ordered.
		assertEquals("¥19.50", text(lines.getAdapter().getView(0, null, lines), R.id.tv_xiaoji));
	}

	@Test
	public void aSecondCheckoutCarriesOnlyWhatIsTicked() throws Exception {
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_choose).performClick();
		goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_choose).performClick();
		cart.findViewById(R.id.btn_settlement).performClick();
		ConfirmorderActivityCart order = open(ConfirmorderActivityCart.class, shadowOf(cart).getNextStartedActivity());
		// Going back only finishes the order page; the product page still underneath is then used
		// to open the cart again.
		order.findViewById(R.id.btn_back).performClick();
		assertTrue(order.isFinishing());

		// 退回商品页，购物车里的商品还在
		detail.findViewById(R.id.tv_gouwu).performClick();
		GouWuActivity again = open(GouWuActivity.class, shadowOf(detail).getNextStartedActivity());
		final ListView shown = (ListView) again.findViewById(R.id.list_gouwu);
		TestServer.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2);
		// The reopened cart has nothing ticked, so the ticks from the first visit do not carry
		// over and settlement is refused.
		again.findViewById(R.id.btn_settlement).performClick();
		assertEquals("请选择想要购买的商品", ShadowToast.getTextOfLatestToast());

		shown.getAdapter().getView(0, null, shown).findViewById(R.id.tv_choose).performClick();
		again.findViewById(R.id.btn_settlement).performClick();
		// Only the first row is ticked this time, so the order holds the single 13.00 tomato line.
		order = open(ConfirmorderActivityCart.class, shadowOf(again).getNextStartedActivity());
		ListView lines = (ListView) order.findViewById(R.id.lv_pro);
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("¥13.00", text(lines.getAdapter().getView(0, null, lines), R.id.tv_xiaoji));
	}

	@Test
	public void aGoodIsRemovedAndTheCartCleared() throws Exception {
		View rice = goods.getAdapter().getView(1, null, goods);
		// The long-click listener is called directly on the second row; confirming the dialog
		// deletes that row on the server and the list shrinks to one.
		goods.getOnItemLongClickListener().onItemLongClick(goods, rice, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.waitFor(() -> goods.getAdapter().getCount() == 1);
		assertEquals(1, cartRowsOfUser());
		assertEquals("有机西红柿", text(goods.getAdapter().getView(0, null, goods), R.id.txt_officialname));

		// Clearing asks for confirmation, then removes every hid "1" row while the one row with
		// another hid stays, which leaves the table at size 1.
		cart.findViewById(R.id.tv_clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("购物车已清空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cartRowsOfUser());
		assertEquals(1, server.table("cart").size());
	}

	@Test
	public void checkoutOrdersTheChosenGoodsAndEmptiesTheCart() throws Exception {
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_choose).performClick();
		goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_choose).performClick();
		cart.findViewById(R.id.btn_settlement).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(ConfirmorderActivityCart.class.getName(), next.getComponent().getClassName());
		final ConfirmorderActivityCart order = open(ConfirmorderActivityCart.class, next);
		assertEquals("72.90", ((TextView) order.findViewById(R.id.tv_zonge)).getText().toString());
		ListView lines = (ListView) order.findViewById(R.id.lv_pro);
		View tomatoes = lines.getAdapter().getView(0, null, lines);
		assertEquals("价格：6.50", text(tomatoes, R.id.tv_price));
		assertEquals("¥13.00", text(tomatoes, R.id.tv_xiaoji));
		assertEquals("¥59.90", text(lines.getAdapter().getView(1, null, lines), R.id.tv_xiaoji));

		// The row counts taken before paying mark where this order's rows begin, so the checks
		// read only what the payment adds.
		final int orders = server.table("shop_orders").size();
		final int orderGoods = server.table("shop_order_goods").size();
		order.findViewById(R.id.btn_paying).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The payment's two goods lines and the emptied cart rows show up only after the requests
		// complete, so both are waited on before the stored order is read.
		TestServer.waitFor(() -> server.table("shop_order_goods").size() == orderGoods + 2);
		TestServer.waitFor(() -> cartRowsOfUser() == 0);
		JSONObject placed = server.table("shop_orders").getJSONObject(orders);
		assertEquals("72.90", placed.getString("Price_All"));
		assertEquals("张明", placed.getString("RecUserName"));
		assertEquals("太原市小店区长风街18号", placed.getString("Address"));
		// the two goods lines are sent at once, so they may be stored in either order
		JSONObject tomatoLine = (JSONObject) server.table("shop_order_goods").stream().skip(orderGoods)
				.filter(row -> "有机西红柿".equals(((JSONObject) row).getString("DE_PName"))).findFirst().get();
		assertEquals("2", tomatoLine.getString("Count"));
		// After paying, the order page starts SuccessActivity, whose br_bank button finishes it.
		Intent success = shadowOf(order).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		SuccessActivity done = open(SuccessActivity.class, success);
		done.findViewById(R.id.br_bank).performClick();
		assertTrue(done.isFinishing());
	}

	@Test
	public void settlingWithNothingChosenAsksForAGood() {
		// setUp leaves nothing ticked, so settlement answers with the prompt toast.
		cart.findViewById(R.id.btn_settlement).performClick();
		assertEquals("请选择想要购买的商品", ShadowToast.getTextOfLatestToast());
	}
}
