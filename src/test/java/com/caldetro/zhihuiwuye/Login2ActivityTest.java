/*
 * Checks that Login2Activity, opened with a plain Intent and no server, finishes when its back
 * button is clicked.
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
public class Login2ActivityTest {

	@Test
	public void itsBackButtonClosesIt() {
		Login2Activity screen = Robolectric.buildActivity(Login2Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), Login2Activity.class)).setup().get();
		screen.findViewById(R.id.cx2_bank).performClick();
		assertTrue(screen.isFinishing());
	}
}
