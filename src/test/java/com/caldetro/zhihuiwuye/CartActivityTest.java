/*
 * Tests the cart that MerchantsActivity fills. Goods are added on the merchant screen, and the
 * cart button's Intent opens CartActivity. Its order button then starts SingleListActivity with
 * the total, the seller and the checked goods as extras. The cart lives in the static
 * MyApplication.myCart, so tearDown clears it; otherwise goods would carry into the next test.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.open;
import static com.caldetro.zhihuiwuye.CommoditydetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.CartObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.myCart.clear();
	}

	@Test
	public void theCheckedGoodsAndTheirTotalGoToTheDineInList() throws Exception {
		MerchantsActivity shop = MerchantsActivityTest.open("3", 2).get();
		MerchantsActivityTest.add(shop, 0);
		MerchantsActivityTest.add(shop, 0);
		MerchantsActivityTest.add(shop, 1);
		shop.findViewById(R.id.rl_cart).performClick();
		CartActivity cart = open(CartActivity.class, shadowOf(shop).getNextStartedActivity());
		ListView rows = (ListView) cart.findViewById(R.id.list_order);
		// Adding row 0 twice and row 1 once gives two rows, because the repeat raises a count
		// rather than adding a row.
		assertEquals(2, rows.getAdapter().getCount());
		View chicken = rows.getAdapter().getView(1, null, rows);
		assertEquals("宫保鸡丁", ((TextView) chicken.findViewById(R.id.txt_officialname)).getText().toString());
		assertEquals("24", ((TextView) chicken.findViewById(R.id.tv_price)).getText().toString());
		// 120 = 2 × 48 for the fish plus 24 for the chicken.
		assertEquals("￥120.00", text(cart, R.id.tv_zj));

		// 不要宫保鸡丁了
		chicken.findViewById(R.id.tv_choose).performClick();
		// Unchecking the chicken leaves 2 × 48 = 96.
		assertEquals("￥96.00", text(cart, R.id.tv_zj));
		cart.findViewById(R.id.tv_xiadan).performClick();
		Intent order = shadowOf(cart).getNextStartedActivity();
		assertEquals(SingleListActivity.class.getName(), order.getComponent().getClassName());
		// zonge carries the same total as a string, without the currency sign.
		assertEquals("96.00", order.getStringExtra("zonge"));
		assertEquals("5", order.getStringExtra("seller_id"));
		@SuppressWarnings("unchecked")
		ArrayList<CartObject> goods = (ArrayList<CartObject>) order.getSerializableExtra("list");
		// Only checked goods travel in the list extra.
		assertEquals(1, goods.size());
		assertEquals("水煮鱼", goods.get(0).name);
		assertEquals("2", goods.get(0).count);
	}

	@Test
	public void aTappedRowLeavesTheCartAndTheOrder() throws Exception {
		MerchantsActivity shop = MerchantsActivityTest.open("3", 2).get();
		MerchantsActivityTest.add(shop, 0);
		MerchantsActivityTest.add(shop, 1);
		shop.findViewById(R.id.rl_cart).performClick();
		CartActivity cart = open(CartActivity.class, shadowOf(shop).getNextStartedActivity());
		ListView rows = (ListView) cart.findViewById(R.id.list_order);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		assertEquals(1, rows.getAdapter().getCount());
		// Tapping the row drops the chicken from the cart: the total is 48 + 24 = 72 before and 48
		// after.
		assertEquals("￥48.00", text(cart, R.id.tv_zj));
		cart.findViewById(R.id.tv_xiadan).performClick();
		@SuppressWarnings("unchecked")
		ArrayList<CartObject> goods = (ArrayList<CartObject>) shadowOf(cart).getNextStartedActivity().getSerializableExtra("list");
		assertEquals(1, goods.size());
		assertEquals("水煮鱼", goods.get(0).name);
	}
}
