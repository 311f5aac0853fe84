/*
 * Shows the coupons tied to the current user in a grid. onCreate binds the grid to an empty
 * adapter and sends one GET request with fun=getcpo and the user's ID as id. The callback turns
 * the JSON reply into a YouHuiQuanObject and installs a new adapter over its response list. A
 * progress dialog spans the request, and the back button finishes the activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.YouHuiQuanBean;
import com.caldetro.zhinengwuye.Bean.YouHuiQuanObject;
import com.caldetro.zhinengwuye.adapter.YouHuiQuanAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class ChouJiangYouHuiActivity extends BaseActivity implements View.OnClickListener{
	
	private GridView cjwp_list;
	private ImageButton cjyh_bank;
    private ArrayList<YouHuiQuanBean> myouhuiquan_list = new ArrayList<YouHuiQuanBean>();
	private YouHuiQuanAdapter cAdapter;
	private ProgressDialog progressDialog;
	private YouHuiQuanObject mYouHuiQuanObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_choujiangyouhui);
		initView();
		initListnner();
		// The request goes out last because its callback needs cjwp_list, which initView has
		// already looked up by then.
		getNoticesearch();
	}
	
	  /**
     *  加载优惠券列表信息
     */
    private void getNoticesearch() {
        // The shared Constant.NET_STATUS flag is overwritten with the current connectivity result
        // before being tested.
        Constant.NET_STATUS = Utils.getCurrentNetWork(ChouJiangYouHuiActivity.this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            // The server function getcpo is paired with the key id, where the lottery screen uses
            // userid. The value is MyApplication's ID.
            String[] method = {"fun", "getcpo"};
            String[] param_id = {"id",MyApplication.getInstance().ID};
            params.add(method);
            params.add(param_id);
            progressDialog = ProgressDialog.show(ChouJiangYouHuiActivity.this, null, getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
            // The reply arrives in getcaixian_callbackListener, which must be initialised before
            // this call. As a field initialiser it already is by the time onCreate runs.
            new HttpConnection().get(Constant.URL, params, getcaixian_callbackListener);
        } else {
            Toast.makeText(ChouJiangYouHuiActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 处理优惠券列表返回数据
     */
    private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            // The dialog is closed and the field set to null first, so neither outcome leaves the
            // spinner up.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Only the exact text fail counts as a failure. For example, a reply whose response
            // array holds eight coupons fills eight grid cells.
            if (!result.equals("fail")) {
            	
            	mYouHuiQuanObject = JSON.parseObject(result, YouHuiQuanObject.class);
            	
            	myouhuiquan_list = mYouHuiQuanObject.getResponse();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A fresh adapter is needed because myouhuiquan_list was reassigned to the parsed
                // list. The adapter from initView still holds the earlier empty list.
                cAdapter = new YouHuiQuanAdapter(ChouJiangYouHuiActivity.this,myouhuiquan_list);
    			cjwp_list.setAdapter(cAdapter);
                
            } else {
                Utils.DisplayToast(ChouJiangYouHuiActivity.this,   "数据获取失败");
                
            }
        }
    };
	
	private void  initView(){
		cjyh_bank = (ImageButton) findViewById(R.id.cjyh_bank);
		cjwp_list= (GridView) findViewById(R.id.cjwp_list);
		// The grid gets an adapter over the empty list at once, so it is never left without one
		// while the request runs.
		cAdapter = new YouHuiQuanAdapter(ChouJiangYouHuiActivity.this,myouhuiquan_list);
		cjwp_list.setAdapter(cAdapter);
	}
	private void  initListnner(){
		// The back button listener goes through onClick, which matches the view id cjyh_bank.
		cjyh_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cjyh_bank:
			finish();
			break;

		default:
			break;
		}
	}
}
