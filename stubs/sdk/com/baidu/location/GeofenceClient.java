// Stand-in for the Baidu location SDK: the app only creates the geofence client.
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
