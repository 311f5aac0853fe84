/*
 * Collects a written opinion about one service item and a choice among four attitude boxes, then
 * submits them as an addNE_InformServiceSub request. The service bean arrives in the launching
 * intent and supplies the ids sent back. Clicking a box sets four "0"/"1" flags, and the submit
 * click checks the text, builds the parameter list and starts an asynchronous GET. The response
 * callback closes the progress dialog and, unless the body is "fail", opens GuanJiaFuWuActivity
 * and finishes this screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.Bean.FuWuXiangQingBean;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class FuWuPingJiaActivity extends Activity implements View.OnClickListener {
	private TextView fw_title, fw_neirong, fw_data;
	private ProgressDialog progressDialog;
	private EditText tv_pingjia;
	private ImageButton pingjia_bank;
	private RelativeLayout tv_tijiao, taidu1, taidu2, taidu3, taidu4;
	private FuWuXiangQingBean mFuWuXiangQingBean;
	private String member, neinfo, cont, timename;
	/**
	 * One flag per attitude box. Each box click writes "1" to its own flag and "0" to the other
	 * three, so after any click exactly one is "1". They start null and only a box click sets
	 * them.
	 */
	private String leva1, leva2, leva3, leva4;
	private String pingjia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwupingjia);
		initView();
		initListnner();
	}

	private void initView() {
		pingjia_bank = (ImageButton) findViewById(R.id.pingjia_bank);
		tv_pingjia = (EditText) findViewById(R.id.tv_pingjia);
		tv_tijiao = (RelativeLayout) findViewById(R.id.tv_tijiao);
		taidu1 = (RelativeLayout) findViewById(R.id.taidu1);
		taidu2 = (RelativeLayout) findViewById(R.id.taidu2);
		taidu3 = (RelativeLayout) findViewById(R.id.taidu3);
		taidu4 = (RelativeLayout) findViewById(R.id.taidu4);
		// Title, member and service ids are copied once here and sent back unchanged with the
		// feedback; the content sent is the opinion typed in.
		mFuWuXiangQingBean = (FuWuXiangQingBean) getIntent().getSerializableExtra("mFuWuXiangQingBean");
		cont = mFuWuXiangQingBean.getContent();
		timename =mFuWuXiangQingBean.getTileName();
		member = mFuWuXiangQingBean.getMemberID();
		neinfo = mFuWuXiangQingBean.getNE_InformServiceID();
	}

	private void initListnner() {
		pingjia_bank.setOnClickListener(this);
		tv_tijiao.setOnClickListener(this);
		taidu1.setOnClickListener(this);
		taidu2.setOnClickListener(this);
		taidu3.setOnClickListener(this);
		taidu4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pingjia_bank:
			finish();
			break;
		// Highlights the chosen box with swhite and resets the other three to white, so the
		// highlight stays in step with the flags.
		case R.id.taidu1:
			taidu1.setBackgroundResource(R.color.swhite);
			taidu2.setBackgroundResource(R.color.white);
			taidu3.setBackgroundResource(R.color.white);
			taidu4.setBackgroundResource(R.color.white);
			leva1 = "1";
			leva2 = "0";
			leva3 = "0";
			leva4 = "0";
			break;
		case R.id.taidu2:
			taidu2.setBackgroundResource(R.color.swhite);
			taidu1.setBackgroundResource(R.color.white);
			taidu3.setBackgroundResource(R.color.white);
			taidu4.setBackgroundResource(R.color.white);
			leva1 = "0";
			leva2 = "1";
			leva3 = "0";
			leva4 = "0";
			break;
		case R.id.taidu3:
			taidu3.setBackgroundResource(R.color.swhite);
			taidu1.setBackgroundResource(R.color.white);
			taidu2.setBackgroundResource(R.color.white);
			taidu4.setBackgroundResource(R.color.white);
			leva1 = "0";
			leva3 = "1";
			leva2 = "0";
			leva4 = "0";
			break;
		case R.id.taidu4:
			taidu4.setBackgroundResource(R.color.swhite);
			taidu1.setBackgroundResource(R.color.white);
			taidu3.setBackgroundResource(R.color.white);
			taidu2.setBackgroundResource(R.color.white);
			leva1 = "0";
			leva4 = "1";
			leva3 = "0";
			leva2 = "0";
			break;
		case R.id.tv_tijiao:
			// An empty opinion blocks submission: focus and an inline error go to the text box and
			// no request is made. Whitespace-only text passes this check.
			if (tv_pingjia.getText().toString().equals("")) {
				tv_pingjia.requestFocus();
				tv_pingjia.setError("请输入您的意见！");
				break;
			} else {
				System.out.println("============================" + leva1
						+ leva2 + leva3 + leva4);
				pingjia = tv_pingjia.getText().toString();
				// Each entry is a {name, value} pair. fun selects the server action, and the rest
				// carry the flags, the typed opinion and the ids copied in initView.
				ArrayList<String[]> params = new ArrayList<String[]>();
				String[] fun = { "fun", "addNE_InformServiceSub" };
				String[] Leval3 ={"Leval3",leva3};
				String[] Content  ={"Content",pingjia};
				String[] Leval4={"Leval4",leva4};
				String[] TileName ={"TileName",timename};
				String[] MemberID ={"MemberID",member};
				String[] NE_InformServiceID ={"NE_InformServiceID",neinfo};
				String[] Leval1 ={"Leval1",leva1};
				String[] Leval2 ={"Leval2",leva2};
				params.add(fun);
				params.add(Leval3);
				params.add(Content);
				params.add(Leval4);
				params.add(TileName);
				params.add(MemberID);
				params.add(NE_InformServiceID);
				params.add(Leval1);
				params.add(Leval2);
				// Reads the shared network flag without refreshing it here, so it holds whatever
				// value another screen last stored.
				if (Constant.NET_STATUS) {
					progressDialog = ProgressDialog.show(this, null,
							getString(R.string.tv_dialog_context2), false);
					// Cancelable, so back can close it before the response arrives; the callback
					// still clears the field.
					progressDialog.setCancelable(true);
					HttpConnection httpConnection = new HttpConnection();
					httpConnection.get(Constant.URL, params,
							tousu_callbackListener);
				} else {
					Utils.DisplayToast(this, getString(R.string.check_network));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs when the submit request finishes. The literal body "fail" is the only failure signal,
	 * and any other body counts as success.
	 */
	private HttpConnection.CallbackListener tousu_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("000000000000000000000000000000000000000000000000000返回数据",
					result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				Toast.makeText(FuWuPingJiaActivity.this, "投诉成功", Toast.LENGTH_SHORT)
						.show();
				// On success it opens GuanJiaFuWuActivity as a new activity and finishes this one,
				// so back does not return to the form.
				Intent mIntent = new Intent(FuWuPingJiaActivity.this,GuanJiaFuWuActivity.class);
				startActivity(mIntent);
				FuWuPingJiaActivity.this.finish();
			} else {
				Toast.makeText(FuWuPingJiaActivity.this, "投诉失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
}
