/*
 * Shows a list of JinRongZiXuBean items as rows of title and content text, with no label prefixes.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.JinRongZiXuBean;

import java.util.ArrayList;

/**
 * 金融资讯列表
 */
public class JinRongZiXunAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor sets this to the caller's list, shared by reference; it must be non-null
	 * before the view asks for a count.
	 */
	private ArrayList<JinRongZiXuBean> list = new ArrayList<JinRongZiXuBean>();

	public JinRongZiXunAdapter(Context context, ArrayList<JinRongZiXuBean> list) {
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
		// Returning the position means an id is only valid until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The ViewHolder tag lets a recycled row skip inflation and both findViewById calls; only
		// new rows build it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jinrongzixun, null);
			holder.jin_title = (TextView) convertView.findViewById(R.id.jin_title);
			holder.jin_neirong = (TextView) convertView.findViewById(R.id.jin_neirong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.jin_title.setText(list.get(position).getTitle());
		// Both TextViews are overwritten on each bind, so a recycled row never keeps the old
		// item's text.
		holder.jin_neirong.setText(list.get(position).getContent());
		return convertView;
	}

	public class ViewHolder {
		TextView jin_title;
		TextView jin_neirong;
	}

}
