/*
 * Exercises the delivery-order details screen against the stub server. Each test reaches the
 * screen through the user centre's history list, taps one of its controls, then checks both the
 * screen and the server tables. open starts the server and stores it in the server field, so row
 * works only after open has run. tearDown stops the server, logs out and resets the static
 * registration ids so nothing carries into the next test.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.OrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.OrderObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutOrderDetailsActivityTest {
	private StubServer server;

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.RegistrationIds = "";
	}

	/** As the delivery order's row in the user centre's 消费记录 (HistoryActivity) opens it. */
	private OutOrderDetailsActivity open(String orderid) throws Exception {
		server = TestServer.start();
		TestServer.logIn();
		HistoryActivity history = IntegralListActivityTest.tap(YongHuZhongXinActivityTest.open(), R.id.rl_history, HistoryActivity.class);
		ListView payments = IntegralListActivityTest.loaded(history, R.id.list_history);
		// Clicks every row whose orderid matches, and the details intent is then taken from the
		// history screen. The cast relies on the history adapter holding OrderObject items.
		for (int i = 0; i < payments.getAdapter().getCount(); i++) {
			if (orderid.equals(((OrderObject) payments.getAdapter().getItem(i)).orderid)) {
				payments.performItemClick(null, i, i);
			}
		}
		// Robolectric only records the started intent, so it is built into a real activity here,
		// and setup runs that activity through to resumed.
		OutOrderDetailsActivity details = Robolectric.buildActivity(OutOrderDetailsActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		// The header carries a label prefix, so the wait compares against the prefixed text. It
		// ends once the order has loaded from the server.
		TestServer.waitFor(() -> text(details, R.id.tv_orderid).equals("订单号：" + orderid));
		return details;
	}

	private JSONObject row(String table, String field, String value) {
		// Linear scan that returns the first row whose field equals value, or null when none does.
		// Calling value.equals does not fail on rows that lack the field.
		for (Object row : server.table(table)) {
			if (value.equals(((JSONObject) row).getString(field))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	@Test
	public void cancelsAnOrderAwaitingTheMerchantInTheServerAndOnTheScreen() throws Exception {
		OutOrderDetailsActivity details = open("20240604113000");
		// The order starts out awaiting merchant confirmation, the state in which tv_flows acts as
		// the cancel control.
		assertEquals("订单状态：商家待确认", text(details, R.id.tv_states));
		details.findViewById(R.id.tv_flows).performClick();
		TestServer.waitFor(() -> text(details, R.id.tv_states).equals("订单状态：已取消"));
		assertEquals("订单已取消", text(details, R.id.tv_flows));
		// The test expects the stored orderstate to become 3 together with the cancelled label.
		assertEquals("3", row("orders", "orderid", "20240604113000").getString("orderstate"));
	}

	@Test
	public void receivingTheOrderPaysTheMerchantAndPushesItTheNews() throws Exception {
		OutOrderDetailsActivity details = open("20240605114500");
		details.findViewById(R.id.tv_sure).performClick();
		TestServer.waitFor(() -> "订单已确认".equals(ShadowToast.getTextOfLatestToast()));
		// 已确认的订单再点确认收货，不再发出请求
		Dialog loading = ShadowDialog.getLatestDialog();
		details.findViewById(R.id.tv_sure).performClick();
		assertSame(loading, ShadowDialog.getLatestDialog());
		TestServer.waitFor(() -> text(details, R.id.tv_states).equals("订单状态：已完成"));
		assertEquals("6", row("orders", "orderid", "20240605114500").getString("orderstate"));
		// Receipt credits the merchant: the test expects seller 5's seller_amounts row to read
		// 3924.50.
		assertEquals("3924.50", row("seller_amounts", "seller_id", "5").getString("amount"));
		JSONArray pushes = server.table("pushes");
		// Exactly one push is expected, addressed to the merchant's registration id and naming
		// this order.
		assertEquals(1, pushes.size());
		assertEquals("seller5-jpush", pushes.getJSONObject(0).getString("registid"));
		assertEquals("20240605114500", pushes.getJSONObject(0).getString("billid"));
		assertEquals("用户已收货", pushes.getJSONObject(0).getString("msg"));
	}

	@Test
	public void showsTheOrdersCommentsAndOpensItsGoodsAndRating() throws Exception {
		OutOrderDetailsActivity details = open("20240512183015");
		ListView comments = (ListView) details.findViewById(R.id.list_comment);
		TestServer.waitFor(() -> comments.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, details.findViewById(R.id.tv_comment).getVisibility());

		details.findViewById(R.id.tv_look).performClick();
		Intent goods = shadowOf(details).getNextStartedActivity();
		GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, goods).setup().get();
		ListView good = (ListView) list.findViewById(R.id.list_good);
		TestServer.waitFor(() -> good.getAdapter().getCount() == 1);
		View item = good.getAdapter().getView(0, null, good);
		assertEquals("水煮鱼", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("x1", ((TextView) item.findViewById(R.id.tv_count)).getText().toString());

		details.findViewById(R.id.tv_evaluate).performClick();
		Intent rate = shadowOf(details).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals("5", rate.getStringExtra("seller_id"));
		// The rating intent carries order_id 3, not the fourteen-digit orderid that the screen was
		// opened with.
		assertEquals("3", rate.getStringExtra("order_id"));
	}
}
