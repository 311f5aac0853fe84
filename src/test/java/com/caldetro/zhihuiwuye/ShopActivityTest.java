/*
 * Drives the goods shop screens against the stub server, from the type and shop lists to a shop's
 * goods grid, a good's detail, the search screen, the cart and the buy-now order. setUp starts a
 * fresh server and logs in the seeded member, and tearDown stops the server and clears the login.
 * Each screen reached by a tap is built from the Intent the previous screen started, read through
 * Robolectric's shadow. That way every step checks both the extras handed on and what the next
 * screen shows.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods shop: types, shops, a shop's goods, a good's detail, the search, adding to the cart and buying now. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// start must come before logIn, because logIn reads the members table of the running
		// server.
		server = TestServer.start();
		TestServer.logIn();
	}

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * Reads the text of the TextView with that id inside a row or a decor view; the cast fails if
	 * the id names another kind of view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * setup runs the activity through create, start and resume, so its views exist and its first
	 * requests are sent before it is returned.
	 */
	static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Builds the row view for the position from the adapter, as the list would draw it, then fires
	 * the list's item click with that row and the adapter's item id. The row is returned so the
	 * test can read what was tapped.
	 */
	static View tap(final AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		View row = adapter.getView(position, null, list);
		list.performItemClick(row, position, adapter.getItemId(position));
		return row;
	}

	@Test
	public void aTappedTypeShowsItsShops() throws Exception {
		ShopActivity shop = open(ShopActivity.class, intent(ShopActivity.class));
		final AdapterView<?> shops = (AdapterView<?>) shop.findViewById(R.id.list_shop);
		final AdapterView<?> types = (AdapterView<?>) shop.findViewById(R.id.list_type);
		// Both lists load over the network, so seeing five shops and three types means both
		// responses have been handled.
		TestServer.waitFor(() -> shops.getAdapter().getCount() == 5 && types.getAdapter().getCount() == 3);
		ListAdapter typeAdapter = (ListAdapter) types.getAdapter();
		assertEquals("粮油副食", text(typeAdapter.getView(1, null, types), R.id.tv_type));

		// Tapping the type at index 1 narrows the shop list to that type's single shop.
		tap(types, 1);
		TestServer.waitFor(() -> shops.getAdapter().getCount() == 1);
		ListAdapter shopAdapter = (ListAdapter) shops.getAdapter();
		assertEquals("惠民粮油店", text(shopAdapter.getView(0, null, shops), R.id.tv_name));
	}

	@Test
	public void aShopListsItsGoodsAndAGoodShowsItsDetail() throws Exception {
		ShopActivity shop = open(ShopActivity.class, intent(ShopActivity.class));
		final AdapterView<?> shops = (AdapterView<?>) shop.findViewById(R.id.list_shop);
		TestServer.waitFor(() -> shops.getAdapter().getCount() == 5);
		tap(shops, 0);
		// The shop tap starts the goods screen, and the test builds that screen from exactly the
		// Intent the tap produced.
		Shop1Activity goodsScreen = open(Shop1Activity.class, shadowOf(shop).getNextStartedActivity());
		assertEquals("阳光生鲜超市", ((TextView) goodsScreen.findViewById(R.id.tv_shname)).getText().toString());
		final AdapterView<?> goods = (AdapterView<?>) goodsScreen.findViewById(R.id.gridview);
		TestServer.waitFor(() -> goods.getAdapter().getCount() == 2);
		View row = tap(goods, 1);
		assertEquals("有机西红柿", text(row, R.id.tv_name));
		// The grid shows the price with a currency sign and two decimals, while the detail screen
		// below shows the bare figure.
		assertEquals("￥6.50", text(row, R.id.tv_price));

		final Shop2Activity detail = open(Shop2Activity.class, shadowOf(goodsScreen).getNextStartedActivity());
		// The detail fills in only after its request returns, so the test waits until the name
		// field has text.
		TestServer.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
		View shown = detail.getWindow().getDecorView();
		assertEquals("有机西红柿", text(shown, R.id.tv_name));
		assertEquals("6.50", text(shown, R.id.tv_name1));
		assertEquals("8.00", text(shown, R.id.tv_name2));
		assertEquals("商品数量:斤", text(shown, R.id.tv_name5));
	}

	@Test
	public void typingASearchListsTheMatchingGoods() throws Exception {
		ShopActivity shop = open(ShopActivity.class, intent(ShopActivity.class));
		((EditText) shop.findViewById(R.id.et_ypwd)).setText("苹果");
		// Setting the search text alone starts the search screen, with no button press, and the
		// typed word travels as the name extra.
		Intent search = shadowOf(shop).getNextStartedActivity();
		assertEquals("苹果", search.getStringExtra("name"));
		SearchActivity found = open(SearchActivity.class, search);
		final AdapterView<?> goods = (AdapterView<?>) found.findViewById(R.id.list_shop);
		TestServer.waitFor(() -> goods.getAdapter().getCount() > 0);
		// waitFor only proves the list is non-empty; this line checks that exactly one good
		// matched.
		assertEquals(1, goods.getAdapter().getCount());
		View row = tap(goods, 0);
		assertEquals("红富士苹果", text(row, R.id.txt_officialname));
		assertEquals("¥12.80", text(row, R.id.tv_xiaoji));
		Intent detail = shadowOf(found).getNextStartedActivity();
		assertEquals(Shop2Activity.class.getName(), detail.getComponent().getClassName());
		// Tapping a result opens the detail with the good's id as a string extra.
		assertEquals("1", detail.getStringExtra("id"));
	}

	/**
	 * Opens the detail straight from an Intent that carries the id and waits for its data. The
	 * cart, buy and failure tests use this shortcut instead of walking from the shop list.
	 */
	static Shop2Activity detailOf(String id) throws Exception {
		final Shop2Activity detail = open(Shop2Activity.class, intent(Shop2Activity.class).putExtra("id", id));
		TestServer.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
		return detail;
	}

	@Test
	public void aGoodAddedTwiceIsCountedOnceWithItsNumber() throws Exception {
		Shop2Activity detail = detailOf("1");
		final int before = server.table("cart").size();
		for (int i = 0; i < 2; i++) {
			// Resetting before each click makes the wait below see this click's toast, not the one
			// left by the previous round.
			ShadowToast.reset();
			detail.findViewById(R.id.btn_gouwu).performClick();
			TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
		}
		// Two adds of the same good leave one new cart row whose Count is 2, not two rows.
		assertEquals(before + 1, server.table("cart").size());
		JSONObject added = server.table("cart").getJSONObject(before);
		assertEquals("红富士苹果", added.getString("Name"));
		assertEquals("1", added.getString("hid"));
		assertEquals("2", added.getString("Count"));
		assertEquals("12.80", added.getString("Price"));
	}

	@Test
	public void buyingNowOrdersTheGood() throws Exception {
		Shop2Activity detail = detailOf("1");
		detail.findViewById(R.id.btn_goumai).performClick();
		final Confirmorder1ActivityCart order = open(Confirmorder1ActivityCart.class, shadowOf(detail).getNextStartedActivity());
		View shown = order.getWindow().getDecorView();
		assertEquals("红富士苹果", text(shown, R.id.txt_officialname));
		assertEquals("金额12.80", text(shown, R.id.tv_price));
		assertEquals("12.80", text(shown, R.id.tv_zonge));
		// These row counts are the indexes the new order and its goods line will take.
		final int orders = server.table("shop_orders").size();
		final int goods = server.table("shop_order_goods").size();

		order.findViewById(R.id.btn_paying).performClick();
		// Paying first shows a confirmation dialog, and its positive button sends the order.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait ends once the goods line is stored; the order row is then read at index orders.
		TestServer.waitFor(() -> server.table("shop_order_goods").size() == goods + 1);
		JSONObject placed = server.table("shop_orders").getJSONObject(orders);
		assertEquals("12.80", placed.getString("Price_All"));
		assertEquals("1", placed.getString("MemberID"));
		JSONObject line = server.table("shop_order_goods").getJSONObject(goods);
		assertEquals("红富士苹果", line.getString("DE_PName"));
		// The goods line is tied to its order both by order number and by the order row's id.
		assertEquals(placed.getString("OrderNO"), line.getString("OrderNO"));
		assertEquals(placed.getString("id"), line.getString("OID"));
		assertEquals(SuccessActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedRequestsAreReported() throws Exception {
		Shop2Activity detail = detailOf("1");
		// With the server stopped, the requests that follow fail. The detail screen reports this
		// with its add-failure toast and the shop screen with its no-data toast. tearDown's second
		// stop does nothing, because stop skips a cleared server.
		TestServer.stop();
		ShadowToast.reset();
		detail.findViewById(R.id.btn_gouwu).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("加入失败", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		open(ShopActivity.class, intent(ShopActivity.class));
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("无数据", ShadowToast.getTextOfLatestToast());
	}
}
