/*
 * Opens the order submit screen with no extras and no server and checks its two taps. The address
 * row starts the receiving address screen and the pay button starts the payment screen.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubmitorderActivityTest {

	@Test
	public void opensTheAddressesAndThePayment() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SubmitorderActivity.class);
		SubmitorderActivity submit = Robolectric.buildActivity(SubmitorderActivity.class, open).setup().get();
		submit.findViewById(R.id.tv_address).performClick();
		assertEquals(ReceivingAddressActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
		// Each getNextStartedActivity call removes the Intent it returns, so the second check sees
		// only the pay button's start.
		submit.findViewById(R.id.tv_gopay).performClick();
		assertEquals(PayorderActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
	}
}
