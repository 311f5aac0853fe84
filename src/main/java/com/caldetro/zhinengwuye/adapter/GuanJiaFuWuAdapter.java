/*
 * Lists butler service items, one row per bean, showing the title and the publish date as the bean
 * returns them. Rows are recycled through a holder kept on the view tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.GuanJiaFuWuBean;

import java.util.ArrayList;

/**
 * 管家服务列表适配器
 */
public class GuanJiaFuWuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<GuanJiaFuWuBean> list = new ArrayList<GuanJiaFuWuBean>();

	public GuanJiaFuWuAdapter(Context context, ArrayList<GuanJiaFuWuBean> list) {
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
		// The id is the position itself, not a key from the bean.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row layout must provide fw_title and fw_data; the holder caches them so recycled
			// rows skip the lookup.
			convertView = inflater.inflate(R.layout.item_fuwu, null);
			holder.fw_title = (TextView) convertView.findViewById(R.id.fw_title);
			holder.fw_data = (TextView) convertView.findViewById(R.id.fw_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.fw_title.setText(list.get(position).getTitle());
		// The date text comes from getPulishDate and is shown without parsing.
		holder.fw_data.setText(list.get(position).getPulishDate());
		return convertView;
	}

	public class ViewHolder {

		TextView fw_title;
		TextView fw_data;

	}

}
