package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BiYingViewActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The help posts, started by their Intent, once they have come. */
	private static BiYingViewActivity posts() throws Exception {
		BiYingViewActivity posts = Robolectric.buildActivity(BiYingViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BiYingViewActivity.class)).setup().get();
		ListView list = (ListView) posts.findViewById(R.id.biying_list);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		return posts;
	}

	/** Taps the first post and answers the Intent that starts. */
	private static Intent tapFirst(BiYingViewActivity posts) {
		ListView list = (ListView) posts.findViewById(R.id.biying_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return shadowOf(posts).getNextStartedActivity();
	}

	/** Opens one post and waits for its replies. */
	private static BiYingActivity post(Intent open) throws Exception {
		BiYingActivity post = Robolectric.buildActivity(BiYingActivity.class, open).setup().get();
		ListView replies = (ListView) post.findViewById(R.id.liuyan_list);
		TestServer.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() > 0);
		return post;
	}

	@Test
	public void listsThePostsAndShowsOneWithItsReplies() throws Exception {
		TestServer.start();
		BiYingViewActivity posts = posts();
		ListView list = (ListView) posts.findViewById(R.id.biying_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("求借电钻一用", ShiChangActivityTest.text(list, 0, R.id.by_table));
		assertEquals("2024-05-18 09:30:00", ShiChangActivityTest.text(list, 0, R.id.fabu_data));
		Intent open = tapFirst(posts);
		assertEquals(BiYingActivity.class.getName(), open.getComponent().getClassName());
		BiYingActivity post = post(open);
		assertEquals("求借电钻一用", ((TextView) post.findViewById(R.id.by_title)).getText().toString());
		assertEquals("周末想在家装个置物架，哪位邻居有电钻可以借用一下？", ((TextView) post.findViewById(R.id.by_xiangqing)).getText().toString());
		ListView replies = (ListView) post.findViewById(R.id.liuyan_list);
		assertEquals(1, replies.getAdapter().getCount());
		assertEquals("我家有，下午来3号楼2单元拿吧。", ShiChangActivityTest.text(replies, 0, R.id.by_table));

		posts.findViewById(R.id.my_quanzi).performClick();
		Intent circle = shadowOf(posts).getNextStartedActivity();
		assertEquals(MyCircleActivity.class.getName(), circle.getComponent().getClassName());
		assertEquals("求借电钻一用", ((BiYingViewBean) circle.getSerializableExtra("mBiYingView")).getTitle());
	}

	@Test
	public void aReplyIsStoredAndListedUnderItsPostButAnEmptyOneIsNot() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		Intent open = tapFirst(posts());
		BiYingActivity post = post(open);
		post.findViewById(R.id.huifu).performClick();
		QuanZiHuiFuActivity reply = Robolectric.buildActivity(QuanZiHuiFuActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
		assertEquals("求借电钻一用", ((TextView) reply.findViewById(R.id.by_title)).getText().toString());

		EditText text = (EditText) reply.findViewById(R.id.hf_neirong);
		reply.findViewById(R.id.linli_huifu).performClick();
		assertEquals("请输入回复内容", text.getError().toString());
		assertNull(ShadowToast.getLatestToast());

		text.setText("我也有一把，晚上给你送过去。");
		reply.findViewById(R.id.linli_huifu).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONArray subs = server.table("help_subs");
		JSONObject stored = subs.getJSONObject(subs.size() - 1);
		assertEquals("1", stored.getString("helpid"));
		assertEquals("1", stored.getString("MemberID"));

		ListView replies = (ListView) post(open).findViewById(R.id.liuyan_list);
		assertEquals(2, replies.getAdapter().getCount());
		assertEquals("我也有一把，晚上给你送过去。", ShiChangActivityTest.text(replies, 1, R.id.by_table));
		assertEquals(stored.getString("CreateDate"), ShiChangActivityTest.text(replies, 1, R.id.fabu_data));
	}
}
