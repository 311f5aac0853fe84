/*
 * Opens the in-store payment details screen straight from an intent carrying order_id, then checks
 * its cancel path and its comments list against the stub server. No login is made, so tearDown
 * only stops the server.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.OrderActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailsActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/** As the pay tab's row opens it. */
	private PayOrderDetailsActivity open(String orderid) throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PayOrderDetailsActivity.class);
		open.putExtra("order_id", orderid);
		PayOrderDetailsActivity details = Robolectric.buildActivity(PayOrderDetailsActivity.class, open).setup().get();
		// Unlike the delivery screen, tv_orderid holds the bare orderid. The wait ends once the
		// order has loaded.
		TestServer.waitFor(() -> text(details, R.id.tv_orderid).equals(orderid));
		return details;
	}

	@Test
	public void cancelsAPaymentAwaitingTheMerchantInTheServerAndOnTheScreen() throws Exception {
		StubServer server = TestServer.start();
		PayOrderDetailsActivity details = open("20240603193000");
		assertEquals("川味小馆", text(details, R.id.tv_sname));
		assertEquals("￥58.00", text(details, R.id.tv_pic));
		// rl_pay stays hidden for this order, which awaits the merchant, while tv_gopay serves as
		// the cancel button.
		assertEquals(View.GONE, details.findViewById(R.id.rl_pay).getVisibility());

		details.findViewById(R.id.tv_gopay).performClick();
		TestServer.waitFor(() -> text(details, R.id.tv_gopay).equals("已取消"));
		// Scans for the cancelled order; the test expects its orderstate to read 3.
		for (Object row : server.table("orders")) {
			if ("20240603193000".equals(((JSONObject) row).getString("orderid"))) {
				assertEquals("3", ((JSONObject) row).getString("orderstate"));
			}
		}
	}

	@Test
	public void aCancelledPaymentShowsTheCommentsOnIt() throws Exception {
		TestServer.start();
		PayOrderDetailsActivity details = open("20240528200000");
		// An already cancelled payment opens with the cancelled label already in place.
		assertEquals("已取消", text(details, R.id.tv_gopay));
		ListView comments = (ListView) details.findViewById(R.id.list_comment);
		TestServer.waitFor(() -> comments.getAdapter().getCount() == 1);
		// Inflating row 0 with a null convertView lets the comment text be read directly.
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals("临时有事取消了，店家退款很快。", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
	}
}
