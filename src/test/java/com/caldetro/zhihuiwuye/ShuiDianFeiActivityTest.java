/*
 * Opens the utilities payment screen with no extras and checks that its WebView loaded the fixed
 * payment page and has JavaScript enabled; no server is started.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShuiDianFeiActivityTest {

	@Test
	public void opensTheUtilitiesPaymentPage() {
		ShuiDianFeiActivity screen = Robolectric.buildActivity(ShuiDianFeiActivity.class).setup().get();
		WebView page = (WebView) screen.findViewById(R.id.shuidian_pay);
		assertEquals("https://mpay.unionpay.com/", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
	}
}
