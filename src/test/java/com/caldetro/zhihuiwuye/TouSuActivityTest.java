/*
 * Files a complaint through the form as the logged-in member and checks the row the stub server
 * stores. A second test checks that an empty theme or empty details each block the submit with a
 * toast and add no row.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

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
public class TouSuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void filesAComplaintWhereTheComplaintRecordsLookForIt() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		TouSuActivity form = Robolectric.buildActivity(TouSuActivity.class).setup().get();
		((EditText) form.findViewById(R.id.Complaint_Theme)).setText("垃圾清运不及时");
		((EditText) form.findViewById(R.id.Complaint_Details)).setText("3号楼门口的垃圾两天没人清运。");
		form.findViewById(R.id.Complaint_Confirmation).performClick();
		// The test takes the form finishing after the submit as the sign that the request has been
		// answered.
		TestServer.waitFor(() -> form.isFinishing());

		JSONArray rows = server.table("tousu");
		// The new complaint is the table's last row.
		JSONObject filed = rows.getJSONObject(rows.size() - 1);
		// TouSuJiLuActivity asks getNEM_ComplainMain2 for the member's complaints
		assertEquals("1", filed.getString("MemberID"));
		assertEquals("垃圾清运不及时", filed.getString("Title"));
		assertEquals("3号楼门口的垃圾两天没人清运。", filed.getString("Content"));
		// A new complaint is stored with the unhandled status.
		assertEquals("未处理", filed.getString("Status"));
	}

	@Test
	public void aComplaintWithoutThemeOrDetailsIsRefused() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		TouSuActivity form = Robolectric.buildActivity(TouSuActivity.class).setup().get();
		int rows = server.table("tousu").size();
		form.findViewById(R.id.Complaint_Confirmation).performClick();
		assertEquals("请输入投诉主题", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.Complaint_Theme)).setText("垃圾清运不及时");
		form.findViewById(R.id.Complaint_Confirmation).performClick();
		// The theme is checked first; once it is filled, the toast moves on to the missing
		// details.
		assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
		// Neither refused click adds a row.
		assertEquals(rows, server.table("tousu").size());
	}
}
