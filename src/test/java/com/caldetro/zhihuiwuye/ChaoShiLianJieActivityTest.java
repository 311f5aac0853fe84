/*
 * Robolectric test that starts ChaoShiLianJieActivity with an explicit Intent and checks the
 * address its WebView wv_pay was asked to load. It then clicks the xingfu_bank view and expects
 * the page to close.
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
public class ChaoShiLianJieActivityTest {

	@Test
	public void showsTheSupermarketPageAndCloses() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChaoShiLianJieActivity.class);
		ChaoShiLianJieActivity page = Robolectric.buildActivity(ChaoShiLianJieActivity.class, open).setup().get();

		// The shadow records the URL passed to the last load call, so no page is fetched and no
		// stub server is needed.
		assertEquals("http://203.0.113.4:90/wsc/index.php", shadowOf((WebView) page.findViewById(R.id.wv_pay)).getLastLoadedUrl());
		page.findViewById(R.id.xingfu_bank).performClick();
		// isFinishing turns true as soon as finish() is called, so the click's effect can be
		// checked right away.
		assertTrue(page.isFinishing());
	}
}
