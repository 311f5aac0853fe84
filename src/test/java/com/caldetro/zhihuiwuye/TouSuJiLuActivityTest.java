/*
 * Robolectric test that the complaint-record screen, opened while logged in against the test
 * server, lists a single complaint row and shows that row's title, status and time text.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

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
public class TouSuJiLuActivityTest {

	/**
	 * Stops the server and logs out after each test, so neither the login nor the server is left
	 * over for the next test.
	 */
	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsOnlyTheMembersOwnComplaints() throws Exception {
		TestServer.start();
		TestServer.logIn();
		TouSuJiLuActivity list = Robolectric.buildActivity(TouSuJiLuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TouSuJiLuActivity.class)).setup().get();
		final ListView complaints = (ListView) list.findViewById(R.id.tousu_list);
		// The list fills only after its request returns, so the row count is read after the wait
		// sees at least one row; asserting exactly one then shows that other members' complaints
		// are left out.
		TestServer.waitFor(() -> complaints.getAdapter().getCount() > 0);
		assertEquals(1, complaints.getAdapter().getCount());
		View row = complaints.getAdapter().getView(0, null, complaints);
		assertEquals("楼道灯不亮", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("已处理", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("2026-12-05 20:10", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}
}
