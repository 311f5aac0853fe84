/*
 * Opens Circle1Activity as a logged-in user against the stub server and waits for linli_list to
 * show the user's single seeded post. It checks the post's title and time with
 * ShiChangActivityTest.text, then clicks huifu and expects MyCircleActivity to be the next
 * activity started.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Circle1ActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheUsersPostsAndOpensTheFormForANewOne() throws Exception {
		TestServer.start();
		TestServer.logIn();
		Circle1Activity circle = Robolectric.buildActivity(Circle1Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), Circle1Activity.class)).setup().get();
		ListView list = (ListView) circle.findViewById(R.id.linli_list);
		// The list fills after the server replies, so the count is read only once rows appear.
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("寻找走失的橘猫", ShiChangActivityTest.text(list, 0, R.id.by_table));
		assertEquals("2024-05-20 20:15:00", ShiChangActivityTest.text(list, 0, R.id.fabu_data));

		circle.findViewById(R.id.huifu).performClick();
		// Robolectric only records the started Intent and does not launch it, so the target class
		// name is compared.
		assertEquals(MyCircleActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
	}
}
