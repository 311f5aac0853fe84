package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The prizes CircleActivity opens: each greets the user and leads back to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AwardPrizeActivityTest {

	@Test
	public void eachPrizeGreetsTheUserAndGoesHome() {
		MyApplication.getInstance().username = "13800138000";
		check(AwardPhoneActivity.class, R.id.phone_num, R.id.award_bank, "13800138000,恭喜您获得");
		check(AwardFoodActivity.class, R.id.award_num, R.id.food_bank, "13800138000,恭喜您获得");
		check(AwardBoringActivity.class, R.id.ph_user, R.id.vc_bank, "13800138000,谢谢参与");
		check(AwardHotalActivity.class, R.id.hotal_num, R.id.ht_bank, "13800138000,恭喜您获得");
		check(AwardVoucherActivity.class, R.id.award_num, R.id.vc_bank, "13800138000,恭喜您获得");
		AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
		award.findViewById(R.id.vc_bank).performClick();
		assertTrue(award.isFinishing());
	}

	private void check(Class<? extends Activity> prize, int greeting, int back, String text) {
		Activity shown = Robolectric.buildActivity(prize).setup().get();
		assertEquals(text, ((TextView) shown.findViewById(greeting)).getText().toString());
		shown.findViewById(back).performClick();
		Intent home = shadowOf(shown).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(shown.isFinishing());
	}
}
