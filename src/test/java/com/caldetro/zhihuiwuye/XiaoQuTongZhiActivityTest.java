/*
 * Tests the estate-notice list for the estate in the static livingid. Its rows come from the
 * server, and tapping one starts the notice details screen, built from that Intent, which shows
 * the title and estate. The second test stops the server at once, and checks that the failed
 * request is reported in a toast.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class XiaoQuTongZhiActivityTest {

	/**
	 * Only the server is stopped here, since neither test logs in.
	 */
	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void listsTheEstatesNoticesAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		// The list is fetched for the estate held in livingid, so it is set before the screen is
		// built; estate 1 has two notices.
		MyApplication.livingid = "1";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), XiaoQuTongZhiActivity.class);
		XiaoQuTongZhiActivity list = Robolectric.buildActivity(XiaoQuTongZhiActivity.class, open).setup().get();
		final ListView notices = (ListView) list.findViewById(R.id.tongzhi_list);
		TestServer.waitFor(() -> notices.getAdapter().getCount() > 0);

		assertEquals(2, notices.getAdapter().getCount());
		android.view.View row = notices.getAdapter().getView(1, null, notices);
		assertEquals("电梯年检", ((TextView) row.findViewById(R.id.tongzhi_name)).getText().toString());

		notices.performItemClick(row, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(TongZhiXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		TongZhiXiangQingActivity shown = Robolectric.buildActivity(TongZhiXiangQingActivity.class, detail).setup().get();
		assertEquals("标题：电梯年检", ((TextView) shown.findViewById(R.id.fw_title)).getText().toString());
		assertEquals("小区地址：阳光花园", ((TextView) shown.findViewById(R.id.tv_xiaoqu)).getText().toString());
	}

	@Test
	public void aFailedRequestComesBackAsFailAndIsReported() throws Exception {
		TestServer.start();
		// With the server stopped straight after starting, the request fails, and the wait ends on
		// the first toast.
		TestServer.stop();
		Robolectric.buildActivity(XiaoQuTongZhiActivity.class).setup();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
	}
}
