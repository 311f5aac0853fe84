/*
 * Tests the booking form for a repair visit. open() logs in and builds the form; the caller starts
 * the server first. The first test picks an estate with BaoXiuActivityTest's helper, picks a day,
 * fills phone, service and content, submits, and checks the last stored ltbaoxiu row. The second
 * shows that submitting checks the estate first and then the phone, leaving the form open.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YuYueActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The booking form as the services hub opens it, for the logged-in user. */
	private static YuYueActivity open() {
		TestServer.logIn();
		return Robolectric.buildActivity(YuYueActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), YuYueActivity.class)).setup().get();
	}

	@Test
	public void booksARepairVisitThatTheServerStores() throws Exception {
		StubServer server = TestServer.start();
		YuYueActivity form = open();
		// Picking the estate at index 2 puts its name into et_tel, and that estate's id 3 later
		// appears as livingid in the stored row.
		BaoXiuActivityTest.chooseEstate(form, 2);
		assertEquals("滨河小区", ((TextView) form.findViewById(R.id.et_tel)).getText().toString());
		form.findViewById(R.id.et_ren).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 11 is written as 12 in the field.
		date.updateDate(2026, 11, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-12-20", ((TextView) form.findViewById(R.id.et_ren)).getText().toString());
		((EditText) form.findViewById(R.id.et_tel1)).setText("13912345678");
		((EditText) form.findViewById(R.id.et_tel2)).setText("空调维修");
		((EditText) form.findViewById(R.id.et_address)).setText("卧室空调不制冷，请上午上门。");
		form.findViewById(R.id.tv_sure).performClick();
		// The form finishes only after the server accepts the booking, so the table is read after
		// that.
		TestServer.waitFor(() -> form.isFinishing());

		JSONArray rows = server.table("ltbaoxiu");
		// New bookings go at the end of the table, so the last row is the one just made; uid and
		// type are both "1", and the name comes from the logged-in member.
		JSONObject booked = rows.getJSONObject(rows.size() - 1);
		assertEquals("1", booked.getString("uid"));
		assertEquals("1", booked.getString("type"));
		assertEquals("张明", booked.getString("name"));
		assertEquals("3", booked.getString("livingid"));
		assertEquals("滨河小区", booked.getString("LivingName"));
		assertEquals("2026-12-20", booked.getString("lxtime"));
		assertEquals("空调维修", booked.getString("yewu"));
		assertEquals("卧室空调不制冷，请上午上门。", booked.getString("contents"));
	}

	@Test
	public void aBookingLackingItsEstateOrPhoneIsRefused() throws Exception {
		TestServer.start();
		YuYueActivity form = open();
		// An empty form is refused first for the estate; after an estate is picked, it is refused
		// for the phone, and the form stays open throughout.
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入小区地址", ShadowToast.getTextOfLatestToast());
		BaoXiuActivityTest.chooseEstate(form, 0);
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}
}
