/*
 * Tests the market screen reached from the home screen's tile, against a test server that each
 * test starts and that tearDown stops, with the login cleared. The shared open() helper clicks the
 * tile, builds the market from the Intent the tile fired, and waits for three items and four
 * types, so a test must start the server before calling it. The tests then cover filtering by type
 * and by keyword, the item page and its photo viewer, the login gate before posting, and the toast
 * shown when no server answers.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.view.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShiChangActivityTest {

	/**
	 * Runs after every test, so a server or a login left by one test cannot change what the next
	 * one sees.
	 */
	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The market as the home screen's tile opens it, once its items and types have come. */
	static ShiChangActivity open() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.xiaoqu_jiaju).performClick();
		// The market gets the exact Intent the tile fired, so any extras the tile sets reach it as
		// they would in the app.
		ShiChangActivity market = Robolectric.buildActivity(ShiChangActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView items = (ListView) market.findViewById(R.id.list_kuaijian);
		HorizontalListView types = (HorizontalListView) market.findViewById(R.id.list_type);
		// The counts 3 and 4 match the data the started server serves, and both adapters must be
		// filled before open() returns.
		TestServer.waitFor(() -> items.getAdapter().getCount() == 3 && types.getAdapter().getCount() == 4);
		return market;
	}

	static String text(ListView list, int position, int id) {
		// Builds a fresh row through getView(position, null, list), so the row can be read whether
		// or not it is laid out on screen. The position must lie below the adapter's count.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheItemsAndFiltersThemByTypeAndByKeyword() throws Exception {
		TestServer.start();
		ShiChangActivity market = open();
		ListView items = (ListView) market.findViewById(R.id.list_kuaijian);
		assertEquals("九成新自行车", text(items, 0, R.id.fb_biaoti));
		assertEquals("电话：13812345678", text(items, 0, R.id.fa_dianhia));
		HorizontalListView types = (HorizontalListView) market.findViewById(R.id.list_type);
		assertEquals("数码", ((TextView) types.getAdapter().getView(1, null, types).findViewById(R.id.tv_type)).getText().toString());

		// Taps the type at position 1, whose row was checked just above. The reloaded list must
		// then hold exactly one item.
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		TestServer.waitFor(() -> items.getAdapter().getCount() == 1);
		assertEquals("闲置无线路由器", text(items, 0, R.id.fb_biaoti));

		// The search runs on the text change alone; no button is tapped.
		search(market, "书桌");
		assertEquals(1, items.getAdapter().getCount());
		assertEquals("儿童书桌", text(items, 0, R.id.fb_biaoti));
		// A keyword that matches no item still ends with a new adapter, here one with zero rows.
		search(market, "电视");
		assertEquals(0, items.getAdapter().getCount());
	}

	@Test
	public void typingOnWhileASearchRunsLeavesNoDialogOpen() throws Exception {
		TestServer.start();
		ShiChangActivity market = open();
		// Counts the answers already logged under this tag, including those for open(), so the
		// wait below can expect exactly two more: one for each edit.
		final int answers = ShadowLog.getLogsForTag("返回数据").size();
		EditText keyword = (EditText) market.findViewById(R.id.et_ypwd);
		// setText and then append are two separate edits, so a second search starts while the
		// first is still running.
		keyword.setText("书");
		keyword.append("桌");
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() == answers + 2);
		// getShownDialogs lists every dialog shown so far, and each of them must be closed once
		// both answers are in.
		for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing());
		}
	}

	/** Types a keyword, which searches at once, and waits for the answer's list. */
	private static void search(ShiChangActivity market, String keyword) throws Exception {
		ListView items = (ListView) market.findViewById(R.id.list_kuaijian);
		// The answer is detected by a new adapter object (an identity compare), so an answer that
		// reused the same adapter would never end the wait.
		Object before = items.getAdapter();
		((EditText) market.findViewById(R.id.et_ypwd)).setText(keyword);
		TestServer.waitFor(() -> items.getAdapter() != before);
	}

	@Test
	public void showsTheTappedItemAndOpensItsPhotos() throws Exception {
		TestServer.start();
		ShiChangActivity market = open();
		ListView items = (ListView) market.findViewById(R.id.list_kuaijian);
		// Taps position 1, the second item, which the intent extra then names as id "2".
		items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
		Intent open = shadowOf(market).getNextStartedActivity();
		assertEquals("2", open.getStringExtra("id"));
		FaBu1Activity item = Robolectric.buildActivity(FaBu1Activity.class, open).setup().get();
		// The page is ready only when both photo views have a BitmapDrawable background, that is,
		// when both images have loaded.
		TestServer.waitFor(() -> item.findViewById(R.id.img1).getBackground() instanceof BitmapDrawable
				&& item.findViewById(R.id.img2).getBackground() instanceof BitmapDrawable);

		assertEquals("儿童书桌", ((TextView) item.findViewById(R.id.et_title)).getText().toString());
		assertEquals("实木书桌，孩子长大用不上了，小区内自提。", ((TextView) item.findViewById(R.id.et_content)).getText().toString());
		assertEquals("13987654321", ((TextView) item.findViewById(R.id.et_tel)).getText().toString());
		item.findViewById(R.id.li_imgs).performClick();
		Intent photos = shadowOf(item).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), photos.getComponent().getClassName());
		// The images extra joins the paths with a comma after each one, including the last.
		assertEquals("/upload/shuzhuo.png,/upload/shuzhuo2.png,", photos.getStringExtra("images"));
	}

	@Test
	public void postingAsksForALoginFirst() throws Exception {
		TestServer.start();
		ShiChangActivity market = open();
		// While logged out, tapping tv_my opens LoginActivity with islogin "7" and does not open
		// the posting page.
		market.findViewById(R.id.tv_my).performClick();
		Intent login = shadowOf(market).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("7", login.getStringExtra("islogin"));

		// After logging in, the same tap opens FaBuActivity and finishes the market.
		TestServer.logIn();
		market.findViewById(R.id.tv_my).performClick();
		assertEquals(FaBuActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
		assertTrue(market.isFinishing());
	}

	@Test
	public void aFailedRequestIsReported() throws Exception {
		TestServer.start();
		// Stopping the server straight after starting it makes the market's request fail.
		TestServer.stop();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.xiaoqu_jiaju).performClick();
		// Builds the market directly, without open(), because open() would wait for lists that
		// never come.
		Robolectric.buildActivity(ShiChangActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		TestServer.waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
