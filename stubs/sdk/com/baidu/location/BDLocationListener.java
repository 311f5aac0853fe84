// Stand-in for the Baidu location SDK: the listener LocationClient reports positions to.
package com.baidu.location;

public interface BDLocationListener {
	public void onReceiveLocation(BDLocation location);
}
