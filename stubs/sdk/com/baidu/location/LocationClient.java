// Stand-in for the Baidu location SDK: the device's position comes from a setting, the JVM
// system properties location.latitude / location.longitude (default Taiyuan, 37.87 / 112.55)
// and location.address. start() reports one network fix to the registered listeners on the
// main thread; the address is included when the option asks for it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LocationClient {
	private ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * One fix only: scanSpan is ignored, unlike Baidu, which repeats fixes at that interval.
	 */
	public void start() {
		final BDLocation location = new BDLocation();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = Double.parseDouble(System.getProperty("location.latitude", "37.87"));
		location.longitude = Double.parseDouble(System.getProperty("location.longitude", "112.55"));
		if (option.isNeedAddress) {
			location.addrStr = System.getProperty("location.address", "山西省太原市迎泽区迎泽大街");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
