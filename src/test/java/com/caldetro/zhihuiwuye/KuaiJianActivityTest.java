/*
 * Checks the parcel screen reached from the home screen's shopping tab. For living area "1" it
 * lists two parcels and opens a detail screen for the tapped one. For a living area with no
 * parcels it hides the list and shows the empty text. livingid is a static field changed by one
 * test, so tearDown puts it back to "1" for the tests that follow.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuaiJianActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.livingid = "1";
	}

	/**
	 * Starts the server and logs in before building home, then builds the parcel screen from the
	 * Intent that the tab click recorded.
	 */
	private KuaiJianActivity openFromHome() throws Exception {
		TestServer.start();
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.tab_gouwu).performClick();
		return Robolectric.buildActivity(KuaiJianActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/**
	 * Takes a View so the same helper can read from a list row or a screen's decor view.
	 */
	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheUsersParcelsAndShowsTheTappedOne() throws Exception {
		KuaiJianActivity parcels = openFromHome();
		final ListView list = (ListView) parcels.findViewById(R.id.list_kuaijian);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);

		assertEquals(2, list.getAdapter().getCount());
		// With rows present, the empty text must be hidden.
		assertEquals(View.GONE, parcels.findViewById(R.id.tv_news).getVisibility());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("快递单号：YT7788990011", text(row, R.id.kd_num));

		// Clicking position 1 should start the detail screen for the second parcel, whose fields
		// are checked against that row.
		list.performItemClick(row, 1, 1);
		Intent open = shadowOf(parcels).getNextStartedActivity();
		// The decor view is searched so the View-based text helper can reach every field of the
		// detail window.
		View detail = Robolectric.buildActivity(KuaiJianQingActivity.class, open).setup().get().getWindow().getDecorView();
		assertEquals("快递单号：YT7788990011", text(detail, R.id.kd_num));
		assertEquals("取件码：6035", text(detail, R.id.kd_code));
		assertEquals("2026-12-12 16:40", text(detail, R.id.kd_time));
		assertEquals("物业电话：03517771001", text(detail, R.id.kd_tel));
		assertEquals("备注说明：圆通快递，已放入5号快递柜。", text(detail, R.id.kd_content));
	}

	@Test
	public void noParcelsShowsTheEmptyTextInsteadOfTheList() throws Exception {
		// Set before the screen opens, so it applies to the request made when the screen starts;
		// tearDown restores it.
		MyApplication.livingid = "3";
		final KuaiJianActivity parcels = openFromHome();
		TestServer.waitFor(() -> parcels.findViewById(R.id.tv_news).getVisibility() == View.VISIBLE);
		assertEquals("暂无快件", text(parcels.getWindow().getDecorView(), R.id.tv_news));
		assertEquals(View.GONE, parcels.findViewById(R.id.list_kuaijian).getVisibility());
	}
}
