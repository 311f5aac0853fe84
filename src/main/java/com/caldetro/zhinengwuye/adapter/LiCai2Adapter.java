/*
 * Binds wealth-product records to item_licai2 rows, writing seven fields, from name and currency
 * to risk level and minimum investment, each after a Chinese label. A row is inflated only when no
 * recycled view is passed. Its seven TextViews are then cached in a ViewHolder kept as the view's
 * tag and reused on later calls.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LiCaiBean;

import java.util.ArrayList;

public class LiCai2Adapter extends BaseAdapter {
	private ArrayList<LiCaiBean> list = new ArrayList<LiCaiBean>();
	private LayoutInflater inflater;
	private Context context;

	public LiCai2Adapter(Context context, ArrayList<LiCaiBean> list) {

		this.context = context;
		// Holds the caller's list by reference, so getCount and getItem read its current contents.
		this.list = list;
		inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_licai2, null);
			holder.cp_name = (TextView) convertView.findViewById(R.id.cp_name);
			holder.bizhong = (TextView) convertView.findViewById(R.id.bizhong);
			holder.jz_data = (TextView) convertView.findViewById(R.id.jz_data);
			holder.dt_jingzhi = (TextView) convertView
					.findViewById(R.id.dt_jingzhi);
			holder.tz_qixian = (TextView) convertView
					.findViewById(R.id.tz_qixian);
			holder.dj_fenxian = (TextView) convertView
					.findViewById(R.id.dj_fenxian);
			holder.tz_jine = (TextView) convertView.findViewById(R.id.tz_jine);
			convertView.setTag(holder);
		} else {
			// A recycled row's holder already points at its TextViews, and every field is
			// overwritten below, so no text from an earlier item survives.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cp_name.setText("产品名称："+list.get(position).getName());
		holder.bizhong.setText("币种："+list.get(position).getCoinType());

		// jz_data receives the current net value and dt_jingzhi the net-value date.
		holder.jz_data.setText("当前净值："+list.get(position).getNett());
		holder.dt_jingzhi.setText("净值日期："+list.get(position).getNettDate());
		holder.tz_qixian.setText("投资期限："+list.get(position).getInvestDay());

		holder.dj_fenxian.setText("风险等级"+list.get(position).getLevel());
		holder.tz_jine.setText("投资起始金额"+list.get(position).getInvesSMoney());
		return convertView;
	}

	public class ViewHolder {
		TextView cp_name;
		TextView bizhong;
		TextView jz_data;
		TextView dt_jingzhi;
		TextView tz_qixian;
		TextView dj_fenxian;
		TextView tz_jine;
	}

}
