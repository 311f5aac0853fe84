/*
 * Tests the tag screen, which is opened with a city extra after logging in; its list shows the
 * user's own tag row ahead of the top-level tags and the tags under them. open() is the shared
 * setup: it starts the stub server, keeps it in the server field, logs in and waits until the list
 * has an adapter. One test taps a tag and follows the started Intent into the merchant list. The
 * other long-presses the user's tag, confirms the dialog and checks the stored tag rows.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {
	/**
	 * Kept so the removal test can read the member_tags table after the dialog is confirmed.
	 */
	private StubServer server;

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The tags screen, started by its Intent behind the login; waits for both lists. */
	private TypeActivity open() throws Exception {
		server = TestServer.start();
		TestServer.logIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class);
		open.putExtra("city", "太原市");
		TypeActivity tags = Robolectric.buildActivity(TypeActivity.class, open).setup().get();
		final ListView list = (ListView) tags.findViewById(R.id.list_view);
		// The adapter is set only once the tag data has arrived, so a null adapter means the
		// screen has not loaded yet.
		TestServer.waitFor(() -> list.getAdapter() != null);
		return tags;
	}

	/**
	 * Builds a fresh row view with a null convertView on each call, so the text reflects the
	 * adapter's current data; this is why the removal test can poll it until row 1 changes.
	 */
	private static TextView tag(TypeActivity tags, int row, int id) {
		ListView list = (ListView) tags.findViewById(R.id.list_view);
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
	}

	@Test
	public void showsTheUsersTagsAndAllTagsAndATagOpensItsMerchants() throws Exception {
		TypeActivity tags = open();
		// 第1行是用户的标签，之后是一级标签及其下的标签
		assertEquals("生活服务", tag(tags, 1, R.id.tv_tag2).getText().toString());
		assertEquals("吃喝玩乐", tag(tags, 2, R.id.tv_tag1).getText().toString());
		TextView food = tag(tags, 3, R.id.tv_tag1);
		assertEquals("美食", food.getText().toString());

		food.performClick();
		Intent open = shadowOf(tags).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("id"));
		// The merchant screen is built from the Intent the tag click started, whose id extra is
		// "1"; the wait ends when the list holds twelve items.
		MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class, open).setup().get();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		TestServer.waitFor(() -> merchants.getCount() == 12);
		assertEquals("晋味面馆", ((MerchantObject) merchants.getItemAtPosition(1)).name);
	}

	@Test
	public void aLongPressOnTheUsersTagRemovesIt() throws Exception {
		final TypeActivity tags = open();
		tag(tags, 1, R.id.tv_tag2).performLongClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the removal, row 1 no longer has a user-tag label and instead shows the first
		// child tag, while one member tag row stays stored.
		TestServer.waitFor(() -> tag(tags, 1, R.id.tv_tag2).getText().length() == 0);
		assertEquals("美食", tag(tags, 1, R.id.tv_tag1).getText().toString());
		assertEquals(1, server.table("member_tags").size());
	}
}
