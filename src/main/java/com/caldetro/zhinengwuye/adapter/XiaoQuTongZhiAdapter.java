/*
 * Fills a list view with XiaoQuTongZhiBean items, one row per bean. Each row shows four fields
 * taken from its bean: title, publish date, content and living name. Rows are inflated once and
 * then reused through a ViewHolder kept in the view's tag.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.XiaoQuTongZhiBean;

import java.util.ArrayList;

public class XiaoQuTongZhiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list, so getCount and getView
	 * read that same list.
	 */
	private ArrayList<XiaoQuTongZhiBean> list = new ArrayList<XiaoQuTongZhiBean>();

	public XiaoQuTongZhiAdapter(Context context, ArrayList<XiaoQuTongZhiBean> list) {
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
		// A new row is inflated only when no recycled view is supplied. The four TextView lookups
		// run once and are kept in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_xiaoqutongzhi, null);
			holder.tongzhi_name = (TextView) convertView.findViewById(R.id.tongzhi_name);
			holder.tongzhi_time = (TextView) convertView.findViewById(R.id.tongzhi_time);
			holder.tongzhi_shuoming = (TextView) convertView.findViewById(R.id.tongzhi_shuoming);
			holder.tv_xiaoqu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four fields are set on every call, so a reused row never keeps text from an earlier
		// item.
		holder.tongzhi_name.setText(list.get(position).getTitle());
		holder.tongzhi_time.setText(list.get(position).getPulishDate());
		holder.tongzhi_shuoming.setText(list.get(position).getContent());
		holder.tv_xiaoqu.setText(list.get(position).getLivingName());
		return convertView;
	}

	public class ViewHolder {

		TextView tongzhi_name;
		TextView tongzhi_time;
		TextView tongzhi_shuoming;
		TextView tv_xiaoqu;

	}

}
