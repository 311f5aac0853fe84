/*
 * Lists repair records using nem_complainmain's Title, Content, CreateDate and Status fields, and
 * makes each row open BaoXiudetailsActivity for its record. Rows are recycled through a
 * ViewHolder. The click listener is attached anew on every getView, replacing the recycled row's
 * old one, so a tap always refers to the row's current position.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.BaoXiudetailsActivity;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.nem_complainmain;

import java.util.ArrayList;

/**
 * 报修记录列表适配器
 */
public class nem_complainmainAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<nem_complainmain> list = new ArrayList<nem_complainmain>();

	public nem_complainmainAdapter(Context context, ArrayList<nem_complainmain> list) {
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

	/**
	 * position is final so the click listener can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The four lookups run only for a new row.
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_baoxiu, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These are read as public fields, not through getters.
		holder.tv_title.setText(list.get(position).Title);
		holder.tv_content.setText(list.get(position).Content);
		holder.tv_time.setText(list.get(position).CreateDate);
		holder.tv_status.setText(list.get(position).Status);
		// 查看详情
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity is started from the adapter's constructor context.
				Intent mIntent = new Intent(context, BaoXiudetailsActivity.class);
				// putExtra accepts the bean only if nem_complainmain is Serializable or
				// Parcelable; the record is placed under the key showMessage1.
				mIntent.putExtra("showMessage1", list.get(position));
				context.startActivity(mIntent);
			}
		});
		return convertView;
	}

	public class ViewHolder {

		TextView tv_title;
		TextView tv_content;
		TextView tv_time;
		TextView tv_status;

	}

}
