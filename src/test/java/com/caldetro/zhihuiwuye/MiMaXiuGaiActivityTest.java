/*
 * Checks the password change screen reached from the user centre. change opens the user centre,
 * taps its password entry, builds the change screen from the recorded Intent, types the old
 * password and the new one twice, and presses done. With the member logged in, a correct old
 * password makes the screen finish and the members table store Utils.encryption of the new
 * password. A wrong one is refused and leaves the stored password as it was.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiMaXiuGaiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	private MiMaXiuGaiActivity change(String old, String now) {
		YongHuZhongXinActivity user = YongHuZhongXinActivityTest.open();
		user.findViewById(R.id.mima_xiugai).performClick();
		MiMaXiuGaiActivity change = Robolectric.buildActivity(MiMaXiuGaiActivity.class,
				shadowOf(user).getNextStartedActivity()).setup().get();
		((EditText) change.findViewById(R.id.yuan_mima)).setText(old);
		((EditText) change.findViewById(R.id.xin_mima)).setText(now);
		((EditText) change.findViewById(R.id.queren_mima)).setText(now);
		// The new password fills both the new and confirm fields, so only the old password decides
		// whether a change is accepted.
		change.findViewById(R.id.xiugai_wancheng).performClick();
		return change;
	}

	@Test
	public void theNewPasswordReachesTheServerAndIsTheOldOneOfTheNextChange() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		final MiMaXiuGaiActivity change = change("123456", "lock777");
		TestServer.waitFor(() -> change.isFinishing());
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Utils.encryption("lock777"), server.table("members").getJSONObject(0).getString("password"));

		// The second change gives lock777 as the old password, so it passes only if the first
		// change is the password checked from then on.
		final MiMaXiuGaiActivity again = change("lock777", "key888");
		TestServer.waitFor(() -> again.isFinishing());
		assertEquals(Utils.encryption("key888"), server.table("members").getJSONObject(0).getString("password"));
	}

	@Test
	public void theOldPasswordIsCheckedFirst() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		MiMaXiuGaiActivity change = change("111111", "lock777");
		assertEquals("您输入的密码有误！", ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());
		// 123456 is the logged-in member's password; the wrong old password leaves it in place and
		// the screen open.
		assertEquals(Utils.encryption("123456"), server.table("members").getJSONObject(0).getString("password"));
	}
}
