package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	@Test
	public void showsTheTappedActivitysPage() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class);
		open.putExtra("htmls", "http://203.0.113.1/activity/1.html");
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, open).setup().get();

		assertEquals("http://203.0.113.1/activity/1.html", shadowOf((WebView) demo.findViewById(R.id.tugou_pay)).getLastLoadedUrl());
	}
}
