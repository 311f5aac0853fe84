/*
 * Shows a post's content as a title and lets the user submit a reply to it. The post's text and id
 * come from the launching intent. Tapping the reply row checks the text and the network, shows a
 * progress dialog, and sends a GET whose query carries the post id, the encoded reply and the
 * member id from MyApplication. The callback closes the dialog and shows a toast based on the
 * response.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class QuanZiHuiFuActivity extends Activity implements View.OnClickListener {
	private ImageButton quanzi_bank;
	private TextView by_title;
	private String Id,content,hf_con;
	private EditText hf_neirong;
	private ProgressDialog progressDialog;
	private RelativeLayout linli_huifu;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzihuifu);
		initView();
		initListnner();
	}

	private void initView() {
		quanzi_bank = (ImageButton) findViewById(R.id.quanzi_bank);
		by_title = (TextView) findViewById(R.id.by_title);
		linli_huifu=(RelativeLayout) findViewById(R.id.linli_huifu);
		hf_neirong=(EditText) findViewById(R.id.hf_neirong);
		// "Content" is shown as the title, and "Id" is the post the reply is sent to.
		content = getIntent().getStringExtra("Content");
		Id = getIntent().getStringExtra("Id");
		by_title.setText(content);
	}

	private void initListnner() {
		quanzi_bank.setOnClickListener(this);
		linli_huifu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quanzi_bank:
			finish();
			break;
			case R.id.linli_huifu:
				// Any non-empty text is sent, including text made only of spaces.
				if(!hf_neirong.getText().toString().equals("")){
					hf_con = hf_neirong.getText().toString();
					// Stays empty: every value travels in the URL query instead.
					ArrayList<String[]> params = new ArrayList<String[]>();
					// Only the reply is percent-encoded, so spaces, "&" and non-ASCII characters
					// do not break the query. For example, "hi & bye" becomes "hi%20%26%20bye". Id
					// and member id are inserted as they are.
					String url = "http://203.0.113.10/Json.aspx?fun=addNe_Help_Sub&id="+Id+"&content="+Uri.encode(hf_con)+"&memberid="+ MyApplication.instance.ID;
					System.out.println("========================="+url+"------------------------");
					// 从Constant这个单例模式中判断用户是否打开网络。
					Constant.NET_STATUS = Utils.getCurrentNetWork(QuanZiHuiFuActivity.this);
					if (Constant.NET_STATUS) {
						progressDialog = ProgressDialog.show(QuanZiHuiFuActivity.this, null, getString(R.string.tv_dialog_context2),
								false);
						// Lets the back key close the dialog while the reply is being sent.
						progressDialog.setCancelable(true);
						// 新建httpConnection实例并调用其get方法，get方法的参数为:网址，请求参数，回调函数。
						HttpConnection httpConnection = new HttpConnection();
						httpConnection.get(url, params, getMyCircle_callbackListener);
					} else {
						Utils.DisplayToast(QuanZiHuiFuActivity.this, getString(R.string.check_network));
					}
				}else{

					// Empty input is not sent. Instead the field takes focus and shows an inline
					// error.
					if(hf_neirong.getText().toString().equals("")){
						hf_neirong.requestFocus();
						hf_neirong.setError("请输入回复内容");
					}
				}
				break;

		default:
			break;
		}
	}
	private HttpConnection.CallbackListener getMyCircle_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String response) {
			Log.d("返回数据", response);
			// The dialog is dismissed and the field nulled before the result is handled, so a
			// later callback does not dismiss a stale dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Any response other than the exact string "fail", including an empty one, is reported
			// as a success.
			if (!response.equals("fail")) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Utils.DisplayToast(QuanZiHuiFuActivity.this, "提交成功");
			} else {
				Utils.DisplayToast(QuanZiHuiFuActivity.this, "提交失败");
			}
		}

	};

}
