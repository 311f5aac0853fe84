/*
 * Drives the path from LoginActivity's login_d button into FindPwdActivity and checks the
 * picture-code step. A matching code moves on to CodoActivity, carrying the phone number as the
 * tel extra, while a wrong one is refused with a toast and no new screen. Both tests share open(),
 * which fills the same phone number first, so only the typed code differs between them.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldetro.zhinengwuye.utils.Code;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/**
	 * Starts from the real login screen so FindPwdActivity gets the intent LoginActivity builds,
	 * not a hand-made one.
	 */
	private FindPwdActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_d).performClick();
		Intent open = shadowOf(login).getNextStartedActivity();
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, open).setup().get();
		((EditText) find.findViewById(R.id.et_tel)).setText("13912345678");
		return find;
	}

	@Test
	public void aRegisteredNumberWithThePicturesCodeGoesOnToTheSmsCheck() throws Exception {
		TestServer.start();
		final FindPwdActivity find = open();
		((EditText) find.findViewById(R.id.et_pwd)).setText(Code.getInstance().getCode().toUpperCase());
		find.findViewById(R.id.btn_login).performClick();
		// The screen finishes once it hands off to the next step, and that is what the wait polls
		// for.
		TestServer.waitFor(() -> find.isFinishing());

		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(CodoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13912345678", next.getStringExtra("tel"));
	}

	@Test
	public void aWrongCaptchaIsRefused() throws Exception {
		TestServer.start();
		FindPwdActivity find = open();
		String shown = Code.getInstance().getCode();
		// Tapping the picture makes a new code; the old code is then typed, or "0000" if the new
		// code happens to equal the old one ignoring case.
		find.findViewById(R.id.iv_showCode).performClick();
		((EditText) find.findViewById(R.id.et_pwd)).setText(shown.equalsIgnoreCase(Code.getInstance().getCode()) ? "0000" : shown);
		find.findViewById(R.id.btn_login).performClick();

		// The assertion follows the click with no wait, so the refusal happens before any reply
		// from the server is waited on.
		assertEquals("验证码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(find).getNextStartedActivity());
	}
}
