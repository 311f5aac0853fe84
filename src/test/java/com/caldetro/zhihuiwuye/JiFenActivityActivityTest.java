/*
 * Opens the points shop from the user centre and checks its three goods and the user's current
 * points. It then checks that choosing an item dearer than those points shows a refusal dialog,
 * which its confirm button dismisses. It reuses the tap, loaded and text helpers of
 * IntegralListActivityTest.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.IntegralListActivityTest.loaded;
import static com.caldetro.zhihuiwuye.IntegralListActivityTest.tap;
import static com.caldetro.zhihuiwuye.IntegralListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The points shop: its goods, the user's points, and an exchange refused for want of points. */
@RunWith(RobolectricTestRunner.class)
public class JiFenActivityActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void theShopListsItsGoodsWithTheUsersPointsAndRefusesAnExchange() throws Exception {
		TestServer.start();
		TestServer.logIn();
		// sumJF is copied from the logged-in user before the shop is built, so the value is in
		// place when the shop opens; its label is later expected to read 80.
		MyApplication.getInstance().sumJF = MyApplication.user.integral;
		JiFenActivityActivity shop = tap(YongHuZhongXinActivityTest.open(), R.id.user_jifen, JiFenActivityActivity.class);
		ListView goods = loaded(shop, R.id.jifen_list);
		assertEquals(3, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("电饭煲", text(row, R.id.jifen_table));
		assertEquals("所需积分：800", text(row, R.id.tv_jifen));
		assertEquals("当前积分:80", ((TextView) shop.findViewById(R.id.dq_jifen)).getText().toString());

		// The first item needs 800 points while the user holds 80, so a refusal dialog is expected
		// rather than an exchange.
		goods.performItemClick(row, 0, 0);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("积分不足，谢谢！", ((TextView) refused.findViewById(R.id.tishi_title)).getText().toString());
		refused.findViewById(R.id.jifen_Confirmation).performClick();
		// The confirm button must close the dialog, leaving the shop in place.
		assertFalse(refused.isShowing());
	}
}
