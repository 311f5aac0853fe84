/*
 * Robolectric tests that walk the wealth and finance screens against TestServer. A test starts the
 * server, opens a screen and waits until its list holds the server's rows, then taps a row and
 * opens the next screen from the Intent that tap started. The static helpers here are shared with
 * other finance tests through static imports. The shadow's started-activity queue gives up one
 * Intent per read, so each click's Intent is read off before the next click. tearDown stops the
 * server after each test so none is left running into the next.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wealth supermarket and the finance lists it opens; the helpers serve the other finance tests too. */
@RunWith(RobolectricTestRunner.class)
public class CaiFuChaoShiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/** Starts a screen from its Intent (null: started by its class alone, as nothing opens it). */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() drives the screen through create, start and resume, so its views, and any
		// loading begun on creation, are in place when it is returned.
		return (intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent)).setup().get();
	}

	/** The screen's list once the server's rows are in it. */
	static ListView loaded(Activity screen, int list) throws InterruptedException {
		final ListView view = (ListView) screen.findViewById(list);
		// Returns only after the adapter reports at least one row, so assertions never run against
		// the list as it is before the server answers.
		TestServer.waitFor(() -> view.getAdapter().getCount() > 0);
		return view;
	}

	/** The text a view of a row or a screen shows. */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row on each call, so the view shows
		// the adapter's data at that moment and is not the one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a row as the user does and answers the Intent the screen then starts. */
	static Intent tap(Activity screen, ListView list, int position) {
		// The position is passed as both position and id. getNextStartedActivity takes the Intent
		// off the shadow's queue, so a second read sees the next Intent or null.
		list.performItemClick(row(list, position), position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachEntryOpensItsProductScreen() {
		CaiFuChaoShiActivity hub = open(CaiFuChaoShiActivity.class, null);
		int[] entries = { R.id.caifu_baoxian, R.id.caifu_licai, R.id.caifu_guozhai, R.id.caifu_jijin };
		Class<?>[] screens = { ZiXunActivity.class, LiCaiActivity.class, GuoZhaiChanPinActivity.class, JiJinChanPinActivity.class };
		// entries and screens pair by index; for example, caifu_baoxian opens ZiXunActivity. Each
		// started() call reads off just that click's Intent.
		for (int i = 0; i < entries.length; i++) {
			hub.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), started(hub));
		}
	}

	@Test
	public void aFinanceTypeOpensWithTheProductsListed() throws Exception {
		TestServer.start();
		LiCaiActivity types = open(LiCaiActivity.class, null);
		ListView list = loaded(types, R.id.licai_list);
		assertEquals("保本型理财", text(row(list, 0), R.id.licai_leixing));

		LiCai2Activity products = open(LiCai2Activity.class, tap(types, list, 1));
		assertEquals("浮动收益型理财", text(products, R.id.licai_xiangqing));
		// the tapped type's products alone
		ListView floating = loaded(products, R.id.licai2_list);
		assertEquals(1, floating.getAdapter().getCount());
		View first = row(floating, 0);
		assertEquals("产品名称：鑫享增利2号", text(first, R.id.cp_name));
		assertEquals("当前净值：1.0512", text(first, R.id.jz_data));
		assertEquals("投资起始金额10万元", text(first, R.id.tz_jine));
	}

	@Test
	public void aFundsNetValueOpensItsDetails() throws Exception {
		TestServer.start();
		JiJinChanPinActivity funds = open(JiJinChanPinActivity.class, null);
		ListView list = loaded(funds, R.id.jijin_list);
		assertEquals("基金名称：阳光消费行业股票基金", text(row(list, 0), R.id.jijin_name));
		// Reading this query button's Intent off the queue here leaves the row tap below as the
		// next started activity.
		funds.findViewById(R.id.jijin_cx).performClick();
		assertEquals(JiJinXiangQingActivity.class.getName(), started(funds));

		JiJinXiangQingActivity values = open(JiJinXiangQingActivity.class, tap(funds, list, 1));
		list = loaded(values, R.id.jjxq_list);
		assertEquals("单位净值：1.0000", text(row(list, 1), R.id.dw_jingzhi));
		JiJinXiangQing2Activity fund = open(JiJinXiangQing2Activity.class, tap(values, list, 1));
		assertEquals("基金代码：000330", text(fund, R.id.jj_daima));
		assertEquals("基金类型：货币型", text(fund, R.id.jj_lx));
		assertEquals("收费方式：不收费", text(fund, R.id.sf_fs));
		assertEquals("年增长率：4.62%", text(fund, R.id.jj_nzzl));
	}

	@Test
	public void theBondTypeShowsAndTheQueryListsBondsWithTheirDetails() throws Exception {
		TestServer.start();
		final GuoZhaiChanPinActivity bond = open(GuoZhaiChanPinActivity.class, null);
		// The bond type is shown in a text view, not a list, so the wait is on that text turning
		// non-empty.
		TestServer.waitFor(() -> text(bond, R.id.guozhai_leixing).length() > 0);
		assertEquals("国债类型：凭证式国债", text(bond, R.id.guozhai_leixing));

		bond.findViewById(R.id.guozhai_cx).performClick();
		GuoZhai2Acitivity bonds = open(GuoZhai2Acitivity.class, shadowOf(bond).getNextStartedActivity());
		ListView list = loaded(bonds, R.id.guozhai2_list);
		assertEquals("认购期：2015-04-10", text(row(list, 1), R.id.guozhai_data));
		GuoZhai3Activity shown = open(GuoZhai3Activity.class, tap(bonds, list, 1));
		assertEquals("券种名称：2015年电子式储蓄国债（二期）", text(shown, R.id.qz_name));
		assertEquals("票面利率：4.32%", text(shown, R.id.pm_ll));
		assertEquals("期限：3年", text(shown, R.id.qixian));
		assertEquals("到期日：2018-04-10", text(shown, R.id.daoqi));
	}

	@Test
	public void aFailedRequestIsReported() throws Exception {
		TestServer.start();
		// Stopping the server at once, before the screen opens, makes the screen's request fail,
		// which the screen reports with a toast.
		TestServer.stop();
		open(LiCaiActivity.class, null);
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
	}
}
