/*
 * Checks that the broadband repair records screen lists the logged-in member's single repair
 * request from the stub server. Tapping that request must open the shared BaoXiudetailsActivity
 * under a broadband repair title, with one line hidden and the area, description and creation time
 * filled from the record.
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

@RunWith(RobolectricTestRunner.class)
public class LianTongBaoXiuJiLuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheMembersLineRepairsAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		TestServer.logIn();
		LianTongBaoXiuJiLuActivity list = Robolectric.buildActivity(LianTongBaoXiuJiLuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LianTongBaoXiuJiLuActivity.class)).setup().get();
		final ListView repairs = (ListView) list.findViewById(R.id.list_order);
		// The list fills after the server answers, so the count is read once the adapter has a
		// row.
		TestServer.waitFor(() -> repairs.getAdapter().getCount() > 0);
		// the member's repair request, not the booking (type "1") nor member 2's request
		assertEquals(1, repairs.getAdapter().getCount());
		View row = repairs.getAdapter().getView(0, null, repairs);
		assertEquals("宽带", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		// The click should start the detail screen; the recorded Intent is used to build it with
		// whatever the row put on it.
		row.performClick();
		BaoXiudetailsActivity details = Robolectric.buildActivity(BaoXiudetailsActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("联通报修详情", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
		// rl_line1 must be hidden in this detail view, while the other fields stay visible.
		assertEquals(View.GONE, details.findViewById(R.id.rl_line1).getVisibility());
		assertEquals("阳光花园", ((TextView) details.findViewById(R.id.et_tel)).getText().toString());
		assertEquals("宽带连不上网，光猫LOS灯闪红。", ((TextView) details.findViewById(R.id.et_address)).getText().toString());
		assertEquals("2026-12-08 09:20", ((TextView) details.findViewById(R.id.create_time)).getText().toString());
	}
}
