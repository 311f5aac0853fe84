/*
 * Shows the current member's list of entries and lets them publish a new one with a title and
 * detail text. onCreate wires the views, then requests the list with fun=getHelpByID and the
 * member ID. The load callback parses the JSON into MyCircleObject and swaps in a fresh
 * MyCircleAdapter. Tapping the publish area checks both inputs, builds a GET query whose values
 * pass through encodeParam, and closes the screen once the server answers with anything other than
 * "fail". Both requests share the progressDialog field, which each callback dismisses and clears
 * before reading the reply.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;
import com.caldetro.zhinengwuye.Bean.MyCircleBean;
import com.caldetro.zhinengwuye.Bean.MyCircleObject;
import com.caldetro.zhinengwuye.adapter.MyCircleAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 发布 界面
 */
public class MyCircleActivity extends Activity implements OnClickListener{

	private MyCircleAdapter bAdapter;
	/**
	 * Starts empty so the adapter built in initView has a list to show; the load callback replaces
	 * this reference rather than filling it, which is why it also builds a new adapter.
	 */
	private ArrayList<MyCircleBean>mMyCircle_list=new ArrayList<MyCircleBean>();
	private ProgressDialog progressDialog;
	private ListView linli_list;//数据列表
	private ImageButton circle_bank;//返回
	private RelativeLayout huifu;//发布
	private MyCircleObject mMyCircleObject;//右边列表数据
	private EditText my_title,my_xiangqing;//标题，详情
	/**
	 * Read from the launching Intent's "mBiYingView" extra in initView; getSerializableExtra
	 * yields null when the caller did not supply it.
	 */
	private BiYingViewBean mBiYingViewBean;//楼宇信息
	
	  private String  name;
	  private String   id;
	  private String  title;//标题
	  private String  content;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycircle);
		initView();
		initListnner();
		getNoticesearch();
	}
	/**
	 * 得到列表数据
	 */
	private void getNoticesearch() {
		// Refreshes the shared Constant.NET_STATUS flag from the device state before the request;
		// when it is false no dialog is shown and only a toast appears.
		Constant.NET_STATUS = Utils.getCurrentNetWork(MyCircleActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] str1 = new String[] { "fun", "getHelpByID" };
			// The member ID is read from the application singleton at request time, not cached on
			// this screen.
			String[] str2 = new String[] { "MemberID", MyApplication.getInstance().ID};
			params.add(str1);
			params.add(str2);
			progressDialog = ProgressDialog.show(MyCircleActivity.this, null,
					getString(R.string.tv_dialog_context2), false);
			// Cancelable lets Back close the spinner; the callback still calls dismiss on it,
			// which has no effect on a dialog already cancelled.
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params,
					getcaixian_callbackListener);
		} else {
			Toast.makeText(MyCircleActivity.this, "请检查网络连接！",
					Toast.LENGTH_LONG).show();
		}
	}
	private void initView() {
		circle_bank=(ImageButton)findViewById(R.id.circle_bank);
		huifu=(RelativeLayout)findViewById(R.id.huifu);
		//标题,详情输入框
		my_title=(EditText)findViewById(R.id.my_title);
		my_xiangqing=(EditText)findViewById(R.id.my_xiangqing);
			mBiYingViewBean = (BiYingViewBean) getIntent()
					.getSerializableExtra("mBiYingView");//楼宇信息
		linli_list=(ListView)findViewById(R.id.linli_list);//右边列表数据
		// Binds an adapter over the empty list so the ListView has an adapter before the first
		// response arrives.
		bAdapter=new MyCircleAdapter(MyCircleActivity.this, mMyCircle_list);
		linli_list.setAdapter(bAdapter);
	}
	private void initListnner() {
		circle_bank.setOnClickListener(this);
		huifu.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huifu://发布
			//判断每一项是否为空
			if(!my_title.getText().toString().equals("")&&!my_xiangqing.getText().toString().equals("")){
				//标题
				title=my_title.getText().toString();
				//内容
				content=my_xiangqing.getText().toString();
				
				
				// Reached only when both fields are non-empty; this params list stays empty
				// because every argument travels in the query string built below.
				ArrayList<String[]> params = new ArrayList<String[]>();
				String url0="http://203.0.113.10/Json.aspx?";
				// Each value is URL-encoded, so a title such as "A&B c" is sent as "A%26B+c" and
				// cannot split into extra parameters; PublishName comes from the application
				// singleton's username.
				String url=url0+"fun="+"addHelp&MemberID="+encodeParam(MyApplication.getInstance().ID)+"&Title="+encodeParam(title)+"&PublishName="+encodeParam(MyApplication.getInstance().username)+"&Content="+encodeParam(content);
				System.out.println(url+"212345678891234567823456782345671234");
				// The network is checked only after validation, so an offline user with empty
				// fields still gets the field errors first.
				Constant.NET_STATUS = Utils.getCurrentNetWork(MyCircleActivity.this);
				if(Constant.NET_STATUS){
					progressDialog = ProgressDialog.show(MyCircleActivity.this, null,
							getString(R.string.tv_dialog_context2), false);
					progressDialog.setCancelable(true);
					new HttpConnection().get(url, params,getMyCircle_callbackListener);
				}else{
					Utils.DisplayToast(MyCircleActivity.this, getString(R.string.check_network));
				}
			}else{
				// Only the first empty field is flagged: with both empty, the title gets focus and
				// the error, and the detail field is left alone until the next tap.
				if(my_title.getText().toString().equals("")){//标题为空
					my_title.requestFocus();
					my_title.setError("请输入标题");
				}else if(my_xiangqing.getText().toString().equals("")){
					my_xiangqing.requestFocus();
					my_xiangqing.setError("请输入详情");
				}
			}
			break;
		case R.id.circle_bank:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 对查询参数值进行URL编码
	 */
	private static String encodeParam(Object value) {
		try {
			// String.valueOf turns a null value into the text "null" rather than throwing;
			// URLEncoder writes spaces as '+' and other reserved characters as %XX bytes of their
			// UTF-8 form.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this branch is not reached in practice; it
			// only turns the checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
	/**
	 * 请求服务器返回数据
	 */
	private CallbackListener getcaixian_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// The literal "fail" is treated as a failed request and leaves the current rows in
			// place; any other text is parsed as JSON.
			if (searchResult.equals("fail")) {
				Utils.DisplayToast(MyCircleActivity.this, "数据获取失败");
			} else {
				mMyCircleObject = JSON.parseObject(searchResult,
						MyCircleObject.class);
				// The field now points at the parsed list, so the adapter from initView, which
				// still holds the old list, is replaced instead of notified.
				mMyCircle_list=mMyCircleObject.getResponse();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				bAdapter=new MyCircleAdapter(MyCircleActivity.this, mMyCircle_list);
				linli_list.setAdapter(bAdapter);

			}

		}
	};
	
	/**
	 * 请求服务器返回数据
	 */
	private CallbackListener getMyCircle_callbackListener = new CallbackListener() {

		@Override
		public void callBack(String searchResult) {
			Log.d("返回数据", searchResult);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// On "fail" the form stays open with its text so the user can retry; any other reply
			// is taken as success, shows a toast and finishes the screen.
			if (searchResult.equals("fail")) {
				Utils.DisplayToast(MyCircleActivity.this, "提交失败");
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Utils.DisplayToast(MyCircleActivity.this, "提交成功");
				finish();
			}

		}
	};
	

}
