/*
 * Tests the profile form reached from the user-centre entry rl_ziliao. Once the member's name,
 * phone and hobby have loaded, it replaces the avatar: an album pick, then a crop whose bitmap is
 * saved and uploaded. It then edits the fields, submits, and checks the stored member row and the
 * uploaded file bytes. Reopening the form afterwards shows the saved phone, so the form reads from
 * the server rather than from what was typed.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class YongHu2ActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void showsTheProfileUploadsANewAvatarAndSavesTheChanges() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();
		user.findViewById(R.id.rl_ziliao).performClick();
		final YongHu2Activity form = Robolectric.buildActivity(YongHu2Activity.class,
				shadowOf(user).getNextStartedActivity()).setup().get();
		final EditText name = (EditText) form.findViewById(R.id.user_name);
		TestServer.waitFor(() -> name.getText().length() > 0);
		assertEquals("张明", name.getText().toString());
		assertEquals("13912345678", ((EditText) form.findViewById(R.id.user_name1)).getText().toString());
		assertEquals("篮球", ((EditText) form.findViewById(R.id.user_aihao)).getText().toString());

		// the avatar: picked from the album, cropped, then uploaded (the upload task runs in place here)
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The shadow is kept because it returns each started-for-result Intent and delivers the
		// replies in order.
		ShadowActivity shadow = shadowOf(form);
		form.findViewById(R.id.img).performClick();
		// The avatar dialog's tv_photo starts an album pick for result; the content Uri fed back
		// makes the form start a crop for result, whose reply carries a 64×64 bitmap under the
		// "data" extra.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		Bitmap cropped = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		name.setText("张明明");
		((EditText) form.findViewById(R.id.user_name1)).setText("13700001111");
		((EditText) form.findViewById(R.id.user_aihao)).setText("羽毛球");
		form.findViewById(R.id.tv_sure).performClick();
		// The form finishes only after the save reply, so the wait ends there before the toast and
		// table are checked.
		TestServer.waitFor(() -> form.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The first members row is the logged-in member; its Name, cell_no and remark hold the
		// edited values.
		JSONObject saved = server.table("members").getJSONObject(0);
		assertEquals("张明明", saved.getString("Name"));
		assertEquals("13700001111", saved.getString("cell_no"));
		assertEquals("羽毛球", saved.getString("remark"));
		// The first file written under myImage on external storage must match, byte for byte, the
		// server file named by the row's avatar field.
		File[] written = new File(Environment.getExternalStorageDirectory(), "myImage").listFiles();
		assertArrayEquals(Files.readAllBytes(written[0].toPath()), server.file(saved.getString("avatar")));

		// 再次打开：填入刚保存的手机号
		user.findViewById(R.id.rl_ziliao).performClick();
		YongHu2Activity again = Robolectric.buildActivity(YongHu2Activity.class, shadowOf(user).getNextStartedActivity()).setup().get();
		final EditText phone = (EditText) again.findViewById(R.id.user_name1);
		TestServer.waitFor(() -> phone.getText().length() > 0);
		assertEquals("13700001111", phone.getText().toString());
	}
}
