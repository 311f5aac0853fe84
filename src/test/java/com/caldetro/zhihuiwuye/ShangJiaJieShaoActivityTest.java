/*
 * Tests the food-class screens against the server. setUp starts it before each test and keeps it
 * in a field so tests can edit its tables. merchants opens the food classes, taps the first class
 * and returns the merchant list once it has rows. Tests then reorder that list, open a merchant's
 * shop page, or first remove the shop's details from the server. The open, intent, tap and text
 * helpers come from ShopActivityTest.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.ShopActivityTest.intent;
import static com.caldetro.zhihuiwuye.ShopActivityTest.open;
import static com.caldetro.zhihuiwuye.ShopActivityTest.tap;
import static com.caldetro.zhihuiwuye.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Food classes, a class's merchants (all, hot, nearest) and a merchant's page. */
@RunWith(RobolectricTestRunner.class)
public class ShangJiaJieShaoActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	private static String merchant(ListView list, int position) {
		// Reads the merchant name from the adapter's bean rather than from a row view, so a reload
		// can be checked without building rows.
		return ((ShangJiaJieShaoBean) list.getAdapter().getItem(position)).getBussinessName();
	}

	private static ShangJiaJieShaoActivity merchants() throws Exception {
		// The class screen takes a code and a title as extras.
		MeiShiActivity food = open(MeiShiActivity.class, intent(MeiShiActivity.class).putExtra("code", "1").putExtra("name", "美食"));
		final ListView classes = (ListView) food.findViewById(R.id.list_meishi);
		TestServer.waitFor(() -> classes.getAdapter().getCount() > 0);
		assertEquals("美食", ((TextView) food.findViewById(R.id.tv_titlename)).getText().toString());
		assertEquals(3, classes.getAdapter().getCount());
		View first = classes.getAdapter().getView(0, null, classes);
		assertEquals("生鲜果蔬", text(first, R.id.meishi_name));
		// Clicks the built row view itself, so the start depends on a listener set on the row, not
		// on the ListView's item listener.
		first.performClick();
		ShangJiaJieShaoActivity shown = open(ShangJiaJieShaoActivity.class, shadowOf(food).getNextStartedActivity());
		final ListView list = (ListView) shown.findViewById(R.id.shangjia2_list);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		return shown;
	}

	@Test
	public void aFoodClassListsItsMerchantsAllHotAndNearest() throws Exception {
		ShangJiaJieShaoActivity shown = merchants();
		final ListView list = (ListView) shown.findViewById(R.id.shangjia2_list);
		assertEquals("生鲜果蔬", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("老街果蔬铺", text(row, R.id.zaocan_name));
		assertEquals("时令水果", text(row, R.id.zaocan_leixing));

		shown.findViewById(R.id.tv_tt1).performClick();
		// Both sorts reload the same three merchants asynchronously, so each wait checks the new
		// order, not just the count; hot puts 鲜果时光 second and nearest puts 老街果蔬铺 first.
		TestServer.waitFor(() -> list.getAdapter().getCount() == 3 && merchant(list, 1).equals("鲜果时光"));
		assertEquals("阳光生鲜超市", merchant(list, 0));
		assertEquals("老街果蔬铺", merchant(list, 2));

		shown.findViewById(R.id.tv_tt2).performClick();
		TestServer.waitFor(() -> list.getAdapter().getCount() == 3 && merchant(list, 0).equals("老街果蔬铺"));
	}

	@Test
	public void aMerchantsPageShowsItsGoodsActivitiesAndDetails() throws Exception {
		ShangJiaJieShaoActivity shown = merchants();
		tap((ListView) shown.findViewById(R.id.shangjia2_list), 0);
		final ShopsActivity shop = open(ShopsActivity.class, shadowOf(shown).getNextStartedActivity());
		final android.widget.GridView goods = (android.widget.GridView) shop.findViewById(R.id.grid_view);
		final ListView activities = (ListView) shop.findViewById(R.id.list_shops2);
		final TextView title = (TextView) shop.findViewById(R.id.tv_title);
		// Goods, activities and shop details arrive separately, so the wait covers all three: 2
		// goods, 1 activity and a non-empty title.
		TestServer.waitFor(() -> goods.getAdapter().getCount() == 2 && activities.getAdapter().getCount() == 1
				&& title.getText().length() > 0);
		assertEquals("阳光生鲜超市", ((TextView) shop.findViewById(R.id.tv_shname)).getText().toString());
		View apples = tap(goods, 0);
		assertEquals("现价￥12.80", text(apples, R.id.tv_new1));
		assertEquals("原价￥15.00", text(apples, R.id.tv_old1));
		Intent detail = shadowOf(shop).getNextStartedActivity();
		assertEquals(Shop2Activity.class.getName(), detail.getComponent().getClassName());
		// The goods Intent carries the tapped goods' id as a string.
		assertEquals("1", detail.getStringExtra("id"));
		assertEquals("周末水果八折", text(activities.getAdapter().getView(0, null, activities), R.id.tv_title));

		// This switches to the shop details panel, which reuses tv_title with the 商铺名称 prefix.
		shop.findViewById(R.id.rlayout_fans).performClick();
		assertEquals(View.VISIBLE, shop.findViewById(R.id.layout_shangpu).getVisibility());
		// The goods grid is hidden while the details show.
		assertEquals(View.GONE, goods.getVisibility());
		assertEquals("商铺名称：阳光生鲜超市", title.getText().toString());
		assertEquals("联系电话：0351-7001001", ((TextView) shop.findViewById(R.id.tv_tel)).getText().toString());
	}

	@Test
	public void aShopWhoseDetailsAreGoneStillOpensAndCallsNobody() throws Exception {
		ShangJiaJieShaoActivity shown = merchants();
		String id = ((ShangJiaJieShaoBean) ((ListView) shown.findViewById(R.id.shangjia2_list)).getAdapter().getItem(0)).getID();
		// Deleting the first merchant's business row leaves its details request with nothing to
		// return.
		server.table("businesses").removeIf(row -> id.equals(((com.alibaba.fastjson.JSONObject) row).getString("id")));
		tap((ListView) shown.findViewById(R.id.shangjia2_list), 0);
		ShopsActivity shop = open(ShopsActivity.class, shadowOf(shown).getNextStartedActivity());
		// the phone before the details come, and once they have come empty
		shop.findViewById(R.id.btn_tel).performClick();
		// The second CallBack log entry is taken as the sign that the empty details have come.
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("CallBack").size() == 2);
		shop.findViewById(R.id.btn_tel).performClick();
		// Neither press started a screen, and the title stayed empty.
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
		assertEquals("", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
	}
}
