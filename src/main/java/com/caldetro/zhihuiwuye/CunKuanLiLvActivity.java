/*
 * Lists deposit rates for all currencies and opens a detail screen for the tapped one. onCreate
 * runs initView, which binds an empty adapter and registers the row listener, then wires the back
 * button and sends the request. The request names only the "fun" function, with no currency
 * filter. The callback parses the reply into CunKuanObject and swaps both mCunKuan_list and the
 * adapter. A row tap passes the bean at that position to CunKuanLiLv2Activity under the extra
 * "mcunkuan".
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CunKuanBean;
import com.caldetro.zhinengwuye.Bean.CunKuanObject;
import com.caldetro.zhinengwuye.adapter.CunKuanAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 描    述：存款利率列表数据
 */
public class CunKuanLiLvActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView cunkuan_list;
    private ImageButton cunkuan_bank;

    private CunKuanAdapter cAdapter;
    /**
     * Holds the rows the adapter shows; it is replaced, not filled, when the reply arrives, and
     * onItemClick indexes into it.
     */
    private ArrayList<CunKuanBean> mCunKuan_list = new ArrayList<CunKuanBean>();
    private CunKuanObject mCunKuanObject;

    /**
     * dialog
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_cunkuanlilv);
        initView();
        initListnner();
        getNoticesearch();
    }

    /**
     * 网络请求数据，获取存款利率
     */
    private void getNoticesearch() {
        // The connectivity result goes into the shared static Constant.NET_STATUS; when offline
        // the screen only shows a toast and keeps its empty list.
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            // Same "fun" value as CunKuanLiLv2Activity, which also sends the tapped currency to
            // load its rates alone.
            String[] methodParam = {"fun", "getRDeposit_RateInfo"};
            params.add(methodParam);


            // The back key can close the dialog, but the callback still runs later and replaces
            // the list.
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

            // Any reply other than the literal "fail" is treated as JSON.
            if (!result.equals("fail")) {

                mCunKuanObject = JSON.parseObject(result, CunKuanObject.class);

                // The list and the adapter are swapped together, so a tap position always indexes
                // the same list that the ListView is showing.
                mCunKuan_list = mCunKuanObject.getResponse();
                cAdapter = new CunKuanAdapter(CunKuanLiLvActivity.this, mCunKuan_list);
                cunkuan_list.setAdapter(cAdapter);
            } else {
                Utils.DisplayToast(CunKuanLiLvActivity.this, "数据获取失败");
            }

        }


    };

    private void initView() {
        cunkuan_bank = (ImageButton) findViewById(R.id.cunkuan_bank);
        cunkuan_list = (ListView) findViewById(R.id.cunkuan_list);
        cAdapter = new CunKuanAdapter(CunKuanLiLvActivity.this, mCunKuan_list);
        cunkuan_list.setAdapter(cAdapter);
        // Before the reply the list is empty, so there are no rows to tap and onItemClick cannot
        // be reached with a bad index.
        cunkuan_list.setOnItemClickListener(this);
        cunkuan_list.setDividerHeight(0);

    }

    private void initListnner() {
        cunkuan_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cunkuan_bank:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent cintent = new Intent(CunKuanLiLvActivity.this, CunKuanLiLv2Activity.class);
        // Position comes straight from the ListView; for example, tapping the third row reads
        // mCunKuan_list.get(2).
        CunKuanBean mcunkuanbean = mCunKuan_list.get(position);
        // CunKuanLiLv2Activity reads this bean back with getSerializableExtra("mcunkuan") and uses
        // its coin type in its own request.
        cintent.putExtra("mcunkuan", mcunkuanbean);
        startActivity(cintent);
    }

}
