/*
 * Tests the form that refuses or cancels an order. submit opens it with the order's extras, types
 * a reason, submits, and waits for the form to finish with result code 101. A states value of 2
 * refuses and 3 cancels. order finds the order's row in the server's orders table by orderid, or
 * returns null.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.OrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JuJueActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/** Nothing in the app opens it: started as its extras say. */
	private static JuJueActivity submit(String states, String reason) throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JuJueActivity.class);
		open.putExtra("order_id", "20240605114500");
		open.putExtra("states", states);
		open.putExtra("money", "64.00");
		open.putExtra("member_id", "1");
		open.putExtra("seller_id", "5");
		JuJueActivity form = Robolectric.buildActivity(JuJueActivity.class, open).setup().get();
		((EditText) form.findViewById(R.id.et_content)).setText(reason);
		form.findViewById(R.id.tv_submit).performClick();
		// Finishing marks that the server has answered the submission.
		TestServer.waitFor(() -> form.isFinishing());
		assertEquals(101, shadowOf(form).getResultCode());
		return form;
	}

	private static JSONObject order(StubServer server) {
		for (Object row : server.table("orders")) {
			if ("20240605114500".equals(((JSONObject) row).getString("orderid"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	@Test
	public void refusingRecordsTheRefusalAndReturnsTheMoney() throws Exception {
		StubServer server = TestServer.start();
		submit("2", "菜品洒了");
		// A states value of 2 records the refusal on the order itself as well as in a refund row.
		assertEquals("2", order(server).getString("orderstate"));
		assertEquals("菜品洒了", order(server).getString("returnreason"));
		JSONArray returns = server.table("member_returns");
		// The refund is the row appended last.
		JSONObject back = returns.getJSONObject(returns.size() - 1);
		assertEquals("64.00", back.getString("money"));
		assertEquals("菜品洒了", back.getString("reason"));
		// The name is not among the extras, so the server fills it in from seller_id 5.
		assertEquals("川味小馆", back.getString("name"));
		assertEquals("1", back.getString("states"));
	}

	@Test
	public void cancellingOnlyCancels() throws Exception {
		StubServer server = TestServer.start();
		// Counted before the submit so the test can show that a cancel appends no refund row.
		int returns = server.table("member_returns").size();
		JuJueActivity form = submit("3", "不想要了");
		assertEquals("取消订单", text(form, R.id.tv_title));
		assertEquals("3", order(server).getString("orderstate"));
		assertEquals(returns, server.table("member_returns").size());
	}
}
