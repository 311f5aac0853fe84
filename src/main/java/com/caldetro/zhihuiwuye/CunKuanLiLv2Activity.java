/*
 * Shows the deposit rates for one currency, chosen on the previous list and passed in as a
 * CunKuanBean under the intent extra "mcunkuan". onCreate first runs initView, which reads that
 * bean, shows its currency and binds an empty adapter. It then wires the back button and finally
 * calls getNoticesearch. That order matters because the request reads the bean's coin type, so it
 * cannot run before initView. The HTTP callback parses the reply into CunKuanObject and swaps in a
 * new adapter built on the returned list.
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
import com.caldetro.zhinengwuye.Bean.CunKuanBean;
import com.caldetro.zhinengwuye.Bean.CunKuanObject;
import com.caldetro.zhinengwuye.adapter.CunKuanLiLv2Adapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

/**
 * 描    述：存款利率2--列表显示
 */
public class CunKuanLiLv2Activity extends Activity implements View.OnClickListener {
    private ListView cunkuan2_list;
    private ImageButton cunkuan2_bank;
    private TextView cunkuan_bizhong;

    private CunKuanLiLv2Adapter gAdapter;
    /**
     * Starts empty so the adapter set in initView has a list to bind before any reply; the
     * callback replaces this reference rather than filling it.
     */
    private ArrayList<CunKuanBean> mcunkuan2_list = new ArrayList<CunKuanBean>();
    private CunKuanObject mCunObject;
    private CunKuanBean mCunKuanBean;
    /**dialog*/
    private ProgressDialog progressDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_cunkuanlilv2);
		initView();
        initListnner();
        getNoticesearch();
	}

    /**
     * 网络请求数据，获取存款利率
     */
    private void getNoticesearch() {
        // Stores the connectivity check in the shared static Constant.NET_STATUS and branches on
        // it; when offline only a toast appears, no request is sent and the list stays empty.
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            // The service picks its handler from the "fun" pair; this screen asks the same
            // function as the first deposit-rate list, for the tapped currency alone.
            String[] methodParam = {"fun", "getRDeposit_RateInfo"};
            // Needs mCunKuanBean set by initView; if the "mcunkuan" extra is missing,
            // getSerializableExtra yields null and this call throws.
            String[] coinParam = {"CoinType", mCunKuanBean.getCoinType()};
            params.add(methodParam);
            params.add(coinParam);


            // setCancelable(true) lets the back key close the dialog, but the request is not
            // cancelled, so the callback can still arrive and fill the list.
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
            // Nulling the field after dismissing keeps a second dismiss from touching a dialog
            // that is already gone.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Only the exact string "fail" counts as an error; any other reply is parsed as JSON
            // into CunKuanObject.
            if (!result.equals("fail")) {

                mCunObject = JSON.parseObject(result, CunKuanObject.class);

                mcunkuan2_list = mCunObject.getResponse();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // A fresh adapter is built on the returned list instead of notifying the old one,
                // whose list is no longer referenced.
                gAdapter = new CunKuanLiLv2Adapter(CunKuanLiLv2Activity.this, mcunkuan2_list);
                cunkuan2_list.setAdapter(gAdapter);
            } else {
                Utils.DisplayToast(CunKuanLiLv2Activity.this, "数据获取失败");
            }

        }


    };
	private void initView() {
        cunkuan2_bank=(ImageButton)findViewById(R.id.cunkuan2_bank);
        // The key "mcunkuan" must match the one CunKuanLiLvActivity uses when it starts this
        // screen.
        mCunKuanBean = (CunKuanBean) getIntent().getSerializableExtra("mcunkuan");
        cunkuan_bizhong=(TextView)findViewById(R.id.cunkuan_bizhong);
        cunkuan_bizhong.setText(mCunKuanBean.getCoinType());
		cunkuan2_list=(ListView)findViewById(R.id.cunkuan2_list);
		gAdapter = new CunKuanLiLv2Adapter(CunKuanLiLv2Activity.this, mcunkuan2_list);
		cunkuan2_list.setAdapter(gAdapter);
		cunkuan2_list.setDividerHeight(0);
	}

    private void initListnner() {
        cunkuan2_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only view registered with this listener is the back image button, which closes the
        // screen.
        switch (v.getId()) {
            case R.id.cunkuan2_bank:
                finish();
                break;

        }
    }

}
