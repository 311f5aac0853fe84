/*
 * Lists deposit rates, one row per bean giving the saving type and its rate, each after a fixed
 * label. Row views are found once on inflation and cached in a holder on the tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.CunKuanBean;

import java.util.ArrayList;

/**
 * 存款利率2，显示储种和利率
 */
public class CunKuanLiLv2Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CunKuanBean> list = new ArrayList<CunKuanBean>();

	public CunKuanLiLv2Adapter(Context context, ArrayList<CunKuanBean> list) {
		this.context = context;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// This layout belongs to this list alone, unlike the single-line layout shared by the
			// other two rate adapters.
			convertView = inflater.inflate(R.layout.item_cunkuanlilv2, null);
			holder.ck_chuzhong = (TextView) convertView.findViewById(R.id.ck_chuzhong);
			holder.jinrong_lilv = (TextView) convertView.findViewById(R.id.jinrong_lilv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Labels are concatenated with the values, so a rate of 1.5 shows 利率：1.5, and a null value
		// shows the text null after the label.
		holder.ck_chuzhong.setText("储种："+list.get(position).getSaveType());
		holder.jinrong_lilv.setText("利率："+list.get(position).getRate());
		return convertView;
	}

	public class ViewHolder {
		TextView ck_chuzhong;
		TextView jinrong_lilv;
	}

}
