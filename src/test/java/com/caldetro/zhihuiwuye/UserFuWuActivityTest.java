/*
 * Checks that the service-agreement screen opens from a plain Intent, with no server or login, and
 * that its fw_bank back control finishes it.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFuWuActivityTest {

	@Test
	public void showsTheServiceAgreementAndItsBackButtonClosesIt() {
		UserFuWuActivity screen = Robolectric.buildActivity(UserFuWuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserFuWuActivity.class)).setup().get();
		screen.findViewById(R.id.fw_bank).performClick();
		// The activity reports finishing straight after the click, with no looper idle needed.
		assertTrue(screen.isFinishing());
	}
}
