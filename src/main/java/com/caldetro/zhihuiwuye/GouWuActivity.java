/*
 * Shows the user's shopping cart loaded from the server, and lets the user delete one item by
 * long-press, clear the whole cart, or go to checkout. getNoticesearch runs at creation; its
 * callback parses the JSON into ShopListObject, stores the items in the static list and builds a
 * GouWuAdapter that writes totals into tv_zonge and tv_js. Single-item deletion goes through
 * static members, so the long-press handler records the row index in deleteposition and
 * delete_callbackListener removes that index once the server answers OK. Checkout reads
 * MyApplication.myCart1 rather than list, converts each entry to an OrderProductObject and passes
 * them with the total to ConfirmorderActivityCart.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.OrderProductObject;
import com.caldetro.zhinengwuye.Bean.ShopListObject;
import com.caldetro.zhinengwuye.Bean.ShopObject;
import com.caldetro.zhinengwuye.adapter.GouWuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class GouWuActivity extends Activity implements View.OnClickListener {

    private ImageButton br_bank;
    /**
     * Static, so it is shared across instances of this screen. Each successful cart load replaces
     * it, and delete_callbackListener removes entries from it by deleteposition.
     */
    private static ArrayList<ShopObject> list = new ArrayList<ShopObject>();
    private ListView list_gouwu;
    private static GouWuAdapter adapter;
    private TextView tv_zonge, tv_js, tv_clear, tv_fabu;
    private Button btn_settlement;
    private String id;
    private ShopListObject mShopListObject;
    private ProgressDialog progressDialog;

    /**
     * Index of the last long-pressed row. It is set before the delete dialog opens and read by
     * delete_callbackListener after the server replies.
     */
    public static int deleteposition = 0;
    /**
     * Order lines built by payfor from the cart entries and handed to the confirmation screen.
     */
    ArrayList<OrderProductObject> forpaied = new ArrayList<OrderProductObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gouwug);
        initView();
        initListnner();
    }

    private void initView() {
        br_bank = (ImageButton) findViewById(R.id.br_bank);
        list_gouwu = (ListView) findViewById(R.id.list_gouwu);
        tv_zonge = (TextView) findViewById(R.id.tv_zonge);
        tv_js = (TextView) findViewById(R.id.tv_js);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);
        tv_clear=(TextView) findViewById(R.id.tv_clear);

        getNoticesearch();
    }

    private void initListnner() {
        br_bank.setOnClickListener(this);
        btn_settlement.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        // Records the row's item ID and index, then asks for confirmation. Returning false leaves
        // the long press unconsumed.
        list_gouwu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                id = list.get(arg2).ID;
                deleteposition = arg2;
                showdeleteDialog();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.br_bank:
                this.finish();
                break;
            case R.id.tv_clear://清空购物车
                showdeleteDialog1();
                break;
            case R.id.btn_settlement://结算
                payfor();
                break;
        }

    }

    //进行支付
    private void payfor() {
        // Clearing first keeps repeated taps from adding the same items twice. The source is
        // MyApplication.myCart1, which the cart load callback empties, so only entries present
        // there at tap time are ordered. The first entry with a count of zero or less shows a
        // toast, stops the loop and sets flag to false, so pay is not called.
        forpaied.clear();// 清除原先有的
        MyApplication.getInstance();
        ArrayList<ShopObject> results = MyApplication.myCart1;
        boolean flag = true;
        boolean flag2 = true;
        if (results == null || results.size() <= 0) {
            Toast.makeText(GouWuActivity.this, "请选择想要购买的商品", Toast.LENGTH_LONG).show();
        } else {

            // 遍历购物车中的商品
            for (int i = 0; i < results.size(); i++) {
                // 得到商品的个数是否符合规定
                if (Integer.valueOf(results.get(i).Count).intValue() <= 0) {
                    Toast.makeText(GouWuActivity.this, "请选择想要购买商品的数量", Toast.LENGTH_LONG).show();
                    flag = false;
                    break;
                }
                // 转换为订单商品
                OrderProductObject opo = pro2ordpro(results.get(i));
                forpaied.add(opo);

            }
            if (flag && flag2) {// 如果没有问题的话进行支付
                pay();// 进行支付
            }
        }

    }

    /**
     * Maps a cart entry to an order line: Price fills both Price and DE_PSCJ, xsj goes to DE_PXSJ,
     * BID to KID, and GID is left empty.
     */
    private OrderProductObject pro2ordpro(ShopObject po) {
        OrderProductObject opo = new OrderProductObject();
        opo.setCount(String.valueOf(po.Count));
        opo.setPID(po.ID);
        opo.setPrice(po.Price);
        opo.setGID("");
        opo.setDE_PName(po.Name);
        opo.setKID(po.BID);
        opo.setDE_PSCJ(po.Price);
        opo.setDE_PXSJ(po.xsj);
        return opo;
    }

    /**
     * Passes the order lines as a Serializable ArrayList together with the displayed total text.
     * finish removes this screen, so going back does not return to the cart.
     */
    private void pay() {
        Intent i = new Intent(GouWuActivity.this,
                ConfirmorderActivityCart.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", forpaied);
        bundle.putSerializable("zonge", tv_zonge.getText().toString());
        i.putExtras(bundle);
        startActivity(i);
        finish();
    }

    // 获取购物车
    private void getNoticesearch() {
        // Sends the key/value pairs fun=getgouwuche and ids=user ID to Constant.URL. Without a
        // network it only shows a toast.
        Constant.NET_STATUS = Utils.getCurrentNetWork(GouWuActivity.this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            String fun[] = { "fun", "getgouwuche" };
            String username[] = { "ids",
                    MyApplication.getInstance().ID };
            params.add(fun);
            params.add(username);
            progressDialog = ProgressDialog.show(this, null,
                    this.getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
            HttpConnection httpConnection = new HttpConnection();
            httpConnection.get(Constant.URL, params, getcaixian_callbackListener);
        } else {
            Toast.makeText(GouWuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * On any reply other than "fail", it parses the cart, replaces the static list and empties
     * myCart1 before attaching a fresh adapter. On "fail", it resets both totals to 0.00 and
     * leaves list and adapter unchanged.
     */
    private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (!result.equals("fail")) {
                mShopListObject = JSON.parseObject(result, ShopListObject.class);
                list = mShopListObject.getResponse();
                MyApplication.myCart1.clear();
                adapter = new GouWuAdapter(
                        list,
                        GouWuActivity.this,
                        tv_zonge,tv_js);
                list_gouwu.setAdapter(adapter);
            } else {
                tv_zonge.setText("0.00");
                tv_js.setText("0.00");
            }
        }
    };

    /**
     * Confirms deleting the item whose ID the long-press handler stored in the id field.
     */
    public void showdeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认从购物车中删除该商品？");
        builder.setTitle("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteCart(id);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    public void showdeleteDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认清空购物车中的商品？");
        builder.setTitle("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delCart();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除购物车中的商品
     *
     * @param position 商品ID
     */
    public static void deleteCart(String position) {
        ArrayList<String[]> params = new ArrayList<String[]>();
        String fun[] = {"fun", "shanchucart"};
        String username[] = {"ID", position};
        params.add(fun);
        params.add(username);
        HttpConnection httpConnection = new HttpConnection();
        httpConnection.get(Constant.URL, params, delete_callbackListener);
    }

    /**
     * Success requires a reply other than "fail" that contains "OK". It then removes the row at
     * deleteposition from the static list and refreshes the static adapter, relying on
     * deleteposition still holding the index recorded at the long press.
     */
    public static HttpConnection.CallbackListener delete_callbackListener = new HttpConnection.CallbackListener() {

        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {
                    list
                            .remove(deleteposition);
                    adapter.notifyDataSetChanged();
                }

            }

        }
    };
    /**
     * 清空购物车
     */
    public void delCart() {
        ArrayList<String[]> params = new ArrayList<String[]>();
        String fun[] = {"fun", "delCart"};
        String username[] = {"ids", MyApplication.getInstance().ID};
        params.add(fun);
        params.add(username);
        HttpConnection httpConnection = new HttpConnection();
        httpConnection.get(Constant.URL, params, delete_callbackListener1);
    }

    /**
     * On a reply containing "OK", it shows a toast and reloads the cart through getNoticesearch,
     * so the list and totals come from the server again.
     */
    public HttpConnection.CallbackListener delete_callbackListener1 = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {
                    Toast.makeText(GouWuActivity.this, "购物车已清空！", Toast.LENGTH_LONG).show();
                    getNoticesearch();
                }
            }
        }
    };
}
