/*
 * Lists replies to news items: each item_huifuzixun row has one TextView bound to a ZiXunBean's
 * title, and rows are recycled through a ViewHolder stored in the view tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.ZiXunBean;

import java.util.ArrayList;

/**
 * 资讯回复列表适配器
 */
public class ZiXunHuiFuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private ArrayList<ZiXunBean> list = new ArrayList<ZiXunBean>();

	public ZiXunHuiFuAdapter(Context context, ArrayList<ZiXunBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The lookup happens once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_huifuzixun, null);
			holder.hf_neirong = (TextView) convertView.findViewById(R.id.hf_neirong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// hf_neirong is filled from the bean's title getter and reset on every bind.
		holder.hf_neirong.setText(list.get(position).getTitle());
		return convertView;
	}

	public class ViewHolder {

		TextView hf_neirong;

	}

}
