/*
 * Pays an existing order by Alipay through the pay-method sheet, then checks the order's stored
 * state for both outcomes of the stub payment service. payWithAlipay loads the order, taps pay,
 * answers the sheet with rl_zfb and feeds the result back. PayService's static flag decides
 * whether the payment succeeds, and tearDown resets it.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.stub.pay.PayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayorderActivityTest {

	@After
	public void tearDown() {
		PayService.setPaid(false);
		TestServer.stop();
	}

	/** Opens the order as OutOrderDetailsActivity does and pays it with Alipay. */
	private PayorderActivity payWithAlipay() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PayorderActivity.class);
		open.putExtra("order_id", "20240512183015");
		open.putExtra("type", "1");
		PayorderActivity pay = Robolectric.buildActivity(PayorderActivity.class, open).setup().get();
		final TextView money = (TextView) pay.findViewById(R.id.tv_money);
		// The amount text stays empty until the order has loaded, so the wait watches for any
		// text.
		TestServer.waitFor(() -> money.getText().length() > 0);
		assertEquals("订单金额：46.00", money.getText().toString());

		pay.findViewById(R.id.tv_gopay).performClick();
		Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
		PaybottomActivity bottom = Robolectric.buildActivity(PaybottomActivity.class, pick).setup().get();
		bottom.findViewById(R.id.rl_zfb).performClick();
		shadowOf(pay).receiveResult(pick, shadowOf(bottom).getResultCode(), shadowOf(bottom).getResultIntent());
		return pay;
	}

	/**
	 * Returns the orderstate of the order paid here, or null when the row is missing, which then
	 * fails the assertion.
	 */
	private static String orderState(StubServer server) {
		for (Object row : server.table("orders")) {
			if (((JSONObject) row).getString("orderid").equals("20240512183015")) {
				return ((JSONObject) row).getString("orderstate");
			}
		}
		return null;
	}

	@Test
	public void aPaidOrderAwaitsDelivery() throws Exception {
		StubServer server = TestServer.start();
		PayService.setPaid(true);
		final PayorderActivity pay = payWithAlipay();
		TestServer.waitFor(() -> pay.isFinishing());

		// A successful payment moves the order from state 5 to state 8.
		assertEquals("8", orderState(server));
	}

	@Test
	public void anUnpaidPaymentLeavesTheOrderAwaitingPayment() throws Exception {
		StubServer server = TestServer.start();
		// Nothing is awaited: the failure toast and the unchanged state are checked right after
		// the result is delivered.
		PayorderActivity pay = payWithAlipay();

		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("5", orderState(server));
		assertFalse(pay.isFinishing());
	}
}
