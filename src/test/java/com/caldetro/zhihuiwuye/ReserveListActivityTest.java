package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReserveListActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		MyApplication.user = new LoginObject();
	}

	@Test
	public void submitsTheReservationWithItsGoodsAndReturnsOk() throws Exception {
		StubServer server = TestServer.start();
		MyApplication.user.id = "2";
		ArrayList<CartObject> goods = new ArrayList<CartObject>();
		for (String[] g : new String[][] { { "11", "手切羊肉", "58.00", "2" }, { "13", "糖蒜", "6.00", "1" } }) {
			CartObject c = new CartObject();
			c.setId(g[0]);
			c.setName(g[1]);
			c.setPrice(g[2]);
			c.setNewprice("");
			c.setCount(g[3]);
			goods.add(c);
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ReserveListActivity.class);
		open.putExtra("list", goods);
		open.putExtra("zonge", "122.00");
		open.putExtra("name", "老北京涮肉");
		open.putExtra("seller_id", "3");
		open.putExtra("RegistrationId", "reg-seller-3");
		ReserveListActivity form = Robolectric.buildActivity(ReserveListActivity.class, open).setup().get();
		ShadowActivity shadow = shadowOf(form);

		form.findViewById(R.id.tv_reserve1).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(ReserveInfoActivity.class.getName(), pick.getComponent().getClassName());
		Intent chosen = new Intent().putExtra("id", "1").putExtra("name", "王芳").putExtra("tel", "13812345678");
		shadow.receiveResult(pick, 101, chosen);
		assertEquals("联系人:王芳  联系电话:13812345678",
				((TextView) form.findViewById(R.id.tv_reserve1)).getText().toString());

		form.findViewById(R.id.tv_reserve).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		JSONArray orders = server.table("orders");
		JSONObject order = orders.getJSONObject(orders.size() - 1);
		assertEquals("1", order.getString("appointment_arrangement_id"));
		assertEquals("3", order.getString("seller_id"));
		assertEquals("122.00", order.getString("amount"));
		int items = 0;
		for (Object row : server.table("order_goods")) {
			if (order.getString("orderid").equals(((JSONObject) row).getString("orderid"))) {
				items++;
			}
		}
		assertEquals(2, items);
	}
}
