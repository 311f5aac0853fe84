package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	@Test
	public void showsTheTappedAdsPageUnderItsName() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
		open.putExtra("url", "http://203.0.113.1/ad/spring.html");
		open.putExtra("title", "春季家政优惠");
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, open).setup().get();

		assertEquals("春季家政优惠", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://203.0.113.1/ad/spring.html", shadowOf((WebView) ad.findViewById(R.id.wv)).getLastLoadedUrl());
		ad.findViewById(R.id.btn_back).performClick();
		assertTrue(ad.isFinishing());
	}
}
