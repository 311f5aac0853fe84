/*
 * Lists neighbourhood help posts: each BiYingViewBean becomes an item_biying row with its title,
 * the posting member's ID and the creation date. Row views are recycled by caching their three
 * text views in a Holder kept as the view's tag, so a reused row skips inflation and lookups and
 * only has its texts reset.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.BiYingViewBean;

import java.util.ArrayList;

/**
 * 邻里互助列表适配器
 */
public class BiYingViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<BiYingViewBean> list = new ArrayList<BiYingViewBean>();

	public BiYingViewAdapter(Context ctx, ArrayList<BiYingViewBean> li) {
		mContext = ctx;
		// The caller's list replaces the default empty one by reference, so it must not be null
		// and later edits show once the view refreshes.
		list = li;
		inflater = LayoutInflater.from(mContext);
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
		// Each item id is simply its position, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			// New rows are inflated without a parent, so the layout root's own layout params are
			// not applied.
			convertView = inflater.inflate(R.layout.item_biying, null);
			mHolder.by_table = (TextView) convertView.findViewById(R.id.by_table);
			mHolder.fabu_ren = (TextView) convertView.findViewById(R.id.fabu_ren);
			mHolder.fabu_data = (TextView) convertView.findViewById(R.id.fabu_data);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.by_table.setText(list.get(position).getTitle());
		// The poster field shows the member ID as returned by getMemberID, not a looked-up name.
		mHolder.fabu_ren.setText(list.get(position).getMemberID());
		// Every text is rewritten on each bind, so recycled rows never keep another post's values.
		mHolder.fabu_data.setText(list.get(position).getCreateDate());
		return convertView;
	}

	/**
	 * A non-static inner holder; each instance keeps a reference to its enclosing adapter.
	 */
	class Holder {
		TextView by_table;
		TextView fabu_ren;
		TextView fabu_data;
	}
}
