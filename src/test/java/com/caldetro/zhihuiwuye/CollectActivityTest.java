/*
 * Tests CollectActivity as a logged-in user against the stub server's collections table. It waits
 * for the one seeded favourite and checks its name and address. Tapping the row must start the
 * merchant screen with that row's MerchantObject, and a confirmed long press must empty both the
 * list and the table.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void listsTheFavouritesOpensOneAndRemovesOneOnALongPress() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup().get();
		final ListView list = (ListView) collect.findViewById(R.id.list_collect);
		// Waits for exactly one row, the user's single seeded favourite.
		TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("老北京涮肉", ((TextView) row.findViewById(R.id.tv_mname)).getText().toString());
		assertEquals("太原市迎泽区迎泽大街66号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

		list.performItemClick(row, 0, 0);
		Intent details = shadowOf(collect).getNextStartedActivity();
		// The started Intent carries the merchant as a serialized extra; sellerid "3" identifies
		// the tapped row.
		assertEquals("3", ((MerchantObject) details.getSerializableExtra("mMerchantObject")).sellerid);

		// The long-click listener is called directly, and the positive button of the AlertDialog
		// it shows confirms removal.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final View empty = collect.findViewById(R.id.tv_news);
		// tv_news shows once the list is empty, so after this wait the table can be checked for
		// zero rows.
		TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(0, server.table("collections").size());
	}
}
