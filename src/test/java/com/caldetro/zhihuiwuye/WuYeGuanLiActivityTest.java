/*
 * Tests the property hub's butler services: the list, a service's page with its ratings, and
 * posting a new rating. service(position) logs in, opens the hub by an explicit Intent, taps its
 * services entry, and checks a list of two services with "家政保洁" first. It then taps the row at the
 * given position and waits for that page's ratings. The tests seed or read the stub server's
 * "informservice_subs" table to check which ratings are shown and what a posted rating stores.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
public class WuYeGuanLiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The property hub (nothing opens it: started by its Intent), its butler services, and the tapped one's page. */
	private GuanJiaXiangQingActivity service(int position) throws Exception {
		// Logs in first; the member id "1" and the account stored on a new rating come from this
		// login.
		TestServer.logIn();
		WuYeGuanLiActivity hub = Robolectric.buildActivity(WuYeGuanLiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WuYeGuanLiActivity.class)).setup().get();
		hub.findViewById(R.id.wuyeguanli4).performClick();
		GuanJiaFuWuActivity services = Robolectric.buildActivity(GuanJiaFuWuActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) services.findViewById(R.id.fuwu_list);
		// Waits only for a non-empty list and then asserts exactly two, so a list with more or
		// fewer services fails here.
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("家政保洁", text(list.getAdapter().getView(0, null, list), R.id.fw_title));
		// Passes position as both the position and the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		GuanJiaXiangQingActivity service = Robolectric.buildActivity(GuanJiaXiangQingActivity.class,
				shadowOf(services).getNextStartedActivity()).setup().get();
		final ListView ratings = (ListView) service.findViewById(R.id.pingjia_list);
		// Returns only once the page lists at least one rating, so the chosen service must have
		// one in the table.
		TestServer.waitFor(() -> ratings.getAdapter().getCount() > 0);
		return service;
	}

	@Test
	public void showsAButlerServiceWithTheUsersRatingsOfIt() throws Exception {
		TestServer.start();
		GuanJiaXiangQingActivity service = service(0);
		View shown = service.getWindow().getDecorView();
		assertEquals("家政保洁", text(shown, R.id.fuwu_title));
		// The service page shows the date field as it is, "2026-12-01".
		assertEquals("2026-12-01", text(shown, R.id.info_time));
		assertEquals("物业管家提供日常保洁、开荒保洁和玻璃清洗，提前一天预约，上门服务。", text(shown, R.id.info_xiangqing));
		ListView ratings = (ListView) service.findViewById(R.id.pingjia_list);
		assertEquals(1, ratings.getAdapter().getCount());
		View rating = ratings.getAdapter().getView(0, null, ratings);
		assertEquals("13912345678", text(rating, R.id.pj_name));
		assertEquals("阿姨打扫得很仔细，准时上门。", text(rating, R.id.pj_neirong));
	}

	@Test
	public void eachServiceShowsItsOwnRatings() throws Exception {
		// Adds a rating for service id "12" before the pages open, so the service at position 1
		// has one rating of its own. The page must then show only that rating and not the rating
		// of the service at position 0.
		StubServer server = TestServer.start();
		server.table("informservice_subs").add(JSONObject.parseObject("{\"id\": \"3\", \"NE_InformServiceID\": \"12\", \"MemberID\": \"1\", "
				+ "\"TileName\": \"管道疏通\", \"Content\": \"半小时就通了。\", \"Account\": \"13912345678\"}"));
		GuanJiaXiangQingActivity service = service(1);
		assertEquals("管道疏通", text(service.getWindow().getDecorView(), R.id.fuwu_title));
		ListView ratings = (ListView) service.findViewById(R.id.pingjia_list);
		assertEquals(1, ratings.getAdapter().getCount());
		assertEquals("半小时就通了。", text(ratings.getAdapter().getView(0, null, ratings), R.id.pj_neirong));
	}

	@Test
	public void ratesTheServiceButRefusesAnEmptyOpinion() throws Exception {
		StubServer server = TestServer.start();
		GuanJiaXiangQingActivity service = service(0);
		service.findViewById(R.id.woyaopingjia).performClick();
		FuWuPingJiaActivity rate = Robolectric.buildActivity(FuWuPingJiaActivity.class,
				shadowOf(service).getNextStartedActivity()).setup().get();
		EditText opinion = (EditText) rate.findViewById(R.id.tv_pingjia);

		// Submitting an empty opinion sets an error on the field, and the table keeps its two
		// starting rows, so no request was sent.
		rate.findViewById(R.id.tv_tijiao).performClick();
		assertEquals("请输入您的意见！", opinion.getError().toString());
		assertEquals(2, server.table("informservice_subs").size());

		// Choosing taidu2 is what makes the stored row carry Leval "0" and Leva2 "1".
		rate.findViewById(R.id.taidu2).performClick();
		opinion.setText("第二次上门也很准时。");
		rate.findViewById(R.id.tv_tijiao).performClick();
		// Waits for the rating screen to finish, then checks that it opened the services list and
		// showed the toast "投诉成功".
		TestServer.waitFor(() -> rate.isFinishing());
		assertEquals(GuanJiaFuWuActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
		assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
		JSONArray rows = server.table("informservice_subs");
		// The posted rating is taken to be the last row in the table.
		JSONObject added = rows.getJSONObject(rows.size() - 1);
		assertEquals("第二次上门也很准时。", added.getString("Content"));
		// "11" is the id of the service tapped at position 0, so the rating is tied to the service
		// whose page opened the form.
		assertEquals("11", added.getString("NE_InformServiceID"));
		assertEquals("1", added.getString("MemberID"));
		assertEquals("13912345678", added.getString("Account"));
		assertEquals("0", added.getString("Leval"));
		assertEquals("1", added.getString("Leva2"));
		assertNotNull(added.getString("CreateDate"));
	}
}
