/*
 * Runs one seller's page: it shows a list of tables or categories and, for the selected one, the
 * goods that can be added to the shared cart. The "type" extra picks the flow: "2" loads
 * appointment tables plus seller info, and "3" loads order tables. When the table response
 * arrives, its first entry is used to request goods, whose callback swaps in a new ShopingAdapter
 * wired to the total and count views. MyApplication.myCart is the cart shared across activities.
 * The cart button merges it into forpaied and opens CartActivity. The order button converts it and
 * routes by type to the reserve or single-order form.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.Bean.SellerInfo;
import com.caldetro.zhinengwuye.Bean.SellerListInfo;
import com.caldetro.zhinengwuye.Bean.ShopingListObject;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.adapter.ShopingAdapter;
import com.caldetro.zhinengwuye.adapter.TableAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;

public class MerchantsActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private ImageView img_logo;
	private TextView tv_number;
	private TextView tv_zj;// hejii
	private TextView tv_outside;
	private TextView tv_reserve;
	private TextView tv_single;
	private TextView tv_pay;
	private TextView tv_name;
	private TextView tv_address;
	private TextView tv_time;
	private TextView tv_times;
	private TextView tv_time1;

	// 下订单
	private TextView tv_xiadan;
	private RelativeLayout rl_cart;
	/**
	 * Seller id from the extras. It is sent as "id" to getsellertype, as "sellerid" to
	 * getSellerinfos and TimeActivity, and as "seller_id" to the cart and checkout screens.
	 */
	private String id;
	private String img;
	private String name;
	private String address;
	private ListView list_order;
	private ShopingListObject mShopingListObject;
	private ArrayList<ShopingObject> list = new ArrayList<ShopingObject>();
	private ShopingAdapter mShopingAdapter;
	/**
	 * initView overwrites this with the "type" extra, so callers must pass it; a null value would
	 * throw at the first type.equals call.
	 */
	private String type = "";
	private MemberListObject mMemberListObject;
	private TableAdapter mTableAdapter;
	private ListView list_table;
	private ArrayList<MemberObject> listtable = new ArrayList<MemberObject>();
	private SellerListInfo mSellerListInfo;
	private ArrayList<SellerInfo> sInfos = new ArrayList<SellerInfo>();
	private String RegistrationId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchants);
		initView();
		initListnner();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 重新请求后获取购物车大小
		ArrayList<ShopingObject> result = MyApplication.myCart;
		int nums = 0;
		for (int i = 0; i < result.size(); i++) {
			ShopingObject shopgood = result.get(i);
			if (shopgood.count != null && !shopgood.count.equals("")) {
				nums += Integer.parseInt(shopgood.count);
			}
		}
		// 设置总数
		tv_number.setText(String.valueOf(nums));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initView() {
		id = getIntent().getStringExtra("id");
		img = getIntent().getStringExtra("img");
		name = getIntent().getStringExtra("name");
		address = getIntent().getStringExtra("address");
		type = getIntent().getStringExtra("type");
		RegistrationId = getIntent().getStringExtra("RegistrationId");
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_zj = (TextView) findViewById(R.id.tv_zj);
		tv_xiadan = (TextView) findViewById(R.id.tv_xiadan);
		tv_time1 = (TextView) findViewById(R.id.tv_time1);
		rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
		list_order = (ListView) findViewById(R.id.list_order);
		// The adapter receives tv_zj and tv_number along with the goods list.
		mShopingAdapter = new ShopingAdapter(this, list, tv_zj, tv_number);
		list_order.setAdapter(mShopingAdapter);
		list_table = (ListView) findViewById(R.id.list_table);
		mTableAdapter = new TableAdapter(this, listtable);
		list_table.setAdapter(mTableAdapter);
		// Type "2" requests appointment tables and seller info with iswaimai "0", and type "3"
		// requests order tables. Any other type sends no request here.
		if (type.equals("2")) {
			getTable("support_appointment");
			getSellerInfos("0");
		} else if (type.equals("3")) {
			getTable("support_order");
		}

		img_logo = (ImageView) findViewById(R.id.img_logo);
		tv_outside = (TextView) findViewById(R.id.tv_outside);
		tv_reserve = (TextView) findViewById(R.id.tv_reserve);
		tv_single = (TextView) findViewById(R.id.tv_single);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_times = (TextView) findViewById(R.id.tv_times);
		tv_name.setText(name);
		tv_address.setText(address);
		tv_time.setText(name);
		tv_times.setText(name);
		setavatar();

		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击商品跳到商品详情的Activity
				Intent mIntent = new Intent(MerchantsActivity.this,
						CommoditydetailsActivity.class);
				// Opens the details screen with the tapped goods' id under "mSalesOblect".
				// position indexes the current list field, which the goods callback replaces.
				mIntent.putExtra("mSalesOblect", list.get(position).id);
				startActivity(mIntent);

			}
		});

	}

	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_outside.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
		tv_single.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
		tv_xiadan.setOnClickListener(this);
		rl_cart.setOnClickListener(this);
		tv_time1.setOnClickListener(this);
		list_table.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Empties the shown goods before the new table's goods are requested, so items
				// from the previous table do not stay visible while loading.
				list.clear();
				mShopingAdapter.notifyDataSetChanged();
				// 判断是预订还是单点
				if (type.equals("2")) {
					getYuDing(listtable.get(position).getId());
				} else if (type.equals("3")) {
					getDianDan(listtable.get(position).getId());
				}

			}
		});
	}

	private void setavatar() {
		// 判断图片是否存在加载网络图片
		if (img == null || img.equals("")) {
			// With no image URL, a bundled placeholder is used as the logo background.
			img_logo.setBackgroundResource(R.drawable.weidingyi);
		} else {
			MyApplication.downloadimage.addTask(img, img_logo,
					new DownloadImage.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							// Both callback overloads behave the same: a non-null bitmap becomes
							// the logo background, and a null one leaves the current background in
							// place.
							if (imageBitmap != null) {
								// 加载成功将网络图片转换成Drawable
								Drawable draw = new BitmapDrawable(imageBitmap);
								img_logo.setBackgroundDrawable(draw);
							}
						}

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								DownloadImageMode callBackTag) {
							if (imageBitmap != null) {
								// 加载成功将网络图片转换成Drawable
								Drawable draw = new BitmapDrawable(imageBitmap);
								img_logo.setBackgroundDrawable(draw);
							}
						}
					});
		}
		// 请求网络连接
		MyApplication.downloadimage.doTask();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Leaving the seller empties the shared cart, so the next seller starts with nothing
			// selected.
			MyApplication.myCart.clear();
			finish();
			break;

		case R.id.tv_xiadan:
			payfor();
			break;
		case R.id.tv_pay:
			// Removes the last CartObject built by pro2ordpro from forpaied, then highlights
			// tv_pay with d1 and white text and resets the other three tabs to d2 and black.
			forpaied.remove(opo);
			// 背景颜色设置
			tv_outside.setBackgroundResource(R.drawable.d2);
			tv_reserve.setBackgroundResource(R.drawable.d2);
			tv_single.setBackgroundResource(R.drawable.d2);
			tv_pay.setBackgroundResource(R.drawable.d1);
			// 字体颜色的设置
			tv_outside.setTextColor(getResources().getColor(R.color.black));
			tv_reserve.setTextColor(getResources().getColor(R.color.black));
			tv_single.setTextColor(getResources().getColor(R.color.black));
			tv_pay.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tv_time1:
			Intent mIntent = new Intent(this, TimeActivity.class);
			mIntent.putExtra("sellerid", id);
			startActivity(mIntent);
			break;
		case R.id.rl_cart:

			// 取购物车的list
			ArrayList<ShopingObject> results = MyApplication.myCart;
			if (results != null && results.size() > 0) {
				boolean flag = true;
				forpaied.clear();
				// 合并商品
				for (int i = 0; i < results.size(); i++) {
					boolean isexit = false;
					for (int n = 0; n < forpaied.size(); n++) {
						if (forpaied.get(n).id == results.get(i).id) {
							forpaied.get(n).count = results.get(i).count;
							isexit = true;
						}

					}
					if (!isexit) {
						opo = pro2ordpro(results.get(i));
						forpaied.add(opo);
					}
				}

				// flag and flag2 are both set true just above, so CartActivity opens whenever the
				// cart is non-empty.
				if (flag) {
					boolean flag2 = true;
					if (flag2) {
						Intent mIntent1 = new Intent(this, CartActivity.class);
						// The ArrayList goes through the Serializable putExtra overload, so
						// CartObject must be serializable for this intent to be delivered.
						mIntent1.putExtra("list", forpaied);
						mIntent1.putExtra("zonge", tv_zj.getText().toString());
						mIntent1.putExtra("name", tv_name.getText().toString());
						mIntent1.putExtra("seller_id", id);
						// 标识商家类型[外卖，预订，点单]
						mIntent1.putExtra("type", type);
						// "iscart" = "1" marks entry from the cart button; pay() does not set it.
						mIntent1.putExtra("iscart", "1");
						startActivity(mIntent1);
					}
				}

			} else {
				Toast.makeText(this, "请选择商品", Toast.LENGTH_LONG).show();
			}

			break;
		}
	}

	/**
	 * Asks getsellertype for this seller's tables of the given ctype. The response goes to
	 * getTable_callbackListener, which then fetches goods for the first table.
	 */
	public void getTable(String ctype) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = new String[] { "fun", "getsellertype" };
			String[] page = new String[] { "id", id };
			String[] page2 = new String[] { "ctype", ctype };
			params.add(fun);
			params.add(page);
			params.add(page2);

			new HttpConnection().get(Constant.URL, params, getTable_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * getDianDan and getYuDing share one callback, so whichever response arrives last fills the
	 * goods list.
	 */
	public void getDianDan(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = new String[] { "fun", "getdiandan" };
			String[] page = new String[] { "id", id };
			params.add(fun);
			params.add(page);

			new HttpConnection().get(Constant.URL, params, getgoodwaimai_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	public void getYuDing(String id) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = new String[] { "fun", "getgoodyuding" };
			String[] page = new String[] { "id", id };
			params.add(fun);
			params.add(page);

			new HttpConnection().get(Constant.URL, params, getgoodwaimai_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	// 点单列表返回的数据
	private HttpConnection.CallbackListener getgoodwaimai_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mShopingListObject = JSON.parseObject(result,
						ShopingListObject.class);
				// list is replaced by the parsed response and the adapter is rebuilt only when
				// meta msg is "OK".
				if (mShopingListObject.meta.getMsg().equals("OK")) {
					// list now refers to the response list rather than the object the old adapter
					// held, so a new adapter is built and attached.
					list = mShopingListObject.response;
					mShopingAdapter = new ShopingAdapter(
							MerchantsActivity.this, list, tv_zj, tv_number);
					list_order.setAdapter(mShopingAdapter);
				}
			}

		}
	};
	// 详细套餐表返回数据
	private HttpConnection.CallbackListener getTable_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mMemberListObject = JSON.parseObject(result,
						MemberListObject.class);
				// listtable is replaced even when meta is not OK or the list is empty; the table
				// adapter is rebuilt only when both checks pass.
				listtable = mMemberListObject.response;
				if (mMemberListObject.meta.getMsg().equals("OK")
						&& listtable.size() > 0) {
					mTableAdapter = new TableAdapter(MerchantsActivity.this,
							listtable);
					list_table.setAdapter(mTableAdapter);
					// 判断是预订还是点单
					table = listtable.get(0).getId();
					if (type.equals("3")) {
						tv_outside.setText("点单");
						getDianDan(table);
					} else if (type.equals("2")) {
						tv_outside.setText("预订");
						getYuDing(table);
					}
				}
			}

		}
	};
	/**
	 * Id of the table selected automatically in getTable_callbackListener; it is written only
	 * there.
	 */
	private String table = "";
	private CartObject opo;
	ArrayList<CartObject> forpaied = new ArrayList<CartObject>();

	/**
	 * 商家返回数据
	 */
	private HttpConnection.CallbackListener getSellerInfos_callbackListener = new HttpConnection.CallbackListener() {

		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				// The raw text is checked for the substring "OK" before parsing, and is ignored if
				// it lacks one.
				if (result.indexOf("OK") == -1) {
					return;
				}
				mSellerListInfo = JSON
						.parseObject(result, SellerListInfo.class);
				sInfos = mSellerListInfo.response;
				if (sInfos.size() > 0) {
					// Type "1" stores the first seller in MyApplication.sInfo and every other type
					// in MyApplication.sInfos. getSellerInfos is only requested for type "2".
					if (type.equals("1")) {
						MyApplication.sInfo = sInfos.get(0);
					} else {
						MyApplication.sInfos = sInfos.get(0);
					}
				}
			}

		}
	};

	/**
	 * 把购物车中的商品封装成已点商品
	 */
	private CartObject pro2ordpro(ShopingObject po) {
		// Copies id, name, price, img, count and newprice from the cart item into a new
		// CartObject; the cart item itself is not changed.
		CartObject opo = new CartObject();
		opo.setId(po.id);
		opo.setName(po.name);
		opo.setPrice(po.price);
		opo.setImg(po.img);
		opo.setCount(po.count);
		opo.setNewprice(po.newprice);
		return opo;
	}

	/**
	 * 结算
	 */
	private void pay() {
		// Type "2" starts the reserve form with startActivityForResult, so onActivityResult can
		// reset the totals. Type "3" starts the single-order form without a result. Other types
		// start nothing.
		if (type.equals("2")) {
			// 跳转到预订的表单List
			Intent intent = new Intent(this, ReserveListActivity.class);
			intent.putExtra("list", forpaied);
			// 总额
			intent.putExtra("zonge", tv_zj.getText().toString());
			// 商家名称
			intent.putExtra("name", tv_name.getText().toString());
			// 商家ID
			intent.putExtra("seller_id", id);
			intent.putExtra("RegistrationId", RegistrationId);
			startActivityForResult(intent, REQUSET);
		} else if (type.equals("3")) {
			// 跳转到单点的表单List
			Intent intent = new Intent(this, SingleListActivity.class);
			intent.putExtra("list", forpaied);
			// 总额
			intent.putExtra("zonge", tv_zj.getText().toString());
			// 商家名称
			intent.putExtra("name", tv_name.getText().toString());
			// 商家ID
			intent.putExtra("seller_id", id);
			intent.putExtra("RegistrationId", RegistrationId);
			startActivity(intent);
		}
	}

	/**
	 * Request code used when starting ReserveListActivity.
	 */
	public static final int REQUSET = 0;


	private void payfor() {

		// Unlike the cart path, no entries are merged here. The inner loop is empty, so each cart
		// item becomes its own CartObject, and duplicates stay separate.
		forpaied.clear();
		// 取购物车的list
		ArrayList<ShopingObject> mylist = MyApplication.myCart;
		if (mylist != null && mylist.size() > 0) {
			boolean flag = true;
			// 合并商品
			for (int i = 0; i < mylist.size(); i++) {
				boolean isexit = false;
				for (int n = 0; n < forpaied.size(); n++) {
				}
				if (!isexit) {
					opo = pro2ordpro(mylist.get(i));
					forpaied.add(opo);
				}
			}

			if (flag) {
				boolean flag2 = true;
				if (flag2) {
					pay();
				}
			}

		} else {
			Toast.makeText(this, "请选择想要购买的商品", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Requests seller info with the given iswaimai flag. The callback stores the first seller in
	 * MyApplication.
	 */
	private void getSellerInfos(String iswaimai) {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] fun = new String[] { "fun", "getSellerinfos" };
			String[] sellerid = new String[] { "sellerid", id };
			String[] waimai = new String[] { "iswaimai", iswaimai };
			params.add(fun);
			params.add(sellerid);
			params.add(waimai);

			new HttpConnection().get(Constant.URL, params, getSellerInfos_callbackListener);

		} else {
			Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode only, so RESULT_OK from any activity started for a result
		// resets the shown total and count to "0". The shared cart is not cleared here.
		switch (resultCode) {
		case RESULT_OK:	
			tv_zj.setText("0");// hejii
			tv_number.setText("0");
			break;

		default:
			break;
		}

	}
}
