/*
 * Pays a parking fee from the account balance. The intent carries the fee, term, space, owner and
 * plate, and choosing the balance option finishes the screen. The test then checks the member's
 * new balance and the parking_costs row.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
public class PayParkingActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void takesTheParkingFeeOffTheBalanceAndRecordsIt() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PayParkingActivity.class);
		open.putExtra("type", "1");
		// The expected 30.50 balance is 120.50, the seed balance the property-fee tests check,
		// less this cost of 90.
		open.putExtra("cost", "90");
		open.putExtra("duration", "3个月");
		open.putExtra("startdata", "2025-05");
		open.putExtra("Parking", "B2-018");
		open.putExtra("owner", "张明");
		open.putExtra("License", "晋A6K825");
		open.putExtra("starttime", "2025-05");
		final PayParkingActivity pay = Robolectric.buildActivity(PayParkingActivity.class, open).setup().get();
		pay.findViewById(R.id.rl_yue).performClick();
		TestServer.waitFor(() -> pay.isFinishing());

		assertEquals("30.50", server.table("members").getJSONObject(0).getString("amount"));
		JSONArray records = server.table("parking_costs");
		// The newest record is checked field by field against the extras. uid is expected to be
		// the logged-in member 1.
		JSONObject record = records.getJSONObject(records.size() - 1);
		assertEquals("1", record.getString("uid"));
		assertEquals("B2-018", record.getString("carportID"));
		assertEquals("晋A6K825", record.getString("carID"));
		assertEquals("张明", record.getString("uName"));
		assertEquals("2025-05", record.getString("createtime"));
		assertEquals("3个月", record.getString("duration"));
		assertEquals("90", record.getString("cost"));
	}
}
