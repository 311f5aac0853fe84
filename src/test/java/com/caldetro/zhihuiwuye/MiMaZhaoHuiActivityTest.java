/*
 * Follows password recovery end to end. The screen sends a code to a phone number, then the code
 * and a new password are submitted, and the app returns to login, where the new password works.
 * The code is read from MyApplication.getInstance().num, the value found in the text message
 * recorded in the server's sms table, so the test types back exactly what was sent.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiMaZhaoHuiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	@Test
	public void sendsTheCodeSetsTheNewPasswordAndLogsInWithIt() throws Exception {
		StubServer server = TestServer.start();
		final MiMaZhaoHuiActivity find = Robolectric.buildActivity(MiMaZhaoHuiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MiMaZhaoHuiActivity.class)).setup().get();
		((EditText) find.findViewById(R.id.wj_phone)).setText("13912345678");
		// The send button records one sms row holding the phone and a fixed text ending in the
		// code. The toast is awaited because it appears only after the server answers.
		find.findViewById(R.id.btn_yanzhengma).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
		JSONObject sms = server.table("sms").getJSONObject(0);
		assertEquals("13912345678", sms.getString("phone"));
		assertEquals("【天地e家】天地E家注册验证码是" + MyApplication.getInstance().num, sms.getString("message"));

		((EditText) find.findViewById(R.id.wj_yanzhengma)).setText(MyApplication.getInstance().num);
		((EditText) find.findViewById(R.id.wj_xmima)).setText("home2024");
		((EditText) find.findViewById(R.id.wj_qmima)).setText("home2024");
		// Confirming stores Utils.encryption of home2024 for the member and finishes the screen.
		find.findViewById(R.id.btn_queren).performClick();
		TestServer.waitFor(() -> find.isFinishing());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Utils.encryption("home2024"), server.table("members").getJSONObject(0).getString("password"));

		// The screen starts login with islogin set to 1. Logging in with the new password
		// succeeds, and the dialog's ws_yes button then leads on to YongHu2Activity.
		Intent open = shadowOf(find).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("islogin"));
		final LoginActivity login = LoginActivityTest.logIn(open, "13912345678", "home2024");
		TestServer.waitFor(() -> MyApplication.IS_LOGIN);
		ShadowDialog.getLatestDialog().findViewById(R.id.ws_yes).performClick();
		assertEquals(YongHu2Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
