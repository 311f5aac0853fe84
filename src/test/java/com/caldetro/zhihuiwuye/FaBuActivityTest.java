/*
 * Tests FaBuActivity, the market posting form, against the stub server's tiaosao table and stored
 * files. The first test picks a photo through the form's album dialog, answers the StorageActivity
 * request directly, fills the fields and checks the posted row and the uploaded bytes. The second
 * checks that a missing title and an empty photo pick are refused. The third, with no server,
 * checks the codo.dialog SelectPicDialog and both ButtonDialog classes through a Handler that
 * records their answers.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.PhotoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaBuActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void uploadsThePickedPhotoAndPostsTheItemToTheMarket() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		// ID on the application instance becomes the post's uid, which is asserted below as "5".
		MyApplication.getInstance().ID = "5";
		// The path is resolved from the working directory, so the test must run from the project
		// root.
		byte[] png = Files.readAllBytes(Paths.get("stubs/server/upload/zixingche.png"));
		File photo = new File(Environment.getExternalStorageDirectory(), "IMG_0031.png");
		// The picked photo must be a real file under Robolectric's external storage, because the
		// form reads it from that path.
		Files.write(photo.toPath(), png);
		FaBuActivity form = Robolectric.buildActivity(FaBuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FaBuActivity.class)).setup().get();
		ShadowActivity shadow = shadowOf(form);

		final GridView pics = (GridView) form.findViewById(R.id.gridview);
		// Cell 0 is the add cell; clicking it shows the dialog whose album button starts
		// StorageActivity for a result.
		pics.performItemClick(pics.getAdapter().getView(0, null, pics), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(StorageActivity.class.getName(), pick.intent.getComponent().getClassName());
		ArrayList<PhotoItem> choose = new ArrayList<PhotoItem>();
		choose.add(new PhotoItem(31, photo.getPath()));
		// Instead of running StorageActivity, its result is delivered directly, with
		// CHOOSE_SIGLE_PIC as the result code and a list holding one PhotoItem for the file.
		shadow.receiveResult(pick.intent, PhotoActivity.CHOOSE_SIGLE_PIC, new Intent().putExtra("choose", choose));
		// The grid grows from the add cell alone to 2 once the photo has been taken in.
		TestServer.waitFor(() -> pics.getAdapter().getCount() == 2);

		((EditText) form.findViewById(R.id.et_title)).setText("闲置电饭煲");
		((EditText) form.findViewById(R.id.et_content)).setText("美的电饭煲，用过三个月，九成新。");
		((EditText) form.findViewById(R.id.et_tel)).setText("13700001111");
		form.findViewById(R.id.tv_sure).performClick();
		// The form finishes after the post is stored, so the newest tiaosao row is read only after
		// this wait.
		TestServer.waitFor(() -> form.isFinishing());

		JSONArray items = server.table("tiaosao");
		JSONObject posted = items.getJSONObject(items.size() - 1);
		assertEquals("闲置电饭煲", posted.getString("Title"));
		assertEquals("13700001111", posted.getString("Tel"));
		assertEquals("5", posted.getString("uid"));
		// Fbpic holds the uploaded names separated by commas; the first name's stored bytes must
		// equal the source png.
		assertArrayEquals(png, server.file(posted.getString("Fbpic").split(",")[0]));
	}

	@Test
	public void aPostWithoutATitleOrAPickWithoutAPhotoIsRefused() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		MyApplication.getInstance().ID = "5";
		FaBuActivity form = Robolectric.buildActivity(FaBuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FaBuActivity.class)).setup().get();
		((EditText) form.findViewById(R.id.et_content)).setText("美的电饭煲，九成新。");
		((EditText) form.findViewById(R.id.et_tel)).setText("13700001111");
		// With no title, the click shows a toast and posts nothing.
		form.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		GridView pics = (GridView) form.findViewById(R.id.gridview);
		pics.performItemClick(pics.getAdapter().getView(0, null, pics), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		// Installed before StorageActivity is built, so the album has device photos to list.
		PhotoAlbumActivityTest.DevicePhotos.install();
		StorageActivity storage = Robolectric.buildActivity(StorageActivity.class,
				shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
		// With no photo selected, sure gives a toast and the album stays open.
		storage.findViewById(R.id.btn_sure).performClick();
		assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
		assertFalse(storage.isFinishing());

		// Idling the main looper runs pending tasks, so the checks below see the form's settled
		// state.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(form.isFinishing());
		assertEquals(1, pics.getAdapter().getCount());
		// The form never finished and the grid still holds only the add cell, so tiaosao keeps its
		// 3 seeded rows.
		assertEquals(3, server.table("tiaosao").size());
	}

	@Test
	public void theOtherCopiesOfTheDialogsWorkWithTheirLayouts() {
		// No server is started; only dialogs and the Intents they start are checked.
		FaBuActivity form = Robolectric.buildActivity(FaBuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FaBuActivity.class)).setup().get();
		// The fully qualified name selects the SelectPicDialog in com.caldetro.codo.dialog.
		com.caldetro.codo.dialog.SelectPicDialog pick = new com.caldetro.codo.dialog.SelectPicDialog(form);
		pick.show();
		pick.findViewById(R.id.btn_takephoto).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera button starts an image capture with request code 12 and closes the dialog.
		assertEquals(12, camera.requestCode);
		assertFalse(pick.isShowing());

		final ArrayList<Integer> answers = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// Each button's message reaches the handler, which records its what value.
				answers.add(msg.what);
			}
		};
		// One ButtonDialog comes from this package and the other from com.caldetro.codo.dialog;
		// both get the same message text.
		Dialog[] asks = { new ButtonDialog(form, handler, "确定删除这张图片吗？"),
				new com.caldetro.codo.dialog.ButtonDialog(form, handler, "确定删除这张图片吗？") };
		for (Dialog ask : asks) {
			ask.show();
			assertEquals("确定删除这张图片吗？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
			// The yes button sends what = 1 and closes its dialog.
			ask.findViewById(R.id.btn_yes).performClick();
			assertFalse(ask.isShowing());
		}
		asks[1].show();
		asks[1].findViewById(R.id.btn_no).performClick();
		// The messages are queued on the main looper, so it is idled before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Two yes clicks then one no click give 1, 1 and 0 in that order.
		assertEquals(Arrays.asList(1, 1, 0), answers);
	}
}
