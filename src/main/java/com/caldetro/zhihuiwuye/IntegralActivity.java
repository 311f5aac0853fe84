/*
 * Shows the member's points records, choosing the query from the "types" intent extra. initView
 * reads that extra and calls getTypesList, which sends getMemberInteSong when it is "2" and
 * otherwise getMemberIntegralList with the value as isconsumption. All list requests,
 * getIntegralList included, report to getIntegralList_callbackListener, which shows the parsed
 * records or swaps in the tv_news empty view. upSellerIntegral claims points for a record; on a
 * reply containing "OK" it replaces the cached MyApplication.user and reloads the list through
 * getTypesList. The requests share the progressDialog field, which each callback dismisses and
 * clears.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.IntegralListObject;
import com.caldetro.zhinengwuye.Bean.IntegralObject;
import com.caldetro.zhinengwuye.Bean.LoginListObject;
import com.caldetro.zhinengwuye.Bean.LoginObject;
import com.caldetro.zhinengwuye.adapter.IntegralAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class IntegralActivity extends Activity implements View.OnClickListener {
    private ImageButton br_bank;
    private ListView list_integral;
    private TextView tv_news;
    private IntegralAdapter mIntegralAdapter;
    private IntegralListObject mIntegralListObject;
    private LoginListObject mLoginListObject;
     private ArrayList<IntegralObject> list = new ArrayList<IntegralObject>();
    private ProgressDialog progressDialog = null;

    /**
     * Set once from the intent in initView and reused by getTypesList after each successful claim,
     * so a reload repeats the same query.
     */
    private String types = "";
    
    /**
     * Parsed response of the claim request; its first entry becomes the cached user.
     */
    private ArrayList<LoginObject> list1 = new ArrayList<LoginObject>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        initView();
        initListnner();
    }

    private void initView() {
    	types = getIntent().getStringExtra("types");
        br_bank = (ImageButton) findViewById(R.id.br_bank);
        tv_news = (TextView) findViewById(R.id.tv_news);
        list_integral = (ListView) findViewById(R.id.list_integral);
        mIntegralAdapter = new IntegralAdapter(this, list);
        list_integral.setAdapter(mIntegralAdapter);
        
        getTypesList();
    }

    /** 本页的积分记录：商家赠送（"2"），或 types 所指的类型 */
    private void getTypesList() {
        if(types.equals("2")){
        	getMemberInteSong();
        }else{
        	getMemberIntegralList(types);
        }
    }

    private void initListnner() {
        br_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.br_bank:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Requests getMemberIntegral for the cached user's id. Its reply goes through the same list
     * callback, so it must parse as IntegralListObject to be shown.
     */
    public void getIntegralList() {
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] key = {"fun", "getMemberIntegral"};
            String[] cities = {"member_id", MyApplication.user.getId()};
            params.add(key);
            params.add(cities);

            progressDialog = ProgressDialog.show(IntegralActivity.this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params, getIntegralList_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Sends UpMemberIntegral with the member id, the record id and the points amount. Both
     * arguments are passed on as given, with no checks here.
     */
    public void upSellerIntegral(String id, String integral) {

        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] key = {"fun", "UpMemberIntegral"};
            String[] cities = {"member_id",  MyApplication.user.getId()};
            String[] cities1 = {"id", id};
            String[] cities2 = {"integral", integral};
            params.add(key);
            params.add(cities);
            params.add(cities1);
            params.add(cities2);
            progressDialog = ProgressDialog.show(IntegralActivity.this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params, upSellerIntegral_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * isconsumption is forwarded unchanged from getTypesList's types value; for example, a types
     * extra of "1" sends isconsumption "1".
     */
    public void getMemberIntegralList(String isconsumption) {
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);

        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] key = {"fun", "getMemberIntegralList"};
            String[] cities = {"member_id", MyApplication.user.getId()};
            String[] city = {"isconsumption", isconsumption};
            params.add(key);
            params.add(cities);
            params.add(city);
            progressDialog = ProgressDialog.show(IntegralActivity.this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params, getIntegralList_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * getTypesList calls this when types is "2"; it sends only the member id, with no
     * isconsumption filter.
     */
    public void getMemberInteSong() {
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);

        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] key = {"fun", "getMemberInteSong"};
            String[] cities = {"member_id", MyApplication.user.getId()};
            params.add(key);
            params.add(cities);
            progressDialog = ProgressDialog.show(IntegralActivity.this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params, getIntegralList_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
        }
    }

    private HttpConnection.CallbackListener upSellerIntegral_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The reply is parsed before the "OK" check, so list1 is filled even when the claim is
            // then reported as failed.
            if (!result.equals("fail")) {
                mLoginListObject = JSON.parseObject(result, LoginListObject.class);
                list1 = mLoginListObject.response;
                // Success is judged by searching the raw reply text for "OK" anywhere, not by
                // reading a parsed field.
                if (result.indexOf("OK")!=-1) {
                	// Keeps the cached user, which later requests read through
                	// MyApplication.user.getId(), in step with the server's reply after the claim.
                	MyApplication.user = list1.get(0);
                    Toast.makeText(IntegralActivity.this, "领取成功", Toast.LENGTH_LONG).show();
                    // Reloads the records with the same query so the claimed record's new state is
                    // displayed.
                    getTypesList();
                } else {
                    Toast.makeText(IntegralActivity.this, "领取失败", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(IntegralActivity.this, "领取失败", Toast.LENGTH_LONG).show();
            }
        }
    };
    
    
    private HttpConnection.CallbackListener getIntegralList_callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // On "fail" only the dialog is dismissed; the previous list and views stay as they
            // were, with no message.
            if (!result.equals("fail")) {
                mIntegralListObject = JSON.parseObject(result, IntegralListObject.class);
                
                // The list field is replaced, so a new adapter is built below rather than
                // notifying the old one.
                list = mIntegralListObject.response;
                
                // Any meta message other than "OK" leaves both views unchanged.
                if(mIntegralListObject.meta.getMsg().equals("OK")){
                	if (list.size() > 0) {
                        tv_news.setVisibility(View.GONE);
                        list_integral.setVisibility(View.VISIBLE);
                        mIntegralAdapter = new IntegralAdapter(IntegralActivity.this, list);
                        list_integral.setAdapter(mIntegralAdapter);
                    } else {
                        // Zero records hide the list and show the tv_news empty view instead.
                        tv_news.setVisibility(View.VISIBLE);
                        list_integral.setVisibility(View.GONE);
                    }
                }
                
            }
        }
    };

}
