/*
 * Covers three finance screens using helpers from CaiFuChaoShiActivityTest. open builds a screen,
 * given an Intent or null, and the Intent that tap returns for a clicked row is passed to open for
 * the detail screen. Each list test checks one row's title, then the detail fields of the tapped
 * item. The merchant test checks that the description comes from the Intent and that the picture
 * pager fills from the stub server.
 */
package com.caldetro.zhihuiwuye;

import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.loaded;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.open;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.row;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.tap;
import static com.caldetro.zhihuiwuye.CaiFuChaoShiActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finance news, offers and a partner merchant. */
@RunWith(RobolectricTestRunner.class)
public class JinRongZiXunZhiActivityTest {

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void listsTheFinanceNewsAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		// The list screens need no extras, so null is passed for the Intent.
		JinRongZiXunZhiActivity news = open(JinRongZiXunZhiActivity.class, null);
		ListView list = loaded(news, R.id.zixun_list);
		// Row 1 is checked in the list; the detail below is opened from row 0, so the two titles
		// differ.
		assertEquals("家庭理财：如何配置保险产品", text(row(list, 1), R.id.jin_title));

		JinRongXiangQingActivity shown = open(JinRongXiangQingActivity.class, tap(news, list, 0));
		assertEquals("央行下调存款准备金率0.5个百分点", text(shown, R.id.jinrong_title));
		assertEquals("来源：金融时报", text(shown, R.id.info_laiyuan));
		assertEquals("2015-04-20", text(shown, R.id.info_time));
		assertEquals("中国人民银行决定下调金融机构存款准备金率0.5个百分点，释放长期资金约1万亿元。", text(shown, R.id.info_xiangqing));
	}

	@Test
	public void listsTheOffersAndOpensTheTappedOne() throws Exception {
		TestServer.start();
		YouHuiActivity offers = open(YouHuiActivity.class, null);
		ListView list = loaded(offers, R.id.youhui_list);
		assertEquals("刷卡满200减30", text(row(list, 0), R.id.youhui_biaoti));

		// The offer tapped is row 1, not the row 0 whose title was checked above.
		YouHuiXiangQingActivity shown = open(YouHuiXiangQingActivity.class, tap(offers, list, 1));
		assertEquals("主题：新客理财专享", text(shown, R.id.yh_zhuti));
		assertEquals("优惠详情：首次购买稳盈理财1号，年化收益率上浮0.5%。", text(shown, R.id.yh_xiangqing));
		assertEquals("链接：http://app-server.example/ad/2.html", text(shown, R.id.yh_lianjie));
		assertEquals("发布人：财富超市", text(shown, R.id.fb_people));
		assertEquals("发布时间：2015-04-19", text(shown, R.id.fb_data));
	}

	@Test
	public void aPartnerMerchantShowsItsTextAndItsPictures() throws Exception {
		TestServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeYueActivity.class);
		intent.putExtra("About2", "小区北门的生鲜超市，每日早市直供。");
		intent.putExtra("ID", "1");
		TeYueActivity merchant = open(TeYueActivity.class, intent);
		// The shown text equals the About2 extra, and it is checked without waiting for the
		// server.
		assertEquals("小区北门的生鲜超市，每日早市直供。", text(merchant, R.id.ty_xiangqing));

		final ViewPager pager = (ViewPager) merchant.findViewById(R.id.viewPager);
		// A ViewPager keeps only the current page and its neighbours as children, so with three
		// pictures just the first two pages exist at first. The wait covers those two until their
		// flash_image1 backgrounds are set.
		TestServer.waitFor(() -> pager.getChildCount() > 1 && pager.getChildAt(0).findViewById(R.id.flash_image1).getBackground() != null
				&& pager.getChildAt(1).findViewById(R.id.flash_image1).getBackground() != null);
		assertEquals(3, pager.getAdapter().getCount());
		// The pictures are set as view backgrounds, not image drawables; 160 is the width of the
		// first page's bitmap.
		assertEquals(160, ((BitmapDrawable) pager.getChildAt(0).findViewById(R.id.flash_image1).getBackground()).getBitmap().getWidth());
	}
}
