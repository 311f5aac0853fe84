/*
 * Lists loan rates fetched from the service with the function "getRLoanRateInfo", and opens
 * NongHuLianBaoActivity for a tapped row. onCreate binds an empty adapter and registers the row
 * listener in initView, then wires the back button and sends the request. The callback parses the
 * reply into DaiKuanLiLvObject and replaces both mDaiKuan_list and the adapter. The tapped row's
 * bean is passed on under the extra "mDaiKuanBean".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvBean;
import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvObject;
import com.caldetro.zhinengwuye.adapter.DaiKuanLiLvAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 描    述：贷款利率
 */
public class DaiKuanLiLvActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ListView rmb_list;
	private ImageButton daikuan_bank;
	private DaiKuanLiLvAdapter yAdapter;
	private Context context;
    /**
     * Starts empty for the initial adapter; the callback assigns the parsed list here, and
     * onItemClick reads from it.
     */
    private ArrayList<DaiKuanLiLvBean> mDaiKuan_list = new ArrayList<DaiKuanLiLvBean>();
    private DaiKuanLiLvObject mDaiKuanObject;
	/**dialog*/
	 private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_daikuanlilv);
		initView();
        initListnner();
        getNoticesearch();
	}
	
    /**
     * 网络请求数据，获取贷款利率
     */
    private void getNoticesearch() {
        // Writes the connectivity check into the shared static flag; offline means a toast and no
        // request.
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            String[] methodParam = {"fun", "getRLoanRateInfo"};
            params.add(methodParam);


            // The dialog is shown before the request starts and is dismissed in the callback, on
            // both the success and the "fail" paths.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
            HttpConnection connection = new HttpConnection();
            connection.get(Constant.GUANJIA_FUWU, params, getcaixian_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
        }
    }
    private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {

            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Only the exact reply "fail" is reported as an error; anything else goes to the JSON
            // parser.
            if (!result.equals("fail")) {

            	mDaiKuanObject = JSON.parseObject(result, DaiKuanLiLvObject.class);

                       // The list field and the adapter are replaced together, so row positions
                       // stay in step with mDaiKuan_list.
                       mDaiKuan_list = mDaiKuanObject.getResponse();
                      yAdapter = new DaiKuanLiLvAdapter(DaiKuanLiLvActivity.this, mDaiKuan_list);
                      rmb_list.setAdapter(yAdapter);
                 } else {
                Utils.DisplayToast(DaiKuanLiLvActivity.this, "数据获取失败");
            }

        }


  };
	private void initView() {
        daikuan_bank = (ImageButton) findViewById(R.id.daikuan_bank);
		rmb_list=(ListView)findViewById(R.id.rmb_list);
		yAdapter=new DaiKuanLiLvAdapter(DaiKuanLiLvActivity.this, mDaiKuan_list);
		rmb_list.setAdapter(yAdapter);
		// Clicks are registered before any data arrives; the empty list has no rows, so they only
		// fire after a reply.
		rmb_list.setOnItemClickListener(this);
	}
    private void initListnner() {
        daikuan_bank.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
          case R.id.daikuan_bank:
              finish();
              break;

    }
		
	}
	
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Intent c1=new Intent(DaiKuanLiLvActivity.this, NongHuLianBaoActivity.class);
              // arg2 is the tapped row's position in the list; for example, tapping the first row
              // passes mDaiKuan_list.get(0).
              DaiKuanLiLvBean mDaiKuanBean = mDaiKuan_list.get(arg2);
            c1.putExtra("mDaiKuanBean", mDaiKuanBean);
            startActivity(c1);
    }


}
