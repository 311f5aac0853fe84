package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BaoXiuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * The report form, opened by the home tile behind the login, with the user state LoginActivity sets; waits for its
	 * list of the user's earlier reports.
	 */
	private static BaoXiuActivity open() throws Exception {
		TestServer.logIn();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.zhoubian_guanjia).performClick();
		BaoXiuActivity form = Robolectric.buildActivity(BaoXiuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		final ListView earlier = (ListView) form.findViewById(R.id.list_order);
		TestServer.waitFor(() -> earlier.getAdapter().getCount() > 0);
		return form;
	}

	/**
	 * Taps the estate field and, once the picker's own getxiaoquname answer has replaced the list it opened with, the
	 * estate at position.
	 */
	static void chooseEstate(Activity form, int position) throws Exception {
		form.findViewById(R.id.et_tel).performClick();
		ListView estates = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.findViewById(R.id.baoxiu_list) != null) {
				estates = (ListView) shown.findViewById(R.id.baoxiu_list);
			}
		}
		final ListView list = estates;
		final ListAdapter opened = list.getAdapter();
		TestServer.waitFor(() -> list.getAdapter() != opened);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void reportsARepairWithAPickedPhotoThatTheRecordsShowWithIt() throws Exception {
		StubServer server = TestServer.start();
		BaoXiuActivity form = open();
		ListView earlier = (ListView) form.findViewById(R.id.list_order);
		// the user's own type "0" getbaoxiu rows, not another member's
		assertEquals(1, earlier.getAdapter().getCount());
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_histry).getVisibility());
		assertEquals("张明", text(form.findViewById(R.id.et_ren)));

		chooseEstate(form, 0);
		assertEquals("阳光花园+太原市小店区长风街18号", text(form.findViewById(R.id.et_tel)));
		form.findViewById(R.id.ts_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// the gallery writes the cropped photo where the form asks it to
		byte[] png = Files.readAllBytes(Paths.get("stubs/server/upload/zixingche.png"));
		Files.write(Paths.get(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), png);
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		final boolean[] uploaded = { false };
		// the serial executor runs this after the upload task started before it
		AsyncTask.SERIAL_EXECUTOR.execute(() -> uploaded[0] = true);
		TestServer.waitFor(() -> uploaded[0]);

		((EditText) form.findViewById(R.id.et_address)).setText("阳台渗水");
		((EditText) form.findViewById(R.id.tv_content)).setText("下雨时阳台天花板渗水，墙皮脱落。");
		form.findViewById(R.id.tv_sure).performClick();
		TestServer.waitFor(() -> form.isFinishing());
		JSONArray rows = server.table("baoxiu");
		JSONObject sent = rows.getJSONObject(rows.size() - 1);
		assertEquals("1", sent.getString("MemberID"));
		assertEquals("13912345678", sent.getString("lxphone"));
		assertArrayEquals(png, server.file(sent.getString("imgs").split(",")[0]));

		// the records, as the user centre opens them: the user's two earlier reports and this one
		BaoXiuJiLuActivity records = Robolectric.buildActivity(BaoXiuJiLuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaoXiuJiLuActivity.class)).setup().get();
		final ListView list = (ListView) records.findViewById(R.id.list_order);
		TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("阳台渗水", text(row.findViewById(R.id.tv_title)));
		assertEquals("未处理", text(row.findViewById(R.id.tv_status)));
		assertTrue(text(row.findViewById(R.id.tv_time)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		row.performClick();
		BaoXiudetailsActivity details = Robolectric.buildActivity(BaoXiudetailsActivity.class,
				shadowOf(records).getNextStartedActivity()).setup().get();
		assertEquals("张明", text(details.findViewById(R.id.et_ren)));
		assertEquals("阳光花园+太原市小店区长风街18号", text(details.findViewById(R.id.et_tel)));
		assertEquals("下雨时阳台天花板渗水，墙皮脱落。", text(details.findViewById(R.id.tv_content)));
		GridView photos = (GridView) details.findViewById(R.id.grid_view);
		assertEquals(1, photos.getAdapter().getCount());
		final ImageView photo = (ImageView) photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_pic);
		TestServer.waitFor(() -> photo.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void aReportLackingItsEstateOrTextIsRefusedAndAFailedSendReported() throws Exception {
		TestServer.start();
		BaoXiuActivity form = open();
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请选择小区地址", ShadowToast.getTextOfLatestToast());
		chooseEstate(form, 1);
		assertEquals("该小区正在审核中，请选择其他小区", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请选择小区地址", ShadowToast.getTextOfLatestToast());

		chooseEstate(form, 2);
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入报修原因", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_address)).setText("门锁坏了");
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请选择投诉报修内容", ShadowToast.getTextOfLatestToast());

		TestServer.stop();
		((EditText) form.findViewById(R.id.tv_content)).setText("入户门锁芯转不动。");
		form.findViewById(R.id.tv_sure).performClick();
		TestServer.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
	}
}
