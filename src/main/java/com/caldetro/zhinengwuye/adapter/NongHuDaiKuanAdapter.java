/*
 * Binds DaiKuanLiLvBean entries to rows of two labelled texts, the getTimeLimit value and the
 * getRate value.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvBean;

import java.util.ArrayList;

/**
 * 农户联保贷款，显示期限和利率
 */
public class NongHuDaiKuanAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's list, held by reference; it must not be
	 * null.
	 */
	private ArrayList<DaiKuanLiLvBean> list = new ArrayList<DaiKuanLiLvBean>();

	public NongHuDaiKuanAdapter(Context context, ArrayList<DaiKuanLiLvBean> list) {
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
		// Row ids are positions and change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflation and the two lookups happen only for new rows; the holder in the tag serves
			// recycled ones.
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_nonghulianbao, null);
			holder.nonghu_qixian = (TextView) convertView.findViewById(R.id.nonghu_qixian);
			holder.nonghu_lilv = (TextView) convertView.findViewById(R.id.nonghu_lilv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Values are concatenated after fixed labels, so a null limit or rate prints as "null".
		holder.nonghu_qixian.setText("期限："+list.get(position).getTimeLimit());
		holder.nonghu_lilv.setText("利率："+list.get(position).getRate());
		return convertView;
	}

	public class ViewHolder {
		TextView nonghu_qixian;
		TextView nonghu_lilv;
	}

}
