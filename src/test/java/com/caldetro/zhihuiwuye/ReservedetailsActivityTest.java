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
public class ReservedetailsActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void showsTheReservationOrderTheServerHolds() throws Exception {
		TestServer.start();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservedetailsActivity.class);
		open.putExtra("order_id", "20240315183000");
		ReservedetailsActivity details = Robolectric.buildActivity(ReservedetailsActivity.class, open).setup().get();
		final TextView orderid = (TextView) details.findViewById(R.id.tv_orderid);
		TestServer.waitFor(() -> orderid.getText().length() > 0);

		assertEquals("订单号：20240315183000", orderid.getText().toString());
		assertEquals("商家：老北京涮肉", ((TextView) details.findViewById(R.id.tv_sname)).getText().toString());
		assertEquals("订单状态：商家待确认", ((TextView) details.findViewById(R.id.tv_states)).getText().toString());
		assertEquals("定金：￥100", ((TextView) details.findViewById(R.id.tv_dingjin)).getText().toString());
	}
}
