/*
 * Pays the property fee from the account balance, once within the balance and once above it.
 * payFromBalance logs in, builds the screen with the fee in the money extra and taps the balance
 * option. Each test starts its own server first, so each begins with a fresh one.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayWuYeFeiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	private PayWuYeFeiActivity payFromBalance(String money) {
		TestServer.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWuYeFeiActivity.class);
		open.putExtra("type", "1");
		open.putExtra("money", money);
		// The cost extra carries the term text, which the test later finds stored as EndDate.
		open.putExtra("cost", "3个月");
		open.putExtra("startdata", "2025-04");
		PayWuYeFeiActivity pay = Robolectric.buildActivity(PayWuYeFeiActivity.class, open).setup().get();
		pay.findViewById(R.id.rl_yue).performClick();
		return pay;
	}

	@Test
	public void takesTheFeeOffTheBalanceAndRecordsItPaid() throws Exception {
		StubServer server = TestServer.start();
		final PayWuYeFeiActivity pay = payFromBalance("100");
		TestServer.waitFor(() -> pay.isFinishing());

		// A balance of 120.50 less the 100 fee leaves 20.50.
		assertEquals("20.50", server.table("members").getJSONObject(0).getString("amount"));
		JSONArray fees = server.table("member_costs");
		JSONObject fee = fees.getJSONObject(fees.size() - 1);
		assertEquals("1", fee.getString("MemberID"));
		assertEquals("2025-04", fee.getString("StartDate"));
		assertEquals("3个月", fee.getString("EndDate"));
		assertEquals("100", fee.getString("Amount"));
		assertEquals("已交费", fee.getString("CostStatus"));
		// The test expects three rows in recharges after this payment.
		assertEquals(3, server.table("recharges").size());

		// 个人中心 → 缴费记录：新的一条标为物业费
		ListView records = IntegralListActivityTest.loaded(IntegralListActivityTest.tap(YongHuZhongXinActivityTest.open(),
				R.id.user_jiaofeijilu, JiaoFeiJiLuActivity.class), R.id.jfjl_list);
		// The newest payment record is the last row of the user centre's list.
		View row = records.getAdapter().getView(records.getAdapter().getCount() - 1, null, records);
		assertEquals("物业费", IntegralListActivityTest.text(row, R.id.jiaofei_table));
		assertEquals("￥100", IntegralListActivityTest.text(row, R.id.tv_money));
	}

	@Test
	public void aFeeAboveTheBalanceIsRefusedAndNotRecorded() throws Exception {
		StubServer server = TestServer.start();
		int fees = server.table("member_costs").size();
		PayWuYeFeiActivity pay = payFromBalance("450");
		// Waits for any toast, since a refused payment leaves the screen open and only shows a
		// message.
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("用户余额不足，请充值", ShadowToast.getTextOfLatestToast());
		// 450 is above the 120.50 balance. Nothing is taken, no fee row is added, and the screen
		// stays open.
		assertEquals("120.50", server.table("members").getJSONObject(0).getString("amount"));
		assertEquals(fees, server.table("member_costs").size());
		assertFalse(pay.isFinishing());
	}
}
