// Stand-in for the Baidu map SDK: the app only initialises it; nothing needs setting up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
