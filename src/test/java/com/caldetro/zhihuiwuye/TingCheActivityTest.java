/*
 * Checks the records screen in its two modes, parking payments and property fee payments. The mode
 * is chosen by the application-wide tingche field and the type extra together. Each list is loaded
 * for the logged-in member from the stub server; a row is tapped, and the matching detail screen
 * is built from the started Intent to check the fields it shows. tearDown resets tingche to 1 as
 * well as clearing the login, because the field outlives a test.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.WuYeFeiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TingCheActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.tingche = "1";
		TestServer.logOut();
	}

	/** Opens the records as the user centre's row does: the mode in MyApplication.tingche, the fun in "type". */
	private static TingCheActivity openRecords(String tingche, String fun, int count) throws Exception {
		// logIn reads the running server's members table, so each caller starts the server before
		// coming here.
		TestServer.logIn();
		MyApplication.tingche = tingche;
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TingCheActivity.class);
		open.putExtra("type", fun);
		TingCheActivity records = Robolectric.buildActivity(TingCheActivity.class, open).setup().get();
		final ListView list = (ListView) records.findViewById(R.id.list_order);
		// The expected row count doubles as the sign that the response has been handled.
		TestServer.waitFor(() -> list.getAdapter().getCount() == count);
		return records;
	}

	private static Intent tapRow(TingCheActivity records, int position, String shown) {
		ListView list = (ListView) records.findViewById(R.id.list_order);
		View row = list.getAdapter().getView(position, null, list);
		// The row title is the period text followed directly by the amount, with no separator
		// between them.
		assertEquals(shown, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		row.performClick();
		return shadowOf(records).getNextStartedActivity();
	}

	@Test
	public void listsTheParkingRecordsAndShowsTheTappedOne() throws Exception {
		TestServer.start();
		TingCheActivity records = openRecords("1", "getpaking", 1);
		assertEquals("停车缴费记录", text(records, R.id.tv_title));
		Intent detail = tapRow(records, 0, "2024-11150.00");
		TingChedetailsActivity shown = Robolectric.buildActivity(TingChedetailsActivity.class, detail).setup().get();
		assertEquals("2024-11", text(shown, R.id.et_startdate));
		assertEquals("1个月", text(shown, R.id.et_longtime));
		assertEquals("B2-018", text(shown, R.id.et_chewei));
		assertEquals("晋A6K825", text(shown, R.id.et_chepai));
		assertEquals("张明", text(shown, R.id.et_name));
		assertEquals("150.00", text(shown, R.id.et_money));
	}

	@Test
	public void listsThePropertyFeeRecordsAndShowsTheTappedOne() throws Exception {
		TestServer.start();
		TingCheActivity records = openRecords("2", "getMemberCost", 2);
		assertEquals("物业缴费记录", text(records, R.id.tv_title));
		Intent detail = tapRow(records, 0, "2024-9-29 9:30450.00");
		WuYeFeidetailsActivity shown = Robolectric.buildActivity(WuYeFeidetailsActivity.class, detail).setup().get();
		assertEquals("2024-9-29 9:30", text(shown, R.id.et_startdate));
		assertEquals("3个月", text(shown, R.id.et_longtime));
		assertEquals("450.00", text(shown, R.id.et_money));
	}

	@Test
	public void aFailedRequestIsReportedAsNoData() throws Exception {
		TestServer.start();
		// Starting and then stopping leaves the proxy setting pointing at a closed port, so the
		// list request fails.
		TestServer.stop();
		// Only the member ID is set, not a full login, because logIn would read the members table
		// of a server that is already gone.
		MyApplication.getInstance().ID = "1";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TingCheActivity.class);
		open.putExtra("type", "getpaking");
		Robolectric.buildActivity(TingCheActivity.class, open).setup();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("无数据", ShadowToast.getTextOfLatestToast());
	}
}
