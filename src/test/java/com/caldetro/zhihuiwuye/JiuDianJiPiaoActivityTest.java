/*
 * Checks that the hotel and flight screen loads a fixed mobile page into its WebView when it
 * starts, and that its back button finishes the screen. No stub server is started, since no server
 * data is read.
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
public class JiuDianJiPiaoActivityTest {

	@Test
	public void showsTheFlightsPageAndCloses() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JiuDianJiPiaoActivity.class);
		JiuDianJiPiaoActivity page = Robolectric.buildActivity(JiuDianJiPiaoActivity.class, open).setup().get();

		// Robolectric's shadow WebView records the last URL it was asked to load rather than
		// fetching it, so the URL can be compared directly.
		assertEquals("http://m.ctrip.com/html5/Flight/?sourceid=1658", shadowOf((WebView) page.findViewById(R.id.jiudian_pay)).getLastLoadedUrl());
		page.findViewById(R.id.jdjp_bank).performClick();
		assertTrue(page.isFinishing());
	}
}
