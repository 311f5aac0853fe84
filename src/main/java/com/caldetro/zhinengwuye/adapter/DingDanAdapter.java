/*
 * Binds a list of order beans to rows, one inflated item_dingdan row per item. Each getView call
 * reads six fields of the bean at that position and writes them into the row's text views, adding
 * fixed labels, a currency sign and the card-count unit. Rows are recycled through a ViewHolder
 * stored in the view's tag. The list passed in is kept by reference, so changes to it show after
 * the adapter is told to refresh.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.DingDanBean;

import java.util.ArrayList;

public class DingDanAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<DingDanBean> list = new ArrayList<DingDanBean>();
	private LayoutInflater inflater;
	
	public DingDanAdapter(Context context, ArrayList<DingDanBean> list) {
		this.context = context;
		// The caller's list replaces the empty list the field starts with, so a null argument
		// makes getCount throw.
		this.list = list;
		inflater = LayoutInflater.from(this.context);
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
		// The id is just the position, so it names a different order once the list is reordered or
		// shrinks.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The six text views are looked up only when a row is first inflated. Recycled rows take
		// the holder back from their tag, so no findViewById runs for them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_dingdan, null);
			holder.gm_state = (TextView) convertView.findViewById(R.id.gm_state);
			holder.gm_money = (TextView) convertView.findViewById(R.id.gm_money);
			holder.gm_ktype = (TextView) convertView.findViewById(R.id.gm_ktype);
			holder.gm_number = (TextView) convertView.findViewById(R.id.gm_number);
			holder.gm_data = (TextView) convertView.findViewById(R.id.gm_data);
			holder.gm_bianhao = (TextView) convertView.findViewById(R.id.gm_bianhao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten on each bind, so a recycled row never keeps text from the order
		// it showed before.
		holder.gm_state.setText(list.get(position).getStatus());
		holder.gm_money.setText("￥"+list.get(position).getTotalMoney());
		holder.gm_ktype.setText("家优宝会员卡:"+list.get(position).getProductName());
		holder.gm_number.setText("数量:"+list.get(position).getQty()+"(张)");
		holder.gm_data.setText("购买日期:"+list.get(position).getCreateDate());
		holder.gm_bianhao.setText(list.get(position).getOrderCode());
		
		return convertView;
	}

	public class ViewHolder {
		TextView gm_state;			//订单状态
		TextView gm_money;			//花费金额
		TextView gm_ktype;			//会员卡类型
		TextView gm_number;			//数量
		TextView gm_data;			//购买日期
		TextView gm_bianhao;		//订单编号
	}
}
