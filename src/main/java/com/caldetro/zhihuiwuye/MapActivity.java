/*
 * Shows a place passed in by the caller, with its coordinates and its straight-line distance from
 * the user's position. When no latitude is passed, it shows only the user's own coordinates. All
 * work happens once in initView; the only control is the back button.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

/**
 * Stand-in for the map (a renderer, which is not rebuilt): no map is drawn.
 * 地图页面：显示调用者传来的地点（"lat"、"lng"、"address"）及其与用户的距离；未传地点时显示用户当前位置
 */
public class MapActivity extends Activity implements View.OnClickListener {
	private ImageButton br_bank;
	private TextView tv_address;// 地址
	private TextView tv_loc_info;// 坐标
	private TextView tv_juli;// 距离

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initView();
		initListnner();
	}

	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_loc_info = (TextView) findViewById(R.id.tv_loc_info);
		tv_juli = (TextView) findViewById(R.id.tv_juli);
		String lat = getIntent().getStringExtra("lat");
		String lng = getIntent().getStringExtra("lng");
		// Only lat decides the mode; lng and address are read only in the second branch.
		if (lat == null) {
			tv_address.setText("我的位置");
			tv_loc_info.setText(MyApplication.app_latitude + "," + MyApplication.app_longitude);
		} else {
			tv_address.setText(getIntent().getStringExtra("address"));
			tv_loc_info.setText(lat + "," + lng);
			// The user's side of the distance is the app-wide latitude and longitude values held
			// by MyApplication.
			LatLng latLng1 = new LatLng(MyApplication.app_latitude, MyApplication.app_longitude);
			LatLng latLng2 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
			// 米换算为公里，保留三位小数
			double distance = DistanceUtil.getDistance(latLng1, latLng2) / 1000;
			// Rounds half-up to three places: 1234.5678 m gives 1.2345678 km, shown as
			// "距离：1.235km".
			double f1 = new BigDecimal(distance).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
			tv_juli.setText("距离：" + Double.toString(f1) + "km");
		}
	}

	private void initListnner() {
		br_bank.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}
}
