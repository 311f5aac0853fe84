/*
 * Checks that the travel screen loads its fixed mobile travel page into a WebView at start and
 * finishes on its back button; no server is started.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LvYouActivityTest {

	@Test
	public void showsTheTravelPageAndCloses() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LvYouActivity.class);
		LvYouActivity page = Robolectric.buildActivity(LvYouActivity.class, open).setup().get();

		// The shadow WebView records the last requested URL without loading it, so the address is
		// compared as a string.
		assertEquals("http://m.ctrip.com/html5/vacations/?sourceid=1658", shadowOf((WebView) page.findViewById(R.id.lvyou_pay)).getLastLoadedUrl());
		page.findViewById(R.id.lvyou_bank).performClick();
		assertTrue(page.isFinishing());
	}
}
