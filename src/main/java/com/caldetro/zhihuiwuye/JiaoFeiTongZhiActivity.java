/*
 * Reuses the payment-record list screen with its own layout, back button, list view and request,
 * so the list shows the user's unpaid charges.
 */
package com.caldetro.zhihuiwuye;

import java.util.ArrayList;

/**
 * 缴费通知：用户未交的费用，同缴费记录一样列出
 */
public class JiaoFeiTongZhiActivity extends JiaoFeiJiLuActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_jiaofeitongzhijilu;
	}

	@Override
	protected int backId() {
		return R.id.br_bank;
	}

	@Override
	protected int listId() {
		return R.id.list_order;
	}

	@Override
	protected void ask(ArrayList<String[]> params) {
		// The CostStatus filter narrows the server's list to unpaid charges for this user.
		String[] fun = { "fun", "getjiaofeitongzhi" };
		String[] uid = { "uid", MyApplication.getInstance().ID };
		String[] status = { "CostStatus", "未交费" };
		params.add(fun);
		params.add(uid);
		params.add(status);
	}
}
