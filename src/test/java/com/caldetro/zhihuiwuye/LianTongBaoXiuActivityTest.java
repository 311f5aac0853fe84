/*
 * Tests the broadband repair form. A filled form adds a row to the stub server's ltbaoxiu table
 * with the member id, type, service, description and the cached phone number, then closes. A form
 * missing the service or the description is refused with a toast, and nothing is written.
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
public class LianTongBaoXiuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void filesABroadbandRepairWhereTheRepairRecordsLookForIt() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		// The phone number is placed on MyApplication before the form is built, because the filed
		// row's tel is expected to equal it.
		MyApplication.getInstance().tel = "13834567890";
		LianTongBaoXiuActivity form = Robolectric.buildActivity(LianTongBaoXiuActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_tel2)).setText("宽带");
		((EditText) form.findViewById(R.id.et_address)).setText("晚上经常掉线，网速很慢。");
		form.findViewById(R.id.tv_sure).performClick();
		// The form finishing marks the end of the submission, after which the table is read.
		TestServer.waitFor(() -> form.isFinishing());

		JSONArray rows = server.table("ltbaoxiu");
		// The last row is read because the table may already hold earlier requests.
		JSONObject filed = rows.getJSONObject(rows.size() - 1);
		// LianTongBaoXiuJiLuActivity asks getbaoxiu for uid and type "0"
		assertEquals("1", filed.getString("uid"));
		assertEquals("0", filed.getString("type"));
		assertEquals("宽带", filed.getString("yewu"));
		assertEquals("晚上经常掉线，网速很慢。", filed.getString("contents"));
		assertEquals("13834567890", filed.getString("tel"));
	}

	@Test
	public void aRequestWithoutServiceOrDescriptionIsRefused() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		MyApplication.getInstance().tel = "13834567890";
		LianTongBaoXiuActivity form = Robolectric.buildActivity(LianTongBaoXiuActivity.class).setup().get();
		// Rows are counted after the form opens and before any click, so the final check covers
		// only the two refused submissions.
		int rows = server.table("ltbaoxiu").size();
		// With both fields empty, the service toast comes first, so the service is checked before
		// the description.
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入报修业务", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_tel2)).setText("宽带");
		// The service is now filled and the description is still empty, so the second check's
		// toast is expected.
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入故障描述", ShadowToast.getTextOfLatestToast());
		assertEquals(rows, server.table("ltbaoxiu").size());
	}
}
