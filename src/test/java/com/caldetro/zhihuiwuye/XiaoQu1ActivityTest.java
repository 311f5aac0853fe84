/*
 * Follows how the chosen estate flows through the app. The home screen's estate label opens the
 * picker; picking an estate that is under audit only shows a toast. Picking another estate returns
 * a result that home applies to its label, and the notice tile then lists that estate's notice.
 * tearDown resets the static estate fields the picker changes.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoQu1ActivityTest {

	/**
	 * Besides stopping the server and logging out, this restores the static estate name and
	 * livingid, because the picker writes them and statics outlive the activities.
	 */
	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.xiaoqu = "请选择小区";
		MyApplication.livingid = "1";
	}

	@Test
	public void thePickedEstateIsTheOneWhoseNoticesTheHomeTileLists() throws Exception {
		TestServer.start();
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView estate = (TextView) home.findViewById(R.id.tv_city);
		// The label first shows the logged-in user's estate, so the wait makes sure home has
		// loaded before the label is clicked.
		TestServer.waitFor(() -> estate.getText().toString().equals("阳光花园"));
		estate.performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		XiaoQu1Activity picker = Robolectric.buildActivity(XiaoQu1Activity.class, pick).setup().get();
		final ListView estates = (ListView) picker.findViewById(R.id.list_xiaoqu);
		TestServer.waitFor(() -> estates.getAdapter().getCount() == 3);

		// 锦绣家园 is still being audited: it is not taken
		assertEquals("审核中", ((TextView) estates.getAdapter().getView(1, null, estates).findViewById(R.id.tv_state)).getText().toString());
		estates.performItemClick(estates.getAdapter().getView(1, null, estates), 1, 1);
		assertEquals("该小区正在审核中，请选择其他小区", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		// The refused pick leaves livingid at its starting value of "1".
		assertEquals("1", MyApplication.livingid);

		estates.performItemClick(estates.getAdapter().getView(2, null, estates), 2, 2);
		// The picker's result code and Intent are fed back to home through receiveResult, which
		// makes home's result handling update the label to the newly picked estate.
		shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("滨河小区", estate.getText().toString());
		home.findViewById(R.id.zhoubian_biying).performClick();
		XiaoQuTongZhiActivity notices = Robolectric.buildActivity(XiaoQuTongZhiActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) notices.findViewById(R.id.tongzhi_list);
		// The notice list now follows the picked estate and holds exactly one notice.
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("绿化修剪", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tongzhi_name)).getText().toString());
	}
}
