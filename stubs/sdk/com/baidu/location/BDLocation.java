// Stand-in for the Baidu location SDK: one position fix, as LocationClient fills it in.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;// GPS定位结果
	public static final int TypeNetWorkLocation = 161;// 网络定位结果

	String time;
	int locType;
	double latitude;
	double longitude;
	float radius;
	String addrStr;
	float speed;
	int satelliteNumber;
	float direction;
	int operators;

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public float getSpeed() {
		return speed;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public float getDirection() {
		return direction;
	}

	public int getOperators() {
		return operators;
	}
}
