/*
 * Shows a cart list received in the Intent and keeps a running total in tv_zj through
 * Cart1Adapter. Ordering forwards the checked goods to an order screen. The "type" extra picks the
 * target: "2" opens ReserveListActivity, "3" opens SingleListActivity, and any other value stays
 * here. Row taps edit the shared MyApplication.myCart, and the order is built from it. cartlist
 * holds the Intent's list at first and is later refilled as the order.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.CartObject;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.adapter.Cart1Adapter;

import java.util.ArrayList;

public class CartActivity extends Activity implements View.OnClickListener{
	private String name ="";
	private String seller_id ="";
	private String type ="";//用来判断点击来源 2预定订单 3消费订单
	Cart1Adapter adapter;
	private ArrayList<CartObject> cartlist= new ArrayList<CartObject>();
	private ListView list_order;
	private Button btn_back;
	private TextView tv_zj,tv_xiadan;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		initView();
		initListnner();
	}

	private void initView(){
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_zj = (TextView) findViewById(R.id.tv_zj);
		tv_xiadan = (TextView) findViewById(R.id.tv_xiadan);
		list_order = (ListView) findViewById(R.id.list_order);
		Intent intent = this.getIntent();
		name = this.getIntent().getStringExtra("name");
		seller_id=this.getIntent().getStringExtra("seller_id");
		type=this.getIntent().getStringExtra("type");
		// The cast is unchecked, so the caller must put an ArrayList<CartObject> under "list".
		cartlist=(ArrayList<CartObject>) intent.getSerializableExtra("list");
		// tv_zj is handed to the adapter so the adapter can write the total itself.
		adapter = new Cart1Adapter(CartActivity.this, cartlist,tv_zj);
		list_order.setAdapter(adapter);
		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping a row removes it from MyApplication.myCart, the cart that the rows show,
				// and from the total.
				MyApplication.myCart.remove(arg2);
				// sumPrice runs before notifyDataSetChanged, so the total already reflects the
				// removal when the rows redraw.
				adapter.sumPrice();
				adapter.notifyDataSetChanged();
			}

		});
		
	}

	private void initListnner(){
		btn_back.setOnClickListener(this);
		tv_xiadan.setOnClickListener(this);
	}

	 /**
	  * Copies a ShopingObject's id, name, price, image, count and new price into a new CartObject.
	  * The ischek flag is left out; the caller applies the selection instead.
	  */
	 private CartObject pro2ordpro(ShopingObject po){
		 CartObject opo=new CartObject();
		 opo.setId(po.id);
		 opo.setName(po.name);
		 opo.setPrice(po.price);
		 opo.setImg(po.img);
		 opo.setCount(po.count);
		 opo.setNewprice(po.newprice);
		 return opo;
	 }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			// Clearing cartlist before finishing empties the list the adapter was built from.
			cartlist.clear();
			finish();
			break;
		case R.id.tv_xiadan:
			// The order list is rebuilt from the checked goods of MyApplication.myCart, as the rows
			// show them.
			cartlist.clear();
			// Every cart item is converted, but only items with ischek set are added. For example,
			// with three items of which only the second is checked, cartlist ends with one entry.
			for(int i=0;i<MyApplication.myCart.size();i++){
				CartObject opo=pro2ordpro(MyApplication.myCart.get(i));	
				 if( MyApplication.myCart.get(i).ischek){
						cartlist.add(opo);
				 }
			}
			// equals is called on type, so the caller must have passed the "type" extra.
			if(type.equals("2")){
			Intent intent = new Intent(CartActivity.this, ReserveListActivity.class);
			intent.putExtra("list", cartlist);
			// substring(1) drops the first character of the total text, so "¥12.50" is passed as
			// "12.50"; the text must not be empty.
			intent.putExtra("zonge", tv_zj.getText().toString().substring(1));
			intent.putExtra("name", name);
			intent.putExtra("seller_id", seller_id);
			startActivity(intent);
			}else if(type.equals("3")){
				Intent intent = new Intent(CartActivity.this, SingleListActivity.class);
				intent.putExtra("list", cartlist);
				intent.putExtra("zonge", tv_zj.getText().toString().substring(1));
				intent.putExtra("name", name);
				intent.putExtra("seller_id", seller_id);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
}
