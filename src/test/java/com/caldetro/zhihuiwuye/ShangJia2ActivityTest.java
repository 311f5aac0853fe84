/*
 * Opens the merchant detail screen with a merchant bean and a title passed as extras. It then
 * checks the comment button against the stub server's comments table. A click with the comment
 * field empty leaves the table's size unchanged, and a click after text is typed adds one row
 * carrying the merchant's ID and the text.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.ShangJiaJieShaoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShangJia2ActivityTest {

	@After
	public void tearDown() {
		// Stopping here means the next test's TestServer.start begins again from the seed data.
		TestServer.stop();
	}

	@Test
	public void postsACommentOnTheMerchantButNotAnEmptyOne() throws Exception {
		StubServer server = TestServer.start();
		ShangJiaJieShaoBean merchant = new ShangJiaJieShaoBean();
		merchant.setID("3");
		merchant.setBussinessName("老北京涮肉");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ShangJia2Activity.class);
		open.putExtra("mShangJiaJieShaoBean", merchant);
		open.putExtra("title", "商家详情");
		ShangJia2Activity page = Robolectric.buildActivity(ShangJia2Activity.class, open).setup().get();
		JSONArray comments = server.table("comments");
		int before = comments.size();

		page.findViewById(R.id.button_pinglun).performClick();
		// Drains the main looper so the size check comes after anything the empty click posted.
		ShadowLooper.idleMainLooper();
		assertEquals(before, comments.size());

		((EditText) page.findViewById(R.id.fuwu_pinglun)).setText("锅底很香，服务周到。");
		page.findViewById(R.id.button_pinglun).performClick();
		TestServer.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, comments.size());
		// The new row sits at index before, because the table already held that many rows ahead of
		// it.
		assertEquals("3", comments.getJSONObject(before).getString("seller_id"));
		assertEquals("锅底很香，服务周到。", comments.getJSONObject(before).getString("comment"));
	}
}
