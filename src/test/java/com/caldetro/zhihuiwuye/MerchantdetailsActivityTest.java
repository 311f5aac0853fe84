/*
 * Checks the merchant details screen, opened the way a list row opens it, with a MerchantObject
 * read from the merchants table of the server that TestServer.start() returns. open(n) also fixes
 * the user's position and waits until the order count line is filled, the sign that the details
 * have been shown. The tests then read the shop's fields, goods and comments, toggle the
 * favourite, follow the map and hours screens, and try the pay, order and booking entries.
 * tearDown stops the server, logs out and clears the statics the helpers set.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.MerchantObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantdetailsActivityTest {
	/**
	 * Set by each open call, so the tests can inspect the tables the screen wrote; a second open
	 * replaces it with the newly started server.
	 */
	private StubServer server;

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.app_latitude = 0;
		MyApplication.app_longitude = 0;
		MyApplication.seller_id = "";
		MyApplication.RegistrationIds = "";
	}

	/** The page of the n-th merchant, opened with the merchant the list's search answered, as the list's row passes it. */
	private MerchantdetailsActivity open(int n) throws Exception {
		server = TestServer.start();
		MyApplication.app_latitude = 37.87;
		MyApplication.app_longitude = 112.55;
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantdetailsActivity.class);
		// Index n picks a row of the merchants table. Row 4 is the shop with seller id 5, and row
		// 2 is one whose order and booking entries are refused.
		open.putExtra("mMerchantObject", server.table("merchants").getJSONObject(n).toJavaObject(MerchantObject.class));
		final MerchantdetailsActivity page = Robolectric.buildActivity(MerchantdetailsActivity.class, open).setup().get();
		TestServer.waitFor(() -> text(page, R.id.tv_morning).length() > 0);
		return page;
	}

	private static String text(MerchantdetailsActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static int backgroundOf(MerchantdetailsActivity page, int id) {
		// Drawables are compared by the resource they were created from, which is how the
		// favourite icon's two states are told apart.
		return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsTheMerchantItsGoodsAndComments() throws Exception {
		final MerchantdetailsActivity page = open(4);
		final ListView comments = (ListView) page.findViewById(R.id.list_comment);
		// The comments, the quality score and the third good are not yet filled when open returns,
		// so they are awaited as well.
		TestServer.waitFor(() -> comments.getAdapter().getCount() == 2 && text(page, R.id.tv_pinzhi).length() > 0
				&& text(page, R.id.tv_goodsname3).length() > 0);

		assertEquals("川味小馆", text(page, R.id.tv_name));
		assertEquals("太原市小店区长风街18号", text(page, R.id.tv_address));
		// 1.112km is the 0.01 degree of latitude between the origin open sets and this shop, about
		// 1112 m, the same figure the list shows.
		assertEquals("1.112km", text(page, R.id.tv_pic11));
		assertEquals("历史订单数:468", text(page, R.id.tv_morning));
		assertEquals("4.5", text(page, R.id.tv_rating));
		assertEquals("店铺促销: 满50减10", text(page, R.id.tv_sname));
		assertEquals("宫保鸡丁", text(page, R.id.tv_goodsname2));
		assertEquals("/￥24", text(page, R.id.tv_nes2));
		assertEquals("4.8", text(page, R.id.tv_pinzhi));
		page.findViewById(R.id.tv_comment).performClick();
		// 0 is View.VISIBLE: tapping the comment tab shows the comment list.
		assertEquals(0, page.findViewById(R.id.list_comment).getVisibility());
		TextView first = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment);
		assertEquals("水煮鱼很入味，送餐也快。", first.getText().toString());

		// Tapping the second good's image opens its details with the good's id 2 as the string
		// extra mSalesOblect.
		page.findViewById(R.id.img22).performClick();
		Intent good = shadowOf(page).getNextStartedActivity();
		assertEquals(CommoditydetailsActivity.class.getName(), good.getComponent().getClassName());
		assertEquals("2", good.getStringExtra("mSalesOblect"));
	}

	@Test
	public void aFavouriteIsAddedAndRemovedBehindTheLogin() throws Exception {
		final MerchantdetailsActivity page = open(4);
		// While logged out, the favourite button only sends the user to LoginActivity.
		page.findViewById(R.id.tv_collection).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		TestServer.logIn();
		page.findViewById(R.id.tv_collection).performClick();
		// After login the same click stores a favourite: the icon turns to yishoucang, a toast
		// confirms it, and the last row of the collections table names seller 5.
		TestServer.waitFor(() -> backgroundOf(page, R.id.tv_collection) == R.drawable.yishoucang);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		JSONArray favourites = server.table("collections");
		assertEquals("5", favourites.getJSONObject(favourites.size() - 1).getString("seller_id"));

		// A second click removes the favourite again, leaving one row in collections and restoring
		// the shoucang icon.
		page.findViewById(R.id.tv_collection).performClick();
		TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.table("collections").size());
		assertEquals(R.drawable.shoucang, backgroundOf(page, R.id.tv_collection));
	}

	@Test
	public void theMapAndTheOpeningHoursShowTheShop() throws Exception {
		MerchantdetailsActivity page = open(4);
		// The address row passes the shop's coordinates as strings, and MapActivity, built from
		// that Intent, shows the same 1.112km distance.
		page.findViewById(R.id.rl_address).performClick();
		Intent map = shadowOf(page).getNextStartedActivity();
		assertEquals("37.88", map.getStringExtra("lat"));
		assertEquals("112.55", map.getStringExtra("lng"));
		MapActivity shown = Robolectric.buildActivity(MapActivity.class, map).setup().get();
		assertEquals("距离：1.112km", ((TextView) shown.findViewById(R.id.tv_juli)).getText().toString());

		page.findViewById(R.id.tv_time).performClick();
		// The hours screen fills its delivery and minimum-order lines from server answers, so both
		// are awaited before the times, the 20 yuan minimum and the 5 km radius are read.
		final TimeActivity hours = Robolectric.buildActivity(TimeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		TestServer.waitFor(() -> ((TextView) hours.findViewById(R.id.tv_paisong)).getText().length() > 0
				&& ((TextView) hours.findViewById(R.id.tv_jine)).getText().length() > 0);
		assertEquals("17:00", ((TextView) hours.findViewById(R.id.tv_time3)).getText().toString());
		assertEquals("起订金额:20元", ((TextView) hours.findViewById(R.id.tv_jine)).getText().toString());
		assertEquals("11:00", ((TextView) hours.findViewById(R.id.tv_time7)).getText().toString());
		assertEquals("接单距离:5公里", ((TextView) hours.findViewById(R.id.tv_juli)).getText().toString());
	}

	@Test
	public void payingAndOrderingOpenTheirScreensWhereTheMerchantOffersThem() throws Exception {
		MerchantdetailsActivity page = open(4);
		// Paying passes the seller id. Ordering and booking open MerchantsActivity with type 3 and
		// type 2, the values MerchantsActivityTest uses.
		page.findViewById(R.id.rl_zhifu).performClick();
		Intent pay = shadowOf(page).getNextStartedActivity();
		assertEquals(Pay1Activity.class.getName(), pay.getComponent().getClassName());
		assertEquals("5", pay.getStringExtra("seller_id"));
		page.findViewById(R.id.rl_diandan).performClick();
		Intent order = shadowOf(page).getNextStartedActivity();
		assertEquals(MerchantsActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("3", order.getStringExtra("type"));
		page.findViewById(R.id.rl_yuding).performClick();
		assertEquals("2", shadowOf(page).getNextStartedActivity().getStringExtra("type"));

		// all nine answers the page asked for are back before the server stops under them
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() == 9);
		TestServer.stop();
		// open starts a new server, so merchant 2 is read from fresh tables. Its order and booking
		// entries are refused with toasts and start nothing, checked right after the clicks with
		// no wait.
		page = open(2);
		page.findViewById(R.id.rl_diandan).performClick();
		assertEquals("该商家点单功能未开通", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.rl_yuding).performClick();
		assertEquals("目前非商家营业时间", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(page).getNextStartedActivity() == null);
	}
}
