package com.caldetro.zhihuiwuye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@After
	public void tearDown() {
		MyApplication.app_latitude = 0;
		MyApplication.app_longitude = 0;
	}

	@Test
	public void showsTheTappedPlaceAndHowFarAwayItIs() {
		MyApplication.app_latitude = 37.8706;
		MyApplication.app_longitude = 112.5489;
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
		open.putExtra("lat", "37.8806");
		open.putExtra("lng", "112.5489");
		open.putExtra("address", "太原市小店区长风街18号");
		MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();

		assertEquals("太原市小店区长风街18号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
		// 0.01度纬度约1112米
		assertEquals("距离：1.112km", ((TextView) map.findViewById(R.id.tv_juli)).getText().toString());
	}
}
