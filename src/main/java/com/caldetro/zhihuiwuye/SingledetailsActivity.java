/*
 * Reuses the order-detail screen for an in-store order, supplying its own layout, the
 * getSingleOrderDetails server function, and the order remark in place of the guarantee fee.
 */
package com.caldetro.zhihuiwuye;

import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.OrderObject;

/**
 * 店内点单详情：同预订订单详情一样显示，另有备注
 */
public class SingledetailsActivity extends ReservedetailsActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_singledetails;
	}

	@Override
	protected String fun() {
		return "getSingleOrderDetails";
	}

	@Override
	protected void showMore(OrderObject order) {
		((TextView) findViewById(R.id.tv_note)).setText("备注：" + order.remark);
	}
}
