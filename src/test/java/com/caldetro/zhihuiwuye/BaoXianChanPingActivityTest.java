package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.loaded;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.open;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.row;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.tap;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Insurance: the products by type, a product's details, and the life insurance list. */
@RunWith(RobolectricTestRunner.class)
public class BaoXianChanPingActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void anInsuranceTypeListsItsProductsAndAProductShowsItsDetails() throws Exception {
		TestServer.start();
		BaoXianChanPingActivity types = open(BaoXianChanPingActivity.class, null);
		ListView list = loaded(types, R.id.bxcp_list);
		assertEquals("财产险", text(row(list, 0), R.id.baoxian_chanpin));

		CaiXian1Activity products = open(CaiXian1Activity.class, tap(types, list, 1));
		assertEquals("人身险", text(products, R.id.chanpin_title));
		list = loaded(products, R.id.caixian_list);
		assertEquals("少儿教育金保险", text(row(list, 1), R.id.caixian_leixing));
		CaiXian2Activity product = open(CaiXian2Activity.class, tap(products, list, 1));
		assertEquals("太平洋人寿保险", text(product, R.id.baoxian_gongsi));
		assertEquals("公司名称：太平洋人寿保险", text(product, R.id.gongsi_name));
		assertEquals("产品类型：人身险", text(product, R.id.chanpin_leixing));
		assertEquals("产品名称：少儿教育金保险", text(product, R.id.bxcp_leixing));
		assertEquals("缴纳方式：月缴", text(product, R.id.jiaola_fangshi));
	}

	@Test
	public void listsTheLifeInsurancesAndOpensTheirPage() throws Exception {
		TestServer.start();
		ShouXianActivity life = open(ShouXianActivity.class, null);
		ListView list = loaded(life, R.id.shouxian_list);
		assertEquals("重大疾病保险", text(row(list, 1), R.id.shouxian_leixing));
		Intent page = tap(life, list, 1);
		assertEquals(ShouXian2Activity.class.getName(), page.getComponent().getClassName());
		open(ShouXian2Activity.class, page);
	}
}
