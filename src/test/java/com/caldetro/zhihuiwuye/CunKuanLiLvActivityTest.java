/*
 * Tests the deposit-rate, loan-rate and exchange-rate screens with the helpers of
 * CaiFuChaoShiActivityTest. Each test opens a list, waits for the server's rows, taps a row and
 * opens the next screen with the Intent that tap started.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.loaded;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.open;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.row;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.tap;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldetro.zhinengwuye.Bean.DaiKuanLiLvBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deposit, loan and exchange rates. */
@RunWith(RobolectricTestRunner.class)
public class CunKuanLiLvActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void aCurrencyOpensWithTheDepositRatesListed() throws Exception {
		TestServer.start();
		CunKuanLiLvActivity currencies = open(CunKuanLiLvActivity.class, null);
		ListView list = loaded(currencies, R.id.cunkuan_list);
		// On this screen each row's lilv view holds a currency name, not a rate.
		assertEquals("人民币", text(row(list, 0), R.id.lilv));

		// Row 1, 美元, carries its currency to the rates screen, which shows it as the heading.
		CunKuanLiLv2Activity rates = open(CunKuanLiLv2Activity.class, tap(currencies, list, 1));
		assertEquals("美元", text(rates, R.id.cunkuan_bizhong));
		// the tapped currency's rates alone
		ListView dollar = loaded(rates, R.id.cunkuan2_list);
		// A single row shows that the rates are filtered to the tapped currency.
		assertEquals(1, dollar.getAdapter().getCount());
		assertEquals("储种：活期", text(row(dollar, 0), R.id.ck_chuzhong));
		assertEquals("利率：0.05%", text(row(dollar, 0), R.id.jinrong_lilv));
	}

	@Test
	public void aLoanTypeOpensWithTheLoanRatesListed() throws Exception {
		TestServer.start();
		DaiKuanLiLvActivity types = open(DaiKuanLiLvActivity.class, null);
		ListView list = loaded(types, R.id.rmb_list);
		assertEquals("农户联保贷款", text(row(list, 0), R.id.lilv));

		Intent tapped = tap(types, list, 1);
		// The tapped loan travels whole as a Serializable extra, and the next screen is opened
		// with this same Intent.
		DaiKuanLiLvBean loan = (DaiKuanLiLvBean) tapped.getSerializableExtra("mDaiKuanBean");
		assertEquals("个人住房贷款 五年以上 5.40%", loan.getType() + " " + loan.getTimeLimit() + " " + loan.getRate());
		// Row 1 of the loan list shows the term and rate of the bean read above.
		View second = row(loaded(open(NongHuLianBaoActivity.class, tapped), R.id.nonghu_list), 1);
		assertEquals("期限：五年以上", text(second, R.id.nonghu_qixian));
		assertEquals("利率：5.40%", text(second, R.id.nonghu_lilv));
	}

	@Test
	public void listsTheExchangeRates() throws Exception {
		TestServer.start();
		// RenMingBiActivity uses the rmb_list id, the same one as DaiKuanLiLvActivity's list.
		ListView list = loaded(open(RenMingBiActivity.class, null), R.id.rmb_list);
		assertEquals(2, list.getAdapter().getCount());
		View second = row(list, 1);
		assertEquals("欧元", text(second, R.id.rmb_biaoti));
		assertEquals("储种：现汇买入价", text(second, R.id.chuzhong));
		assertEquals("利率：665.20", text(second, R.id.jinrong_lilv));
	}
}
