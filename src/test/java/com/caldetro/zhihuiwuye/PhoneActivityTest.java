/*
 * Loads the estate's phone numbers for livingid 1, then checks that tapping one starts a call to
 * that number.
 */
package com.caldetro.zhihuiwuye;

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

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void listsTheEstatesNumbersAndCallsTheTappedOne() throws Exception {
		TestServer.start();
		// livingid is static and set before setup, so it is already in place when the screen
		// starts loading.
		MyApplication.livingid = "1";
		PhoneActivity screen = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		final ListView phones = (ListView) screen.findViewById(R.id.list_order);
		// The adapter is null until the numbers arrive, so the wait checks for it rather than for
		// a count.
		TestServer.waitFor(() -> phones.getAdapter() != null);

		assertEquals(3, phones.getAdapter().getCount());
		View row = phones.getAdapter().getView(1, null, phones);
		assertEquals("03517771002", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

		phones.performItemClick(row, 1, 1);
		Intent call = shadowOf(screen).getNextStartedActivity();
		// The tap starts ACTION_CALL with a tel: URI built from the row's number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:03517771002", call.getDataString());
	}
}
