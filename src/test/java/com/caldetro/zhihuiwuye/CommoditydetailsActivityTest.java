/*
 * Tests CommoditydetailsActivity and offers package-level helpers for other tests: text reads a
 * TextView, last returns a stub table's newest row, open builds and sets up an activity, and order
 * taps a button on one good's page. The first test reaches the page from the shop list built by
 * MerchantsActivityTest.open and checks that each order button starts its form with the good. The
 * second makes the details request fail and checks that the buttons then start nothing.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.SalesOblect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommoditydetailsActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		// myCart is static and shared by every test, so it is emptied here so that goods don't
		// carry over; no login is made in this class.
		MyApplication.myCart.clear();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Index size - 1 is the most recent row; an empty table has no such index, so the call fails.
	 */
	static JSONObject last(StubServer server, String table) {
		JSONArray rows = server.table(table);
		return rows.getJSONObject(rows.size() - 1);
	}

	/**
	 * setup() runs create, start and resume, so views and listeners are ready when this returns.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens 水煮鱼's page as the shop's list does and taps one of its order buttons: the Intent that tap starts. */
	static Intent order(int button) throws Exception {
		final CommoditydetailsActivity good = open(CommoditydetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommoditydetailsActivity.class).putExtra("mSalesOblect", "1"));
		// The order buttons start nothing until the details have loaded, as the second test shows,
		// so the click waits for the name to fill.
		TestServer.waitFor(() -> text(good, R.id.tv_name).length() > 0);
		good.findViewById(button).performClick();
		return shadowOf(good).getNextStartedActivity();
	}

	@Test
	public void showsTheGoodTappedInTheShopAndOpensItsOrderForms() throws Exception {
		MerchantsActivity shop = MerchantsActivityTest.open("3", 2).get();
		ListView goods = (ListView) shop.findViewById(R.id.list_order);
		// Position and id 1 select the second good in the shop's list.
		goods.performItemClick(goods.getAdapter().getView(1, null, goods), 1, 1);
		final CommoditydetailsActivity good = open(CommoditydetailsActivity.class, shadowOf(shop).getNextStartedActivity());
		TestServer.waitFor(() -> text(good, R.id.tv_name).length() > 0);

		assertEquals("宫保鸡丁", text(good, R.id.tv_name));
		assertEquals("￥28", text(good, R.id.tv_pic));
		assertEquals("花生米与鸡丁同炒", text(good, R.id.tv_content));
		assertEquals("川味小馆", text(good, R.id.tv_sname));
		assertEquals("太原市小店区长风街18号", text(good, R.id.tv_address));
		int[] buttons = { R.id.tv_outside, R.id.tv_reserve, R.id.tv_single };
		Class<?>[] forms = { OutsideorderActivity.class, ReserveOrderActivity.class, SingleorderActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			good.findViewById(buttons[i]).performClick();
			Intent form = shadowOf(good).getNextStartedActivity();
			assertEquals(forms[i].getName(), form.getComponent().getClassName());
			// All three forms receive the same SalesOblect, whose sid is "5".
			assertEquals("5", ((SalesOblect) form.getSerializableExtra("mSalesOblect")).getSid());
		}
	}

	@Test
	public void whenTheDetailsFailTheOrderButtonsOpenNothing() throws Exception {
		TestServer.start();
		// Stopping right after starting makes the details request fail.
		TestServer.stop();
		CommoditydetailsActivity good = open(CommoditydetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommoditydetailsActivity.class).putExtra("mSalesOblect", "1"));
		// One log entry under this tag marks that the failed reply has been handled, so the click
		// below runs after it.
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() == 1);
		good.findViewById(R.id.tv_outside).performClick();
		assertNull(shadowOf(good).getNextStartedActivity());
	}
}
