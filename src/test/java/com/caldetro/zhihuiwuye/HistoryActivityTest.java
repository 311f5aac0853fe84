/*
 * Checks HistoryActivity in its payment mode and in the modes AmountListActivity opens, plus the
 * refund list ReturnListActivity. Each test logs in against a freshly started server, builds a
 * screen from the intent under test and waits for the expected row count before reading the
 * tv_sumgold total and row cells. Row clicks lead to different detail screens depending on the
 * row.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.OrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	@Before
	public void logIn() throws Exception {
		TestServer.start();
		TestServer.logIn();
	}

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * Builds the screen from the given intent and waits until the list holds exactly rows entries,
	 * since the data arrives only after the server replies.
	 */
	private static HistoryActivity shown(Intent open, int rows) throws Exception {
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
		ListView list = (ListView) history.findViewById(R.id.list_history);
		TestServer.waitFor(() -> list.getAdapter().getCount() == rows);
		return history;
	}

	/**
	 * Renders the row at position without a recycled view and reads one TextView from it.
	 */
	private static String cell(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsThePaymentsWithTheirTotalAndOpensEachKindOfOrder() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
		open.putExtra("types", "pay"); // as the user centre's 消费记录 builds it
		HistoryActivity history = shown(open, 5);
		ListView list = (ListView) history.findViewById(R.id.list_history);
		assertEquals("￥348.50", text(history, R.id.tv_sumgold));
		assertEquals("商家名称：老北京涮肉", cell(list, 0, R.id.tv_name));
		assertEquals("支出", cell(list, 0, R.id.tv_pic));

		// Clicks pass a null view and the row's position: row 0 opens ReservedetailsActivity,
		// while row 1 opens OutOrderDetailsActivity with the order id as order_id.
		list.performItemClick(null, 0, 0);
		assertEquals(ReservedetailsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		Intent out = shadowOf(history).getNextStartedActivity();
		assertEquals(OutOrderDetailsActivity.class.getName(), out.getComponent().getClassName());
		assertEquals("20240512183015", out.getStringExtra("order_id"));
	}

	@Test
	public void theAmountsMenuOpensCancelledAmountsBalanceSpendingAndMerchantRefunds() throws Exception {
		AmountListActivity menu = Robolectric.buildActivity(AmountListActivity.class).setup().get();
		// Each menu entry starts HistoryActivity with its own intent, and the title, row count and
		// total tell the modes apart: one cancelled row of ￥10.00 marked income, then four balance
		// rows totalling ￥168.50.
		menu.findViewById(R.id.rl_cancle).performClick();
		HistoryActivity cancelled = shown(shadowOf(menu).getNextStartedActivity(), 1);
		assertEquals("取消订单金额", text(cancelled, R.id.tv_title));
		assertEquals("￥10.00", text(cancelled, R.id.tv_sumgold));
		assertEquals("收入", cell((ListView) cancelled.findViewById(R.id.list_history), 0, R.id.tv_pic));

		menu.findViewById(R.id.rl_payamount).performClick();
		HistoryActivity balance = shown(shadowOf(menu).getNextStartedActivity(), 4);
		assertEquals("余额消费记录", text(balance, R.id.tv_title));
		assertEquals("￥168.50", text(balance, R.id.tv_sumgold));

		menu.findViewById(R.id.rl_seller).performClick();
		// The merchant refund entry opens ReturnListActivity instead, a separate list whose single
		// row carries a reason and a status.
		ReturnListActivity refunds = Robolectric.buildActivity(ReturnListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		ListView list = (ListView) refunds.findViewById(R.id.list_jine);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("￥25.00", text(refunds, R.id.tv_sumgold));
		assertEquals("理由：临时有事", cell(list, 0, R.id.tv_reason));
		assertEquals("成功", cell(list, 0, R.id.tv_states));
	}
}
