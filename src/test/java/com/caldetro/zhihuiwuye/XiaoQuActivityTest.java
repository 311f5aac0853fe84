/*
 * Tests the "My estates" screen: adding an estate found by a name search, deleting one by a
 * confirmed long press, and the delete after a refused one. myEstates logs in, builds the screen
 * from the given Intent, and waits for an exact row count. The stub server starts with three of
 * the user's estates in "user_xiaoqu". The add test reuses myEstates on the Intent the add page
 * starts, to check that the list has grown.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoQuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** "My estates", once its list has come. */
	private XiaoQuActivity myEstates(Intent open, final int count) throws Exception {
		// Logs in on every call, including the second call in the add test.
		TestServer.logIn();
		XiaoQuActivity screen = Robolectric.buildActivity(XiaoQuActivity.class, open).setup().get();
		final ListView estates = (ListView) screen.findViewById(R.id.list_xiaoqu);
		// The wait needs the exact count, so any other number of rows never ends it.
		TestServer.waitFor(() -> estates.getAdapter().getCount() == count);
		return screen;
	}

	@Test
	public void searchesAnEstateByNameAndAddsItAwaitingAudit() throws Exception {
		StubServer server = TestServer.start();
		// as YongHuZhongXinActivity starts it
		XiaoQuActivity mine = myEstates(new Intent(RuntimeEnvironment.getApplication(), XiaoQuActivity.class), 3);
		mine.findViewById(R.id.tv_sure).performClick();
		AddXiaoQuActivity search = Robolectric.buildActivity(AddXiaoQuActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		final ListView found = (ListView) search.findViewById(R.id.list_xiaoqu);
		EditText name = (EditText) search.findViewById(R.id.et_ren);

		// an empty name is refused before any request
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		name.setText("没有这个");
		search.findViewById(R.id.btn_search).performClick();
		// An unknown name gives this toast and leaves the result list empty.
		TestServer.waitFor(() -> "该小区不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, found.getAdapter().getCount());

		name.setText("阳光");
		search.findViewById(R.id.btn_search).performClick();
		// "阳光" matches two estates, and the row at position 1 is "阳光新城", the one that gets tapped.
		TestServer.waitFor(() -> found.getAdapter().getCount() > 0);
		assertEquals(2, found.getAdapter().getCount());
		View row = found.getAdapter().getView(1, null, found);
		assertEquals("阳光新城", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		found.performItemClick(row, 1, 1);

		AddXiaoQu1Activity add = Robolectric.buildActivity(AddXiaoQu1Activity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		// The add page starts with the chosen estate's name filled in, and only the address is
		// typed.
		assertEquals("阳光新城", ((TextView) add.findViewById(R.id.et_ren)).getText().toString());
		((EditText) add.findViewById(R.id.et_tel)).setText("5号楼2单元301");
		add.findViewById(R.id.tv_sure).performClick();
		TestServer.waitFor(() -> add.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		JSONArray rows = server.table("user_xiaoqu");
		JSONObject added = rows.getJSONObject(rows.size() - 1);
		assertEquals("1", added.getString("userid"));
		// The stored livingid is "4" for "阳光新城" in the served data, and userid "1" comes from the
		// login.
		assertEquals("4", added.getString("livingid"));
		assertEquals("5号楼2单元301", added.getString("address"));
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals(XiaoQuActivity.class.getName(), next.getComponent().getClassName());
		// The list grows from 3 to 4 rows. The new estate is last, at position 3, with the state
		// "审核中".
		XiaoQuActivity again = myEstates(next, 4);
		ListView estates = (ListView) again.findViewById(R.id.list_xiaoqu);
		row = estates.getAdapter().getView(3, null, estates);
		assertEquals("阳光新城", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
	}

	@Test
	public void aLongPressDeletesTheEstateAfterConfirmation() throws Exception {
		StubServer server = TestServer.start();
		// as YongHuZhongXinActivity starts it
		XiaoQuActivity mine = myEstates(new Intent(RuntimeEnvironment.getApplication(), XiaoQuActivity.class), 3);
		final ListView estates = (ListView) mine.findViewById(R.id.list_xiaoqu);
		// Calls the long-click listener directly rather than simulating a press. The confirm
		// dialog must then be the latest AlertDialog.
		estates.getOnItemLongClickListener().onItemLongClick(estates, estates.getAdapter().getView(0, null, estates), 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除吗？", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Three rows less the deleted one leaves two.
		TestServer.waitFor(() -> estates.getAdapter().getCount() == 2);

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The former second row, "锦绣家园", moves up to position 0.
		assertEquals("锦绣家园", ((TextView) estates.getAdapter().getView(0, null, estates).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(2, server.table("user_xiaoqu").size());
	}

	@Test
	public void aLongPressAfterARefusedDeleteDeletesItsOwnEstate() throws Exception {
		StubServer server = TestServer.start();
		XiaoQuActivity mine = myEstates(new Intent(RuntimeEnvironment.getApplication(), XiaoQuActivity.class), 3);
		final ListView estates = (ListView) mine.findViewById(R.id.list_xiaoqu);
		// 阳光花园 is gone from the server already
		server.table("user_xiaoqu").remove(0);
		ReceivingAddressActivityTest.delete(estates, 0);
		TestServer.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));

		// After the refused delete the list still holds three rows, so position 1 still names an
		// estate the server has. Only that row goes, which leaves "滨河小区" as the one row on the
		// server.
		ReceivingAddressActivityTest.delete(estates, 1);
		TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.table("user_xiaoqu").size());
		assertEquals("滨河小区", server.table("user_xiaoqu").getJSONObject(0).getString("name"));
	}
}
