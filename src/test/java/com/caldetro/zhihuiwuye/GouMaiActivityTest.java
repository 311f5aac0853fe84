/*
 * Buys member cards through GouMaiActivity, opened from the bt_goumai button of a card page, using
 * the open and text helpers from CaiFuChaoShiActivityTest. The green-card test sets the quantity
 * and term, fills the contact fields and checks the row the server stores in card_orders. The
 * silver-card test checks the field errors and that no order is stored. card_orders holds two rows
 * before either test runs, and both the index 2 read and the final size check rely on that.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.open;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Buying a member card from the green card and silver card pages. */
@RunWith(RobolectricTestRunner.class)
public class GouMaiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * Opens the card page with no intent, taps its buy button and opens GouMaiActivity from the
	 * intent that tap started, so the card details arrive the way the card page sends them.
	 */
	private static GouMaiActivity buyFrom(Class<? extends Activity> card) {
		Activity page = open(card, null);
		page.findViewById(R.id.bt_goumai).performClick();
		Intent buy = shadowOf(page).getNextStartedActivity();
		return open(GouMaiActivity.class, buy);
	}

	private static void type(GouMaiActivity buy, int field, String text) {
		((EditText) buy.findViewById(field)).setText(text);
	}

	@Test
	public void theGreenCardIsOrderedWithTheTermCountAndContact() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		GouMaiActivity buy = buyFrom(LvKaActivity.class);
		assertEquals("“家优宝”会员卡绿卡", text(buy, R.id.ka_title));
		assertEquals("单价：￥15000/每张", text(buy, R.id.jk_zheng));

		// One tap on plus takes the quantity from 1 to 2, so the stored total is 15000 × 2 =
		// 30000.0.
		buy.findViewById(R.id.bt_jia).performClick();
		buy.findViewById(R.id.tx_month).performClick();
		// The term picker is a dialog; tapping its tv_yinhang entry picks six months, which
		// tx_month then shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_yinhang).performClick();
		assertEquals("6个月", text(buy, R.id.tx_month));
		type(buy, R.id.ed_lianxi, "张明");
		type(buy, R.id.ed_phone, "13687654321");
		// The address keeps a space and an ampersand to check that they reach the stored row
		// unchanged.
		type(buy, R.id.ed_dizhi, "阳光花园 3号楼&1502");
		buy.findViewById(R.id.btn_next).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Index 2 is the first row after the two already in the table, which makes it this order;
		// CreateDate must be the day of the run and OrderCode must start with HY.
		JSONObject order = server.table("card_orders").getJSONObject(2);
		assertEquals("1 绿卡 15000 2 30000.0 6个月 张明 13687654321 阳光花园 3号楼&1502 待付款",
				String.join(" ", order.getString("userid"), order.getString("ProductName"), order.getString("Price"),
						order.getString("Qty"), order.getString("TotalMoney"), order.getString("MonthNum"), order.getString("Contact"),
						order.getString("MobileNum"), order.getString("Address"), order.getString("Status")));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), order.getString("CreateDate"));
		assertTrue(order.getString("OrderCode").startsWith("HY"));
	}

	@Test
	public void theSilverCardIsNotOrderedWhileAContactFieldIsEmpty() throws Exception {
		StubServer server = TestServer.start();
		GouMaiActivity buy = buyFrom(YinKaActivity.class);
		assertEquals("单价：￥32800/每张", text(buy, R.id.jk_zheng));

		// With every field empty the contact field gets the error; after contact and address are
		// filled the error moves to the phone field, so contact is checked before phone.
		buy.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入联系人", ((EditText) buy.findViewById(R.id.ed_lianxi)).getError().toString());
		type(buy, R.id.ed_lianxi, "张明");
		type(buy, R.id.ed_dizhi, "阳光花园3号楼1502");
		buy.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入联系人手机号", ((EditText) buy.findViewById(R.id.ed_phone)).getError().toString());
		// The sleep and the looper drain give any request time to come back before the test checks
		// that no toast appeared and no order row was added.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, server.table("card_orders").size());
	}
}
