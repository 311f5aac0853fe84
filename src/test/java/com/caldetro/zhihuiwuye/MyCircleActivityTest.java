/*
 * Tests the user's own circle of posts, reached from the user centre's publish entry. open logs
 * in, follows that entry, and returns once the list holds the user's posts. The tests then publish
 * a post, which must land in the server's help table with the member's id, name and a timestamp.
 * They also submit posts with a field missing, which must be refused before anything is sent.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** The user's circle as the user centre opens it, once the user's posts have come. */
	private static MyCircleActivity open(StubServer server) throws Exception {
		TestServer.logIn();
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();
		user.findViewById(R.id.fabu_linli).performClick();
		MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
		ListView list = (ListView) circle.findViewById(R.id.linli_list);
		// The list is filled from a server answer, and this member is expected to have a single
		// post.
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		return circle;
	}

	@Test
	public void listsTheUsersPostsAndPublishesANewOne() throws Exception {
		StubServer server = TestServer.start();
		MyCircleActivity circle = open(server);
		ListView list = (ListView) circle.findViewById(R.id.linli_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("寻找走失的橘猫", ShiChangActivityTest.text(list, 0, R.id.by_table));
		assertEquals("张明", ShiChangActivityTest.text(list, 0, R.id.fabu_ren));

		((EditText) circle.findViewById(R.id.my_title)).setText("周六一起打羽毛球");
		((EditText) circle.findViewById(R.id.my_xiangqing)).setText("小区球场，上午九点，缺两位。");
		// Publishing sends the title and content with MemberID 1 and the member's name, and the
		// screen finishes once the server confirms.
		circle.findViewById(R.id.huifu).performClick();
		TestServer.waitFor(() -> circle.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONArray posts = server.table("help");
		JSONObject posted = posts.getJSONObject(posts.size() - 1);
		assertEquals("周六一起打羽毛球", posted.getString("Title"));
		assertEquals("小区球场，上午九点，缺两位。", posted.getString("Content"));
		assertEquals("1", posted.getString("MemberID"));
		assertEquals("张明", posted.getString("PublishName"));
		// CreateDate is set at posting time, so only its shape is checked: year-month-day, then
		// hour:minute:second.
		assertTrue(posted.getString("CreateDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void aPostWithoutATitleOrDetailsIsRefused() throws Exception {
		StubServer server = TestServer.start();
		MyCircleActivity circle = open(server);
		EditText title = (EditText) circle.findViewById(R.id.my_title);
		EditText details = (EditText) circle.findViewById(R.id.my_xiangqing);
		details.setText("小区球场，上午九点。");
		// Each empty field is flagged on its own EditText, the title first and then the details.
		circle.findViewById(R.id.huifu).performClick();
		assertEquals("请输入标题", title.getError().toString());
		title.setText("周六一起打羽毛球");
		details.setText("");
		circle.findViewById(R.id.huifu).performClick();
		assertEquals("请输入详情", details.getError().toString());

		// Neither refused attempt sends anything: no toast appears, the screen stays open and help
		// keeps its two rows.
		assertFalse(circle.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, server.table("help").size());
	}
}
