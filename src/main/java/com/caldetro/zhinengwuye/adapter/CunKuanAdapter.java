/*
 * Lists deposit-rate entries by currency type, one text line per bean, with rows recycled through
 * a holder kept on the view tag.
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
 * 存款利率列表，显示币种
 */
public class CunKuanAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CunKuanBean> list = new ArrayList<CunKuanBean>();

	public CunKuanAdapter(Context context, ArrayList<CunKuanBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows; a null list makes this call throw.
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
			// The loan-rate row layout is reused here, so its lilv text view serves both lists and
			// a change to it affects both.
			convertView = inflater.inflate(R.layout.item_daikuanlilv, null);
			holder.lilv = (TextView) convertView.findViewById(R.id.lilv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the currency type is placed in the row, shown as the bean returns it.
		holder.lilv.setText(list.get(position).getCoinType());
		return convertView;
	}

	public class ViewHolder {
		TextView lilv;
	}

}
