/*
 * Checks that four activities each finish when the view under their given back id is clicked;
 * closes() builds one screen, clicks that view and reads isFinishing.
 */
package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YueZiHuiSuoActivityTest {

	@Test
	public void theStaticPagesCloseWithTheirBackButton() {
		assertTrue(closes(YueZiHuiSuoActivity.class, R.id.yz_bank));
		assertTrue(closes(JiJianActivity.class, R.id.br_bank));
		assertTrue(closes(QuJianActivity.class, R.id.br_bank));
		assertTrue(closes(TouDiActivity.class, R.id.br_bank));
	}

	private static boolean closes(Class<? extends Activity> screen, int back) {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners exist before the click.
		Activity page = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		page.findViewById(back).performClick();
		return page.isFinishing();
	}
}
