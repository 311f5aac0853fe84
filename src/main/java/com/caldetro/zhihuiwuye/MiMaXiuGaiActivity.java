/*
 * Lets a logged-in user change their password. On submit it checks that all three fields are
 * filled, that the typed old password run through Utils.encryption equals the stored MyApplication
 * password, and that the new and confirm fields match. It then sends one GET request with the
 * encrypted new and old passwords and the stored tel. The callback closes the progress dialog and,
 * on any reply other than "fail", saves the encrypted new password and closes the screen.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class MiMaXiuGaiActivity extends Activity implements View.OnClickListener {
	private ImageButton bt_bank;
	private Button xiugai_wancheng;
	private EditText yuan_mima, xin_mima, queren_mima;
	private LoginListObject mLoginListObject;// 数据存储地址；
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	/**
	 * Ymima starts as the stored password but is overwritten with the typed old password on
	 * submit. Xmima must hold the typed new password before the request goes out, because the
	 * success callback reads it.
	 */
	private String Ymima = "", Xmima = "", Qmima = "";
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mimaxiugai);
		initView();
		initListnner();

	}

	private void initView() {
		bt_bank = (ImageButton) findViewById(R.id.bt_bank);
		xiugai_wancheng = (Button) findViewById(R.id.xiugai_wancheng);
		yuan_mima = (EditText) findViewById(R.id.yuan_mima);
		xin_mima = (EditText) findViewById(R.id.xin_mima);
		queren_mima = (EditText) findViewById(R.id.queren_mima);
		Ymima = MyApplication.getInstance().password;
	}

	private void initListnner() {
		bt_bank.setOnClickListener(this);
		xiugai_wancheng.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_bank:
			finish();
			break;
		case R.id.xiugai_wancheng:
			boolean b1, b2, b3, b4, b5;


			// b1 to b3 require each field to be non-empty. b4 requires the encrypted old input to
			// equal the stored password, so the stored value is kept in that encrypted form. b5
			// requires the confirm field to equal the new one.
			b1 = !yuan_mima.getText().toString().equals("");
			b2 = !xin_mima.getText().toString().equals("");
			b3 = !queren_mima.getText().toString().equals("");

			b4 = Utils.encryption(yuan_mima.getText().toString()).equals(MyApplication.getInstance().password);
			b5 = queren_mima.getText().toString().equals(xin_mima.getText().toString());

			// The single & evaluates every flag, but all five are already computed, so this only
			// combines them; any false flag falls through to the error chain below.
			if (b1 & b2 & b3 & b4 & b5) {
				Ymima = yuan_mima.getText().toString();
				Xmima = xin_mima.getText().toString();
				Qmima = queren_mima.getText().toString();

				// The network flag in Constant is refreshed right before sending, so a value set
				// earlier by another screen does not decide this request.
				Constant.NET_STATUS = Utils.getCurrentNetWork(this);
				if (Constant.NET_STATUS) {

					ArrayList<String[]> params = new ArrayList<String[]>();

					// Every argument travels in the query string, which is why params stays empty.
					// pwd is the encryption of the typed old password, which b4 has already shown
					// equals the stored one.
					String url1 = "http://server.example/json.aspx?fun=setpass&pw1="+Utils.encryption(xin_mima.getText().toString())+"&username="+MyApplication.getInstance().tel+"&pwd="+Utils.encryption(Ymima);
					progressDialog = ProgressDialog.show(MiMaXiuGaiActivity.this, null, getString(R.string.tv_dialog_context2), false);
					progressDialog.setCancelable(true);
					new HttpConnection().get(url1, params, login_callbackListener11);

				} else {
					Utils.DisplayToast(this, getString(R.string.check_network));
				}
			} else {
				// Only the first problem is reported, in this order: empty old, wrong old, empty
				// new, empty confirm, mismatch. For example, a correct old password with new "a1"
				// and confirm "a2" passes the first four checks and ends with the 密码确认错误 toast.
				if (yuan_mima.getText().toString().equals("")) {
					yuan_mima.requestFocus();
					yuan_mima.setError("原密码不能为空");
				} else if (!Utils.encryption(yuan_mima.getText().toString())
						.equals(MyApplication.getInstance().password)) {
					Toast.makeText(this, "您输入的密码有误！", Toast.LENGTH_SHORT)
							.show();
				}

				else if (xin_mima.getText().toString().equals("")) {
					xin_mima.requestFocus();
					xin_mima.setError("新密码不能为空");
				} else if (queren_mima.getText().toString().equals("")) {
					queren_mima.requestFocus();
					queren_mima.setError("确认密码不能为空");
				} else if (!queren_mima.getText().toString()
						.equals(xin_mima.getText().toString())) {
					Toast.makeText(this, "密码确认错误", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private HttpConnection.CallbackListener login_callbackListener11 = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			// The field is cleared after dismissing, so a later callback cannot dismiss the same
			// dialog again.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any reply other than the literal "fail" counts as success. The stored password
			// becomes the encrypted new one, so the next change is checked against it.
			if (!result.equals("fail")) {
				MyApplication.getInstance().password = Utils.encryption(Xmima);
				Toast.makeText(MiMaXiuGaiActivity.this, "密码修改成功!", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(MiMaXiuGaiActivity.this, "密码修改失败!", Toast.LENGTH_SHORT).show();
			}

		}
	};

}
