/*
 * Shows a screen with a back button, a list bound to an adapter, and a title read from the
 * ZiXunBean passed in the launching intent under the key "mZiXunBean". onCreate inflates the
 * layout, then initView finds the views, binds the adapter and reads the extra, and then
 * initListnner wires the back button, whose click ends the activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.ZiXunBean;
import com.caldetro.zhinengwuye.adapter.ZiXunHuiFuAdapter;

import java.util.ArrayList;

public class ZiXunHuiFuActivity extends Activity implements View.OnClickListener {
	private ZiXunBean mzixunbean;// 资讯类
	private TextView zixun_table;
	// 返回键
	private ImageButton zxhf_bank;
	private ListView zxhf_list;

	private ArrayList<ZiXunBean> mzixun_list = new ArrayList<ZiXunBean>();
	private ZiXunHuiFuAdapter hAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixunhuifu);
		// initView must run before initListnner, because the listener is set on zxhf_bank, which
		// initView assigns.
		initView();
		initListnner();

	}

	private void initView() {
		zxhf_bank = (ImageButton) findViewById(R.id.zxhf_bank);
		zxhf_list = (ListView) findViewById(R.id.zxhf_list);
		hAdapter = new ZiXunHuiFuAdapter(ZiXunHuiFuActivity.this, mzixun_list);
		zxhf_list.setAdapter(hAdapter);

		// 获取跳转的资讯信息
		mzixunbean = (ZiXunBean) this.getIntent().getSerializableExtra(
				"mZiXunBean");

		zixun_table = (TextView) findViewById(R.id.zixun_table);
		// The launching intent must supply the bean, or mzixunbean is null when getTitle is
		// called.
		zixun_table.setText(mzixunbean.getTitle());
	}

	private void initListnner() {
		zxhf_bank.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so the default branch does
		// nothing.
		switch (v.getId()) {
		case R.id.zxhf_bank:// 返回
			finish();
			break;

		default:
			break;
		}
	}

}
