/*
 * Pays a merchant a typed amount. The stub payment service is set to succeed, and the pay-method
 * sheet is opened for a result and answered with rl_wx. The test then checks the order row the
 * payment leaves on the stub server.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.stub.pay.PayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Pay1ActivityTest {

	@After
	public void tearDown() {
		// The paid flag is static on PayService, so it is reset to keep success from leaking into
		// other tests.
		PayService.setPaid(false);
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void aPaymentToTheMerchantIsRecordedAsAPaidOrder() throws Exception {
		StubServer server = TestServer.start();
		PayService.setPaid(true);
		TestServer.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Pay1Activity.class);
		open.putExtra("seller_id", "5");
		open.putExtra("RegistrationId", "");
		final Pay1Activity pay = Robolectric.buildActivity(Pay1Activity.class, open).setup().get();
		((EditText) pay.findViewById(R.id.shuru_jine)).setText("25.50");
		pay.findViewById(R.id.tv_gopay).performClick();
		Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
		PaybottomActivity bottom = Robolectric.buildActivity(PaybottomActivity.class, pick).setup().get();
		bottom.findViewById(R.id.rl_wx).performClick();
		// Robolectric only records the result, so it is handed back to the pay screen by hand.
		shadowOf(pay).receiveResult(pick, shadowOf(bottom).getResultCode(), shadowOf(bottom).getResultIntent());
		TestServer.waitFor(() -> pay.isFinishing());

		JSONArray orders = server.table("orders");
		// The newest order is the last row. The test expects the logged-in member 1, seller 5, the
		// typed amount, payway 3 and orderstate 6.
		JSONObject order = orders.getJSONObject(orders.size() - 1);
		assertEquals("1", order.getString("member_id"));
		assertEquals("5", order.getString("seller_id"));
		assertEquals("25.50", order.getString("amount"));
		assertEquals("3", order.getString("payway"));
		assertEquals("6", order.getString("orderstate"));
	}
}
