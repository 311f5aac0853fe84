/*
 * Starts the test server and waits for the news list to fill. It then checks the row count and the
 * second row's text, taps that row, and builds the detail activity from the intent the tap
 * started. It checks the detail screen's title and its empty reply list. tearDown stops the server
 * after each test.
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
public class ZiXunActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void listsTheFinanceNewsAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		ZiXunActivity list = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
		final ListView news = (ListView) list.findViewById(R.id.zixun_list);
		// The adapter may still be empty right after setup, so the test waits until it has rows
		// before counting them.
		TestServer.waitFor(() -> news.getAdapter().getCount() > 0);

		assertEquals(2, news.getAdapter().getCount());
		View row = news.getAdapter().getView(1, null, news);
		assertEquals("家庭理财：如何配置保险产品", ((TextView) row.findViewById(R.id.hf_neirong)).getText().toString());

		news.performItemClick(row, 1, 1);
		Intent reply = shadowOf(list).getNextStartedActivity();
		ZiXunHuiFuActivity shown = Robolectric.buildActivity(ZiXunHuiFuActivity.class, reply).setup().get();
		assertEquals("家庭理财：如何配置保险产品", ((TextView) shown.findViewById(R.id.zixun_table)).getText().toString());
		assertEquals(0, ((ListView) shown.findViewById(R.id.zxhf_list)).getAdapter().getCount());
	}
}
