/*
 * Opens screens reached from the services hub and checks their server-fed content. openTile walks
 * the real path: the home screen, its ltfuwu tile into FuWuActivity, then one hub tile, asserting
 * which activity that tile targets before building it from the same intent. The tests cover a
 * places list whose tapped row opens a map with a computed distance, a grid of people whose tapped
 * cell opens a detail page with a call button, and an activities list whose tapped row loads its
 * page into a web view. tearDown clears the static coordinates and the location system properties
 * so a position set in one test does not reach the next.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuWuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.app_latitude = 0;
		MyApplication.app_longitude = 0;
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
	}

	/** The services hub from the home tile, then the screen its tile opens. */
	private <T extends Activity> T openTile(int tile, Class<T> screen) {
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.ltfuwu).performClick();
		FuWuActivity hub = Robolectric.buildActivity(FuWuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		hub.findViewById(tile).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Reads the text of a TextView by id inside a row, a grid cell or a window's decor view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aNearbyPlaceOpensOnTheMapAtItsDistanceFromTheUser() throws Exception {
		TestServer.start();
		// the device reports the user's position
		System.setProperty("location.latitude", "37.8706");
		System.setProperty("location.longitude", "112.5489");
		((MyApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		shadowOf(Looper.getMainLooper()).idle();
		FuJinActivity places = openTile(R.id.life6, FuJinActivity.class);
		final AdapterView<?> list = (AdapterView<?>) places.findViewById(R.id.list_order);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("联通长风街营业厅", text(row, R.id.tv_name));

		list.performItemClick(row, 0, 0);
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(places).getNextStartedActivity()).setup().get();
		// The map screen shows the address and the distance of the tapped row, reading them from
		// the intent the list started.
		assertEquals("太原市小店区长风街20号", text(map.getWindow().getDecorView(), R.id.tv_address));
		// 0.01度纬度约1112米
		assertEquals("距离：1.112km", text(map.getWindow().getDecorView(), R.id.tv_juli));
	}

	@Test
	public void listsTheEstatesPeopleInChargeAndCallsOne() throws Exception {
		TestServer.start();
		MyApplication.livingid = "1";
		FuZeActivity people = openTile(R.id.life5, FuZeActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) people.findViewById(R.id.gridview);
		TestServer.waitFor(() -> grid.getAdapter().getCount() > 0);
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(2, null, grid);
		assertEquals("孙丽", text(cell, R.id.tv_name));

		grid.performItemClick(cell, 2, 2);
		FuZeRenActivity one = Robolectric.buildActivity(FuZeRenActivity.class, shadowOf(people).getNextStartedActivity()).setup().get();
		View shown = one.getWindow().getDecorView();
		assertEquals("部门：工程维修部", text(shown, R.id.tv_bumen));
		assertEquals("职务：经理", text(shown, R.id.tv_zhiwu));
		one.findViewById(R.id.btn_tel).performClick();
		// The call button starts an intent whose data is a tel: URI built from the person's
		// number, compared here as a string.
		assertEquals("tel:03517771003", shadowOf(one).getNextStartedActivity().getDataString());
	}

	@Test
	public void listsTheActivitiesAndOpensTheTappedOnesPage() throws Exception {
		TestServer.start();
		HuoDongActivity activities = openTile(R.id.life2, HuoDongActivity.class);
		final AdapterView<?> list = (AdapterView<?>) activities.findViewById(R.id.list_huodong);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("老年人免费体检", text(row, R.id.tv_title));
		assertEquals("社区卫生服务站", text(row, R.id.tv_name));

		// Tapping the second row starts DemoActivity, and its web view is checked for the page URL
		// that row carries.
		list.performItemClick(row, 1, 1);
		Intent page = shadowOf(activities).getNextStartedActivity();
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, page).setup().get();
		assertEquals("http://app-server.example/upload/huodong2.html", shadowOf((WebView) demo.findViewById(R.id.tugou_pay)).getLastLoadedUrl());
	}
}
