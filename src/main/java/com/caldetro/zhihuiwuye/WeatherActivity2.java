/*
 * Fetches weather data and shows only the city name from it. onCreate binds the views of the
 * shared weather layout and calls getad, which sends a request with no parameters to
 * Constant.WEATHER when a network is available. The callback finds the city by plain text search
 * rather than a JSON parser and sets it as the location text. The other buttons and fields are
 * bound or declared but not used here.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.example.tool.Weather;
import com.example.tool.WeatherListObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class WeatherActivity2 extends Activity {
	
	private Button startButton = null;
	Button shenyang;
	Button xian;
	Button beijing;
	Button guangzhou;
	Button tieling;
	Button hengyang;
	Button br_bank;
	
	String strlocation = "";
	String weather = "";
	String air = "";
	private WeatherListObject mWeatherListObject;
	private TextView tv_loc_info;
	
	private ArrayList<Weather> list2 = new ArrayList<Weather>();
	// 加载框
	private ProgressDialog progressDialog = null;
	Toast toast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		
		tv_loc_info = (TextView) findViewById(R.id.tv_loc_info);
		startButton = (Button) findViewById(R.id.btn_start);
		beijing = (Button) findViewById(R.id.beijing);
		guangzhou = (Button) findViewById(R.id.guangzhou);
		tieling = (Button) findViewById(R.id.tieling);
		hengyang = (Button) findViewById(R.id.hengyang);
		shenyang = (Button) findViewById(R.id.shenyang);
		xian = (Button) findViewById(R.id.xian);
		br_bank = (Button) findViewById(R.id.br_bank);
		
		getad();
		
	}
	
	private void getad() {
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(WeatherActivity2.this);
		if (Constant.NET_STATUS) {
			// Sent empty, so the request depends on Constant.WEATHER alone.
			ArrayList<String[]> params = new ArrayList<String[]>();

			new HttpConnection().get(Constant.WEATHER, params, getmain_callbackListener);

		} else {
			Toast.makeText(this, "\u7487\u950b\ue5c5\u93cc\u30e7\u7d89\u7f01\u6ec6\u7e5b\u93ba\u30ef\u7d12", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {

			Log.d("\u6769\u65bf\u6d16\u93c1\u7248\u5d41", result);

			if (!result.equals("fail")) {
				
				// indexOf returns -1 when the "city" key is missing; the city is then left empty.
				int pos1 = result.indexOf("\"city\":");

				// Takes the quoted value that follows the key, or an empty string if there is none.
				int start = pos1 < 0 ? -1 : result.indexOf('"', pos1 + 7);
				// pos1 + 7 skips the seven characters of "city": with its quotes and colon. The
				// closing quote is searched from just past the opening one, so the value ends at
				// its first quote and escape sequences stay as written.
				int end = start < 0 ? -1 : result.indexOf('"', start + 1);
				// Example: for {"city":"Xi"}, pos1 is 1, start is 8 and end is 11, and the
				// substring from 9 to 11 is Xi. The first "city" key anywhere in the text is used,
				// whatever its nesting.
				String city = end < 0 ? "" : result.substring(start + 1, end);

				String res = null;
				try {
					// If the charset is rejected, res stays null.
					res = new String(city.getBytes("UTF-8"), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				tv_loc_info.setText(res);

			}
		}

	};

}
