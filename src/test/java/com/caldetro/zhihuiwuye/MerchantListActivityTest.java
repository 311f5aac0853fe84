/*
 * Drives the merchant list screen under Robolectric against the server that TestServer.start()
 * brings up, reading the XListView's rows, its sort and filter menus and its paging. Two helpers
 * open the screen. openFood builds it straight from an Intent carrying the first category's
 * extras. fromTheMall logs in, walks from the home tile through the mall grid, and returns only
 * after the list, a promotion, the banner and the subcategory table have all arrived. Each test
 * starts the server itself, and tearDown stops it, logs out and resets the static MyApplication
 * location and ids, because these statics outlive every activity.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantListActivityTest {

	/**
	 * Every static written here is set by one of the helpers, so each one is put back to keep one
	 * test's position or ids out of the next.
	 */
	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
		MyApplication.app_latitude = 0;
		MyApplication.app_longitude = 0;
		MyApplication.addressid = "";
		MyApplication.channelid = "";
	}

	/** The list as the mall's first category opens it: the "id" and "city" extras and the ids ShangChengActivity keeps. */
	private MerchantListActivity openFood() {
		MyApplication.channelid = "1";
		MyApplication.addressid = "1";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantListActivity.class);
		open.putExtra("id", "1");
		open.putExtra("city", "太原市");
		return Robolectric.buildActivity(MerchantListActivity.class, open).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String name(XListView merchants, int position) {
		return ((MerchantObject) merchants.getItemAtPosition(position)).name;
	}

	/** Logs in at 37.87,112.55, opens the mall from its home tile and taps its first category (美食); waits for the list. */
	private static MerchantListActivity fromTheMall() throws Exception {
		TestServer.logIn();
		// The position is set before the home screen is built, so the distance column and the
		// nearest-first sort measure from this point.
		MyApplication.app_latitude = 37.87;
		MyApplication.app_longitude = 112.55;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.xiaoqu_licai).performClick();
		ShangChengActivity mall = Robolectric.buildActivity(ShangChengActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		final GridView channels = (GridView) mall.findViewById(R.id.grid_view);
		// The grid is filled from a server answer, so its three channels are awaited before the
		// first tile's label is read.
		TestServer.waitFor(() -> channels.getAdapter().getCount() == 3);
		assertEquals("美食", text(channels.getAdapter().getView(0, null, channels), R.id.tv_name));

		// Robolectric only records the Intent the tile click would start, so the list is built
		// from that Intent by hand, which also lets the test check that it carries id 1.
		channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
		Intent open = shadowOf(mall).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("id"));
		MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class, open).setup().get();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		final ListView table = (ListView) list.findViewById(R.id.list_table);
		// Waiting on the count alone is not enough. The promotion text of row 5, the visible
		// banner and the four subcategories are checked too, so every caller can read them as soon
		// as this returns.
		TestServer.waitFor(() -> merchants.getCount() == 12 && ((MerchantObject) merchants.getItemAtPosition(5)).cuxiao != null
				&& list.findViewById(R.id.ty_guanggao).getVisibility() == View.VISIBLE && table.getAdapter().getCount() == 4);
		return list;
	}

	@Test
	public void theMallsCategoryListsItsMerchantsWithTheirDistance() throws Exception {
		TestServer.start();
		MerchantListActivity list = fromTheMall();
		XListView merchants = (XListView) list.findViewById(R.id.list_merchant);

		// Row 5 is bound into a fresh view with nothing recycled, so its texts are those of the
		// merchant with seller id 5.
		View shop = merchants.getAdapter().getView(5, null, merchants);
		assertEquals("川味小馆", text(shop, R.id.tv_mname));
		assertEquals("￥46", text(shop, R.id.tv_pic));
		assertEquals("4.5", text(shop, R.id.tv_feng));
		// 37.87,112.55 到 37.88,112.55：0.01度纬度约1112米
		assertEquals("1.112km", text(shop, R.id.tv_distance));
		assertEquals("满50减10", text(shop, R.id.cuxiao));
		assertEquals("消费送积分", text(merchants.getAdapter().getView(3, null, merchants), R.id.jifeng));

		// Clicking the row opens the details screen with the whole merchant object as the
		// serializable extra mMerchantObject, the same form MerchantdetailsActivityTest passes.
		shop.performClick();
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(MerchantdetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("5", ((MerchantObject) details.getSerializableExtra("mMerchantObject")).sellerid);
	}

	@Test
	public void theSortOptionsOrderTheMerchantsNearestOrBestRatedFirst() throws Exception {
		TestServer.start();
		MerchantListActivity list = fromTheMall();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		// Each sort choice takes two clicks: tv_sort opens the menu, then tv_sort1 (nearest) or
		// tv_sort2 (best rated) picks an entry, and the header then shows the chosen label.
		list.findViewById(R.id.tv_sort).performClick();
		list.findViewById(R.id.tv_sort1).performClick();
		// The list is refilled in place, so the wait keys on which merchant stands at position 1
		// rather than on the count.
		TestServer.waitFor(() -> "西北烧烤".equals(name(merchants, 1)));
		assertEquals("离我最近", ((TextView) list.findViewById(R.id.tv_sort)).getText().toString());
		// 283米、708米、877米：按地面距离，不按经纬度差
		assertEquals("粤式茶餐厅", name(merchants, 2));
		assertEquals("晋味面馆", name(merchants, 3));

		list.findViewById(R.id.tv_sort).performClick();
		list.findViewById(R.id.tv_sort2).performClick();
		// Best rated first puts the vegetarian restaurant ahead of 川味小馆, whose rating shows as 4.5
		// in the first test.
		TestServer.waitFor(() -> "素食餐厅".equals(name(merchants, 1)));
		assertEquals("川味小馆", name(merchants, 2));
		assertEquals("老北京涮肉", name(merchants, 3));
	}

	@Test
	public void aSubcategoryListsItsMerchants() throws Exception {
		TestServer.start();
		MerchantListActivity list = fromTheMall();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		ListView table = (ListView) list.findViewById(R.id.list_table);
		// tv_acquiesce opens the subcategory table. Entry 2 is 川菜; picking it makes that the
		// header's label and replaces the list with four rows for that subcategory.
		list.findViewById(R.id.tv_acquiesce).performClick();
		table.performItemClick(table.getAdapter().getView(2, null, table), 2, 2);
		TestServer.waitFor(() -> merchants.getCount() == 4);
		assertEquals("川菜", ((TextView) list.findViewById(R.id.tv_acquiesce)).getText().toString());
		assertEquals("川味小馆", name(merchants, 1));
		assertEquals("湘菜坊", name(merchants, 2));
	}

	@Test
	public void loadMoreAsksForTheNextPage() throws Exception {
		TestServer.start();
		MerchantListActivity list = openFood();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		// openFood does not wait the way fromTheMall does, so the first page and row 5's promotion
		// are awaited here before paging.
		TestServer.waitFor(() -> merchants.getCount() == 12 && ((MerchantObject) merchants.getItemAtPosition(5)).cuxiao != null);

		// A footer click asks for the next page. The count grows from 12 to 13 while earlier rows
		// keep their places, as positions 1 and 11 show.
		merchants.findViewById(R.id.xlistview_footer_content).performClick();
		TestServer.waitFor(() -> merchants.getCount() == 13);
		assertEquals("晋味面馆", ((MerchantObject) merchants.getItemAtPosition(1)).name);
		assertEquals("素食餐厅", ((MerchantObject) merchants.getItemAtPosition(11)).name);
	}

	@Test
	public void anAreaNarrowsTheList() throws Exception {
		TestServer.start();
		MerchantListActivity list = openFood();
		final XListView merchants = (XListView) list.findViewById(R.id.list_merchant);
		final ListView areas = (ListView) list.findViewById(R.id.list_area);
		// The area table is filled from its own answer, so its three entries are awaited along
		// with the list.
		TestServer.waitFor(() -> merchants.getCount() == 12 && areas.getAdapter().getCount() == 3
				&& ((MerchantObject) merchants.getItemAtPosition(5)).cuxiao != null);

		list.findViewById(R.id.tv_area).performClick();
		// Picking area 2 (迎泽区) labels tv_area with it, cuts the list to 5 and hides the area panel
		// layout_area.
		areas.performItemClick(areas.getAdapter().getView(2, null, areas), 2, 2);
		TestServer.waitFor(() -> merchants.getCount() == 5);
		assertEquals("迎泽区", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());
		assertEquals("老北京涮肉", ((MerchantObject) merchants.getItemAtPosition(1)).name);
		assertEquals(View.GONE, list.findViewById(R.id.layout_area).getVisibility());
	}

	@Test
	public void aFailedSearchIsReported() throws Exception {
		TestServer.start();
		// Starting and then stopping leaves no server to answer, so the search fails and the
		// screen reports it with the 无数据 toast.
		TestServer.stop();
		openFood();
		TestServer.waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
