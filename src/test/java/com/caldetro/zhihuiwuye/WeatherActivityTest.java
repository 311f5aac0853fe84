/*
 * Tests the two weather screens. The first is reached from the home screen's btn_tongzhi button
 * while logged in and fills its weather, temperature and city labels. The second is opened
 * directly and fills only the city. The last test starts and then stops the server so that both
 * requests fail, and checks that each label keeps just its prefix. text() reads a TextView's
 * string by id.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theWeatherButtonShowsTodaysWeatherForTheCity() throws Exception {
		TestServer.start();
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.btn_tongzhi).performClick();
		final WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The label starts as its bare prefix, so the wait ends as soon as any text has been added
		// after it.
		TestServer.waitFor(() -> !text(weather, R.id.tv_tianqi).equals("天气："));

		assertEquals("天气：晴转多云", text(weather, R.id.tv_tianqi));
		assertEquals("温度：-6℃~5℃", text(weather, R.id.tv_wendu));
		assertEquals("城市：太原", text(weather, R.id.tv_loc_info));
		// br_bank is the back control; clicking it finishes the weather screen.
		weather.findViewById(R.id.br_bank).performClick();
		assertTrue(weather.isFinishing());
	}

	@Test
	public void theSecondWeatherScreenShowsTheAnswerFromTheCityOn() throws Exception {
		TestServer.start();
		final WeatherActivity2 weather = Robolectric.buildActivity(WeatherActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), WeatherActivity2.class)).setup().get();
		// Same pattern as the first screen: the city label leaves its bare prefix once the answer
		// arrives, and the assertion then expects only the city name.
		TestServer.waitFor(() -> !text(weather, R.id.tv_loc_info).equals("城市："));
		assertEquals("太原", text(weather, R.id.tv_loc_info));
	}

	@Test
	public void whenTheServiceFailsBothScreensKeepTheirLabels() throws Exception {
		TestServer.start();
		// Starting and then stopping leaves nothing to answer, so each screen's request fails; the
		// wait counts two log messages equal to "fail", one per screen, before the labels are
		// read.
		TestServer.stop();
		Activity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		Activity weather2 = Robolectric.buildActivity(WeatherActivity2.class).setup().get();
		TestServer.waitFor(() -> ShadowLog.getLogs().stream().filter(log -> "fail".equals(log.msg)).count() == 2);

		assertEquals("天气：", text(weather, R.id.tv_tianqi));
		assertEquals("温度：", text(weather, R.id.tv_wendu));
		assertEquals("城市：", text(weather, R.id.tv_loc_info));
		assertEquals("城市：", text(weather2, R.id.tv_loc_info));
	}
}
