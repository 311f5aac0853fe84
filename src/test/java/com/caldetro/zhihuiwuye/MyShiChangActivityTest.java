/*
 * Checks the user's own market items, reached from the user centre, as loaded from the server's
 * tiaosao table. A tap opens the item by its id, and tv_fabu opens FaBuActivity to post a new one.
 * A long press asks for confirmation, then deletes the item on the server and empties the list.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyShiChangActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheUsersItemsAndDeletesOneOnceConfirmed() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();
		user.findViewById(R.id.rl_fabu).performClick();
		MyShiChangActivity mine = Robolectric.buildActivity(MyShiChangActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
		ListView items = (ListView) mine.findViewById(R.id.list_kuaijian);
		TestServer.waitFor(() -> items.getAdapter().getCount() > 0);
		assertEquals(1, items.getAdapter().getCount());
		assertEquals("闲置无线路由器", ShiChangActivityTest.text(items, 0, R.id.fb_biaoti));

		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		assertEquals("3", shadowOf(mine).getNextStartedActivity().getStringExtra("id"));
		mine.findViewById(R.id.tv_fabu).performClick();
		assertEquals(FaBuActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		// The long-click listener is called directly with row 0, as a long press would call it. It
		// raises an AlertDialog whose positive button carries out the deletion.
		items.getOnItemLongClickListener().onItemLongClick(items, items.getAdapter().getView(0, null, items), 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.waitFor(() -> items.getAdapter().getCount() == 0);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.table("tiaosao").size());
		// The server table keeps two rows, and none of them mentions the deleted item's title.
		assertFalse(server.table("tiaosao").toJSONString().contains("闲置无线路由器"));
	}
}
