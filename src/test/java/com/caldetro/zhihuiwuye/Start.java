package com.caldetro.zhihuiwuye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README "Start"; not part of the test run): runs the app as a phone starts it, from the manifest's
 * launcher, with the stand-in server behind the proxy setting, lets the splash finish and prints the texts of the
 * home screen's visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = open(launch);
		Intent next = null;
		// Advances looper time in 100 ms steps, up to 10 s, until the splash starts its next
		// screen. If it never does, next stays null and open(next) throws.
		for (int ms = 0; next == null && ms < 10000; ms += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(splash).getNextStartedActivity();
		}
		// Robolectric's TabActivity keeps the tabs' Intents without starting them: start the current tab's as the
		// TabHost does
		TabActivity tabs = (TabActivity) open(next);
		// The current tab's content Intent names the home activity.
		Activity home = open(shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		final TextView weather = (TextView) home.findViewById(R.id.btn_weather);
		final ViewPager ads = (ViewPager) home.findViewById(R.id.viewPager);
		// The weather text and the ad pager both come from the server. Waiting for them makes the
		// printout hold loaded texts.
		TestServer.waitFor(() -> weather.length() > 0 && ads.getAdapter() != null);
		System.out.println("== " + splash.getLocalClassName() + " -> " + tabs.getLocalClassName() + ", tab "
				+ tabs.getTabHost().getCurrentTabTag() + ": " + home.getLocalClassName() + " (" + ads.getAdapter().getCount()
				+ " ads in the pager); the texts of its visible views:");
		print(home.getWindow().getDecorView());
		System.out.println("== the tab bar:");
		print(tabs.findViewById(R.id.main_tab_group));
		TestServer.stop();
	}

	private static Activity open(Intent intent) throws Exception {
		// The class is taken from the Intent's component name. It must be an Activity, or
		// asSubclass throws ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(View view) {
		// Prints shown, non-empty TextViews in depth-first order. Buttons and EditTexts count,
		// since they are TextViews.
		if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
