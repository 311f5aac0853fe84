/*
 * Tests the property-fee screen opened from the home tile. It picks a home from a dialog list, a
 * start month from a date picker, a duration option and an amount, then hands these to the pay
 * screen in the started Intent's extras. openFromHomeTile() and text() are static so that other
 * test classes can reuse them. The second test shows that payment goes ahead only when both a
 * duration and a non-empty amount are set.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WuYeFeiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** Logs in as LoginActivity leaves it and opens the fee screen from its home tile. */
	static <T extends android.app.Activity> T openFromHomeTile(int tile, Class<T> screen) throws Exception {
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(tile).performClick();
		T opened = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
		TestServer.waitFor(() -> "120.50".equals(MyApplication.getInstance().money));
		return opened;
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void choosesHomeMonthDurationAndAmountThenPaysWithThem() throws Exception {
		TestServer.start();
		WuYeFeiActivity fee = openFromHomeTile(R.id.wuyefee, WuYeFeiActivity.class);
		assertEquals("用户:张明", text(fee, R.id.wuye_user));

		fee.findViewById(R.id.wuye_xiaoqu).performClick();
		// The home picker is the second-to-last dialog shown, not the latest, hence index size
		// minus 2; its list holds three homes once loaded, and row 1 is picked.
		Dialog picker = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
		final ListView homes = (ListView) picker.findViewById(R.id.baoxiu_list);
		TestServer.waitFor(() -> homes.getAdapter().getCount() == 3);
		homes.performItemClick(homes.getAdapter().getView(1, null, homes), 1, 1);
		assertEquals("阳光花园5号楼1单元302", text(fee, R.id.wuye_add));

		fee.findViewById(R.id.start_data).performClick();
		DatePickerDialog month = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month index 3 shows as 04 in the year-month text;
		// idling the main looper lets queued work finish before the text is read.
		month.getDatePicker().updateDate(2025, 3, 1);
		month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2025-04", text(fee, R.id.start_data));

		// xz3 picks the three-month option, which reaches the pay Intent as cost "3个月" alongside
		// the typed amount and the chosen start month.
		fee.findViewById(R.id.xz3).performClick();
		((EditText) fee.findViewById(R.id.wuye_money)).setText("300");
		fee.findViewById(R.id.zhifubao_zhifu).performClick();
		Intent pay = shadowOf(fee).getNextStartedActivity();
		assertEquals(PayWuYeFeiActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("300", pay.getStringExtra("money"));
		assertEquals("3个月", pay.getStringExtra("cost"));
		assertEquals("2025-04", pay.getStringExtra("startdata"));

		// The pay screen reads the amount and duration from the extras, and the balance from the
		// value loaded earlier.
		PayWuYeFeiActivity shown = Robolectric.buildActivity(PayWuYeFeiActivity.class, pay).setup().get();
		assertEquals("缴费金额：300元", text(shown, R.id.et_money));
		assertEquals("缴费时长：3个月", text(shown, R.id.et_longtime));
		assertEquals("账户余额：120.50元", text(shown, R.id.tv_yue));
	}

	@Test
	public void goesOnToPayOnlyWithADurationAndAnAmount() throws Exception {
		TestServer.start();
		WuYeFeiActivity fee = openFromHomeTile(R.id.wuyefee, WuYeFeiActivity.class);
		((EditText) fee.findViewById(R.id.wuye_money)).setText("300");
		fee.findViewById(R.id.zhifubao_zhifu).performClick();
		// An amount without a duration gives the duration toast and starts nothing.
		assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fee).getNextStartedActivity());

		((EditText) fee.findViewById(R.id.wuye_money)).setText("");
		fee.findViewById(R.id.xz1).performClick();
		fee.findViewById(R.id.zhifubao_zhifu).performClick();
		assertNull(shadowOf(fee).getNextStartedActivity());
	}
}
