/*
 * Tests the shop screen while logged in. It waits until the server's reply has been logged, then
 * checks the URL loaded into the WebView, which carries username and password query parameters.
 * Its back control starts MainActivity and finishes the shop screen.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XingFuTuanGouActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void asksTheMarketAddressThenShowsTheShopSignedInAndGoesHome() throws Exception {
		TestServer.start();
		TestServer.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), XingFuTuanGouActivity.class);
		XingFuTuanGouActivity shop = Robolectric.buildActivity(XingFuTuanGouActivity.class, open).setup().get();
		// The reply is only known to have arrived once a log entry with tag 返回数据 appears; the
		// WebView URL is read after that.
		TestServer.waitFor(() -> !ShadowLog.getLogsForTag("返回数据").isEmpty());

		assertEquals("http://shop.example/ecshop/mobile/?username=" + MyApplication.getInstance().username
				+ "&password=e14fcd72fc01736928c70c08a0328de5", shadowOf((WebView) shop.findViewById(R.id.tugou_pay)).getLastLoadedUrl());
		// tuangou_bank is the back control: it both starts the home screen and finishes the shop
		// screen.
		shop.findViewById(R.id.tuangou_bank).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());
	}
}
