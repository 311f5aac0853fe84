/*
 * Fetches the day's weather and shows its weather, temperature and city. onCreate binds the views,
 * calls getad and wires the back button. getad sends a request with no parameters to
 * Constant.WEATHER when a network is available. getmain_callbackListener then unwraps the reply in
 * three jsonToObject steps, from the top object to its "result" object to its "today" object. It
 * keeps that last map in the field map before filling the three text views.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.example.tool.Weather;
import com.example.tool.WeatherListObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WeatherActivity extends Activity {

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
	private TextView tv_tianqi;
	private TextView tv_wendu;

	private ArrayList<Weather> list2 = new ArrayList<Weather>();
	
	// 加载框
	private ProgressDialog progressDialog = null;

	/**
	 * Holds the last successfully parsed "today" values; the callback falls back on them when a
	 * later parse fails.
	 */
	Map<String, String> map;
	Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);

		tv_loc_info = (TextView) findViewById(R.id.tv_loc_info);
		tv_wendu = (TextView) findViewById(R.id.tv_wendu);
		tv_tianqi = (TextView) findViewById(R.id.tv_tianqi);
		startButton = (Button) findViewById(R.id.btn_start);
		beijing = (Button) findViewById(R.id.beijing);
		guangzhou = (Button) findViewById(R.id.guangzhou);
		tieling = (Button) findViewById(R.id.tieling);
		hengyang = (Button) findViewById(R.id.hengyang);
		shenyang = (Button) findViewById(R.id.shenyang);
		xian = (Button) findViewById(R.id.xian);
		br_bank = (Button) findViewById(R.id.br_bank);

		
			getad();
		
		
		br_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDestroy();
				finish();
			}
		});
	}
	
	private void getad() {
		Constant.NET_STATUS = Utils
				.getCurrentNetWork(WeatherActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();

			new HttpConnection().get(Constant.WEATHER, params, getmain_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {

			Log.d("返回数据", result);

			if (!result.equals("fail")) {

					 String strs = result; 
					  // This local shadows the field, which is why the field is written and read
					  // through WeatherActivity.this.map.
					  Map<String, String> map;
					  
					  try { 
						  map = jsonToObject(strs);
						  // Works because jsonToObject stores nested objects as their JSON text:
						  // for {"result":{"today":{"city":"A"}}}, "result" maps to
						  // {"today":{"city":"A"}}, and the next step maps "today" to
						  // {"city":"A"}.
						  Map<String,String> mapsult = jsonToObject(map.get("result"));
						  WeatherActivity.this.map = jsonToObject(mapsult.get("today"));
					  
					  } catch (Exception e) { 
						  e.printStackTrace(); 
						  // If parsing fails and no earlier reply succeeded, nothing is shown;
						  // otherwise the views are filled from the previous reply's values.
						  if (WeatherActivity.this.map == null) {
							  return;
						  }
						  }
					  
						tv_tianqi.setText("天气：" + WeatherActivity.this.map.get("weather"));
						tv_wendu.setText("温度：" + WeatherActivity.this.map.get("temperature"));
						tv_loc_info.setText("城市：" + WeatherActivity.this.map.get("city"));

			}
		}

	};
	
	 /**
	  * Flattens one level of a JSON object into string values; getString turns numbers, booleans
	  * and nested objects or arrays into their text. Throws if jsonStr does not parse as a JSON
	  * object.
	  */
	 public Map jsonToObject(String jsonStr) throws Exception { 
		 JSONObject jsonObj = new JSONObject(jsonStr); 
		 Iterator<String> nameItr = jsonObj.keys(); 
		 Map<String, String> outMap = new HashMap<String, String>();
		 while (nameItr.hasNext()) { 
			 String name = nameItr.next(); 
			 outMap.put(name, jsonObj.getString(name)); 
			 } 
		 	return outMap; 
		 	}
}
