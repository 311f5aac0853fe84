/*
 * Tests the logged-in member's reservation contacts with the list helpers of
 * ReceivingAddressActivityTest. It covers listing, deleting, picking a row after a refused delete,
 * and adding a contact through AddreserveActivity. Each test starts the server and logs in, and
 * tearDown stops the server and logs out.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.ReceivingAddressActivityTest.list;
import static com.caldetro.zhihuiwuye.ReceivingAddressActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReserveInfoActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The contacts as ReserveListActivity and ReserveOrderActivity open them. */
	private static ReserveInfoActivity contacts() {
		// Opened with a plain Intent for the class, carrying no extras.
		return open(ReserveInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReserveInfoActivity.class));
	}

	@Test
	public void listsTheUsersOwnContactsAndDeletesOne() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		ReserveInfoActivity screen = contacts();
		ListView list = list(screen, R.id.list_reserve, 2);
		assertEquals("王芳", row(list, 0));
		// The row's tv_num shows the head count with its label.
		assertEquals("人数:4", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_num)).getText().toString());

		ReceivingAddressActivityTest.delete(list, 0);
		assertEquals("张明", row(list(screen, R.id.list_reserve, 1), 0));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.table("appointments").size());
	}

	@Test
	public void aRowStillPicksItsContactAfterARefusedDelete() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		ReserveInfoActivity screen = contacts();
		ListView list = list(screen, R.id.list_reserve, 2);
		// 王芳 is gone from the server already
		server.table("appointments").remove(0);
		ReceivingAddressActivityTest.delete(list, 0);
		// Waiting on the failure toast also proves the refused delete has been answered before the
		// row is tapped.
		TestServer.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		// Row 1 still stands for 张明, so the refused delete left the list as it was.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// The screen hands the picked contact back through its result Intent rather than starting
		// a screen.
		assertEquals("张明", shadowOf(screen).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void anAddedContactIsStoredAndListed() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		ReserveInfoActivity screen = contacts();
		list(screen, R.id.list_reserve, 2);
		screen.findViewById(R.id.tv_add).performClick();
		final AddreserveActivity form = open(AddreserveActivity.class, shadowOf(screen).getNextStartedActivity());
		ReceivingAddressActivityTest.type(form, "刘洋", "13611112222", "");
		form.findViewById(R.id.tv_add).performClick();
		// An empty head count is refused with a toast before anything is sent.
		assertEquals("请输入预约人数", ShadowToast.getTextOfLatestToast());

		ReceivingAddressActivityTest.type(form, "刘洋", "13611112222", "3");
		form.findViewById(R.id.tv_add).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		JSONObject added = last(server, "appointments");
		// member_id 1 is the logged-in member, and the head count is stored as person_qty.
		assertEquals("1 刘洋 13611112222 3", added.getString("member_id") + " " + added.getString("contactor_name") + " "
				+ added.getString("cell_no") + " " + added.getString("person_qty"));
		ReserveInfoActivity back = open(ReserveInfoActivity.class, shadowOf(form).getNextStartedActivity());
		// The form starts a new list whose third row is the added contact.
		assertEquals("刘洋", row(list(back, R.id.list_reserve, 3), 2));
	}
}
