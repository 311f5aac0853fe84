/*
 * Tests ChongzhiActivity's recharge flow against the stub server and the stub PayService's paid
 * flag. The first test turns payment on, reaches the screen from the user centre, pays 50 and
 * checks the stored balance and the recharge list. The second leaves payment off and checks the
 * empty-amount error and that a refused payment changes nothing. Navigation goes through the tap,
 * loaded and text helpers of IntegralListActivityTest.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.caldetro.stub.StubServer;
import com.caldetro.stub.pay.PayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChongzhiActivityTest {

	@After
	public void tearDown() {
		// The paid flag is static, so it is reset here; otherwise a later test would start with
		// payments succeeding.
		PayService.setPaid(false);
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void addsThePaidAmountToTheUsersBalanceAndItsRecharges() throws Exception {
		StubServer server = TestServer.start();
		// Set before the sure button is clicked, so the stub reports this recharge as paid.
		PayService.setPaid(true);
		TestServer.logIn();
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();
		// user_tuichu in the user centre starts ChongzhiActivity; tap builds the activity from
		// that Intent.
		final ChongzhiActivity screen = IntegralListActivityTest.tap(user, R.id.user_tuichu, ChongzhiActivity.class);
		((EditText) screen.findViewById(R.id.et_money)).setText("50");
		screen.findViewById(R.id.btn_sure).performClick();
		// The screen finishes only when the recharge is done, so the assertions below run after
		// the server update.
		TestServer.waitFor(() -> screen.isFinishing());

		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// Worked number: the seeded balance is 120.50, as the second test shows, and 120.50 + 50 =
		// 170.50.
		assertEquals("170.50", server.table("members").getJSONObject(0).getString("amount"));
		ListView recharges = IntegralListActivityTest.loaded(IntegralListActivityTest.tap(user, R.id.re_jilu,
				ChongZhiListActivity.class), R.id.list_order);
		// Two seeded recharges plus the new one give 3, and the new one is at index 2.
		assertEquals(3, recharges.getAdapter().getCount());
		assertEquals("￥50", IntegralListActivityTest.text(recharges.getAdapter().getView(2, null, recharges), R.id.tv_money));
	}

	@Test
	public void anEmptyAmountIsAskedForAndAnUnpaidRechargeAddsNothing() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		ChongzhiActivity screen = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
		EditText amount = (EditText) screen.findViewById(R.id.et_money);
		// With the field empty, the click sets an error on the amount field instead of trying to
		// pay.
		screen.findViewById(R.id.btn_sure).performClick();
		assertEquals("请输入充值金额", amount.getError().toString());

		amount.setText("50");
		screen.findViewById(R.id.btn_sure).performClick();
		// Payment is off, so the same 50 is refused: a toast, the balance stays 120.50 and the
		// screen stays open.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("120.50", server.table("members").getJSONObject(0).getString("amount"));
		assertFalse(screen.isFinishing());
	}
}
