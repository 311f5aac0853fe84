/*
 * Shows a filtered, paged list of merchants under an auto-scrolling ad banner. onCreate reads the
 * intent extras (id, city, name, search, isspec) and starts requests for the area list, the
 * subcategory list and the ads. It then either loads page 0 directly or runs a keyword chain
 * first: getkeyseller, then getMerchanListSells, then getMerchanList. Filter fields (isCateSec,
 * isaddress, SortStr, CastType) are set by the dropdown panels and folded into the query on every
 * getMerchanList call, and the isRead flag blocks overlapping list requests. The list callback
 * merges each page into list, then getGoodseller tags matching merchants with cuxiao/jifeng
 * titles; onStart/onStop run the ScrollTask that advances the banner.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.AddressListObject;
import com.caldetro.zhinengwuye.Bean.AddressObject;
import com.caldetro.zhinengwuye.Bean.GoodsellerListObject;
import com.caldetro.zhinengwuye.Bean.GoodsellerObject;
import com.caldetro.zhinengwuye.Bean.MainListObject;
import com.caldetro.zhinengwuye.Bean.MainObject;
import com.caldetro.zhinengwuye.Bean.MemberListObject;
import com.caldetro.zhinengwuye.Bean.MemberObject;
import com.caldetro.zhinengwuye.Bean.MerchantListObject;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.Bean.keysellerListObject;
import com.caldetro.zhinengwuye.adapter.AreaAdapter;
import com.caldetro.zhinengwuye.adapter.MerchantAdapter;
import com.caldetro.zhinengwuye.adapter.TableAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.XListView;
import com.caldetro.zhinengwuye.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for its own header tabs and option rows, and as the
 * pull-to-refresh/load-more listener of list_merchant.
 */
public class MerchantListActivity extends Activity implements OnClickListener, IXListViewListener{
	private Button btn_back;
	/**
	 * Four dropdown panels; onClick shows at most one of them at a time and hides the rest.
	 */
	private LinearLayout layout_area,layout_sort,layout_type,layout_table;
	private XListView list_merchant;
	private ListView list_area,list_table;
	private FrameLayout ty_guanggao;
	private TextView tv_news,tv_acquiesce,
					tv_area,tv_sort,tv_type,ty_title,
					tv_sort1,tv_sort2,tv_sort3,tv_sort4,tv_sort11,
					tv_type1,tv_type2,tv_type3,tv_type4,tv_type11;
	
	private ArrayList<MainObject> mainlist = new ArrayList<MainObject>();
	private MainListObject mMainListObject;
	/**
	 * list is the backing list of mMerchantAdapter, so changes made in place show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MerchantObject> list = new ArrayList<MerchantObject>(),	//商户列表临时数据
									  listcate= new ArrayList<MerchantObject>();
	/**
	 * Filled by MerchanListSeller_callbackListener; on each page-0 load these entries are placed
	 * at the top of list before the regular results.
	 */
	private ArrayList<MerchantObject> listSeller = new ArrayList<MerchantObject>();	//获取首页关键字后的商户列表数据
	/**
	 * Appended to from every OK getgoodseller response and matched against list by seller id.
	 */
	private ArrayList<GoodsellerObject> GoodSeller = new ArrayList<GoodsellerObject>();	//根据商户列表取积分商家的数据列表
	/**
	 * page is sent as page_index; liststate records 1 for a reset load and 2 for a load-more.
	 */
	private int page=0,liststate = 0;
	private MerchantAdapter mMerchantAdapter;
	private ProgressDialog progressDialog = null;
	/**
	 * True while a getMerchanList/getMerchanListtype request is pending; the list callback clears
	 * it, and so does the no-network branch.
	 */
	private boolean isRead=false;
	/**
	 * isCateSec holds the chosen subcategory id, isaddress the chosen area id, SortStr the sort
	 * key and CastType the consumption-type field; selleids is the comma-joined seller ids of the
	 * last page received.
	 */
	private String isCateSec = "",isaddress="",isspec = "",SortStr="", CastType="", name ,tags="",keySellers="",selleids="",openid="";
	private MerchantListObject	mMerchantListObject;
	private GoodsellerListObject	mGoodsellerListObject;
	private AddressListObject		mAddressListObject;
	/**
	 * id is the category id and city the city name, both from intent extras; getMerchanList calls
	 * id.equals, so the id extra has to be present.
	 */
	private String id,city;
	private AreaAdapter mAreaAdapter;
	private MerchantObject mMerchantObject=null;
	private ArrayList<AddressObject> alist = new ArrayList<AddressObject>();
	private ArrayList<MemberObject> listtable = new ArrayList<MemberObject>();
	private MemberListObject mMemberListObject;
	private TableAdapter mTableAdapter ;
	private keysellerListObject mkeysellerListObject;
	private ADListObject  mADListObject;
	/**
	 * One dot per ad, built by initDot in the same order as list2.
	 */
	private ImageView[] tips; 
	private LinearLayout dot;
	private ViewPager vp_mainadv;
	/**
	 * Banner page index, advanced and wrapped by ScrollTask.
	 */
	private int currentItem = 0; 
	/**
	 * list2 holds the ad records and imgViews one ImageView per ad at the same index; MyAdapter
	 * serves both as pager pages.
	 */
	private ArrayList<AdObject> list2 = new ArrayList<AdObject>();
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	private DownloadImage downloadImage = new DownloadImage();
    /**
     * Created in onStart and shut down in onStop, so the banner only auto-scrolls while the
     * activity is started.
     */
    private ScheduledExecutorService scheduleExecutorService;      
	/**
	 * Order matters: initView reads the extras and fires the area, subcategory and first list
	 * requests; Utils.getSellers is called before getad because the ad click handler later
	 * searches Utils.adSellerlist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchantlist);
		initView();
		initListnner();
		Utils.getSellers(MerchantListActivity.this);
		getad();
	}
	/**
	 * Each flag is recomputed from its panel's visibility on every tab click, so these initial
	 * values never decide anything.
	 */
	private boolean tableVisible = true,
			areaVisible = true,
			sortVisible = true,
			typeVisible = true;
	/**
	 * Binds the views, reads the intent extras and wires the area and subcategory lists; only some
	 * of the tv_sort/tv_type fields are looked up here, matching the ones initListnner wires.
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_news = (TextView) findViewById(R.id.tv_news);
		
		
		tv_acquiesce = (TextView) findViewById(R.id.tv_acquiesce);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_sort1 = (TextView) findViewById(R.id.tv_sort1);
		tv_sort2 = (TextView) findViewById(R.id.tv_sort2);
		tv_sort3 = (TextView) findViewById(R.id.tv_sort3);
		tv_sort4 = (TextView) findViewById(R.id.tv_sort4);
		tv_type2 = (TextView) findViewById(R.id.tv_type2);
		tv_type3 = (TextView) findViewById(R.id.tv_type3);
		tv_sort11 = (TextView) findViewById(R.id.tv_sort11);
		tv_type11 = (TextView) findViewById(R.id.tv_type11);

		layout_table = (LinearLayout) findViewById(R.id.layout_table);
		ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
		layout_area = (LinearLayout) findViewById(R.id.layout_area);
		layout_sort = (LinearLayout) findViewById(R.id.layout_sort);
		layout_type = (LinearLayout) findViewById(R.id.layout_type);
		ty_title =  (TextView) findViewById(R.id.ty_title);
		
		isspec = getIntent().getStringExtra("isspec");
		tags = getIntent().getStringExtra("search");
		name = getIntent().getStringExtra("name");
		ty_title.setText(name);
		// Any non-null search extra, even an empty one, replaces the name title with the
		// search-results text.
		if(tags!=null&&!tags.equals(null)){
			ty_title = (TextView) findViewById(R.id.ty_title);
			ty_title.setText("搜索结果");
		}
		list_merchant = (XListView) findViewById(R.id.list_merchant);
		list_merchant.setXListViewListener(this);
		// Pulling down calls onRefresh and pulling up calls onLoadMore; both route into
		// getMerchanList.
		list_merchant.setPullLoadEnable(true);
		list_merchant.setPullRefreshEnable(true);
		mMerchantAdapter = new MerchantAdapter(MerchantListActivity.this,list);
		list_merchant.setAdapter(mMerchantAdapter);
		
		list_area = (ListView) findViewById(R.id.list_area);
		mAreaAdapter = new AreaAdapter(MerchantListActivity.this, alist);
		list_area.setAdapter(mAreaAdapter);
		// city must be read before getAddress, which sends it as the city parameter (and
		// getkeyseller sends it too).
		city = getIntent().getStringExtra("city");
		getAddress();
		
		list_table = (ListView) findViewById(R.id.list_table);
		mTableAdapter = new TableAdapter(MerchantListActivity.this, listtable);
		list_table.setAdapter(mTableAdapter);
		// id must be set before getTable, which sends it, and before the first getMerchanList
		// call.
		id = getIntent().getStringExtra("id");
		getTable();
		// Position 0 is the "全部" row that the getAddress callback inserts; picking it clears the
		// area filter, while any other row stores that row's id in isaddress. Both cases reload
		// page 0 and close the panel.
		list_area.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Reads the field alist, which the getAddress callback replaces, so positions
				// follow the latest response.
				if(alist.get(arg2).area.equals("全部")){
					tv_area.setText("区域");
					isaddress = "";
					getMerchanList(0);
				}else{
					tv_area.setText(alist.get(arg2).area);
					isaddress = alist.get(arg2).id;
					getMerchanList(0);
				}
				layout_area.setVisibility(View.GONE);
				list_merchant.setVisibility(View.VISIBLE);
			}
		});
		
		// Same pattern for subcategories: the "全部" row clears isCateSec, any other row stores its
		// id, and page 0 is reloaded.
		list_table.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(listtable.get(arg2).getName().equals("全部")){
					tv_acquiesce.setText("类别");
					isCateSec = "";
					getMerchanList(0);
				}else{
					tv_acquiesce.setText(listtable.get(arg2).getName());
					isCateSec = listtable.get(arg2).getId();
					getMerchanList(0);
				}
				list_merchant.setVisibility(View.VISIBLE);
				layout_table.setVisibility(View.GONE);
			}
		});
		// A non-empty search term first resolves keyword sellers, and that chain ends in
		// getMerchanList(0); otherwise page 0 loads at once.
		if(tags!=null&&!tags.equals("")){
			getkeyseller();
		}else{
			getMerchanList(0);
		}
	}
	//控件点击事件监听
	private void initListnner() {
		btn_back.setOnClickListener(this);
		tv_acquiesce.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		tv_sort.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		tv_sort11.setOnClickListener(this);
		tv_type11.setOnClickListener(this);
		tv_sort1.setOnClickListener(this);
		tv_sort2.setOnClickListener(this);
		tv_sort3.setOnClickListener(this);
		tv_sort4.setOnClickListener(this);
		tv_type2.setOnClickListener(this);
		tv_type3.setOnClickListener(this);
	}
	
	/**
	 * The four header tabs toggle their panel, opening it if it was GONE and hiding all others,
	 * while a second click hides every panel. Each option row sets its label, stores a sort or
	 * type key, closes its panel and reloads page 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.tv_type://消费类型
			// Derived from the panel's current visibility, so the toggle stays right even after a
			// list click has hidden the panel.
			typeVisible = layout_type.getVisibility() == View.GONE?true:false;
			if(typeVisible){
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.VISIBLE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				typeVisible = false;
			}else{
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				typeVisible = true;
			}
			break;
		case R.id.tv_acquiesce://类别
			// The category tab also forces list_table visible inside its panel.
			tableVisible = layout_table.getVisibility() == View.GONE?true:false;
			if(tableVisible){
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.VISIBLE);
				list_table.setVisibility(View.VISIBLE);
				tv_news.setVisibility(View.GONE);
				tableVisible = false;
			}else{
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				tableVisible = true;
			}
			break;	
		case R.id.tv_area://区域
			areaVisible = layout_area.getVisibility() == View.GONE?true:false;
			if(areaVisible){
				layout_area.setVisibility(View.VISIBLE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				areaVisible = false;
			}else{
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				areaVisible = true;
			}
			break;
		case R.id.tv_sort://智能排序
			sortVisible = layout_sort.getVisibility() == View.GONE?true:false;
			if(sortVisible){
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.VISIBLE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				sortVisible = false;
			}else{
				layout_area.setVisibility(View.GONE);
				layout_sort.setVisibility(View.GONE);
				layout_type.setVisibility(View.GONE);
				layout_table.setVisibility(View.GONE);
				tv_news.setVisibility(View.GONE);
				sortVisible = true;
			}
			break;
		// SortStr is turned into the sortby parameter in getMerchanList: "" gives the default
		// priority/order/distance sort, and each named key sorts by that field alone.
		case R.id.tv_sort11://智能排序0
			tv_sort.setText("智能排序");
			layout_sort.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			SortStr = "";
			getMerchanList(0);
			break;
		case R.id.tv_sort1://离我最近1
			tv_sort.setText("离我最近");
			layout_sort.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			SortStr = "distance";
			getMerchanList(0);
			break;
		case R.id.tv_sort2://好评优先2
			tv_sort.setText("好评优先");
			layout_sort.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			SortStr = "rating";
			getMerchanList(0);
			break;
		case R.id.tv_sort3://人气最高3
			tv_sort.setText("人气最高");
			layout_sort.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			SortStr = "nums";
			getMerchanList(0);
			break;
		case R.id.tv_sort4:	//消费最低4
			tv_sort.setText("消费最低");
			layout_sort.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			SortStr = "average_consume";
			getMerchanList(0);
			break;
		// A non-empty CastType becomes a filter term such as "|isyu:1"; "" adds no term.
		case R.id.tv_type11:	//消费类型0
			tv_type.setText("消费类型");
			layout_type.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			CastType = "";
			getMerchanList(0);
			break;
		case R.id.tv_type2://预订2
			tv_type.setText("预订");
			layout_type.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			CastType = "isyu";
			getMerchanList(0);
			break;
		case R.id.tv_type3://店内点单3
			tv_type.setText("店内点单");
			layout_type.setVisibility(View.GONE);
			list_merchant.setVisibility(View.VISIBLE);
			tv_news.setVisibility(View.GONE);
			CastType = "isdian";
			getMerchanList(0);
			break;
		default:
			break;
		}
		
	}
	/**
	 * State 1 resets to page 0 the same way as state 0.
	 */
	@Override
	public void onRefresh() {
		getMerchanList(1);
	}

	/**
	 * Any state other than 0 or 1 increments page, so this fetches the next page, which the
	 * callback appends to list.
	 */
	@Override
	public void onLoadMore() {
		getMerchanList(2);
	}
	/**
	 * Ends both pull indicators; the list callback calls it whatever the result.
	 */
	private void onLoad() {
		list_merchant.stopRefresh();
		list_merchant.stopLoadMore();
	}
	
	/**
	 * Stores the keyword-matched merchants in listSeller and then calls getMerchanList(0) even on
	 * "fail", so the main list always loads afterwards, with or without them.
	 */
	private HttpConnection.CallbackListener MerchanListSeller_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mMerchantListObject = JSON.parseObject(result, MerchantListObject.class);	
				listSeller = mMerchantListObject.contents;
			}else{
				Toast.makeText(MerchantListActivity.this, "无数据", Toast.LENGTH_LONG).show();
			}
			getMerchanList(0);
		}
	};	
	
	//商家列表数据更新
	public void getMerchanListSells(){
		// Fetches the first page of 10 records with filter "ismain:1", narrowed by keySellers when
		// set; unlike getMerchanList it does not touch isRead or page.
		Constant.NET_STATUS = Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();	
			String[] methodParam = { "ak", MyApplication.baiduyun };
			String[] geotable_idParam = { "geotable_id",MyApplication.geotable_id };
			String filter = "";
			filter += "ismain:1" ;
			// With keySellers "A", for example, the filter becomes "ismain:1|sellerid:[A]".
			if(!keySellers.equals("")){
				filter += "|sellerid:["+keySellers+"]";
			}
			String[] comments = { "filter", filter};
			String[] page_indexParam = { "page_index", "0"};
			String[] comments1 = { "page_size", "10"};
			
			if(tags!=null){
				if(!tags.equals("")){
				}
			}
			params.add(methodParam);
			params.add(geotable_idParam);
			params.add(comments);
			params.add(page_indexParam);
			params.add(comments1);
			// Cancelable by the user; the callback dismisses it and nulls the field.
			progressDialog = ProgressDialog.show(MerchantListActivity.this, null, "正在加载", false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.BAIDUURL, params, MerchanListSeller_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * 商家列表
	 */
	private HttpConnection.CallbackListener MerchanList_callbackListener = new HttpConnection.CallbackListener() {
		// Merges one result page into list. On page 0 the list is cleared and seeded with
		// listSeller, then each result whose sellerid is not in listSeller is appended. For
		// example, listSeller [A,B] with results [B,C] gives list [A,B,C] and selleids "B,C",
		// because selleids gathers every id of the page, skipped ones included.
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Cleared before parsing so the next refresh or filter change can send a request
			// again.
			isRead = false;
			onLoad();
			if (!result.equals("fail")) {
				mMerchantListObject = JSON.parseObject(result, MerchantListObject.class);	
				if(page == 0){
					list.clear();
					if(listSeller!=null){
						if(listSeller.size()>0){
							list.addAll(listSeller);
						}
					}
				}
				ArrayList<MerchantObject> arr = new ArrayList<MerchantObject>(),arr1 = new ArrayList<MerchantObject>();
				arr = mMerchantListObject.contents;
				arr1 = listSeller;
				selleids = "";
				if(arr!=null){
					for (int i = 0; i < arr.size(); i++) {
						String sellid1 = arr.get(i).sellerid;
						MerchantObject objsrc = arr.get(i);
						boolean has = true;
						MerchantObject obj = null;
						// has turns false when the id appears anywhere in listSeller, which keeps
						// keyword merchants from showing twice.
						for (int n = 0; n < arr1.size(); n++) {
							obj = arr1.get(n);
							String sellid2 = obj.sellerid;
							if(sellid1.equals(sellid2)){
								has = false;
							}
						}
						// Puts a comma before every id except the first, giving "B,C" and not
						// ",B,C".
						if(i>0){
							selleids += ",";
						}
						selleids += sellid1;
						if(has){
							list.add(objsrc);
						}
					}
					
				}
				mMerchantAdapter.notifyDataSetChanged();
				// With null contents nothing more happens and list keeps only its page-0 seed.
				if(arr == null){
					
				}else{
					// getGoodseller runs only when something is listed; an empty merge swaps the
					// list for the tv_news view.
					if(list.size()>0){
						getGoodseller();
					}else{
						tv_news.setVisibility(View.VISIBLE);
						list_merchant.setVisibility(View.GONE);
					}
				}
			}else{
				Toast.makeText(MerchantListActivity.this, "无数据", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	
	/**
	 * 商家列表
	 */
	public void getMerchanList(int state) {
		// While a request is pending a second call only shows a toast, so a filter change made
		// during loading is not sent.
		if (isRead) {
			Toast.makeText(MerchantListActivity.this,
					getResources().getString(R.string.tv_dialog_context),
					Toast.LENGTH_SHORT).show();
		} else {
			isRead = true;
			switch (state) {
			case 0:
			case 1:
				page = 0;
				liststate = 1;
				break;

			default:
				page++;
				liststate = 2;
				break;
			}
			Constant.NET_STATUS = Utils.getCurrentNetWork(MerchantListActivity.this);
			if(Constant.NET_STATUS){
				ArrayList<String[]> params = new ArrayList<String[]>();	
				String[] methodParam = { "ak", MyApplication.baiduyun };
				String[] geotable_idParam = { "geotable_id",MyApplication.geotable_id };
				// Starts from the intent's category id. An empty id gives no category term. A
				// selected subcategory (isCateSec) adds its category_sec term.
				String filter = "category_id:"+id;
				// Example: id "5", isCateSec "9", isspec "0", no search, no area and CastType
				// "isyu" give "category_id:5|category_sec:9|geo_position:<addressid>|isyu:1".
				if(id.equals("")){
					filter = "";
				}
				if(isCateSec!=null){
					if(!isCateSec.equals("")){
						filter += "|category_sec:"+isCateSec;
					}
				}
				// A null isspec or "0" adds no is_special term.
				if(isspec!=null&&!isspec.equals("0")){
					filter += "|is_special:" +isspec;
				}
				// A search adds the ismain:1 term here and a tags parameter below.
				if(tags!=null){
					if(!tags.equals("")){
						filter += "|ismain:1";
					}
				}	
				if(!isaddress.equals("")){
					filter += "|geo_qu:" +isaddress;
				}
				// The geo_position term is appended on every request, whatever other filters are
				// set.
				filter += "|geo_position:" +MyApplication.addressid;
				if(!keySellers.equals("")){
				}
				if(!CastType.equals("")){
					filter += "|"+CastType+":1";
				}
				// The named sorts replace sortby, and only an empty SortStr keeps the three-key
				// default; per the option labels, -1 puts high values first (rating, nums) and 1
				// puts low values first (average_consume, distance).
				String sortby = "";
				if(SortStr.equals("")){
					sortby += "ispriority:-1|ordernum:1|distance:1";
				}
				if(SortStr.equals("average_consume")){
					sortby = "average_consume:1";
				}
				if(SortStr.equals("rating")){
					sortby = "rating:-1";
				}
				if(SortStr.equals("distance")){
					sortby = "distance:1";
				}
				if(SortStr.equals("nums")){
					sortby = "nums:-1";
				}
				
				String[] comments = { "filter", filter};
				String[] page_indexParam = { "page_index", page+""};
				String[] comments1 = { "page_size", "10"};
				String[] sortbyParam = { "sortby", sortby};
				String[] coord_typeParam = { "coord_type", "3"};
				// The location value is written as longitude first, then latitude, separated by a
				// comma.
				String[] locationParam = { "location", MyApplication.app_longitude+","+MyApplication.app_latitude};
				if(tags!=null){
					if(!tags.equals("")){
						String[] geo_position = { "tags", tags};
						params.add(geo_position);
					}
				}
				String[] radiusss = { "radius","100000000"};
				params.add(radiusss);
				params.add(sortbyParam);
				params.add(methodParam);
				params.add(geotable_idParam);
				params.add(comments);
				params.add(page_indexParam);
				params.add(comments1);
				params.add(coord_typeParam);
				params.add(locationParam);
				progressDialog = ProgressDialog.show(MerchantListActivity.this, null, "正在加载", false);
				progressDialog.setCancelable(true);
				new HttpConnection().get(Constant.BAIDUURL, params, MerchanList_callbackListener);
			}else{
				// Reset here because no callback will come to clear it.
				isRead = false;
				Toast.makeText(MerchantListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * 商家列表
	 */
	public void getMerchanListtype(int state,String category_sec) {
		// Uses the same isRead gate and paging as getMerchanList but a fixed filter built from the
		// given category_sec and id, a region of city and its own sortby; it shares
		// MerchanList_callbackListener, so results merge into list the same way.
		if (isRead) {
			Toast.makeText(MerchantListActivity.this,
					getResources().getString(R.string.tv_dialog_context),
					Toast.LENGTH_SHORT).show();
		} else {
			isRead = true;
			switch (state) {
			case 0:
			case 1:
				page = 0;
				liststate = 1;
				break;

			default:
				page++;
				liststate = 2;
				break;
			}
			Constant.NET_STATUS = Utils.getCurrentNetWork(MerchantListActivity.this);
			if(Constant.NET_STATUS){
				ArrayList<String[]> params = new ArrayList<String[]>();	
				String[] methodParam = { "ak", MyApplication.baiduyun };
				String[] geotable_idParam = { "geotable_id",MyApplication.geotable_id };
				String[] comments = { "filter", "category_sec:"+category_sec+"|category_id:"+id};
				String[] page_indexParam = { "page_index", page+""};
				String[] geo_position = { "region",city};
				String[] comments1 = { "page_size", "10"};
				String[] sortbyParam = { "sortby", "isPriority:-1|OrderNum:-1" };
				params.add(sortbyParam);
				params.add(methodParam);
				params.add(geotable_idParam);
				params.add(comments);
				params.add(page_indexParam);
				params.add(geo_position);
				params.add(comments1);
				progressDialog = ProgressDialog.show(MerchantListActivity.this, null, "正在加载", false);
				progressDialog.setCancelable(true);
				new HttpConnection().get(Constant.BAIDUURL, params, MerchanList_callbackListener);
			}else{
				isRead = false;
				Toast.makeText(MerchantListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Adds the OK records to GoodSeller, then gives each merchant in list the title of every
	 * record with the same seller id: ty "1" sets cuxiao and ty "0" sets jifeng, and a later match
	 * overwrites an earlier one. This runs even on "fail", so the list is still shown.
	 */
	private HttpConnection.CallbackListener getGoodseller_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mGoodsellerListObject = JSON.parseObject(result, GoodsellerListObject.class);
				if(mGoodsellerListObject.meta.getMsg().equals("OK")){
					if(mGoodsellerListObject.response.size()>0){
						GoodSeller.addAll(mGoodsellerListObject.response);
					}
				}
			}
			if(list.size()>0){
				for (int i = 0; i < list.size(); i++) {
					String sellid1 = list.get(i).sellerid;
					for (int n = 0; n < GoodSeller.size(); n++) {
						String sellid2 = GoodSeller.get(n).seller_id;
						if(sellid1.equals(sellid2)){
							if(GoodSeller.get(n).ty.equals("1")){
								list.get(i).cuxiao = GoodSeller.get(n).title;
							}
							if(GoodSeller.get(n).ty.equals("0")){
								list.get(i).jifeng = GoodSeller.get(n).title;
							}
						}
					}
				}
				tv_news.setVisibility(View.GONE);
				list_merchant.setVisibility(View.VISIBLE);
				// A new adapter is set instead of calling notifyDataSetChanged, so the list
				// redraws with the new cuxiao/jifeng values.
				mMerchantAdapter = new MerchantAdapter(MerchantListActivity.this, list);
				list_merchant.setAdapter(mMerchantAdapter);
			}

		}
	};
	/**
	 * 请求积分商家数据
	 */
	private void getGoodseller() {
		// keySellers is cleared here and set again only by the getkeyseller callback; the request
		// sends the selleids string built from the last page.
		keySellers = "";
		Constant.NET_STATUS =  Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getgoodseller" };
			String[] sellers = { "sellerid", selleids };
			params.add(methodParam);
			params.add(sellers);
			new HttpConnection().get(Constant.URL, params, getGoodseller_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Replaces alist with the response; when the meta message is OK it rebuilds the adapter for a
	 * non-empty list and inserts a "全部" row at index 0, which the area click handler tests for by
	 * its text.
	 */
	private HttpConnection.CallbackListener getAddress_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mAddressListObject = JSON.parseObject(result, AddressListObject.class);
				alist = mAddressListObject.response;
				if(mAddressListObject.meta.getMsg().equals("OK")){//判断获取地址是否ok
					if(alist.size()>0){
						mAreaAdapter = new AreaAdapter(MerchantListActivity.this, alist);
						list_area.setAdapter(mAreaAdapter);
					}
					AddressObject aBean = new AddressObject();
					aBean.setArea("全部");
					alist.add(0, aBean);
					mAreaAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * 请求地区数据
	 */
	public void getAddress() {
		// Sends city; the callback fills the area panel.
		Constant.NET_STATUS =  Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getarea" };
			String[] name =	{ "city", city};
			params.add(methodParam);
			params.add(name);
			new HttpConnection().get(Constant.URL, params,getAddress_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Same pattern as the area callback: listtable is replaced by the response and a "全部" row goes
	 * in at index 0 for the subcategory click handler.
	 */
	private HttpConnection.CallbackListener getTable_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mMemberListObject = JSON.parseObject(result, MemberListObject.class);
				listtable = mMemberListObject.response;
				if(mMemberListObject.meta.getMsg().equals("OK")){
					if(listtable.size()>0){
						mTableAdapter = new TableAdapter(MerchantListActivity.this, listtable);
						list_table.setAdapter(mTableAdapter);
					}
					MemberObject aBean = new MemberObject();
					aBean.setName("全部");
					listtable.add(0,aBean);
					mTableAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	public void getTable() {
		// Sends the category id so the response lists that category's subcategories.
		Constant.NET_STATUS =  Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getSellerCategory" };
			String[] pageParam =	{ "id", id};
			params.add(methodParam);
			params.add(pageParam);
			new HttpConnection().get(Constant.URL, params,getTable_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接状态", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Uses only the first record's sellerid. A non-empty value goes to getMerchanListSells, which
	 * calls getMerchanList(0) itself, and every other outcome calls getMerchanList(0) directly, so
	 * each branch leads to exactly one page-0 load.
	 */
	private HttpConnection.CallbackListener getkeyseller_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mkeysellerListObject = JSON.parseObject(result, keysellerListObject.class);
				if(mkeysellerListObject.meta.getMsg().equals("OK")){
					if(mkeysellerListObject.response.size()>0){
						keySellers = mkeysellerListObject.response.get(0).sellerid;
						if(keySellers.equals("")){
							getMerchanList(0);
						}else{
							getMerchanListSells();
						}
					}else{
						getMerchanList(0);
					}
				}else{
					getMerchanList(0);
				}

			}else{
				getMerchanList(0);
			}
		}
	};
	/**
	 * 按搜索关键字请求商家
	 */
	private void getkeyseller() {
		// Sends the search term as key plus the city; with no network only a toast is shown and no
		// list load follows.
		keySellers = "";
		Constant.NET_STATUS =  Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getkeyseller" };
			String[] tagsParam	= { "key", tags};
			String[] cityParam	= { "city", city};
			params.add(methodParam);
			params.add(tagsParam);
			params.add(cityParam);
			new HttpConnection().get(Constant.URL, params,getkeyseller_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * For each ad, builds a FIT_XY ImageView, queues its picture with downloadImage and attaches a
	 * click handler; after the loop it sets up the pager and the dots and selects dot 0. An empty
	 * ad list hides the banner container.
	 */
	private HttpConnection.CallbackListener getmain_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				mADListObject = JSON.parseObject(result, ADListObject.class);
				list2 = mADListObject.getResponse();
				if (list2.size() > 0) {
					ty_guanggao.setVisibility(View.VISIBLE);
					for (int n = 0; n < list2.size(); n++) {
						final ImageView imgView = new ImageView(MerchantListActivity.this);
						imgView.setClickable(true);
						imgView.setScaleType(ScaleType.FIT_XY);
						downloadImage.addTask(list2.get(n).pic, imgView, new DownloadImage.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
								if (imageBitmap != null) {
									imgView.setImageBitmap(imageBitmap);
									imgView.setTag(imageUrl);	
								}
							}
							@Override
							public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
								if (imageBitmap != null) {
									imgView.setImageBitmap(imageBitmap);
									imgView.setTag("");
								}
							}

						});
						downloadImage.doTask();
						final String url = list2.get(n).url;
						final String title = list2.get(n).name;
						openid = list2.get(n).openid;
						// each ad keeps its own merchant id for the click handler
						final String adOpenid = openid;
						imgView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent mIntent ;
								// A non-empty openid other than "0" opens MerchantdetailsActivity
								// with the matching merchant; otherwise the ad's url and title
								// open AdActivity.
								if(adOpenid != null&&!adOpenid.equals("")&&!adOpenid.equals("0")){
									for (int i = 0; i < Utils.adSellerlist.size(); i++) {
										if(Utils.adSellerlist.get(i).id.equals(adOpenid)){
											// The last matching entry wins; when none matches,
											// mMerchantObject keeps what an earlier click stored,
											// null at first.
											mMerchantObject = Utils.adSellerlist.get(i);
										}
									}
									mIntent = new Intent(MerchantListActivity.this, MerchantdetailsActivity.class);
									mIntent.putExtra("mMerchantObject", mMerchantObject);	
								}else{
									mIntent = new Intent(MerchantListActivity.this, AdActivity.class);
									mIntent.putExtra("url", url);
									mIntent.putExtra("title", title);	
								}
								startActivity(mIntent);
							}
						});
						imgViews.add(imgView);
			     }
		    	 // The pager is built only after imgViews is filled, because MyAdapter reads
		    	 // imgViews and list2 for its pages.
		    	 vp_mainadv = (ViewPager) findViewById(R.id.viewPager);
		         vp_mainadv.setAdapter(new MyAdapter()); 
		         vp_mainadv.setOnPageChangeListener(new MyPageChangeListener()); 
		         initDot(); 
				 setDotSelected(0);
		    }else{
		    	ty_guanggao.setVisibility(View.GONE);
		    }
		  }
		}
	};
	/**
	 * 请求广告数据
	 */
	private void getad() {
		Constant.NET_STATUS =  Utils.getCurrentNetWork(MerchantListActivity.this);
		if(Constant.NET_STATUS){
			ArrayList<String[]> params = new ArrayList<String[]>();
			String[] methodParam = { "fun", "getChannelAdInfo" };
			String[] typeParam =	{ "type", "7"};
			String[] cityParam =	{ "city", MyApplication.maincity};
			String[] channelidParam =	{ "channelid", MyApplication.channelid};
			params.add(methodParam);
			params.add(typeParam);
			params.add(cityParam);
			params.add(channelidParam);
			new HttpConnection().get(Constant.URL, params,getmain_callbackListener);
		}else{
			Toast.makeText(MerchantListActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

/**
 * Clears any earlier dots, then adds one 16×16 px ImageView per ad with 3 px margins on each side.
 */
private void initDot(){  
    dot = (LinearLayout) this.findViewById(R.id.guide_indicator);  
    dot.removeAllViews();
   
        tips = new ImageView[list2.size()];
        for(int i = 0; i<tips.length;i++){  
            ImageView mImageView = new ImageView(this);  
            tips[i] = mImageView;  
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LayoutParams(16, 16)); 
            layoutParams.rightMargin = 3;  
            layoutParams.leftMargin = 3;  
            dot.addView(mImageView, layoutParams);  
        }
    
}  
 
/**
 * Gives the dot at selectItems the point_select background and every other dot point; before
 * initDot has run tips is null and nothing happens.
 */
private void setDotSelected(int selectItems){  
    if (tips!=null) {  
        for(int i = 0; i< tips.length; i++){  
            if(i == selectItems){  
                tips[i].setBackgroundResource(R.drawable.point_select);  
            }else{  
                tips[i].setBackgroundResource(R.drawable.point);  
            }  
        }  
    }  
}  

/**销毁所有的资源*/
public void onDestory(){
	// With the pager nulled, a ScrollTask that is still queued returns at its null check instead
	// of touching views.
	vp_mainadv = null;
	handler.removeCallbacks(new ScrollTask());
	list=null;
	handler=null;
	imgViews=null;
	System.gc();
	super.onDestroy();
}

@Override
protected void onStart() {
    // A new executor each start: ScrollTask first runs after 1 s and then every 7 s on a
    // background thread.
    scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
    scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7, TimeUnit.SECONDS);  
	super.onStart();
}
@Override
protected void onStop() {
	// Stops further ticks; a new executor is made on the next onStart.
	scheduleExecutorService.shutdown();
	super.onStop();
}

/**
 * Each page is the ImageView stored in imgViews at that position and added to the pager directly,
 * so the page object and its view are the same instance, which isViewFromObject checks by
 * identity.
 */
public class MyAdapter extends PagerAdapter {  

    @Override
    public int getCount() {  
        return list2.size();  
    }  
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {  
        return arg0 == arg1; 
    }  
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {  
        ((ViewPager)arg0).removeView((View) arg2);  
    }  
    @Override
    public Object instantiateItem(View arg0, int arg1){   
        ((ViewPager)arg0).addView(imgViews.get(arg1));  
        return imgViews.get(arg1);  
    }  
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) { 
    	
    }  
    @Override
    public Parcelable saveState() {  
        return null;  
    }  
    @Override
    public void startUpdate(View arg0) {  
    }  
    @Override
    public void finishUpdate(View arg0) {  
    }  
}  

/**
 * Created during activity construction on the main thread, so handleMessage runs there; ScrollTask
 * posts to it because it may not move the pager from its own thread.
 */
private Handler handler = new Handler(){  
    public void handleMessage(android.os.Message msg) { 
    	vp_mainadv.setCurrentItem(currentItem);
    }  
};  

/**
 * Advances currentItem by one and wraps to 0 at the ad count, for example 2 to 0 with 3 ads, then
 * asks handler to show that page; before the ads load vp_mainadv is null and the task returns
 * early.
 */
private class ScrollTask implements Runnable {
    public void run() {
    	if(vp_mainadv == null){
    		return;
    	}
    	synchronized (vp_mainadv) {
    		System.out.println("currentItem: "+currentItem);
    		currentItem = currentItem + 1;
    		if(currentItem >= imgViews.size()){
    			currentItem = 0;
    		}
            handler.obtainMessage().sendToTarget();  
        }  
    }  
}  
/**  
* 当ViewPager切换页面时的监听器 
*/  
private class MyPageChangeListener implements OnPageChangeListener { 
    @Override
    public void onPageSelected(int arg0) { 
    } 
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { 
    } 
    @Override
    public void onPageScrollStateChanged(int arg0) {  
    }  
}  
private Handler updateHandler=new Handler(){  
	      
	    public void handleMessage(Message msg) {  
	        switch (msg.what) {  

	        }  
	    };     
	};
}
