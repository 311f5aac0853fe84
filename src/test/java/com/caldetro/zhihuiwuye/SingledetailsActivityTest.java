package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingledetailsActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void showsTheDineInOrderTheServerHolds() throws Exception {
		TestServer.start();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SingledetailsActivity.class);
		open.putExtra("seller_id", "5");
		open.putExtra("order_id", "20240316120500");
		SingledetailsActivity details = Robolectric.buildActivity(SingledetailsActivity.class, open).setup().get();
		final TextView orderid = (TextView) details.findViewById(R.id.tv_orderid);
		TestServer.waitFor(() -> orderid.getText().length() > 0);

		assertEquals("订单号：20240316120500", orderid.getText().toString());
		assertEquals("订单状态：已完成", ((TextView) details.findViewById(R.id.tv_states)).getText().toString());
		assertEquals("订单金额：￥86.50", ((TextView) details.findViewById(R.id.tv_pic)).getText().toString());
		assertEquals("备注：少放辣", ((TextView) details.findViewById(R.id.tv_note)).getText().toString());
	}
}
