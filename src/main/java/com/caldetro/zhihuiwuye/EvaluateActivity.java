/*
 * Rates an order. Three rows of five star TextViews (quality, distribution, service) each hold a
 * score from 1 to 5, all starting at 5, and there is a text box for the comment. Tapping a star
 * recolours its row and stores the new score. Submitting with non-empty text calls addComment,
 * which sends "addcomment" with the order and seller IDs from the intent. The callback finishes
 * the screen only when the reply's meta message is "OK".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 评价订单：按品质、配送、服务打分（1至5星，默认5星）并填写评价，提交后显示在订单详情的评论里
 */
public class EvaluateActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private EditText et_content;
	private TextView tv_submit;
	/**
	 * Each array holds one row's stars in order, so index i is worth i + 1 points.
	 */
	private TextView[] tv_quality = new TextView[5];
	private TextView[] tv_distribution = new TextView[5];
	private TextView[] tv_service = new TextView[5];
	/**
	 * The scores start at 5 without a call to setStars, so the stars keep their layout colours
	 * until one is tapped.
	 */
	private int quality = 5, distribution = 5, service = 5;
	/**
	 * initView overwrites these with the "seller_id" and "order_id" extras; a missing extra leaves
	 * null in place of "".
	 */
	private String seller_id = "", order_id = "";
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		initView();
		initListnner();
	}

	private void initView() {
		seller_id = getIntent().getStringExtra("seller_id");
		order_id = getIntent().getStringExtra("order_id");
		btn_back = (Button) findViewById(R.id.btn_back);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		int[] quality_ids = { R.id.tv_quality1, R.id.tv_quality2, R.id.tv_quality3, R.id.tv_quality4, R.id.tv_quality5 };
		int[] distribution_ids = { R.id.tv_distribution1, R.id.tv_distribution2, R.id.tv_distribution3,
				R.id.tv_distribution4, R.id.tv_distribution5 };
		int[] service_ids = { R.id.tv_service1, R.id.tv_service2, R.id.tv_service3, R.id.tv_service4, R.id.tv_service5 };
		// The id arrays line up by index with the star arrays, so all three rows are filled in a
		// single loop.
		for (int i = 0; i < 5; i++) {
			tv_quality[i] = (TextView) findViewById(quality_ids[i]);
			tv_distribution[i] = (TextView) findViewById(distribution_ids[i]);
			tv_service[i] = (TextView) findViewById(service_ids[i]);
		}
	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		for (int i = 0; i < 5; i++) {
			tv_quality[i].setOnClickListener(this);
			tv_distribution[i].setOnClickListener(this);
			tv_service[i].setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_submit:// 提交评价
			if (et_content.getText().toString().equals("")) {
				Toast.makeText(this, "请输入评价内容", Toast.LENGTH_LONG).show();
			} else {
				addComment();
			}
			break;
		default:
			// 点第几颗星就打几分
			for (int i = 0; i < 5; i++) {
				// The tapped view is compared by identity against every star, so it matches
				// exactly one slot. For example, the third service star sets service to 3 and
				// turns stars 1–3 red.
				if (v == tv_quality[i]) {
					quality = setStars(tv_quality, i + 1);
				} else if (v == tv_distribution[i]) {
					distribution = setStars(tv_distribution, i + 1);
				} else if (v == tv_service[i]) {
					service = setStars(tv_service, i + 1);
				}
			}
			break;
		}
	}

	/** 点亮前n颗星，返回分数 */
	private int setStars(TextView[] stars, int n) {
		for (int i = 0; i < 5; i++) {
			// Stars with an index below n turn red and the rest turn light grey; n is returned
			// unchanged so the caller can store it.
			stars[i].setTextColor(getResources().getColor(i < n ? R.color.red : R.color.LightGrey));
		}
		return n;
	}

	/**
	 * 提交评价
	 */
	private void addComment() {
		// 平均分保留一位小数；外卖订单没有环境分，记"0.0"
		String rating = new BigDecimal((quality + distribution + service) / 3.0)
				.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
		Constant.NET_STATUS = Utils.getCurrentNetWork(EvaluateActivity.this);
		if (Constant.NET_STATUS == true) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.add(new String[] { "fun", "addcomment" });
			params.add(new String[] { "order_id", order_id });
			params.add(new String[] { "bid", seller_id });
			params.add(new String[] { "member_id", MyApplication.user.getId() });
			params.add(new String[] { "context", et_content.getText().toString() });
			params.add(new String[] { "rating", rating });
			// Each score is sent as an integer with ".0" appended, so 4 becomes "4.0". For scores
			// 5, 4 and 4, the average is 13 / 3.0 = 4.333…, which rounds half up to "4.3".
			params.add(new String[] { "rating_quality", quality + ".0" });
			params.add(new String[] { "rating_distribution", distribution + ".0" });
			params.add(new String[] { "rating_service", service + ".0" });
			params.add(new String[] { "rating_environment", "0.0" });
			progressDialog = ProgressDialog.show(this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			HttpConnection httpConn = new HttpConnection();
			httpConn.get(Constant.URL, params, addComment_callbackListener);
		} else {
			Toast.makeText(EvaluateActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 网络访问回调
	 */
	private HttpConnection.CallbackListener addComment_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Because && short-circuits, the JSON is parsed only when the text is not "fail".
			if (!result.equals("fail")
					&& JSON.parseObject(result, CommentListObject.class).meta.getMsg().equals("OK")) {
				Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(EvaluateActivity.this, "评价失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
