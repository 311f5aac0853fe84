/*
 * Opens the parking fee form from its home-screen tile and checks both ways out of it. With car
 * details, a duration and an amount filled in, paying starts the parking payment screen with the
 * amount and duration as extras, and that screen echoes each field along with the account balance.
 * With fields missing, field errors and a toast appear and nothing is started.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.WuYeFeiActivityTest.openFromHomeTile;
import static com.caldetro.zhihuiwuye.WuYeFeiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TingCheFeiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * Sets the text of the EditText with that id, leaving it as typing would.
	 */
	private static void type(TingCheFeiActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void fillsInTheCarAndDurationThenPaysTheFeeTyped() throws Exception {
		TestServer.start();
		TingCheFeiActivity fee = openFromHomeTile(R.id.carfee, TingCheFeiActivity.class);
		assertEquals("用户:张明", text(fee, R.id.tv_uesrname));
		type(fee, R.id.cheweihao, "B2-018");
		type(fee, R.id.chepaihao, "晋A6K825");
		type(fee, R.id.carname, "张明");
		// The second duration option is two months, which reaches the payment screen as the
		// duration extra.
		fee.findViewById(R.id.xz2).performClick();
		type(fee, R.id.tv_account, "180");
		fee.findViewById(R.id.zhifu).performClick();

		Intent pay = shadowOf(fee).getNextStartedActivity();
		assertEquals(PayParkingActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("180", pay.getStringExtra("cost"));
		assertEquals("2个月", pay.getStringExtra("duration"));
		PayParkingActivity shown = Robolectric.buildActivity(PayParkingActivity.class, pay).setup().get();
		assertEquals("车位号：B2-018", text(shown, R.id.et_chewei));
		assertEquals("车牌号：晋A6K825", text(shown, R.id.et_chepai));
		assertEquals("车主姓名：张明", text(shown, R.id.et_name));
		assertEquals("停车时长：2个月", text(shown, R.id.et_longtime));
		assertEquals("缴费金额：180元", text(shown, R.id.et_money));
		assertEquals("账户余额：120.50元", text(shown, R.id.tv_yue));
	}

	@Test
	public void missingCarDetailsOrDurationAreAskedFor() throws Exception {
		TestServer.start();
		TingCheFeiActivity fee = openFromHomeTile(R.id.carfee, TingCheFeiActivity.class);
		fee.findViewById(R.id.zhifu).performClick();
		// One click flags all three empty text fields at once, each with its own error.
		assertEquals("请输入车位号", ((EditText) fee.findViewById(R.id.cheweihao)).getError().toString());
		assertEquals("请输入车牌号", ((EditText) fee.findViewById(R.id.chepaihao)).getError().toString());
		assertEquals("请输入车主姓名", ((EditText) fee.findViewById(R.id.carname)).getError().toString());

		type(fee, R.id.cheweihao, "B2-018");
		fee.findViewById(R.id.zhifu).performClick();
		// After one field is typed, the next click reports the missing duration as a toast rather
		// than a field error and still starts no screen.
		assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fee).getNextStartedActivity());
	}
}
