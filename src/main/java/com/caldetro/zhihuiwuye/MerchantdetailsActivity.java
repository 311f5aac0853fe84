/*
 * Shows one merchant's detail screen: header image, address and distance, booking and ordering
 * icons, up to three top products, comments, ratings, a favourite toggle and a rotating ad banner.
 * onCreate reads the MerchantObject extra, derives sellerid, then sends getSellerTime,
 * getSellerInfo and getad. The getSellerInfo callback fills mList and only then starts the
 * order-count, favourite, top-products, comments and extra-info requests, because each of them
 * reads mList.get(0). Each request hands HttpConnection a list of name/value pairs, and each
 * answer lands in its own CallbackListener field. A single-thread scheduler advances the banner
 * every seven seconds through a Handler.
 */
package com.caldetro.zhihuiwuye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.ADListObject;
import com.caldetro.zhinengwuye.Bean.AdObject;
import com.caldetro.zhinengwuye.Bean.CommentListObject;
import com.caldetro.zhinengwuye.Bean.CommentObject;
import com.caldetro.zhinengwuye.Bean.MerchantListObject;
import com.caldetro.zhinengwuye.Bean.MerchantObject;
import com.caldetro.zhinengwuye.Bean.SalesListOblect;
import com.caldetro.zhinengwuye.Bean.SalesOblect;
import com.caldetro.zhinengwuye.Bean.SellerInfo;
import com.caldetro.zhinengwuye.Bean.SellerListInfo;
import com.caldetro.zhinengwuye.Bean.SellerListObject;
import com.caldetro.zhinengwuye.Bean.SellerObject;
import com.caldetro.zhinengwuye.adapter.CommentAdapter;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImage.ImageCallback;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.HttpConnection.CallbackListener;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.NoScrollListView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 商家详情界面
 */
@SuppressLint("ResourceAsColor")
public class MerchantdetailsActivity extends Activity implements OnClickListener {
    private ImageView img11, img22, img33, img_shang, imageView1;
    private TextView tv_zpic, tv_ypic, tv_remk, tv_comment, tv_details, tv_line, tv_share, tv_pic11, tv_time, tv_pic, tv_sname, tv_times, tv_morning, tv_rating, tv_shijian, tv_pinzhi, tv_huanjing, tv_fuwu, tv_jun, tv_integralTitle, tv_integraltime;
    private TextView tv_money1, tv_money2, tv_money3, tv_goodsname1, tv_goodsname2, tv_goodsname3, tv_name, tv_collection, tv_remark, tv_snames, tv_nes, tv_nes2, tv_nes3;
    private TextView tv_count, tv_address;
    private LinearLayout layout_shang, layout_shop;
    /**
     * Merchant passed in the "mMerchantObject" intent extra. Its location, lat/lng, sellerid, isyu
     * and isdian are read directly, while most displayed details come from mList instead.
     */
    private MerchantObject mMerchantObject;
    private RelativeLayout rl_mail, rl_friend, rl_sina, rl_weixin, rl_address;
    private RelativeLayout rl_yuding, rl_diandan, rl_zhifu, layout_sales;
    private Button btn_back;
    /**
     * Holds the getSellerInfo response and is replaced wholesale by that callback. Every request
     * that sends mList.get(0).id, and every onClick branch that needs merchant data, depends on it
     * being non-empty, which is why onClick checks isEmpty first.
     */
    private ArrayList<MerchantObject> mList = new ArrayList<MerchantObject>();
    private String distance = "";
    /**
     * Sent as the iswaimai parameter of getSellerInfos; nothing in this class assigns it again, so
     * the request carries "0".
     */
    private String iswaimai = "0";
    private SellerListObject mSellerListObject1;
    /**
     * Shared by the order-count and average-rating callbacks; whichever answer arrives last leaves
     * its rows here.
     */
    private ArrayList<SellerObject> list1 = new ArrayList<SellerObject>();
    /**
     * Product list shared by the promotion and top-three callbacks. The img11, img22 and img33
     * clicks read ids from whichever response was stored last, so indexes 0 to 2 line up with the
     * three image slots once getsellertop3goods has answered.
     */
    private ArrayList<SalesOblect> list = new ArrayList<SalesOblect>();
    private SalesListOblect mSalesListOblect;
    /**
     * Only one dialog is tracked. Each request that shows one overwrites this field, and the
     * callbacks dismiss it and set it to null, so their null check stops a second dismissal.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Seller id sent by getSellerInfo, getSellerTime, getSellerOrderNum, getSellerInfos and the
     * remove-favourite call. initView sets it from the intent object's sellerid, or from its id
     * when sellerid is null. It stays "" when there is no intent object.
     */
    private String sellerid = "";
    private String waimai = "0";
    /**
     * Booking-open flag from getSellerTime. The booking row opens MerchantsActivity only when this
     * is "1". It starts at "0" and is reset to "0" when the time response has no rows.
     */
    private String yuding = "0";
    /**
     * Created on the empty commetlist in initView. The comments callback replaces it with a new
     * adapter built on the fetched list.
     */
    private CommentAdapter mCommentAdapter;
    private CommentListObject mCommentListObject;
    private ArrayList<CommentObject> commetlist = new ArrayList<CommentObject>();
    private NoScrollListView list_comment;
    /**
     * Favourite state: 0 means not saved and 1 means saved. Only GetInFo_callbackListener writes
     * it, from the server's count, and onClick uses it to choose between setCollctions and
     * setCollctionsCancel.
     */
    private int shoucang = 0;
    /**
     * ScrollTask writes it on the scheduler thread and handler reads it on the main thread. It
     * wraps to 0 when it reaches the number of banner views.
     */
    private int currentItem = 0; //当前图片的索引号
    private ScrollView scroll;
    private SellerListInfo mSellerListInfo;
    private MerchantListObject mMerchantListObject;
    private LinearLayout li_count;
    private ADListObject mADListObject;
    private ArrayList<AdObject> list2 = new ArrayList<AdObject>(); // 广告list
    /**
     * list2 and imgViews grow together, one view per ad, so MyAdapter can take its count from
     * list2 while returning views from imgViews.
     */
    private ArrayList<ImageView> imgViews = new ArrayList<ImageView>(); // 轮播广告的试图View
    private String salesid;
    private LinearLayout dot; // 圆点布局到顶级 viewpager上去
    private ViewPager vp_mainadv;
    /**
     * One dot per ad, built by initDot. It stays null until ads arrive, which setDotSelected
     * checks for.
     */
    private ImageView[] tips; // 圆点image集合
    /**
     * Request code used when the favourite button opens the login screen for a result; its value
     * is 0.
     */
    public static final int REQUSET = 00;
    /**
     * Loader owned by this screen and used only for banner images. Every other image goes through
     * the shared MyApplication.downloadimage.
     */
    private DownloadImage downloadImage = new DownloadImage();
    private ImageView img_yuding, img_diandan, img_pay;

    /**
     * Order matters here. initView must run before initListnner because the listeners attach to
     * the views it finds. initView also sets sellerid and MyApplication.seller_id, and getad then
     * sends that static as its seller_id parameter. The network calls return at once, and their
     * results arrive later in the callback fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantdetails1);
        initView(); // 初始化控件
        initListnner(); // 初始化监听器
        Utils.getSellers(this);
        getad();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        rl_yuding = (RelativeLayout) findViewById(R.id.rl_yuding);
        rl_diandan = (RelativeLayout) findViewById(R.id.rl_diandan);
        rl_zhifu = (RelativeLayout) findViewById(R.id.rl_zhifu);
        layout_sales = (RelativeLayout) findViewById(R.id.layout_sales);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        img_shang = (ImageView) findViewById(R.id.img_shang);
        img11 = (ImageView) findViewById(R.id.img11);
        tv_snames = (TextView) findViewById(R.id.tv_snames);
        img22 = (ImageView) findViewById(R.id.img22);
        img33 = (ImageView) findViewById(R.id.img33);
        tv_rating = (TextView) findViewById(R.id.tv_rating);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_pinzhi = (TextView) findViewById(R.id.tv_pinzhi);
        tv_times = (TextView) findViewById(R.id.tv_times);
        tv_huanjing = (TextView) findViewById(R.id.tv_huanjing);
        tv_fuwu = (TextView) findViewById(R.id.tv_fuwu);
        tv_integralTitle = (TextView) findViewById(R.id.tv_integralTitle);
        tv_integraltime = (TextView) findViewById(R.id.tv_integraltime);
        tv_jun = (TextView) findViewById(R.id.tv_jun);
        ty_guanggao = (FrameLayout) findViewById(R.id.ty_guanggao);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        layout_shang = (LinearLayout) findViewById(R.id.layout_shang);
        layout_shop = (LinearLayout) findViewById(R.id.layout_shop);
        li_count = (LinearLayout) findViewById(R.id.li_count);
        img_yuding = (ImageView) findViewById(R.id.img_yuding);
        img_diandan = (ImageView) findViewById(R.id.img_diandan);
        img_pay = (ImageView) findViewById(R.id.img_pay);
        // The extra may be absent. In that case no coordinates or seller id are set here, sellerid
        // stays "", and getSellerInfo still sends it.
        mMerchantObject = (MerchantObject) getIntent().getSerializableExtra(
                "mMerchantObject");
        if (mMerchantObject != null) {
            // When present, location is two numbers with one wrapping character on each side,
            // longitude first. For example, "(116.4,39.9)" loses its first and last characters and
            // splits on the comma, giving longitude 116.4 from ll[0] and latitude 39.9 from ll[1].
            // Without location, the separate lat and lng strings are parsed instead.
            if (mMerchantObject.location != null) {
                String mlat = mMerchantObject.location;
                String[] ll = mlat.substring(1, mlat.length() - 1).split(",");
                // Stored in application-wide statics. This class does not read them back; it
                // computes distance from the location string or from mList in the getSellerInfo
                // callback.
                MyApplication.appshop_latitude = Double.valueOf(ll[1]);
                MyApplication.appshop_longitude = Double.valueOf(ll[0]);
            } else {
                MyApplication.appshop_latitude = Double
                        .valueOf(mMerchantObject.lat);
                MyApplication.appshop_longitude = Double
                        .valueOf(mMerchantObject.lng);
            }
            // A null sellerid falls back to the object's own id. Only a non-null sellerid is
            // copied into MyApplication.seller_id; otherwise getad sends whatever value that
            // static already held.
            if (mMerchantObject.sellerid == null) {
                sellerid = mMerchantObject.id;
            } else {
                sellerid = mMerchantObject.sellerid;
                MyApplication.seller_id = mMerchantObject.sellerid;
            }
        }
        tv_pic11 = (TextView) findViewById(R.id.tv_pic11);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_morning = (TextView) findViewById(R.id.tv_morning);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_pic = (TextView) findViewById(R.id.tv_pic);
        tv_collection = (TextView) findViewById(R.id.tv_collection);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_sname = (TextView) findViewById(R.id.tv_sname);
        tv_ypic = (TextView) findViewById(R.id.tv_ypic);
        tv_zpic = (TextView) findViewById(R.id.tv_zpic);
        tv_remk = (TextView) findViewById(R.id.tv_remk);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_line = (TextView) findViewById(R.id.tv_line);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_money1 = (TextView) findViewById(R.id.tv_money1);
        tv_money2 = (TextView) findViewById(R.id.tv_money2);
        tv_money3 = (TextView) findViewById(R.id.tv_money3);
        tv_nes = (TextView) findViewById(R.id.tv_nes);
        tv_nes2 = (TextView) findViewById(R.id.tv_nes2);
        tv_nes3 = (TextView) findViewById(R.id.tv_nes3);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_goodsname1 = (TextView) findViewById(R.id.tv_goodsname1);
        tv_goodsname2 = (TextView) findViewById(R.id.tv_goodsname2);
        tv_goodsname3 = (TextView) findViewById(R.id.tv_goodsname3);
        list_comment = (NoScrollListView) findViewById(R.id.list_comment);
        scroll = (ScrollView) findViewById(R.id.scroll);
        scroll.smoothScrollTo(0, 0);
        // The adapter starts on the empty commetlist so the list view already has an adapter
        // before any comments load.
        mCommentAdapter = new CommentAdapter(this, commetlist);
        list_comment.setAdapter(mCommentAdapter);
        // Both requests send sellerid, so they must stay after the intent object has been read
        // above. The time answer can arrive before or after the seller info.
        getSellerTime();
        getSellerInfo();
    }


    /**
     * 填充数据
     *
     */
    private void setavatar() {
        // Called only from the getSellerInfo callback, after mList has at least one entry. A
        // non-empty seller_pic queues a download into imageView1; otherwise the weidingyi
        // placeholder is shown. doTask runs the queue either way. GetCollection then fetches the
        // favourite state, which also needs mList.get(0).id.
        if (mList.get(0).seller_pic != null && !mList.get(0).seller_pic.equals("")) {
            MyApplication.downloadimage.addTask(mList.get(0).seller_pic, imageView1, new ImageCallback() {
                // 新开线程下载图片
                public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                    // Both callback overloads set the bitmap as the view's background. A null
                    // bitmap is ignored, so the view keeps its previous background.
                    if (imageBitmap != null) {
                        Drawable drawable = new BitmapDrawable(imageBitmap);
                        imageView1.setBackgroundDrawable(drawable);
                    }
                }

                public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {

                    if (imageBitmap != null) {
                        Drawable drawable = new BitmapDrawable(imageBitmap);
                        imageView1.setBackgroundDrawable(drawable);
                    }

                }
            });
        } else {
            imageView1.setBackgroundResource(R.drawable.weidingyi);
        }
        MyApplication.downloadimage.doTask();

        GetCollection(); // 首次加载时，获取收藏状态
    }


    /**
     * 初始化监听器
     */
    private void initListnner() {

        // One listener, the activity itself, serves every clickable view, and onClick dispatches
        // on the view id. A view added here also needs a case in onClick, or its taps fall through
        // the switch silently.
        btn_back.setOnClickListener(this);
        rl_yuding.setOnClickListener(this);
        rl_diandan.setOnClickListener(this);
        rl_zhifu.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_details.setOnClickListener(this);
        img11.setOnClickListener(this);
        img22.setOnClickListener(this);
        img33.setOnClickListener(this);
        tv_collection.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        tv_time.setOnClickListener(this);

    }

    /**
     * 点击事件处理
     */
    public void onClick(View v) {
        Intent mIntent;
        // Each branch that reads mList returns first when it is empty. mList stays empty until the
        // getSellerInfo callback fills it, so a tap before that does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_time:
                // TimeActivity receives only the seller id.
                mIntent = new Intent(this, TimeActivity.class);
                mIntent.putExtra("sellerid", sellerid);
                startActivity(mIntent);
                break;
            case R.id.tv_collection:
                // A logged-in user toggles the favourite: shoucang 0 adds it and 1 removes it. Any
                // other value does nothing. A guest is sent to LoginActivity with is_login "1",
                // started for a result under REQUSET.
                if (MyApplication.IS_LOGIN) {
                    if (shoucang == 0) {
                        setCollctions();
                    } else if (shoucang == 1) {
                        setCollctionsCancel();

                    }
                } else {
                    mIntent = new Intent(this, LoginActivity.class);
                    mIntent.putExtra("is_login", "1");
                    this.startActivityForResult(mIntent, REQUSET);
                }
                break;
            case R.id.rl_yuding:
                if (mList.isEmpty()) {
                    break;
                }
                // Booking needs two flags. isyu on the intent's MerchantObject must be "1", and
                // yuding from getSellerTime must also be "1". Otherwise a toast names the flag
                // that failed: feature not enabled, or outside business hours.
                if (mMerchantObject.isyu.equals("1")) {
                    if (yuding.equals("1")) {
                        // Booking and ordering open the same MerchantsActivity with the same
                        // merchant extras taken from mList. Only type differs: "2" for booking and
                        // "3" for ordering.
                        mIntent = new Intent(this, MerchantsActivity.class);
                        mIntent.putExtra("id", mList.get(0).id);
                        mIntent.putExtra("img", mList.get(0).seller_pic);
                        mIntent.putExtra("name", mList.get(0).name);
                        mIntent.putExtra("times", mList.get(0).service_time);
                        mIntent.putExtra("address", mList.get(0).address);
                        mIntent.putExtra("RegistrationId", MyApplication.RegistrationIds);
                        mIntent.putExtra("type", "2");
                        startActivity(mIntent);
                    } else {
                        Toast.makeText(this, "目前非商家营业时间", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(this, "该商家预订功能未开通", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_diandan:
                if (mList.isEmpty()) {
                    break;
                }
                // Ordering checks only isdian on the intent object. Unlike booking, it does not
                // consult the time flags from getSellerTime.
                if (mMerchantObject.isdian.equals("1")) {
                    mIntent = new Intent(this, MerchantsActivity.class);
                    mIntent.putExtra("id", mList.get(0).id);
                    mIntent.putExtra("img", mList.get(0).seller_pic);
                    mIntent.putExtra("name", mList.get(0).name);
                    mIntent.putExtra("times", mList.get(0).service_time);
                    mIntent.putExtra("address", mList.get(0).address);
                    mIntent.putExtra("RegistrationId", MyApplication.RegistrationIds);
                    mIntent.putExtra("type", "3");
                    startActivity(mIntent);
                } else {
                    Toast.makeText(this, "该商家点单功能未开通", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_zhifu:
                if (mList.isEmpty()) {
                    break;
                }
                // Payment has no feature-flag check. It passes mList.get(0).id as seller_id, along
                // with the registration id that the getSellerInfo callback stored.
                Intent mIntent1 = new Intent(this, Pay1Activity.class);
                mIntent1.putExtra("seller_id", mList.get(0).id);
                mIntent1.putExtra("RegistrationId", MyApplication.RegistrationIds);
                startActivity(mIntent1);
                break;
            case R.id.rl_address:// 用地图定位
                if (mList.isEmpty()) {
                    break;
                }
                Intent mintent1 = new Intent(this, MapActivity.class);
                // Coordinates go to MapActivity as strings. This reads mList's location, not the
                // intent object's. Without a location string, mList's lat and lng are passed. With
                // one, it is parsed as in initView: "(116.4,39.9)" gives lat "39.9" and lng
                // "116.4".
                String mlat = mList.get(0).location;
                if (mlat == null) {
                    mintent1.putExtra("lat", mList.get(0).lat);
                    mintent1.putExtra("lng", mList.get(0).lng);
                } else {
                    String s = mlat.substring(1, mlat.length() - 1);
                    String[] ll = s.split(",");
                    mintent1.putExtra("lat", ll[1]);
                    mintent1.putExtra("lng", ll[0]);
                }

                mintent1.putExtra("address", mList.get(0).address);
                startActivity(mintent1);
                break;
            case R.id.tv_details:// 商家
                // Switches the tab pair. Details gets the selected style and white text, comments
                // gets the plain style and black text, the shop section shows, and the comment
                // list and rating-count row hide. The tv_comment case does the reverse.
                tv_details.setBackgroundResource(R.drawable.buttonstyle2);
                tv_comment.setBackgroundResource(R.drawable.buttonstyle);
                tv_details.setTextColor(getResources().getColor(R.color.white));
                tv_comment.setTextColor(getResources().getColor(R.color.black));
                tv_line.setBackgroundResource(R.drawable.shangjian1);
                layout_shop.setVisibility(View.VISIBLE);
                list_comment.setVisibility(View.GONE);
                li_count.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:// 评论
                tv_details.setBackgroundResource(R.drawable.buttonstyle);
                tv_comment.setBackgroundResource(R.drawable.buttonstyle2);
                tv_details.setTextColor(getResources().getColor(R.color.black));
                tv_comment.setTextColor(getResources().getColor(R.color.white));
                tv_line.setBackgroundResource(R.drawable.shangjian2);
                layout_shop.setVisibility(View.GONE);
                list_comment.setVisibility(View.VISIBLE);
                li_count.setVisibility(View.VISIBLE);
                break;
            case R.id.img11:
                // Each product slot first checks that the list holds its index: img11 needs one
                // item, img22 two and img33 three. The distance already shown in tv_pic11, such as
                // "1.235km", is passed along with the product id under the mSalesOblect key.
                if (list.size() < 1) {
                    break;
                }
                Intent mIntent2 = new Intent(this, CommoditydetailsActivity.class);
                mIntent2.putExtra("distance", tv_pic11.getText().toString());
                mIntent2.putExtra("mSalesOblect", list.get(0).getId());
                startActivity(mIntent2);
                break;
            case R.id.img22:
                if (list.size() < 2) {
                    break;
                }
                Intent mIntent3 = new Intent(this, CommoditydetailsActivity.class);
                mIntent3.putExtra("distance", tv_pic11.getText().toString());
                mIntent3.putExtra("mSalesOblect", list.get(1).getId());
                startActivity(mIntent3);
                break;
            case R.id.img33:
                if (list.size() < 3) {
                    break;
                }
                Intent mIntent4 = new Intent(this, CommoditydetailsActivity.class);
                mIntent4.putExtra("distance", tv_pic11.getText().toString());
                mIntent4.putExtra("mSalesOblect", list.get(2).getId());
                startActivity(mIntent4);
                break;


        }
    }

    private void showAtaver() {
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.activity_shares);
        rl_friend = (RelativeLayout) window.findViewById(R.id.rl_friend);
        rl_weixin = (RelativeLayout) window.findViewById(R.id.rl_weixin);
        rl_mail = (RelativeLayout) window.findViewById(R.id.rl_mail);
        rl_sina = (RelativeLayout) window.findViewById(R.id.rl_sina);
        rl_sina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

    }

    public void getPromotiongoods() {
        // The network check result is assigned into the static Constant.NET_STATUS and then
        // tested, so each request refreshes that shared status. Every request method in this class
        // follows the same pattern.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            // As in every request here, the first pair names the server function under fun. The
            // second sends the merchant id from mList, so mList must already be filled.
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getPromotiongoods"};
            String[] pageParam = {"id",
                    mList.get(0).id};
            // Shows a cancelable loading dialog, which getPromotiongoods_callbackListener
            // dismisses.
            progressDialog = ProgressDialog.show(this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            params.add(methodParam);
            params.add(pageParam);
            new HttpConnection().get(Constant.URL, params,
                    getPromotiongoods_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    // 获取商家的促销商品
    public void getsellertop3goods() {
        // id 商家id
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            // No dialog is shown here. The answer arrives in getsellertop3goods_callbackListener,
            // which fills the three product slots.
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getsellertop3goods"};
            String[] pageParam = {"id",
                    mList.get(0).id};
            params.add(methodParam);
            params.add(pageParam);
            new HttpConnection().get(Constant.URL, params,
                    getsellertop3goods_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    // 获取商家的评论
    public void getComments() {
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            // Comments arrive in getComments_callbackListener, which also requests the average
            // ratings when any comments exist.
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getcomment"};
            String[] pageParam = {"id",
                    mList.get(0).id};
            params.add(methodParam);
            params.add(pageParam);
            new HttpConnection().get(Constant.URL, params,
                    getComments_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Asks the server whether the current member has saved this merchant, sending member_id and
     * mList.get(0).id. It runs after the header loads and again after each successful add or
     * remove, so shoucang follows the server rather than a local toggle.
     */
    private void GetCollection() {
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getcollection"};
            String[] pageParam = {"member_id",
                    MyApplication.user.getId()};
            String[] isParam = {"seller_id",
                    mList.get(0).id};
            params.add(methodParam);
            params.add(pageParam);
            params.add(isParam);
            new HttpConnection().get(Constant.URL, params, GetInFo_callbackListener);

        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 取消收藏
     *
     */
    private void setCollctionsCancel() {
        // Removal sends the sellerid field as seller_id, whereas setCollctions sends
        // mList.get(0).id. Its answer goes to setGoodsDianDancl_callbackListener.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "DelCollections"};
            String[] telParam = {"member_id",
                    MyApplication.user.getId()};
            String[] noteParam = {"seller_id", sellerid};
            params.add(methodParam);
            params.add(telParam);
            params.add(noteParam);
            // The cancel callback closes this dialog whatever the answer is.
            progressDialog = ProgressDialog.show(this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params,
                    setGoodsDianDancl_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Adds this merchant to the member's favourites. setGoodsDianDan_callbackListener handles the
     * answer and refreshes the state with GetCollection on success.
     */
    private void setCollctions() {
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "setCollctions"};
            String[] telParam = {"member_id",
                    MyApplication.user.getId()};
            String[] noteParam = {"seller_id",
                    mList.get(0).id};
            params.add(methodParam);
            params.add(telParam);
            params.add(noteParam);
            progressDialog = ProgressDialog.show(this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params,
                    setGoodsDianDan_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Requests banner ads with type "8", the current city, the channel id and
     * MyApplication.seller_id. It runs from onCreate right after initView, so seller_id reflects
     * the intent object only when that object carried a sellerid.
     */
    private void getad() {
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun", "getSellerChannelAdInfo"};
            String[] typeParam = {"type", "8"};
            String[] cityParam = {"city", MyApplication.maincity};
            String[] channelidParam = {"channelid", MyApplication.channelid};
            String[] sellerParam = {"seller_id", MyApplication.seller_id};
            params.add(methodParam);
            params.add(typeParam);
            params.add(cityParam);
            params.add(channelidParam);
            params.add(sellerParam);
            new HttpConnection().get(Constant.URL, params,
                    getmain_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * 商家详细信息的数据处理
     */
    private CallbackListener getSellerInfos_callbackListener = new CallbackListener() {

        @SuppressWarnings("unused")
        public void callBack(String result) {
            // Like every callback here, this logs the raw response under one tag before checking
            // for the literal "fail". Success here means "OK" appears anywhere in the raw text;
            // meta is not parsed for it. The first SellerInfo row is published to
            // MyApplication.sInfos, and an empty response leaves that static unchanged.
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {
                    // 获取该商家的信息
                    mSellerListInfo = JSON.parseObject(result,
                            SellerListInfo.class);
                    sInfos = mSellerListInfo.response;
                    if (sInfos.size() > 0) {
                        MyApplication.sInfos = sInfos.get(0);
                    }
                }
            }

        }
    };
    /**
     * Frame around the banner. It is shown when at least one ad arrives and hidden when none do.
     */
    private FrameLayout ty_guanggao;
    /**
     * Builds the banner from the ad response: one clickable FIT_XY ImageView per ad, each with its
     * own download task, then attaches MyAdapter, the page listener and the dots. A "fail" answer
     * leaves the banner untouched, and an empty list hides the frame.
     */
    private CallbackListener getmain_callbackListener = new CallbackListener() {

        public void callBack(String v) {
            Log.d("返回数据", v);
            if (!v.equals("fail")) {
                {
                    // Unlike most other callbacks, this one makes no meta check; the response list
                    // is used directly.
                    mADListObject = JSON.parseObject(v, ADListObject.class);
                    list2 = mADListObject.getResponse();
                    if (list2.size() > 0) {
                        ty_guanggao.setVisibility(View.VISIBLE);
                        for (int n = 0; n < list2.size(); n++) {
                            // imgView is final so that the download callbacks and click listener
                            // capture this iteration's view.
                            final ImageView imgView = new ImageView(
                                    MerchantdetailsActivity.this);
                            imgView
                                    .setClickable(true);
                            imgView.setScaleType(ScaleType.FIT_XY);
                            downloadImage.addTask(
                                    list2.get(n).pic,
                                    imgView,
                                    new ImageCallback() {
                                        public void imageLoaded(
                                                Bitmap imageBitmap,
                                                String imageUrl) {
                                            // After the URL-based callback the tag holds the image
                                            // URL. After the mode-based callback it holds an empty
                                            // string.
                                            if (imageBitmap != null) {
                                                imgView.setImageBitmap(imageBitmap);
                                                imgView.setTag(imageUrl);
                                            }
                                        }

                                        @Override
                                        public void imageLoaded(
                                                Bitmap imageBitmap,
                                                DownloadImageMode callBackTag) {
                                            if (imageBitmap != null) {
                                                imgView.setImageBitmap(imageBitmap);
                                                imgView.setTag("");
                                            }
                                        }
                                    });
                            // doTask runs inside the loop, once for each added ad.
                            downloadImage.doTask();
                            // url and title are copied into per-ad finals so each banner opens its
                            // own ad.
                            final String url = list2.get(n).url;
                            final String title = list2.get(n).name;

                            // Each banner keeps its own ad's openid, and its click reads that
                            // value.
                            final String openid = list2.get(n).openid;

                            imgView.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    MerchantObject mMerchantObjects = null;
                                    Intent mIntent = null;
                                    // A non-empty openid other than "0" opens another merchant
                                    // detail screen for the matching seller from
                                    // Utils.adSellerlist. If no seller matches, nothing opens.
                                    // Otherwise the ad URL and title open in AdActivity.
                                    if (openid != null && !openid.equals("") && !openid.equals("0")) {
                                        // The loop has no break, so when several sellers share the
                                        // id, the last match wins.
                                        for (int i = 0; i < Utils.adSellerlist.size(); i++) {
                                            if (Utils.adSellerlist.get(i).id.equals(openid)) {
                                                mMerchantObjects = Utils.adSellerlist.get(i);
                                            }

                                        }
                                        if (mMerchantObjects == null) {
                                            return;
                                        }
                                        // A new MerchantdetailsActivity for the matched seller is
                                        // started on top of this one.
                                        mIntent = new Intent(MerchantdetailsActivity.this, MerchantdetailsActivity.class);
                                        mIntent.putExtra("mMerchantObject", mMerchantObjects);
                                    } else {
                                        mIntent = new Intent(MerchantdetailsActivity.this, AdActivity.class);
                                        mIntent.putExtra("url", url);
                                        mIntent.putExtra("title", title);
                                    }
                                    startActivity(mIntent);
                                }
                            });

                            // Views are added in ad order, so imgViews index n is the view for
                            // list2 index n.
                            imgViews.add(imgView);
                        }
                        // The pager is looked up only here, so vp_mainadv stays null until ads
                        // arrive. ScrollTask returns early while it is null.
                        vp_mainadv = (ViewPager) findViewById(R.id.viewPager);

                        vp_mainadv.setAdapter(new MyAdapter());
                        vp_mainadv.setOnPageChangeListener(new MyPageChangeListener());

                        // 设置圆点
                        initDot();
                        // Highlights the first dot to match the pager's starting page.
                        setDotSelected(0);
                    } else {
                        ty_guanggao.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * Created in onStart and shut down in onStop, so the banner advances only while the screen is
     * started.
     */
    private ScheduledExecutorService scheduleExecutorService;
    /**
     * Created as a field of the activity, so it runs on the main thread. It applies currentItem
     * there, which means ScrollTask never touches the pager from the scheduler thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            vp_mainadv.setCurrentItem(currentItem);
        }
    };
    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 促销商品的数据处理
     */
    private CallbackListener getPromotiongoods_callbackListener = new CallbackListener() {

        // Dismisses the loading dialog first, even on "fail". An OK answer with items fills the
        // sales section from the first product: name, original and discounted prices, description
        // and image. An empty list hides the section.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (!result.equals("fail")) {
                {
                    // Parsing happens before the meta check, so the shared list is overwritten
                    // even when msg is not OK.
                    mSalesListOblect = JSON.parseObject(result,
                            SalesListOblect.class);
                    list = mSalesListOblect.response;
                    // A non-OK meta leaves the section's visibility and texts as they were.
                    if (mSalesListOblect.meta.getMsg().equals("OK")) {
                        if (list.size() > 0) {
                            salesid = list.get(0).getId();
                            layout_sales.setVisibility(View.VISIBLE);
                            tv_sname.setText(list.get(0).getName());
                            // Prices are shown after fixed labels. For example, price 20 and
                            // newprice 15 read as 原价：20 and 折扣价：15.
                            tv_ypic
                                    .setText("原价："
                                            + list.get(0).getPrice());
                            tv_zpic.setText("折扣价："
                                    + list.get(0).getNewprice());
                            tv_remk.setText(list.get(0)
                                    .getDescription());
                            if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                                MyApplication.downloadimage.addTask(list
                                                .get(0).getImg(), img_shang,
                                        new ImageCallback() {
                                            // 新开线程下载图片
                                            public void imageLoaded(
                                                    Bitmap imageBitmap,
                                                    String imageUrl) {
                                                if (imageBitmap != null) {
                                                    Drawable drawable = new BitmapDrawable(
                                                            imageBitmap);
                                                    img_shang
                                                            .setBackgroundDrawable(drawable);
                                                }
                                            }

                                            public void imageLoaded(
                                                    Bitmap imageBitmap,
                                                    DownloadImageMode callBackTag) {

                                                if (imageBitmap != null) {
                                                    Drawable drawable = new BitmapDrawable(
                                                            imageBitmap);
                                                    img_shang
                                                            .setBackgroundDrawable(drawable);
                                                }

                                            }
                                        });
                            } else {
                                img_shang.setBackgroundResource(R.drawable.weidingyi);
                            }


                            MyApplication.downloadimage.doTask();
                        } else {
                            layout_sales.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };
    /**
     * 促销商品（前三个）的数据处理
     */
    private CallbackListener getsellertop3goods_callbackListener = new CallbackListener() {

        // Fills up to three product slots. Lists of exactly one, two or three items each have
        // their own branch. A list longer than three shows layout_shang but fills none of its
        // slots, and an empty list hides it.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                {
                    mSalesListOblect = JSON.parseObject(result,
                            SalesListOblect.class);
                    // This write replaces the shared list that the img11 to img33 click handlers
                    // read.
                    list = mSalesListOblect.response;
                    if (mSalesListOblect.meta.getMsg().equals("OK")) {
                        if (list.size() > 0) {
                            layout_shang.setVisibility(View.VISIBLE);
                            if (list.size() == 1) {
                                // Each slot loads its image or falls back to weidingyi, and doTask
                                // then runs the shared queue.
                                if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(0).getImg(), img11,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img11.setBackgroundResource(R.drawable.weidingyi);
                                }

                                MyApplication.downloadimage.doTask();
                                // With a discounted price, the slot shows the original price
                                // struck through plus the new price after a slash. For example,
                                // price 20 and newprice 15 give "￥20" struck through and "/￥15".
                                // Otherwise only "￥20" shows and tv_nes keeps its previous text.
                                if (list.get(0).getNewprice() != null && !list.get(0).getNewprice().equals("")) {
                                    tv_money1.setText("￥"
                                            + list.get(0).getPrice());
                                    tv_money1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                    tv_nes.setText("/￥"
                                            + list.get(0).getNewprice());
                                } else {
                                    tv_money1.setText("￥"
                                            + list.get(0).getPrice());
                                }
                                tv_goodsname1.setText(list.get(0)
                                        .getName());
                            }

                            // Two items fill img11 and img22 with images, names and prices. img33
                            // and its texts keep their layout defaults.
                            if (list.size() == 2) {
                                if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(0).getImg(), img11,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img11.setBackgroundResource(R.drawable.weidingyi);
                                }

                                MyApplication.downloadimage.doTask();
                                if (list.get(1).getImg() != null && !list.get(1).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(1).getImg(), img22,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img22
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img22
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img22.setBackgroundResource(R.drawable.weidingyi);
                                }

                                MyApplication.downloadimage.doTask();

                                tv_goodsname1.setText(list.get(0)
                                        .getName());
                                tv_goodsname2.setText(list.get(1)
                                        .getName());
                                if (list.get(0).getNewprice() != null && !list.get(0).getNewprice().equals("")) {
                                    tv_money1.setText("￥"
                                            + list.get(0).getPrice());
                                    tv_money1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                    tv_nes.setText("/￥"
                                            + list.get(0).getNewprice());
                                } else {
                                    tv_money1.setText("￥"
                                            + list.get(0).getPrice());
                                }
                                if (list.get(1).getNewprice() != null && !list.get(1).getNewprice().equals("")) {
                                    tv_money2.setText("￥"
                                            + list.get(1).getPrice());
                                    tv_money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                    tv_nes2.setText("/￥"
                                            + list.get(1).getNewprice());
                                } else {
                                    tv_money2.setText("￥"
                                            + list.get(1).getPrice());
                                }
                            }

                            // Three items fill all three slots with images, names and prices. A
                            // missing image falls back to weidingyi in each slot.
                            if (list.size() == 3) {
                                if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(0).getImg(), img11,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img11
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img11.setBackgroundResource(R.drawable.weidingyi);
                                }

                                MyApplication.downloadimage.doTask();
                                if (list.get(1).getImg() != null && !list.get(1).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(1).getImg(), img22,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img22
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img22
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img22.setBackgroundResource(R.drawable.weidingyi);
                                }

                                MyApplication.downloadimage.doTask();

                                if (list.get(2).getImg() != null && !list.get(2).getImg().equals("")) {
                                    MyApplication.downloadimage.addTask(list
                                                    .get(2).getImg(), img33,
                                            new ImageCallback() {
                                                // 新开线程下载图片
                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        String imageUrl) {
                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img33
                                                                .setBackgroundDrawable(drawable);
                                                    }
                                                }

                                                public void imageLoaded(
                                                        Bitmap imageBitmap,
                                                        DownloadImageMode callBackTag) {

                                                    if (imageBitmap != null) {
                                                        Drawable drawable = new BitmapDrawable(
                                                                imageBitmap);
                                                        img33
                                                                .setBackgroundDrawable(drawable);
                                                    }

                                                }
                                            });
                                } else {
                                    img33.setBackgroundResource(R.drawable.weidingyi);
                                }
                                MyApplication.downloadimage.doTask();

                                if (list.size() > 0) {
                                    tv_goodsname1.setText(list.get(0)
                                            .getName());
                                    if (list.get(0).getNewprice() != null && !list.get(0).getNewprice().equals("")) {
                                        tv_money1.setText("￥"
                                                + list.get(0).getPrice());
                                        tv_money1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                        tv_nes.setText("/￥"
                                                + list.get(0).getNewprice());
                                    } else {
                                        tv_money1.setText("￥"
                                                + list.get(0).getPrice());
                                    }

                                }
                                if (list.size() > 1) {
                                    if (list.get(1).getNewprice() != null && !list.get(1).getNewprice().equals("")) {
                                        tv_money2.setText("￥"
                                                + list.get(1).getPrice());
                                        tv_money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                        tv_nes2.setText("/￥"
                                                + list.get(1).getNewprice());
                                    } else {
                                        tv_money2.setText("￥"
                                                + list.get(1).getPrice());
                                    }
                                    tv_goodsname2.setText(list.get(1)
                                            .getName());
                                }

                                if (list.size() > 2) {
                                    if (list.get(2).getNewprice() != null && !list.get(2).getNewprice().equals("")) {
                                        tv_money3.setText("￥"
                                                + list.get(2).getPrice());
                                        tv_money3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                        tv_nes3.setText("/￥"
                                                + list.get(2).getNewprice());
                                    } else {
                                        tv_money3.setText("￥"
                                                + list.get(2).getPrice());
                                    }

                                    tv_goodsname3.setText(list.get(2)
                                            .getName());
                                }
                            }
                        } else {
                            // An OK answer with no products hides the whole product row.
                            layout_shang.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
    };
    /**
     * 填充评论 的数据处理
     */
    private CallbackListener getComments_callbackListener = new CallbackListener() {
        // Parsing replaces commetlist. Only an OK answer with at least one comment swaps in a new
        // CommentAdapter and then requests the average ratings. A merchant with no comments
        // therefore never triggers getSellerAvgRating, and the rating texts keep their layout
        // values.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                {
                    mCommentListObject = JSON.parseObject(result,
                            CommentListObject.class);
                    commetlist = mCommentListObject.response;
                    if (mCommentListObject.meta.getMsg().equals("OK")) {
                        if (commetlist.size() > 0) {
                            mCommentAdapter = new CommentAdapter(
                                    MerchantdetailsActivity.this, commetlist);
                            list_comment.setAdapter(mCommentAdapter);
                            // 填充到表头
                            getSellerAvgRating();
                        }
                    }
                }
            }
        }
    };
    /**
     * Rows from getSellerinfos; the first one is copied to MyApplication.sInfos.
     */
    private ArrayList<SellerInfo> sInfos = new ArrayList<SellerInfo>();
    /**
     * Rows from getSellerTime; the first one supplies waimai and yuding.
     */
    private ArrayList<SellerInfo> sInfo = new ArrayList<SellerInfo>();
    /**
     * 收藏数据，是否已经加入收藏
     */
    private CallbackListener GetInFo_callbackListener = new CallbackListener() {
        // The favourite answer is parsed as a SalesListOblect. The first row's counts, parsed as
        // an integer, decides the state: "1" gives shoucang 1 and the saved icon, and "0" gives
        // shoucang 0 and the plain icon. A non-OK meta leaves both unchanged.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                {
                    mSalesListOblect = JSON.parseObject(result,
                            SalesListOblect.class);
                    // A local list is used here so the shared product list is not overwritten.
                    ArrayList<SalesOblect> list = mSalesListOblect.response;
                    if (mSalesListOblect.meta.getMsg().equals("OK")) {

                        if (Integer.valueOf(list.get(0).getCounts()) > 0) {
                            shoucang = 1;
                            tv_collection.setBackgroundResource(R.drawable.yishoucang);
                        } else {
                            shoucang = 0;
                            tv_collection.setBackgroundResource(R.drawable.shoucang);
                        }
                    }
                }
            }
        }
    };


    /**
     * 取消收藏
     */
    private CallbackListener setGoodsDianDancl_callbackListener = new CallbackListener() {

        // Dismisses the dialog, then treats any text containing "OK" as success. It shows the
        // plain icon at once and re-queries with GetCollection, which resets shoucang. Any other
        // text, including "fail", shows the failure toast.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {

                    Toast.makeText(
                            MerchantdetailsActivity.this, "取消收藏成功",
                            Toast.LENGTH_LONG).show();
                    tv_collection.setBackgroundResource(R.drawable.shoucang);
                    GetCollection();

                } else {
                    Toast.makeText(
                            MerchantdetailsActivity.this, "取消收藏失败",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(MerchantdetailsActivity.this,
                        "取消收藏失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 收藏
     */
    private CallbackListener setGoodsDianDan_callbackListener = new CallbackListener() {

        // On success this only toasts and re-queries with GetCollection. The icon and shoucang
        // change when that query answers.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {
                    Toast.makeText(MerchantdetailsActivity.this,
                            "收藏成功", Toast.LENGTH_LONG).show();
                    GetCollection();

                } else {
                    Toast.makeText(MerchantdetailsActivity.this,
                            "收藏失败", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(MerchantdetailsActivity.this, "收藏失败",
                        Toast.LENGTH_LONG).show();
            }
        }
    };


    // 获取商家的评价
    public void getSellerAvgRating() {
        // In this class it is called only from the comments callback, once comments exist. It
        // requests per-aspect averages for mList.get(0).id.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getSellerAvgRating"};
            String[] pageParam = {"id",
                    mList.get(0).id};
            params.add(methodParam);
            params.add(pageParam);
            new HttpConnection().get(Constant.URL, params,
                    getSellerAvgRating_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Writes quality, environment, service and distribution from the first row straight into the
     * four rating texts. No meta check is made, and an empty response changes nothing.
     */
    private CallbackListener getSellerAvgRating_callbackListener = new CallbackListener() {
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                {
                    mSellerListObject1 = JSON.parseObject(result,
                            SellerListObject.class);
                    list1 = mSellerListObject1.response;
                    if (list1.size() > 0) {
                        tv_pinzhi.setText(list1.get(0).quality);
                        tv_huanjing.setText(list1.get(0).environment);
                        tv_fuwu.setText(list1.get(0).service);
                        tv_jun.setText(list1.get(0).distribution);
                    }
                }
            }
        }
    };

    /**
     * Sets the delivery and booking flags from the first row. An OK answer with no rows resets
     * both to "0". A failed answer, or one without "OK", leaves their previous values.
     */
    private CallbackListener getSellerTime_callbackListener = new CallbackListener() {

        public void callBack(String result) {
            Log.d("返回数据", result);

            if (!result.equals("fail")) {
                if (result.indexOf("OK") != -1) {

                    mSellerListInfo = JSON.parseObject(result,
                            SellerListInfo.class);
                    sInfo = mSellerListInfo.response;
                    if (sInfo.size() > 0) {
                        waimai = sInfo.get(0).waimai;
                        yuding = sInfo.get(0).yuding;

                    } else {
                        waimai = "0";
                        yuding = "0";
                    }

                }
            }
        }
    };
    /**
     * 商家信息
     */
    private CallbackListener getSellerInfo_callbackListener = new CallbackListener() {

        // Central step of the load. After filling the header fields, it starts getSellerOrderNum,
        // setavatar (which calls GetCollection), getsellertop3goods, getComments and
        // getSellerInfos, all of which need mList.get(0). The loading dialog is closed only when
        // the answer is not "fail".
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (result.indexOf("OK") != -1) {

                    mMerchantListObject = JSON.parseObject(result,
                            MerchantListObject.class);
                    mList = mMerchantListObject.response;
                    if (mList.size() > 0) {
                        tv_name.setText(mList.get(0).name);
                        tv_address.setText(mList.get(0).address);
                        tv_pic.setText(mList.get(0).average_consume);
                        tv_remark.setText(mList.get(0).remark);
                        // The promotion line joins title and detail with ": " when the detail is
                        // non-empty. For example, salesremark "Sale" and text "10% off" show
                        // "Sale: 10% off"; otherwise the title appears alone. The points line
                        // below follows the same rule.
                        if (mList.get(0).text != null && !mList.get(0).text.equals("")) {
                            tv_sname.setText(mList.get(0).salesremark + ": " + mList.get(0).text);
                        } else {
                            tv_sname.setText(mList.get(0).salesremark);
                        }
                        // The promotion time range appears only when start_time is non-empty;
                        // otherwise the layout text stays.
                        if (mList.get(0).start_time != null && !mList.get(0).start_time.equals("")) {
                            tv_times.setText("促销时段：" + mList.get(0).start_time + "~" + mList.get(0).end_time);
                        }

                        if (mList.get(0).integralremark != null && !mList.get(0).integralremark.equals("")) {
                            tv_integralTitle.setText(mList.get(0).integraltitle + ": " + mList.get(0).integralremark);
                        } else {
                            tv_integralTitle.setText(mList.get(0).integraltitle);
                        }

                        if (mList.get(0).integralstart_time != null && !mList.get(0).integralstart_time.equals("")) {
                            tv_integraltime.setText("活动时段：" + mList.get(0).integralstart_time + "~" + mList.get(0).integralend_time);
                        }

                        // Stored in a static and passed on by the booking, ordering and payment
                        // clicks.
                        MyApplication.RegistrationIds = mList.get(0).RegistrationId;
                        String ss = mList.get(0).service_time;
                        // Distance runs from the device position in MyApplication.app_latitude and
                        // app_longitude to the merchant. The merchant's point comes from the
                        // intent object's location string when present, and otherwise from mList's
                        // lat and lng.
                        String mlat = mMerchantObject.location;
                        LatLng latLng1;
                        LatLng latLng2;
                        if (mlat == null) {
                            latLng1 = new LatLng(
                                    MyApplication.app_latitude,
                                    MyApplication.app_longitude);
                            latLng2 = new LatLng(
                                    Double.parseDouble(mList.get(0).lat),
                                    Double.parseDouble(mList.get(0).lng));
                        } else {
                            // Same parsing as initView: the first and last characters are dropped,
                            // ll[1] is latitude and ll[0] is longitude.
                            String s = mlat.substring(1, mlat.length() - 1);
                            String[] ll = s.split(",");
                            latLng1 = new LatLng(
                                    MyApplication.app_latitude,
                                    MyApplication.app_longitude);
                            latLng2 = new LatLng(
                                    Double.parseDouble(ll[1]),
                                    Double.parseDouble(ll[0]));
                        }
                        // DistanceUtil returns metres. Dividing by 1000 and rounding half-up to
                        // three places gives kilometres: 1234.56 m becomes 1.23456 and then 1.235,
                        // shown as "1.235km". BigDecimal(double) keeps the double's exact binary
                        // value, so a value that looks like an exact half may round down.
                        double distance = DistanceUtil.getDistance(latLng1, latLng2);
                        double dis = distance / 1000;
                        BigDecimal bg = new BigDecimal(dis);
                        double f1 = bg
                                .setScale(3, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        tv_pic11.setText(Double.toString(f1) + "km");
                        // The icons follow mList's isyu and isdian: "0" shows the c22 or c33
                        // variant and any other value shows c2 or c3. In this callback the payment
                        // icon is set to c4 in every case.
                        if (mList.get(0).isyu.equals("0")) {
                            img_yuding.setBackgroundResource(R.drawable.c22);
                        } else {
                            img_yuding.setBackgroundResource(R.drawable.c2);

                        }
                        if (mList.get(0).isdian.equals("0")) {
                            img_diandan.setBackgroundResource(R.drawable.c33);

                        } else {
                            img_diandan.setBackgroundResource(R.drawable.c3);
                        }

                        img_pay.setBackgroundResource(R.drawable.c4);
                        // These requests all run after mList is assigned above. setavatar must
                        // follow that assignment because it and GetCollection read mList.get(0).
                        getSellerOrderNum();
                        setavatar();

                        getsellertop3goods();
                        getComments();
                        getSellerInfos();
                    }
                }
            }
        }
    };
    private CallbackListener getSellerOrderNum_callbackListener = new CallbackListener() {

        // Shows the historical order count from a3 and the rating from a5. An empty a5 shows the
        // no-rating text and hides the rating-count row. An OK meta with no rows, a non-OK meta,
        // or "fail" each shows the data-error toast.
        public void callBack(String result) {
            Log.d("返回数据", result);
            if (!result.equals("fail")) {
                {
                    mSellerListObject1 = JSON.parseObject(result,
                            SellerListObject.class);
                    list1 = mSellerListObject1.response;
                    if (mSellerListObject1.meta.getMsg().equals("OK")) {
                        if (list1.size() > 0) {
                            tv_morning.setText("历史订单数:"
                                    + list1.get(0).a3);
                            if (list1.get(0).a5.equals("")) {
                                tv_shijian.setText("无评价");
                                li_count.setVisibility(View.GONE);
                            } else {
                                String s = list1.get(0).a5;
                                tv_rating.setText(list1.get(0).a5);
                                // Only the integer part picks the star image, and the dot is
                                // escaped because split takes a regular expression. "4.6" splits
                                // into "4" and "6", so f is 4 and rate4 is used. "5.0" gives
                                // rate5, and "3" with no dot gives rate3. Values below 0 or above
                                // 5 leave the background unchanged.
                                String[] s1 = s.split("\\.");
                                // 评价
                                float f = Float.valueOf(s1[0]);
                                if (f >= 0 && f < 1) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate0);
                                } else if (f >= 1 && f < 2) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate1);
                                } else if (f >= 2 && f < 3) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate2);
                                } else if (f >= 3 && f < 4) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate3);
                                } else if (f >= 4 && f < 5) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate4);
                                } else if (f == 5) {
                                    tv_shijian
                                            .setBackgroundResource(R.drawable.rate5);
                                }
                            }

                        } else {
                            Toast.makeText(MerchantdetailsActivity.this,
                                    "数据获取错误", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(MerchantdetailsActivity.this,
                                "数据获取错误", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(MerchantdetailsActivity.this, "数据获取错误",
                        Toast.LENGTH_LONG).show();
            }


        }
    };


    private class MyPageChangeListener implements OnPageChangeListener {

        public void onPageSelected(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Serves the prebuilt banner views. The page at each position is imgViews.get(position), added
     * to the pager when instantiated and removed when destroyed. Views are never recreated, so
     * each position shows the same ImageView for the life of the screen.
     */
    public class MyAdapter extends PagerAdapter {

        /**
         * The count comes from list2. It equals the size of imgViews because the ad callback adds
         * exactly one view per ad.
         */
        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(imgViews.get(position));
            return imgViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }


        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * No pager state is saved, so restoreState has nothing to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    /**
     * Runs on the scheduler thread after a one-second delay and then every seven seconds. It
     * advances currentItem and wraps at the view count, so three ads cycle 0, 1, 2, 0. It then
     * sends an empty message so handler sets the page on the main thread. It returns early while
     * vp_mainadv is null, before ads arrive.
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            ViewPager pager = vp_mainadv;
            if (pager == null) {
                return;
            }
            synchronized (pager) {
                System.out.println("currentItem: " + currentItem);
                currentItem = (currentItem + 1);
                if (currentItem >= imgViews.size()) {
                    currentItem = 0;
                }
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }


    // 初始化导航小圆点

    private void initDot() {
        // removeAllViews clears dots from any earlier call before one dot per ad is added. Each
        // dot is 16 by 16 pixels with 3 pixels of margin on each side. tips keeps the dots for
        // setDotSelected.
        dot = (LinearLayout) findViewById(R.id.guide_indicator);
        dot.removeAllViews();
        tips = new ImageView[list2.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView mImageView = new ImageView(this);
            tips[i] = mImageView;
            LayoutParams lp = new LayoutParams(new ViewGroup.LayoutParams(16,
                    16));
            lp.rightMargin = 3;
            lp.leftMargin = 3;
            dot.addView(mImageView, lp);
        }
    }

    /**
     * 设置圆点
     */
    private void setDotSelected(int selectItems) {
        // Marks the dot at selectItems with point_select and every other dot with point. An index
        // outside the range leaves every dot plain, and a null tips array does nothing.
        if (tips != null) {
            for (int i = 0; i < tips.length; i++) {
                if (i == selectItems) {
                    tips[i].setBackgroundResource(R.drawable.point_select);
                } else {
                    tips[i].setBackgroundResource(R.drawable.point);
                }
            }
        }
    }

    public void onDestory() {
        // Clears the references to the pager, handler, product list and banner views, asks for a
        // garbage collection, then calls the framework's onDestroy.
        vp_mainadv = null;
        handler.removeCallbacks(new ScrollTask());
        list = null;
        handler = null;
        imgViews = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // A fresh executor is created on each start because onStop shuts the previous one down,
        // and a shut-down executor accepts no new tasks. The first tick comes after 1 second and
        // the rest every 7 seconds.
        scheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduleExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 7,
                TimeUnit.SECONDS);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // shutdown stops further ticks, so the banner stays on its current page while the screen
        // is stopped.
        scheduleExecutorService.shutdown();
        super.onStop();
    }

    /**
     * 获取商家信息
     *
     */
    private void getSellerInfo() {
        // First request of the load chain, sent from initView with sellerid. It shows a cancelable
        // dialog that the callback closes, and its answer drives every request that needs mList.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getSellerInfo"};
            String[] noteParam = {"id", sellerid};
            params.add(methodParam);
            params.add(noteParam);
            progressDialog = ProgressDialog.show(this, null, "正在加载", false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params,
                    getSellerInfo_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 获取商家的详细信息
     */
    private void getSellerInfos() {
        // Sends sellerid and iswaimai. The answer feeds MyApplication.sInfos and nothing on this
        // screen.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getSellerinfos"};
            String[] noteParam = {"sellerid", sellerid};
            String[] iswaimaiParam = {"iswaimai", iswaimai};
            params.add(methodParam);
            params.add(noteParam);
            params.add(iswaimaiParam);
            new HttpConnection().get(Constant.URL, params,
                    getSellerInfos_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 获取商家时间
     */
    private void getSellerTime() {
        // Sent from initView just before getSellerInfo. Its answer sets yuding, which the booking
        // click checks, so a tap before it arrives sees the initial "0".
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getSellerTime"};
            String[] noteParam = {"seller_id", sellerid};
            params.add(methodParam);
            params.add(noteParam);
            new HttpConnection().get(Constant.URL, params,
                    getSellerTime_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 获取商家历史订单数及评分
     */
    private void getSellerOrderNum() {
        // Called from the getSellerInfo callback. It sends the sellerid field, not mList's id, and
        // its answer fills the order count and star rating.
        if (Constant.NET_STATUS = Utils.getCurrentNetWork(this)) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            String[] methodParam = {"fun",
                    "getSellerOrderNum"};
            String[] pageParam = {"seller_id", sellerid};
            params.add(methodParam);
            params.add(pageParam);
            new HttpConnection().get(Constant.URL, params,
                    getSellerOrderNum_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接状态", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
