/*
 * Binds product rows and lets the user add each product to the shared cart in
 * MyApplication.myCart. The add button raises the count of the cart entry with the same id, or
 * appends the row's product with count "1", and stops at the product's quantity. After an add that
 * stays within stock, sumCount recomputes the totals from the whole cart. It stores them in
 * MyApplication.number and MyApplication.zonge and shows them in the two TextViews the caller
 * passes in.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ShopingObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 购物车Adapter
 */
public class ShopingAdapter extends BaseAdapter{
	private Context mContext; 
	private LayoutInflater inflater; 
	private ArrayList<ShopingObject> list=new ArrayList<ShopingObject>();
	private TextView tv_zj;
	private TextView tv_number;
	private int number=0;
	private String prices="";
	public ShopingAdapter(Context ctx,ArrayList<ShopingObject> li, TextView tv_zj, TextView tv_number){
		this.mContext=ctx;
		this.list=li;
		inflater = LayoutInflater.from(mContext);
		this.tv_zj = tv_zj;
		this.tv_number = tv_number;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 统计count和price总量
	 */
	private void sumCount(){
		// Totals come from the whole cart, not from this adapter's list. Only entries with ischek
		// set and a non-empty count are counted, and newprice replaces price when it is not empty.
		// Example: count "2" at price "3.5" plus count "1" with newprice "10" gives amount 3 and
		// 17.0, shown as "17.00".
		ArrayList<ShopingObject> result = MyApplication.myCart;//获取购物车全部数据
		int amount=0;
		double price_amount=0.00;
		for(int i=0;i<result.size();i++){
			ShopingObject shopgood=result.get(i);
			if (shopgood.count!=null&&!shopgood.count.equals("")&&MyApplication.myCart.get(i).ischek) {
				int nums=Integer.parseInt(shopgood.count);
				if(MyApplication.myCart.get(i).newprice.equals("")){
					amount=amount+nums;
					price_amount=price_amount+nums*Double.valueOf(shopgood.price);
				}else {
					amount=amount+nums;
					price_amount=price_amount+nums*Double.valueOf(shopgood.newprice);
				}
				
			}
		}
		MyApplication.number=String.valueOf(amount);
		tv_number.setText(MyApplication.number);
		// Locale.US symbols keep the decimal separator a dot on any device locale, and the pattern
		// always prints two decimals, so 0 becomes "0.00".
		DecimalFormat decimalFormat=new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
		MyApplication.zonge=decimalFormat.format(price_amount);//format 返回的是字符串 
		tv_zj.setText(MyApplication.zonge);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// A row is inflated only when no recycled view is given; the Holder kept as its tag saves
		// repeating findViewById.
		if (convertView == null) {
			mHolder=new Holder();
			convertView = inflater.inflate(R.layout.item_shoping, null); 
			mHolder.img_logo=(ImageView) convertView.findViewById(R.id.img_logo);
			mHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			mHolder.tv_pic=(TextView) convertView.findViewById(R.id.tv_pic);
			mHolder.tv_add=(TextView) convertView.findViewById(R.id.tv_add);
			mHolder.tv_discount_price=(TextView) convertView.findViewById(R.id.tv_discount_price);
			convertView.setTag(mHolder);
		}else {
			mHolder=(Holder) convertView.getTag();
		}
		mHolder.tv_name.setText(list.get(position).name);
		// When newprice is set, tv_discount_price is written; when it is empty, that view is
		// cleared.
		if(list.get(position).newprice.equals("")){
			// Without newprice only the price is shown, with a prefix; with newprice both prices
			// are shown, each with its own prefix.
			mHolder.tv_pic.setText("\uffe5"+list.get(position).price);
			mHolder.tv_discount_price.setText("");
		}else {
			mHolder.tv_pic.setText("\u539f\u4ef7"+list.get(position).price);
			mHolder.tv_discount_price.setText("\u4fc3\u9500\u4ef7"+list.get(position).newprice);
		}
		
		final Holder holder = mHolder;
		// Visibility is reset on every bind because a recycled row may still have the button
		// hidden by another product's stock limit.
		mHolder.tv_add.setVisibility(View.VISIBLE);
		mHolder.tv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Boolean isexit= false;
				ArrayList<ShopingObject> result=MyApplication.myCart;//获取购物车全部数据
				ShopingObject shopgood = null;//购物车里的对象（为了取购物车里该商品的count,库存数,得来的）
				ShopingObject shopgood1= list.get(position);//当前的对象
				int countCar;
				int countSale;
				// A matching cart entry at or above its quantity shows a toast, hides the add
				// button and ends the click without recounting. Otherwise its count rises by one,
				// and an entry with no count starts at "1".
				for(int i=0;i<result.size();i++){
					shopgood=result.get(i);//购物车里的该对象
					//与购物车数据判断、已存在则为count+1
					if(shopgood.id.equals(shopgood1.id)){
						if (result.get(i).count != "" && result.get(i).count != null) {//购物车里count
							countCar = Integer.parseInt(result.get(i).count);//购物车里count
							countSale = Integer.parseInt(result.get(i).quantity);//库存数
							if (countCar >= countSale) {//超过上限，不在进行累加
								Toast.makeText(mContext, "\u5546\u6237\u5e93\u5b58\u4e0d\u8db3", Toast.LENGTH_LONG).show();
								holder.tv_add.setVisibility(View.GONE);//隐藏加号
								return;
							}else {
								result.get(i).count = String.valueOf(Integer.parseInt(result.get(i).count)+1);//增加数量
							}
						} else{
							result.get(i).count="1";
						}
						isexit=true;
					}
				}
				if(position+1<=list.size()){
					//与购物车数据判断、不存在则添加、且为count=1
					if(!isexit){
						list.get(position).count="1";
						list.get(position).setIschek(true);//默认选中状态
						MyApplication.myCart.add(list.get(position));
					}
					// shopgood is the last cart entry looked at; when the cart was empty or that
					// entry is another product, the current product is used.
					if (shopgood==null||!shopgood.id.equals(shopgood1.id)) {//购物车为空时取当前商品
						shopgood = shopgood1;
					}
					// The row's count is checked against the matched entry's quantity, or the
					// item's own. Above stock only warns; equal to stock hides the button and
					// recounts; below stock just recounts. Example: quantity "3" and count "3"
					// gives 3+1>3, so the button hides and the totals update.
					if (Integer.parseInt(shopgood1.count)>Integer.parseInt(shopgood.quantity)) {
						Toast.makeText(mContext, "\u60a8\u9009\u62e9\u7684\u6570\u91cf\u5df2\u8fbe\u5e93\u5b58\u6570\u91cf\u4e0a\u9650", Toast.LENGTH_LONG).show();
					}else if (Integer.parseInt(shopgood1.count)+1>Integer.parseInt(shopgood.quantity)) {
						holder.tv_add.setVisibility(View.GONE);
						sumCount();//统计图标总数及商品总价
					}else {
						sumCount();//统计图标总数及商品总价
					}
				}
			}
		});
		
		// Rows without an image URL get a placeholder background, so a recycled row does not keep
		// another product's picture.
		if(list.get(position).img!=null &&!list.get(position).img.equals("")){
			MyApplication.downloadimage.addTask(list.get(position).img,mHolder.img_logo, new DownloadImage.ImageCallback() {

				@Override
				public void imageLoaded(final Bitmap imageBitmap, String imageUrl) {
					if(imageBitmap!=null){
						Drawable drawable = new BitmapDrawable(imageBitmap); 
						holder.img_logo.setBackgroundDrawable(drawable);
					}
				}

				@Override
				public void imageLoaded(Bitmap imageBitmap,
						DownloadImageMode callBackTag) {
					if(imageBitmap!=null){
						Drawable drawable = new BitmapDrawable(imageBitmap); 
						holder.img_logo.setBackgroundDrawable(drawable);
					}					
				}
			});
		}else 
			mHolder.img_logo.setBackgroundResource(R.drawable.weidingyi);
		// doTask runs on every bind, whether or not this row queued a task.
		MyApplication.downloadimage.doTask();
		return convertView;
	}
	
	/**
	 * Caches a row's child views for reuse when the row is recycled.
	 */
	class Holder{
		ImageView img_logo;
		TextView tv_name;
		TextView tv_pic;
		TextView tv_discount_price;
		TextView tv_add;
	}

}
