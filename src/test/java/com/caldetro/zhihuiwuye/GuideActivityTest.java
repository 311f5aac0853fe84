/*
 * Follows app start-up from the launcher intent. GuideActivity shows a downloaded ad image, and
 * after the looper is advanced it hands over to DemosActivity, whose current tab is MainActivity
 * showing the estate name, the weather and an ad pager filled by the server. A tapped ad opens
 * AdActivity with its title and web page. The second test runs the splash with the server down and
 * checks that it keeps its built-in drawable. tearDown resets the static xiaoqu along with the
 * server and the login.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.xiaoqu = "请选择小区";
	}

	@Test
	public void theLauncherReachesTheHomeTabWithTheEstateWeatherAndAds() throws Exception {
		TestServer.start();
		TestServer.logIn();
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launch intent through the package manager checks the manifest's entry
		// point rather than assuming it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
		GuideActivity splash = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		final ImageView ad = (ImageView) splash.findViewById(R.id.rl_guide);
		// The ad image is set as the view's background, so a non-null background shows the
		// download finished.
		TestServer.waitFor(() -> ad.getBackground() != null);
		// Advancing the main looper's clock by three seconds runs the splash's delayed steps;
		// after that the static latitude holds 37.87 and the next screen has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(37.87, MyApplication.app_latitude, 1e-9);

		Intent next = shadowOf(splash).getNextStartedActivity();
		DemosActivity tabs = Robolectric.buildActivity(DemosActivity.class, next).setup().get();
		// The tab host's current tab is read as the intent it would launch, and MainActivity is
		// built from that intent.
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
		final TextView estate = (TextView) home.findViewById(R.id.tv_city);
		final TextView weather = (TextView) home.findViewById(R.id.btn_weather);
		final ViewPager ads = (ViewPager) home.findViewById(R.id.viewPager);
		// Estate, weather and ads load separately, so the wait covers all of them, including a
		// drawable on the first ad page.
		TestServer.waitFor(() -> estate.getText().toString().equals("阳光花园") && weather.length() > 0
				&& ads.getChildCount() > 0 && ((ImageView) ads.getChildAt(0)).getDrawable() != null);
		assertEquals("晴转多云", weather.getText().toString());
		assertEquals("-6℃~5℃", ((TextView) home.findViewById(R.id.btn_wendu)).getText().toString());
		assertEquals(2, ads.getAdapter().getCount());

		// Tapping the first ad page opens AdActivity, whose back button finishes it.
		ads.getChildAt(0).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		AdActivity page = Robolectric.buildActivity(AdActivity.class, open).setup().get();
		assertEquals("冬季供暖缴费优惠", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://app-server.example/ad/1.html", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void theSplashKeepsItsOwnImageWhenTheAdFails() throws Exception {
		TestServer.start();
		// Stopping the server straight after starting it makes the ad request fail, and the app
		// logs "fail" under the 返回数据 tag.
		TestServer.stop();
		GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() > 0);
		assertEquals("fail", ShadowLog.getLogsForTag("返回数据").get(0).msg);
		// After the failure the image view has no background and the root view keeps
		// R.drawable.splash.
		assertNull(((ImageView) splash.findViewById(R.id.rl_guide)).getBackground());
		assertEquals(R.drawable.splash, shadowOf(splash.findViewById(R.id.main).getBackground()).getCreatedFromResId());
	}
}
