/*
 * Supplies list rows for CaiFuXinXiBean items using the item_youhui layout. The constructor keeps
 * the caller's list and appends twelve new CaiFuXinXiBean objects to it, so a list passed in empty
 * yields twelve rows. getView inflates a row only when none can be recycled and attaches an empty
 * ViewHolder as its tag. It reads no bean field, so each row shows the layout as inflated.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.CaiFuXinXiBean;

import java.util.ArrayList;

public class CaiFuXinXiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<CaiFuXinXiBean> list = new ArrayList<CaiFuXinXiBean>();

	public CaiFuXinXiAdapter(Context context, ArrayList<CaiFuXinXiBean> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// These additions go into the very list object the caller passed, because the field holds
		// that reference, so the caller sees the twelve extra items as well.
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());
		list.add(new CaiFuXinXiBean());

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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_youhui, null);

			convertView.setTag(holder);
		} else {

			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	public class ViewHolder {

		TextView student_n;
		TextView z_name;

	}

}
