/*
 * Drives the points menu reached from the user centre. Each of its three entries opens the same
 * IntegralActivity list, showing one kind of record, and a tapped merchant gift is claimed on the
 * stub server. tap, loaded and text are shared with other tests. tap clicks a view and builds the
 * next screen from the Intent that click started; loaded waits until the list's adapter has rows.
 * The claim test checks the server table, the cached user, and both the gift list and the earned
 * list after the claim.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user's points records (earned, spent, gifted by merchants) and the claim of a gift. */
@RunWith(RobolectricTestRunner.class)
public class IntegralListActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** Taps a view of the screen and starts the screen its Intent names. */
	static <T extends Activity> T tap(Activity from, int view, Class<T> screen) {
		from.findViewById(view).performClick();
		// The new screen is built from the recorded Intent, so any extras the click put on it
		// reach the opened Activity.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The list of a screen once its answer has come. */
	static ListView loaded(Activity screen, int list) throws Exception {
		final ListView shown = (ListView) screen.findViewById(list);
		// This waits for a non-empty adapter, so it suits only lists that are expected to have at
		// least one row.
		TestServer.waitFor(() -> shown.getAdapter().getCount() > 0);
		return shown;
	}

	static String text(View row, int view) {
		return ((TextView) row.findViewById(view)).getText().toString();
	}

	private static IntegralListActivity menu() {
		// Opens the user centre through YongHuZhongXinActivityTest.open, then taps its points
		// entry.
		return tap(YongHuZhongXinActivityTest.open(), R.id.rl_integral, IntegralListActivity.class);
	}

	@Test
	public void theUserCentreOpensTheEarnedSpentAndGiftedPoints() throws Exception {
		TestServer.start();
		TestServer.logIn();
		IntegralListActivity menu = menu();
		int[] kinds = { R.id.rl_payamount, R.id.rl_cancle, R.id.rl_seller };
		// kinds[i] pairs with shown[i]: the record name, the points and the order text. Only the
		// in-store payment record carries an order number; the other two show empty text.
		String[][] shown = { { "店内付款", "20", "订单号：201603150001" }, { "积分兑换", "30", "" }, { "商家赠送", "15", "" } };
		for (int i = 0; i < kinds.length; i++) {
			// Each entry opens a fresh IntegralActivity from the same menu, and each shows exactly
			// one record.
			ListView records = loaded(tap(menu, kinds[i], IntegralActivity.class), R.id.list_integral);
			assertEquals(1, records.getAdapter().getCount());
			View row = records.getAdapter().getView(0, null, records);
			assertEquals(shown[i][0], text(row, R.id.tv_mname));
			assertEquals(shown[i][1], text(row, R.id.tv_pinzhi));
			assertEquals(shown[i][2], text(row, R.id.tv_jun));
		}
	}

	@Test
	public void aClaimedGiftMovesItsPointsToTheUserAndLeavesTheGiftsForTheEarnedPoints() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		IntegralListActivity menu = menu();
		IntegralActivity screen = tap(menu, R.id.rl_seller, IntegralActivity.class);
		final ListView gifts = loaded(screen, R.id.list_integral);
		View gift = gifts.getAdapter().getView(0, null, gifts);
		gift.performClick();
		// 重新载入本页的赠送积分：已无未领取的
		final View none = screen.findViewById(R.id.tv_news);
		TestServer.waitFor(() -> none.getVisibility() == View.VISIBLE);
		// After the claim the screen reloads; with no unclaimed gifts left, the list is hidden and
		// the empty text replaces it.
		assertEquals(View.GONE, gifts.getVisibility());
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		// The server row and the cached user must both read 95 after the gift's points are added.
		assertEquals("95", server.table("members").getJSONObject(0).getString("integral"));
		assertEquals("95", MyApplication.user.integral);

		ListView earned = loaded(tap(menu, R.id.rl_payamount, IntegralActivity.class), R.id.list_integral);
		// The claimed gift now appears among the earned points, as the second of two rows.
		assertEquals(2, earned.getAdapter().getCount());
		assertEquals("商家赠送", text(earned.getAdapter().getView(1, null, earned), R.id.tv_mname));

		// 已领取的不能再领
		gift.performClick();
		TestServer.waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("95", server.table("members").getJSONObject(0).getString("integral"));
	}
}
