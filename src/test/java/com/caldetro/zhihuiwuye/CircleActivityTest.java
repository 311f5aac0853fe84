/*
 * Runs the red packets page, CircleActivity and the award screens it starts against the stub
 * server's members, prizes and lottery_records tables. The wheel and draw helpers give each test
 * the same path: clicking the packet finishes JiaTingHongBaoActivity and its Intent builds the
 * wheel, then a draw finishes the wheel and hands back the award Intent. The switch test edits the
 * member row before logIn copies it. The prize test rewrites every prize's need on each round so
 * that only one prize can be drawn.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The red packets page, the lottery wheel (getjf.aspx draws from the prizes and the user's points) and its switch. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The user state LoginActivity keeps, with the lottery switch of the member row. */
	private static void logIn(StubServer server) {
		TestServer.logIn();
		// Must come after TestServer.logIn, because it reads CjOff from the MyApplication.user
		// that call sets.
		MyApplication.getInstance().ycjoff = MyApplication.user.CjOff;
	}

	/**
	 * Reaches the wheel the way the app does: the hongbao_youhui click must finish the packets
	 * page, and the Intent it started, extras included, builds CircleActivity.
	 */
	private static CircleActivity wheel() {
		JiaTingHongBaoActivity packets = Robolectric.buildActivity(JiaTingHongBaoActivity.class).setup().get();
		packets.findViewById(R.id.hongbao_youhui).performClick();
		assertTrue(packets.isFinishing());
		return Robolectric.buildActivity(CircleActivity.class, shadowOf(packets).getNextStartedActivity()).setup().get();
	}

	/** Taps the draw button and answers the prize screen the wheel opens. */
	private static Intent draw(final CircleActivity wheel) throws Exception {
		wheel.findViewById(R.id.et_button).performClick();
		// peek leaves the started Intent queued, so the getNextStartedActivity call below still
		// returns it.
		TestServer.waitFor(() -> shadowOf(wheel).peekNextStartedActivity() != null);
		assertTrue(wheel.isFinishing());
		return shadowOf(wheel).getNextStartedActivity();
	}

	@Test
	public void theRedPacketOpensTheWheelWhichDrawsAPrizeTheUsersPointsReachAndRecordsIt() throws Exception {
		StubServer server = TestServer.start();
		logIn(server);
		// The drawn award screen's class name is the only sign of which prize came up.
		String prize = draw(wheel()).getComponent().getClassName();
		// 80 分：只够优惠券（50 分）和谢谢参与
		assertTrue(prize, Arrays.asList(AwardVoucherActivity.class.getName(), AwardBoringActivity.class.getName()).contains(prize));

		// 个人中心 → 抽奖记录
		ListView draws = IntegralListActivityTest.loaded(IntegralListActivityTest.tap(YongHuZhongXinActivityTest.open(),
				R.id.choujiang_jilu, ChouJiangActivity.class), R.id.choujiang_list);
		// Two seeded records plus this draw give 3; the new one is row 2.
		assertEquals(3, draws.getAdapter().getCount());
		View row = draws.getAdapter().getView(2, null, draws);
		// The record's label must match the award screen that opened.
		assertEquals(prize.equals(AwardVoucherActivity.class.getName()) ? "优惠券" : "谢谢参与", IntegralListActivityTest.text(row, R.id.duijiang_table));
		// The record is stamped when it is drawn, so its date starts with today's date.
		assertTrue(IntegralListActivityTest.text(row, R.id.duijiang_data).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// The new row is the table's fourth (index 3) and has id 4.
		assertEquals("4", server.table("lottery_records").getJSONObject(3).getString("id"));
	}

	@Test
	public void eachPrizeNumberOpensItsPrizeScreen() throws Exception {
		StubServer server = TestServer.start();
		logIn(server);
		// Index i holds the screen for the prize whose img is i + 1, so img 1 maps to
		// AwardPhoneActivity and img 5 to AwardBoringActivity.
		Class<?>[] screens = { AwardPhoneActivity.class, AwardHotalActivity.class, AwardFoodActivity.class,
				AwardVoucherActivity.class, AwardBoringActivity.class };
		Intent[] shown = new Intent[screens.length];
		for (int i = 0; i < screens.length; i++) {
			// 只有第 i+1 号奖品在用户积分之内
			for (Object prize : server.table("prizes")) {
				((JSONObject) prize).put("need", ((JSONObject) prize).getString("img").equals(String.valueOf(i + 1)) ? "0" : "1000");
			}
			// A fresh wheel is built each round without the packets page; logIn has already set
			// the user.
			shown[i] = draw(Robolectric.buildActivity(CircleActivity.class).setup().get());
			assertEquals(screens[i].getName(), shown[i].getComponent().getClassName());
		}
		// shown[3] is the voucher Intent from round four; the screen built from it shows that
		// draw's redeem code.
		AwardVoucherActivity voucher = Robolectric.buildActivity(AwardVoucherActivity.class, shown[3]).setup().get();
		assertEquals("YH20160401", ((TextView) voucher.findViewById(R.id.dh_code)).getText().toString());
	}

	@Test
	public void theLotteryIsRefusedWhenSwitchedOffAndAFailedDrawIsReported() throws Exception {
		StubServer server = TestServer.start();
		// The switch is set on the member row before logIn, so ycjoff picks up "1".
		server.table("members").getJSONObject(0).put("CjOff", "1");
		logIn(server);
		CircleActivity wheel = wheel();
		wheel.findViewById(R.id.et_button).performClick();
		// Waits until the latest dialog is the notice dialog that contains tishi_title.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tishi_title) != null);
		Dialog paused = ShadowDialog.getLatestDialog();
		assertEquals("抽奖功能暂停使用！", ((TextView) paused.findViewById(R.id.tishi_title)).getText().toString());
		// While the switch is off, no award screen is started.
		assertNull(shadowOf(wheel).getNextStartedActivity());
		paused.findViewById(R.id.jifen_Confirmation).performClick();
		assertFalse(paused.isShowing());

		// With the server stopped, the next draw's request fails, and the wheel reports it by
		// toast and stays open.
		TestServer.stop();
		wheel.findViewById(R.id.et_button).performClick();
		TestServer.waitFor(() -> "用户抽奖失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wheel.isFinishing());
	}

	@Test
	public void theRedPacketsAskALoggedOutUserToLogInAndShowALoggedInUsersCoupons() throws Exception {
		// Logged out, each packet opens LoginActivity with its own islogin code: "5" for
		// hongbao_youhui and "6" for hongbao_choujiang.
		int[] packets = { R.id.hongbao_youhui, R.id.hongbao_choujiang };
		String[] codes = { "5", "6" };
		for (int i = 0; i < packets.length; i++) {
			JiaTingHongBaoActivity page = Robolectric.buildActivity(JiaTingHongBaoActivity.class).setup().get();
			page.findViewById(packets[i]).performClick();
			Intent login = shadowOf(page).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			assertEquals(codes[i], login.getStringExtra("islogin"));
		}
		// Once logged in, the choujiang packet goes straight to the coupons screen.
		logIn(TestServer.start());
		JiaTingHongBaoActivity page = Robolectric.buildActivity(JiaTingHongBaoActivity.class).setup().get();
		page.findViewById(R.id.hongbao_choujiang).performClick();
		assertEquals(ChouJiangYouHuiActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
