/*
 * Tests the repair-record screen for the logged-in member. Its list fills from the server, and
 * tapping a row starts the details screen, which is built from that Intent and shows the report's
 * title, time, member name and content. A second test stops the server straight after starting it,
 * and checks that the failed request ends in a toast.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiXiuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheMembersRepairsAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		TestServer.logIn();
		WeiXiuActivity list = Robolectric.buildActivity(WeiXiuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeiXiuActivity.class)).setup().get();
		final ListView repairs = (ListView) list.findViewById(R.id.weixiu_list);
		TestServer.waitFor(() -> repairs.getAdapter().getCount() > 0);
		// the member's own two reports, not the third row of member 2
		assertEquals(2, repairs.getAdapter().getCount());
		// Row 1 is the member's second report; its view is passed to performItemClick with
		// position and id both set to 1.
		View row = repairs.getAdapter().getView(1, null, repairs);
		assertEquals("卫生间灯不亮", ((TextView) row.findViewById(R.id.weixiu_title)).getText().toString());
		assertEquals("未处理", ((TextView) row.findViewById(R.id.weixiu_status)).getText().toString());

		repairs.performItemClick(row, 1, 1);
		// The details screen takes the Intent the list started, so its fields show the row that
		// was tapped.
		WeiXiudetailsActivity details = Robolectric.buildActivity(WeiXiudetailsActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("卫生间灯不亮", ((TextView) details.findViewById(R.id.et_ren)).getText().toString());
		assertEquals("2026-12-10 19:40", ((TextView) details.findViewById(R.id.et_tel1)).getText().toString());
		assertEquals("张明", ((TextView) details.findViewById(R.id.et_name)).getText().toString());
		assertEquals("卫生间吸顶灯不亮，换了灯泡也不行。", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void aFailedRequestIsReported() throws Exception {
		TestServer.start();
		// With the server stopped, the list request fails; the wait ends on the first toast, and
		// its text is the failure message.
		TestServer.stop();
		Robolectric.buildActivity(WeiXiuActivity.class).setup();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
	}
}
