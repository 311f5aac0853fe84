/*
 * Tests the login screen against the stub server. A correct login from the tabs screen's user tab
 * stores the user in MyApplication and the username in the CodoInfo preferences. It then returns
 * RESULT_OK so the tabs can switch to the user tab. A login started elsewhere with an islogin
 * extra shows a dialog whose decline button goes back to the tabs. Empty fields get errors and a
 * wrong password leaves the user logged out.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/**
	 * Builds the screen from the given Intent, fills both fields and clicks login; each test does
	 * its own wait for the server's answer.
	 */
	static LoginActivity logIn(Intent open, String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
		((EditText) login.findViewById(R.id.telephone)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.user_login).performClick();
		return login;
	}

	@Test
	public void theUserCentreTabAsksForLoginAndTheLoginOpensIt() throws Exception {
		TestServer.start();
		DemosActivity tabs = Robolectric.buildActivity(DemosActivity.class).setup().get();
		tabs.findViewById(R.id.tab_item_3).performClick();
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

		final LoginActivity login = logIn(open, "13912345678", "123456");
		TestServer.waitFor(() -> login.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.IS_LOGIN);
		assertEquals("1", MyApplication.getInstance().ID);
		assertEquals("张明", MyApplication.user.Name);
		assertEquals("13912345678", MyApplication.getInstance().tel);
		assertEquals("13912345678", MyApplication.getInstance().username);
		// Mode 0 is Context.MODE_PRIVATE; the username must be stored after a successful login.
		assertEquals("13912345678", login.getSharedPreferences("CodoInfo", 0).getString("username", null));
		// 未勾选记住密码，密码不留在本机
		assertNull(login.getSharedPreferences("CodoInfo", 0).getString("password", null));

		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Robolectric does not pass results between separately built activities, so the login's
		// result is handed to the tabs screen by hand.
		shadowOf(tabs).receiveResult(open, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		assertEquals("user", tabs.getTabHost().getCurrentTabTag());
	}

	@Test
	public void aLoginStartedFromAnotherScreenOffersToCompleteTheDetailsOrGoBackToTheTabs() throws Exception {
		TestServer.start();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("islogin", "7");
		final LoginActivity login = logIn(open, "13912345678", "123456");
		// Here the screen shows a dialog instead of finishing, so the wait is on the login flag.
		TestServer.waitFor(() -> MyApplication.IS_LOGIN);
		ShadowDialog.getLatestDialog().findViewById(R.id.ws_no).performClick();
		assertEquals(DemosActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldsAreMarkedAndAWrongPasswordIsRefused() throws Exception {
		TestServer.start();
		// An empty Intent carries no extras; the phone error appears first, and the password error
		// only once the phone is filled.
		final LoginActivity login = logIn(new Intent(), "", "");
		assertEquals("请输入电话号码", ((EditText) login.findViewById(R.id.telephone)).getError().toString());
		((EditText) login.findViewById(R.id.telephone)).setText("13912345678");
		login.findViewById(R.id.user_login).performClick();
		assertEquals("请输入密码", ((EditText) login.findViewById(R.id.password)).getError().toString());

		((EditText) login.findViewById(R.id.password)).setText("654321");
		login.findViewById(R.id.user_login).performClick();
		// A refused login does not finish the screen, so the wait is for the toast that reports
		// it.
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.IS_LOGIN);
		assertFalse(login.isFinishing());
	}
}
