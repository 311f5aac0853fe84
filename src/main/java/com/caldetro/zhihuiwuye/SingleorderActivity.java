/*
 * Lets the user order one product from a seller and submit it in two server calls. The product
 * arrives as a serialized SalesOblect extra. Its price fills both the unit price and the running
 * total, and the minus and plus controls keep the quantity at 1 or more while updating that total.
 * Reserving first posts an order header whose amount is the displayed total. Once the server
 * replies with OK and an order id, it posts the goods line for that id. If that call also
 * succeeds, PayorderActivity opens with the order id and this screen closes.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.Bean.SalesOblect;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SingleorderActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView tv_reserve,tv_name,tv_number,tv_pic,tv_jian,tv_add,tv_zongji,tv_num,tv_sname;
	private SalesOblect mSalesOblect;
	private CommentListObject mCommentListObject;
	private ProgressDialog progressDialog = null;
	private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
	/**
	 * Order id assigned by the server in the first call's reply; kept here so the pay screen can
	 * receive it after the second call succeeds.
	 */
	private String order_id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singleorder);
		initView();
		initControl();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		tv_jian = (TextView) findViewById(R.id.tv_jian);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		
		// The launching intent must carry a SalesOblect under this key, since the following lines
		// dereference it directly and every later price and id lookup reads from it.
		mSalesOblect = (SalesOblect) this.getIntent().getSerializableExtra(
				"mSalesOblect");
		tv_sname.setText(mSalesOblect.getSname());
		tv_name.setText(mSalesOblect.getName());
		// Quantity starts at 1, so the unit price is also the starting total.
		tv_number.setText("1");
		tv_pic.setText(mSalesOblect.getPrice());
		tv_zongji.setText(mSalesOblect.getPrice());
		tv_num.setText("1");
	}

	private void initControl() {
		btn_back.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
		tv_jian.setOnClickListener(this);
		tv_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.tv_reserve://点单
			setDianDan();
			
			break;
		case R.id.tv_jian:
			// Decrements only while the quantity is above 1, so it stays at 1 or more. The new
			// total is the displayed total minus one unit price: price 12.5 at quantity 3 shows
			// 37.50, and one press gives quantity 2 and 25.00.
			String s_jian = tv_num.getText().toString();
			int i_jian = Integer.valueOf(s_jian);
			if(i_jian>1){
				i_jian = i_jian-1;
				tv_num.setText(String.valueOf(i_jian));
				final double cost = Double.valueOf(mSalesOblect.getPrice());
				double zongjia =Double.valueOf(tv_zongji.getText().toString());
				zongjia = zongjia-cost;
				// Locale.US forces a '.' decimal separator so Double.valueOf can parse the total
				// back on the next press; the pattern keeps two decimals.
				DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
				tv_zongji.setText(decimalFormat.format(zongjia));
			}
			break;
		case R.id.tv_add:
			String s_add = tv_num.getText().toString();
			int i_add = Integer.valueOf(s_add);
			// Unlike minus, the total is recomputed as unit price times the new quantity, so 12.5
			// at quantity 4 gives 50.00, and earlier rounding in the shown total is discarded.
			if(i_add>=1){
				i_add = i_add+1;
				tv_num.setText(String.valueOf(i_add));
				DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
				final double cost = Double.valueOf(mSalesOblect.getPrice());
				double zongjia =cost*(Double.valueOf(tv_num.getText().toString()));
				tv_zongji.setText(decimalFormat.format(zongjia));
			}
			break;
		default:
			break;
		}
	}
	
	//录入订单
	private void setDianDan(){
		// The client order number is the current local time as 14 digits from year to seconds, so
		// two submissions within the same second carry the same value.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
    	System.out.println(df.format(new Date()));// new Date()为获取当前系统时间
    	String orderidss = df.format(new Date());
		// Refreshes the shared network flag before each request; with no connection nothing is
		// sent and only a toast appears.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method_Param = { "fun", "setDianDan" };
			// Each pair is a parameter name and value for the GET request; the amount is the text
			// shown as the total, not a recomputed value.
			String[] tel_Param = { "amount", tv_zongji.getText().toString() };
			String[] password_Param = { "member_id", MyApplication.getInstance().ID };
			String[] person_qty_Param = { "seller_id", mSalesOblect.getSid() };
			String[] note_Param = { "orderid", orderidss};
			params.add(method_Param);
			params.add(tel_Param);
			params.add(password_Param);
			params.add(person_qty_Param);
			params.add(note_Param);
			new HttpConnection().get(Constant.URL, params,
					setDianDan_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener setDianDan_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String porobjec) {
			Log.d("返回数据", porobjec);
			// The string fail marks a failed request. Otherwise the reply is parsed as JSON, and
			// success means OK appears anywhere in the raw text, after which the first response
			// element supplies the order id.
			if (!porobjec.equals("fail")) {
				mCommentListObject = JSON.parseObject(porobjec,
						CommentListObject.class);
				commetlist = mCommentListObject.response;
				if (porobjec.indexOf("OK") != -1) {
					// The order id is stored for the pay screen and also passed straight to the
					// goods request.
					order_id = commetlist.get(0).orderid;
					setGoodsDianDan(commetlist.get(0).orderid);
				} else
					Toast.makeText(SingleorderActivity.this, "点单订单提交失败", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(SingleorderActivity.this,
						"点单订单提交失败", Toast.LENGTH_LONG).show();
			}
		}

	};
	//录入订单商品
	private void setGoodsDianDan(String orderid){
		// Second step of reserving, reached only from a successful header reply; it sends the
		// current quantity and the unit price, not the total.
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] method_Param = { "fun", "setGoodsDianDan" };
			String[] tel_Param = { "orderid", orderid };
			String[] password_Param = { "good_id", mSalesOblect.getId() };
			String[] person_qty_Param = { "goods_name", tv_name.getText().toString() };//商品名字
			String[] note_Param = { "quantity",tv_num.getText().toString() };
			String[] membeest_Param = { "price",mSalesOblect.getPrice() };
			params.add(method_Param);
			params.add(tel_Param);
			params.add(password_Param);
			params.add(person_qty_Param);
			params.add(note_Param);
			params.add(membeest_Param);
			// The dialog is cancelable and is dismissed and cleared at the start of the goods
			// callback, whatever the result.
			progressDialog = ProgressDialog.show(SingleorderActivity.this, null,
					"正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					setGoodsDianDan_callbackListener);
		} else {
			Toast.makeText(SingleorderActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	private HttpConnection.CallbackListener setGoodsDianDan_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String porobjec) {
			Log.d("返回数据", porobjec);
			if (progressDialog != null) {
				progressDialog.dismiss();// 关闭ProgressDialog
				progressDialog = null;
			}
			if (!porobjec.equals("fail")) {
				if (porobjec.indexOf("OK") != -1) {
					Toast.makeText(SingleorderActivity.this, "点单订单提交成功", Toast.LENGTH_LONG)
							.show();
					// On success the pay screen gets the order id saved by the first callback, and
					// finish removes this screen from the back stack.
					Intent intent = new Intent(SingleorderActivity.this,
							PayorderActivity.class);
					intent.putExtra("order_id", order_id);
					startActivity(intent);
					finish();
				} else
					Toast.makeText(SingleorderActivity.this, "点单订单提交失败", Toast.LENGTH_LONG)
							.show();
			} else {
				Toast.makeText(SingleorderActivity.this, "点单订单提交失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
