/*
 * Tests EvaluateActivity, which receives seller_id and order_id extras and writes a rating row
 * into the stub server's comments table. The first test sets quality and service stars, enters
 * text and checks every stored field. The second submits with no text and checks that it is
 * refused.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void ratesTheOrderIntoTheCommentsItsDetailsList() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		// The user id is overridden after logIn so the comment is posted as user "2".
		MyApplication.user.id = "2";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
		open.putExtra("seller_id", "5");
		open.putExtra("order_id", "2");
		EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class, open).setup().get();
		// Quality gets 3 stars and service gets 4; distribution is left untouched.
		form.findViewById(R.id.tv_quality3).performClick();
		form.findViewById(R.id.tv_service4).performClick();
		((EditText) form.findViewById(R.id.et_content)).setText("味道一般，送得很快。");
		form.findViewById(R.id.tv_submit).performClick();
		// The form finishes only after the comment is stored, so the table is read after this
		// wait.
		TestServer.waitFor(() -> form.isFinishing());

		JSONArray rows = server.table("comments");
		JSONObject comment = rows.getJSONObject(rows.size() - 1);
		// OutOrderDetailsActivity lists getcomments by the order's id
		assertEquals("2", comment.getString("order_id"));
		assertEquals("5", comment.getString("seller_id"));
		assertEquals("味道一般，送得很快。", comment.getString("comment"));
		assertEquals("3.0", comment.getString("rating_quality"));
		// The untouched distribution rating is stored as 5.0, its default.
		assertEquals("5.0", comment.getString("rating_distribution"));
		assertEquals("4.0", comment.getString("rating_service"));
		// Worked number: the overall rating is the mean of the three, (3 + 5 + 4) / 3 = 4.0.
		assertEquals("4.0", comment.getString("rating"));
	}

	@Test
	public void aRatingWithoutTextIsRefused() throws Exception {
		StubServer server = TestServer.start();
		// The count is taken before submitting; no login is needed, since the form refuses the
		// submit before posting.
		int comments = server.table("comments").size();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
		open.putExtra("seller_id", "5");
		open.putExtra("order_id", "3");
		EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class, open).setup().get();
		form.findViewById(R.id.tv_submit).performClick();
		// An empty text field gives this toast and adds no row.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		assertEquals(comments, server.table("comments").size());
	}
}
