/*
 * Logs in against the stub server and reuses one YongHuZhongXinActivity for three taps. Each tap
 * builds a new screen and checks its seeded rows with the tap, loaded and text helpers from
 * IntegralListActivityTest. The two list screens go through loaded, and the grid screen waits for
 * its own adapter.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.IntegralListActivityTest.loaded;
import static com.caldetro.zhihuiwuye.IntegralListActivityTest.tap;
import static com.caldetro.zhihuiwuye.IntegralListActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's lottery records, redeemed prizes and won coupons, opened from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class ChouJiangActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void theUserCentreListsTheUsersLotteryRecordsRedeemedPrizesAndCoupons() throws Exception {
		TestServer.start();
		TestServer.logIn();
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();

		// choujiang_jilu opens the records list; row 0 is the first of the user's two seeded
		// draws.
		ListView draws = loaded(tap(user, R.id.choujiang_jilu, ChouJiangActivity.class), R.id.choujiang_list);
		assertEquals(2, draws.getAdapter().getCount());
		View row = draws.getAdapter().getView(0, null, draws);
		assertEquals("优惠券", text(row, R.id.duijiang_table));
		assertEquals("积分：50", text(row, R.id.tv_jifen));
		assertEquals("2016-03-22 19:20:00", text(row, R.id.duijiang_data));

		// duijiang_jilu lists one redeemed prize; the point cost shows with its label prefix.
		ListView prizes = loaded(tap(user, R.id.duijiang_jilu, DuiJiangActivity.class), R.id.duijiang_list);
		assertEquals(1, prizes.getAdapter().getCount());
		row = prizes.getAdapter().getView(0, null, prizes);
		assertEquals("毛巾两条", text(row, R.id.duijiang_table));
		assertEquals("积分：100", text(row, R.id.tv_jifen));

		// loaded takes a ListView, so this GridView is waited on inline before it is counted.
		final GridView coupons = (GridView) tap(user, R.id.user_tousujilu, ChouJiangYouHuiActivity.class).findViewById(R.id.cjwp_list);
		TestServer.waitFor(() -> coupons.getAdapter().getCount() > 0);
		assertEquals(2, coupons.getAdapter().getCount());
		// Position 1 is the second coupon; its code text carries a label before the code.
		row = coupons.getAdapter().getView(1, null, coupons);
		assertEquals("好味餐厅", text(row, R.id.tv_name));
		assertEquals("兑换码：YH20160325", text(row, R.id.dh_code));
	}
}
