/*
 * Tests the phone top-up screen against a stub server. A valid top-up lowers the member's balance,
 * adds a phone_topups row and returns to the home screen. Empty or malformed input, and an amount
 * above the balance, are refused without changing either table. open() logs in and waits for the
 * balance to reach MyApplication before any input is filled. tearDown stops the server and logs
 * out, so each test starts logged out with a fresh server.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.WuYeFeiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuaFeiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	private static HuaFeiActivity open() throws Exception {
		TestServer.logIn();
		HuaFeiActivity screen = Robolectric.buildActivity(HuaFeiActivity.class).setup().get();
		// The balance arrives asynchronously; filling the form before it reads "120.50" would test
		// the amount against a balance that has not loaded yet.
		TestServer.waitFor(() -> "120.50".equals(MyApplication.getInstance().money));
		return screen;
	}

	private static void fill(HuaFeiActivity screen, String tel, String money) {
		((EditText) screen.findViewById(R.id.et_tel)).setText(tel);
		((EditText) screen.findViewById(R.id.et_money)).setText(money);
		// Both fields are set on every call, so an empty string clears whatever the previous call
		// left in that field.
		screen.findViewById(R.id.btn_sure).performClick();
	}

	/**
	 * Returns the error text set on the EditText, or null when no error is set.
	 */
	private static String error(HuaFeiActivity screen, int id) {
		CharSequence error = ((EditText) screen.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	@Test
	public void topsUpAPhoneFromTheBalanceAndRecordsIt() throws Exception {
		StubServer server = TestServer.start();
		final HuaFeiActivity screen = open();
		assertEquals("用户名：13912345678", text(screen, R.id.tv_name));
		fill(screen, "13687654321", "50");
		TestServer.waitFor(() -> screen.isFinishing());

		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The top-up is taken from the balance: 120.50 less 50 leaves 70.50 in the first member
		// row.
		assertEquals("70.50", server.table("members").getJSONObject(0).getString("amount"));
		JSONArray topups = server.table("phone_topups");
		// The last row is read because the table may already hold earlier top-ups.
		JSONObject topup = topups.getJSONObject(topups.size() - 1);
		assertEquals("1", topup.getString("uid"));
		assertEquals("13687654321", topup.getString("phonenumber"));
		assertEquals("50", topup.getString("moneys"));
	}

	@Test
	public void anEmptyOrWrongNumberOrAmountAndAnAmountAboveTheBalanceAreRefused() throws Exception {
		StubServer server = TestServer.start();
		// Row count before any tap; it is compared at the end to show that no refused input wrote
		// a top-up.
		int topups = server.table("phone_topups").size();
		HuaFeiActivity screen = open();
		fill(screen, "", "50");
		assertEquals("请输入电话号码", error(screen, R.id.et_tel));
		// A seven-digit number is refused as wrong both with an empty amount and with a filled
		// one, so the number is checked before the amount.
		fill(screen, "1368765", "");
		assertEquals("请输入正确的电话号码", error(screen, R.id.et_tel));
		fill(screen, "1368765", "50");
		assertEquals("请输入正确的电话号码", error(screen, R.id.et_tel));
		fill(screen, "13687654321", "");
		assertEquals("请输入充值金额", error(screen, R.id.et_money));

		// Both fields pass their checks, but 150 exceeds the 120.50 balance, so only the toast
		// refusal is expected.
		fill(screen, "13687654321", "150");
		assertEquals("用户余额不足，请充值", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(topups, server.table("phone_topups").size());
		assertEquals("120.50", server.table("members").getJSONObject(0).getString("amount"));
	}
}
