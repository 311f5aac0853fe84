/*
 * Tests the user-centre tab. open() reaches it through the tab host, and is also used by the
 * profile-form test. One test checks the member's name, balance, points and avatar background,
 * then clicks every entry and checks which screen each one starts. The other confirms the log-out
 * dialog and expects the login screen. Callers start the server and log in before open().
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldetro.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class YongHuZhongXinActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
		TestServer.logOut();
	}

	/** Opens the user-centre tab as a logged-in user taps it. */
	static YongHuZhongXinActivity open() {
		DemosActivity tabs = Robolectric.buildActivity(DemosActivity.class).setup().get();
		tabs.findViewById(R.id.tab_item_3).performClick();
		assertEquals("user", tabs.getTabHost().getCurrentTabTag());
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(YongHuZhongXinActivity.class, tab).setup().get();
	}

	@Test
	public void showsTheUsersNameBalanceAndPointsAndOpensEachEntry() throws Exception {
		StubServer server = TestServer.start();
		TestServer.logIn();
		// The member's points are set to 95 in the first members row before the screen opens, so
		// tv_integral is expected to show that value.
		server.table("members").getJSONObject(0).put("integral", "95");
		YongHuZhongXinActivity user = open();
		final TextView points = (TextView) user.findViewById(R.id.tv_integral);
		// Name and points may fill at different moments, so the wait covers both before any label
		// is read.
		TestServer.waitFor(() -> points.getText().length() > 0 && ((TextView) user.findViewById(R.id.user_name)).getText().length() > 0);

		assertEquals("用户名:张明", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
		assertEquals("账户余额120.50", ((TextView) user.findViewById(R.id.user_info_update)).getText().toString());
		assertEquals("95", points.getText().toString());
		// The avatar is checked by the drawable resource its background was created from.
		assertEquals(R.drawable.g2d, shadowOf(user.findViewById(R.id.name_image).getBackground()).getCreatedFromResId());

		// entries and screens are parallel arrays, matched by index: clicking entries[i] must
		// start screens[i], and both the last two entries lead to TingCheActivity. Both arrays
		// must stay the same length, since the loop indexes screens by entries' length.
		int[] entries = { R.id.user_tuichu, R.id.rl_amount, R.id.rl_ziliao, R.id.rl_xiaoqu, R.id.duijiang_jilu, R.id.user_jifen,
				R.id.rl_history, R.id.rl_collect, R.id.rl_integral, R.id.rl_comment, R.id.mima_xiugai, R.id.user_jiaofeijilu,
				R.id.choujiang_jilu, R.id.user_tousujilu, R.id.fabu_linli, R.id.lt_baoxiu, R.id.fabu_baoxiu1, R.id.fabu_linli1,
				R.id.re_jilu, R.id.rl_fabu, R.id.rl_wuye, R.id.rl_tingche };
		Class<?>[] screens = { ChongzhiActivity.class, AmountListActivity.class, YongHu2Activity.class, XiaoQuActivity.class,
				DuiJiangActivity.class, JiFenActivityActivity.class, HistoryActivity.class, CollectActivity.class,
				IntegralListActivity.class, MyCommentActivity.class, MiMaXiuGaiActivity.class, JiaoFeiJiLuActivity.class,
				ChouJiangActivity.class, ChouJiangYouHuiActivity.class, MyCircleActivity.class, LianTongBaoXiuJiLuActivity.class,
				BaoXiuJiLuActivity.class, DingDan1Activity.class, ChongZhiListActivity.class, MyShiChangActivity.class,
				TingCheActivity.class, TingCheActivity.class };
		for (int i = 0; i < entries.length; i++) {
			user.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logOutAsksFirstThenOpensTheLogin() throws Exception {
		TestServer.start();
		TestServer.logIn();
		YongHuZhongXinActivity user = open();
		user.findViewById(R.id.btn_tuichu).performClick();
		android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认要退出系统吗?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work queued by the positive button before the started
		// Intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
	}
}
