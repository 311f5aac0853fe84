/*
 * Tests the receiving-address list and the form that adds to it; ReserveInfoActivityTest also uses
 * list, row, delete and type for its contacts. Each test starts the server and logs in, and the
 * added row carries member_id 1. tearDown stops the server and logs out so no session outlives its
 * test.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.last;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The user's list as OutsideorderActivity opens it, once its rows are in. */
	static ListView list(Activity screen, int id, final int rows) throws Exception {
		final ListView list = (ListView) screen.findViewById(id);
		// Waits for an exact count, not just a non-empty list, so it also serves to wait out a
		// reload after a delete or an add.
		TestServer.waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	static String row(ListView list, int position) {
		// Reads the row's tv_name text; contact rows use the same id.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
	}

	/** Long-presses the row and confirms the deletion the dialog asks about. */
	static void delete(ListView list, int position) {
		// Calls the long-click listener directly with a freshly built row view, then presses the
		// positive button of the dialog it shows.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * The third field takes the detailed address on the address form and the head count on the
	 * contact form.
	 */
	static void type(Activity form, String name, String tel, String third) {
		((EditText) form.findViewById(R.id.et_name)).setText(name);
		((EditText) form.findViewById(R.id.et_tel)).setText(tel);
		((EditText) form.findViewById(R.id.et_peoper)).setText(third);
	}

	@Test
	public void aDeletedAddressIsGoneFromTheList() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		ReceivingAddressActivity screen = open(ReceivingAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class));
		ListView addresses = list(screen, R.id.list_address, 2);
		assertEquals("张明", row(addresses, 0));

		delete(addresses, 0);
		addresses = list(screen, R.id.list_address, 1);
		assertEquals("李娜", row(addresses, 0));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.table("addresses").size());
	}

	@Test
	public void anAddedAddressIsStoredAndListed() throws Exception {
		final StubServer server = TestServer.start();
		TestServer.logIn();
		ReceivingAddressActivity screen = open(ReceivingAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class));
		list(screen, R.id.list_address, 2);
		// Adds a type-13 ad for the current city so the form's ad panel has something to show; the
		// wait below depends on it.
		server.table("ads").add(JSONObject.parseObject("{\"id\": \"131\", \"type\": \"13\", \"city\": \"" + MyApplication.maincity
				+ "\", \"name\": \"送货上门\", \"pic\": \"http://app-server.example/upload/home_ad1.png\", \"url\": \"http://app-server.example/ad/131.html\"}"));
		screen.findViewById(R.id.tv_add).performClick();
		final AddressActivity form = open(AddressActivity.class, shadowOf(screen).getNextStartedActivity());
		// the form's ad panel shows once its ad has come
		TestServer.waitFor(() -> form.findViewById(R.id.ty_guanggao).getVisibility() == android.view.View.VISIBLE);
		type(form, "王强", "13512345678", "");
		form.findViewById(R.id.tv_add).performClick();
		// An empty third field is refused with a toast before anything is sent.
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

		type(form, "王强", "13512345678", "太原市小店区体育路5号");
		form.findViewById(R.id.tv_add).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		JSONObject added = last(server, "addresses");
		// member_id 1 is the logged-in member.
		assertEquals("1 王强 13512345678 太原市小店区体育路5号", added.getString("member_id") + " " + added.getString("member_name") + " "
				+ added.getString("cell_no") + " " + added.getString("address"));
		Intent back = shadowOf(form).getNextStartedActivity();
		// The form returns to a new list whose third row, at position 2, is the added address.
		assertEquals("王强", row(list(open(ReceivingAddressActivity.class, back), R.id.list_address, 3), 2));
	}
}
