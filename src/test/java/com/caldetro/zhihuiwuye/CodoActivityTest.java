/*
 * Tests the SMS-code check that leads to setting a new password. sendCode asks for a code and
 * reads it back from the latest SMSSDK log entry. newPassword types that code in, presses next and
 * opens PwdActivity from the Intent the check starts, so a test must start the server first. The
 * new password is expected in its Utils.encryption form both in the server's members table and in
 * the saveUserNamePwd preferences.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodoActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/** Asks for the code and answers the one the SMS stand-in sent (as its log tells). */
	private String sendCode(final CodoActivity check) throws Exception {
		check.findViewById(R.id.btn_yz).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("验证码已经发送", ShadowToast.getTextOfLatestToast());
		java.util.List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMSSDK");
		// The code is the second space-separated word of the most recent log entry under that tag.
		return sent.get(sent.size() - 1).msg.split(" ")[1];
	}

	private CodoActivity open() {
		// The tel extra 13912345678 is shown masked as 139******78, keeping the first three and
		// last two digits.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CodoActivity.class).putExtra("tel", "13912345678");
		return Robolectric.buildActivity(CodoActivity.class, open).setup().get();
	}

	/** Answers the SMS code and opens the new-password screen that the check then starts. */
	private PwdActivity newPassword(CodoActivity check) throws Exception {
		((EditText) check.findViewById(R.id.et_yanzhengma)).setText(sendCode(check));
		check.findViewById(R.id.btn_next).performClick();
		// Runs the main looper's queued work so the check has acted on the press before its
		// started Intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(PwdActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PwdActivity.class, next).setup().get();
	}

	@Test
	public void theSmsCodeOpensTheNewPasswordWhichTheServerKeeps() throws Exception {
		StubServer server = TestServer.start();
		CodoActivity check = open();
		assertEquals("139******78发送数字短信验证码", ((TextView) check.findViewById(R.id.tv_tel)).getText().toString());
		final PwdActivity pwd = newPassword(check);
		((EditText) pwd.findViewById(R.id.et_pwd)).setText("new888");
		((EditText) pwd.findViewById(R.id.et_pwd1)).setText("new888");
		pwd.findViewById(R.id.btn_login).performClick();
		// The screen finishing marks that the server has answered the password request.
		TestServer.waitFor(() -> pwd.isFinishing());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Utils.encryption("new888"), server.table("members").getJSONObject(0).getString("password"));
		// the phone keeps no readable password
		assertEquals(Utils.encryption("new888"), pwd.getSharedPreferences("saveUserNamePwd", 0).getString("password", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backFromTheNewPasswordReturnsToTheCheckOfTheSameNumber() throws Exception {
		TestServer.start();
		PwdActivity pwd = newPassword(open());
		// Back starts a new CodoActivity whose Intent carries the same number, as its masked text
		// below shows.
		pwd.findViewById(R.id.btn_back).performClick();
		Intent back = shadowOf(pwd).getNextStartedActivity();
		CodoActivity check = Robolectric.buildActivity(CodoActivity.class, back).setup().get();
		assertEquals("139******78发送数字短信验证码", ((TextView) check.findViewById(R.id.tv_tel)).getText().toString());
	}

	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		TestServer.start();
		CodoActivity check = open();
		String code = sendCode(check);
		((EditText) check.findViewById(R.id.et_yanzhengma)).setText(code.equals("1000") ? "1001" : "1000");
		check.findViewById(R.id.btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A refused code starts no screen.
		assertNull(shadowOf(check).getNextStartedActivity());
	}
}
