/*
 * Tests the orders tab, which lists reservations, dine-in orders and one-off payments under three
 * headers with counts and opens a detail screen for each row. open stores the member id in
 * MyApplication before building the activity, and that id decides which orders the server returns.
 * tearDown resets the id to null and restores ordertype and paystate, statics the tab works with.
 * first gives the waits a row to inspect even while a list is still empty.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.OrderObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.getInstance().ID = null;
		MyApplication.ordertype = "2";
		MyApplication.paystate = "";
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The orders tab as DemosActivity's tab Intent starts it, the user logged in. */
	private OrderActivity open(String member) {
		// Member 1 has orders of each kind, while member 9 has none.
		MyApplication.getInstance().ID = member;
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
		return Robolectric.buildActivity(OrderActivity.class, tab).setup().get();
	}

	private static OrderObject first(ListView list) {
		// An empty list yields a blank OrderObject, so the waits below can test its flags before
		// any row arrives; the blank object's flags never equal 1.
		return list.getAdapter().getCount() == 0 ? new OrderObject() : (OrderObject) list.getAdapter().getItem(0);
	}
	@Test
	public void listsEachKindOfOrderUnderItsTabWithItsCountsAndOpensItsDetails() throws Exception {
		TestServer.start();
		OrderActivity tab = open("1");
		ListView orders = (ListView) tab.findViewById(R.id.list_order);
		ViewPager ads = (ViewPager) tab.findViewById(R.id.viewPager);
		// all six first answers back, so that none lands after a tab's list: the ads, the reservations (asked by onCreate
		// and again by onResume) and the counts (asked by onResume and after each list)
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("返回数据").size() == 6);
		// With all answers in, there is one banner page, the header counts read as given, and the
		// reservation list shows two rows.
		assertEquals(1, ads.getAdapter().getCount());
		assertEquals("预订1/2", text(tab, R.id.tv_reserve));
		assertEquals("店内点单0/1", text(tab, R.id.tv_single));
		assertEquals("临时支付0/2", text(tab, R.id.tv_pay));
		assertEquals(2, orders.getAdapter().getCount());
		View row = orders.getAdapter().getView(0, null, orders);
		assertEquals("订单号：20240601183000", ((TextView) row.findViewById(R.id.tv_oid)).getText().toString());
		assertEquals("商家待确认", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
		assertEquals("商家地址：太原市迎泽区迎泽大街66号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
		// The row click starts ReservedetailsActivity, which is built here from the recorded
		// Intent and awaited until its order number shows.
		row.performClick();
		ReservedetailsActivity reservation = Robolectric.buildActivity(ReservedetailsActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		TestServer.waitFor(() -> text(reservation, R.id.tv_orderid).length() > 0);
		assertEquals("订单号：20240601183000", text(reservation, R.id.tv_orderid));
		assertEquals("商家：老北京涮肉", text(reservation, R.id.tv_sname));
		assertEquals("订单状态：商家待确认", text(reservation, R.id.tv_states));
		assertEquals("定金：￥100", text(reservation, R.id.tv_dingjin));

		tab.findViewById(R.id.tv_single).performClick();
		// The pay list has two rows, the same count as the reservation list, so the count cannot
		// tell the lists apart. Each wait keys on the first row's is_order or is_pay flag instead.
		TestServer.waitFor(() -> "1".equals(first(orders).is_order));
		assertEquals(1, orders.getAdapter().getCount());
		orders.getAdapter().getView(0, null, orders).performClick();
		SingledetailsActivity dineIn = Robolectric.buildActivity(SingledetailsActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		TestServer.waitFor(() -> text(dineIn, R.id.tv_orderid).length() > 0);
		assertEquals("订单号：20240602121500", text(dineIn, R.id.tv_orderid));
		assertEquals("订单金额：￥72.00", text(dineIn, R.id.tv_pic));
		assertEquals("备注：不要香菜", text(dineIn, R.id.tv_note));

		tab.findViewById(R.id.tv_pay).performClick();
		TestServer.waitFor(() -> "1".equals(first(orders).is_pay));
		assertEquals(2, orders.getAdapter().getCount());
		row = orders.getAdapter().getView(1, null, orders);
		assertEquals("订单号：20240528200000", ((TextView) row.findViewById(R.id.tv_oid)).getText().toString());
		row.performClick();
		Intent details = shadowOf(tab).getNextStartedActivity();
		assertEquals(PayOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("20240528200000", details.getStringExtra("order_id"));
	}

	@Test
	public void aMemberWithoutOrdersGetsZeroCountsAndTheEmptyNotice() throws Exception {
		TestServer.start();
		OrderActivity tab = open("9");
		// The slash in tv_pay appears once the counts have been shown, so the headers can be read
		// after this wait.
		TestServer.waitFor(() -> text(tab, R.id.tv_pay).contains("/"));
		assertEquals("预订0/0", text(tab, R.id.tv_reserve));
		assertEquals("临时支付0/0", text(tab, R.id.tv_pay));
		// With no orders, the list is hidden and tv_news is shown instead; this change is awaited
		// on its own, apart from the counts.
		TestServer.waitFor(() -> tab.findViewById(R.id.tv_news).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, tab.findViewById(R.id.list_order).getVisibility());
	}

	@Test
	public void aFailedRequestIsReported() throws Exception {
		TestServer.start();
		// Stopped at once, the server never answers, so the tab reports the failure with the
		// 数据获取失败 toast.
		TestServer.stop();
		open("1");
		TestServer.waitFor(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
