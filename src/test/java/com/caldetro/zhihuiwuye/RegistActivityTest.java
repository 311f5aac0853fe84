/*
 * Tests registration from the login screen, and the server must be started first. register taps
 * the login screen's register link and opens the form from the started Intent. It then fills in a
 * phone, a nickname, two matching passwords and the agreement box, and presses register. A new
 * number is added to the members table with its Utils.encryption password, while 13912345678,
 * already a member, is refused.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	private RegistActivity register(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_r).performClick();
		Intent open = shadowOf(login).getNextStartedActivity();
		RegistActivity form = Robolectric.buildActivity(RegistActivity.class, open).setup().get();
		((EditText) form.findViewById(R.id.et_tel)).setText(phone);
		((EditText) form.findViewById(R.id.et_nickname)).setText("李华");
		((EditText) form.findViewById(R.id.et_pwd)).setText("abc123");
		((EditText) form.findViewById(R.id.et_password)).setText("abc123");
		((CheckBox) form.findViewById(R.id.checkbox1)).setChecked(true);
		form.findViewById(R.id.btn_register).performClick();
		return form;
	}

	@Test
	public void registersANewNumberAndOpensTheLogin() throws Exception {
		StubServer server = TestServer.start();
		final RegistActivity form = register("13800001111");
		TestServer.waitFor(() -> form.isFinishing());

		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JSONArray members = server.table("members");
		// The new member is the row appended last.
		JSONObject added = members.getJSONObject(members.size() - 1);
		assertEquals("13800001111", added.getString("cell_no"));
		assertEquals("李华", added.getString("Name"));
		// Both the server and the preferences hold the encrypted form of abc123.
		assertEquals(Utils.encryption("abc123"), added.getString("password"));
		assertEquals(Utils.encryption("abc123"), form.getSharedPreferences("saveUserNamePwd", 0).getString("password", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRegisteredNumberIsRefused() throws Exception {
		StubServer server = TestServer.start();
		// Counted before registering so the test can show that a refused number adds no member.
		int members = server.table("members").size();
		final RegistActivity form = register("13912345678");
		// The test waits on the toast instead of finishing, since a refused form stays open.
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("该手机号已注册，请重新输入手机号码", ShadowToast.getTextOfLatestToast());
		// The refused number is wiped from the phone field.
		assertEquals("", ((EditText) form.findViewById(R.id.et_tel)).getText().toString());
		assertEquals(members, server.table("members").size());
		// A refusal starts no screen.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
