/*
 * Shows details for one business: a description text passed in by the caller and a three-page
 * image pager that advances on its own. On create, the pages and dots are built and the
 * auto-advance loop starts, then a request fetches the business record by the id passed in. When
 * the reply contains OK, the first record's three image URLs load into the three pages, with a
 * placeholder for any missing URL. The shown page is tracked in currentItem, which both the
 * page-change listener and the handler loop update.
 */
package com.caldetro.zhihuiwuye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.TeYueBean;
import com.caldetro.zhinengwuye.Bean.TeYueXiangQingBean;
import com.caldetro.zhinengwuye.Bean.TeYueXiangQingObject;
import com.caldetro.zhinengwuye.http.DownloadImage;
import com.caldetro.zhinengwuye.http.DownloadImageMode;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class TeYueActivity extends Activity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private ImageButton ty_bank;
    private TextView ty_xiangqing;
    private ViewPager adpage;
    // 存放引导页面的List
    private ArrayList<View> views;
    // 存放显示点图片的ImageView的List
    private List<ImageView> dotList;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private List<ImageView> imageViews;
    private int[] imageResid;
    private ViewPager viewPager;
    private LinearLayout dot;
    private ViewPager mPager; // 用来显示的ViewPager
    private View view1;
    private View view2;
    private View view3;
    private LinearLayout linear_dots;
    /**
     * Delay between automatic page advances, used by the handler on every tick after the first.
     */
    private static final long SPLASHTIME = 3000;// 设置图片滚动的时间
    private String about;//用来储存点击的特约Listview的消息
    /**
     * Business id from the launching intent; it must be set by initView before getNoticesearch
     * sends it.
     */
    private String id;
    private List<View> dots;
    private ProgressDialog progressDialog;
    private TeYueBean mTeYueBean;
    private TeYueXiangQingBean tBean;
    private ArrayList<TeYueXiangQingBean> mxiangqingBean_list= new ArrayList<TeYueXiangQingBean>();
    private TeYueXiangQingObject mxiangqingObject;//用来进行JSON的转义
    private ArrayList<TeYueXiangQingObject> response;
    private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
    private ScheduledExecutorService scheduleExecutorService;
    /**
     * Index the auto-advance loop will show next; onPageSelected overwrites it with the page
     * actually shown, including pages the user swipes to.
     */
    private int currentItem = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teyue);
        initView();
        initListnner();
        getNoticesearch();
    }
    /**
     * Dropping pending what-0 messages stops the auto-advance loop, so the handler no longer
     * touches the pager after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        taggletHandler.removeMessages(0);
        super.onDestroy();
    }
    /**特约信息**/
    private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {

        @Override
        public void callBack(String v) {

            Log.d("返回数据", v);
            // The loading dialog is closed before the reply is examined, so it goes away on
            // failure replies too.
            if (progressDialog != null) {
                progressDialog.dismiss();// 关闭ProgressDialog
                progressDialog = null;
            }

            if (!v.equals("fail")) {
                // The reply is parsed before the OK check; the image fields are read only from the
                // first element of the response list.
                mxiangqingObject = JSON.parseObject(v,TeYueXiangQingObject.class);
                if (v.indexOf("OK") != -1) {
                    mxiangqingBean_list = mxiangqingObject.getResponse();

                    if (progressDialog != null) {
                        progressDialog.dismiss();// 关闭ProgressDialog
                    }
                    // An empty list leaves all three pages with whatever background their layout
                    // gives them.
                    if(!mxiangqingBean_list.isEmpty()){
                        // Each page is handled on its own: a non-empty URL queues a download, and
                        // a null or empty one shows the shangjia4 placeholder and clears the
                        // view's tag.
                        if(mxiangqingBean_list.get(0).getImage1()!=null&&
                                !mxiangqingBean_list.get(0).getImage1().equals("")){
                            // The download callback sets the bitmap as the view background, and
                            // only when a bitmap arrived, so a failed load keeps the current
                            // background.
                            MyApplication.downloadimage.addTask(mxiangqingBean_list.get(0).getImage1(), image1, new DownloadImage.ImageCallback() {
                                @Override
                                public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                                    if (imageBitmap != null) {
                                        Drawable draw1 = new BitmapDrawable(imageBitmap);
                                        image1.setBackgroundDrawable(draw1);
                                    }
                                }

                                @Override
                                public void imageLoaded(Bitmap imageBitmap,	DownloadImageMode callBackTag) {
                                    if (imageBitmap != null) {

                                        Drawable draw1 = new BitmapDrawable(imageBitmap);
                                        image1.setBackgroundDrawable(draw1);
                                    }
                                }
                            });
                            // doTask is called after each addTask, so each queued image is started
                            // as soon as it is added.
                            MyApplication.downloadimage.doTask();
                        }else{
                            image1.setBackgroundResource(R.drawable.shangjia4);
                            image1.setTag("");
                        }
                        if(mxiangqingBean_list.get(0).getImage2()!=null&&
                                !mxiangqingBean_list.get(0).getImage2().equals("")){
                            MyApplication.downloadimage.addTask(mxiangqingBean_list.get(0).getImage2(), image2, new DownloadImage.ImageCallback() {
                                @Override
                                public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                                    if (imageBitmap != null) {

                                        Drawable draw2 = new BitmapDrawable(imageBitmap);
                                        image2.setBackgroundDrawable(draw2);
                                    }
                                }

                                @Override
                                public void imageLoaded(Bitmap imageBitmap,	DownloadImageMode callBackTag) {
                                    if (imageBitmap != null) {

                                        Drawable draw2 = new BitmapDrawable(imageBitmap);
                                        image2.setBackgroundDrawable(draw2);
                                    }
                                }
                            });
                            MyApplication.downloadimage.doTask();

                        }else{
                            image2.setBackgroundResource(R.drawable.shangjia4);
                            image2.setTag("");
                        }
                        if(mxiangqingBean_list.get(0).getImage3()!=null&&
                                !mxiangqingBean_list.get(0).getImage3().equals("")){
                            MyApplication.downloadimage.addTask(mxiangqingBean_list.get(0).getImage3(), image3, new DownloadImage.ImageCallback() {
                                @Override
                                public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                                    if (imageBitmap != null) {

                                        Drawable draw3 = new BitmapDrawable(imageBitmap);
                                        image3.setBackgroundDrawable(draw3);
                                    }
                                }

                                @Override
                                public void imageLoaded(Bitmap imageBitmap,	DownloadImageMode callBackTag) {
                                    if (imageBitmap != null) {

                                        Drawable draw3 = new BitmapDrawable(imageBitmap);
                                        image3.setBackgroundDrawable(draw3);
                                    }
                                }
                            });

                            MyApplication.downloadimage.doTask();

                        }else{
                            image3.setBackgroundResource(R.drawable.shangjia4);
                            image3.setTag("");
                        }

                    }

                }

            }

        }

    };
    /**
     * One handler instance drives the auto-advance loop; sleep replaces any pending tick, so
     * calling it again restarts the delay and never stacks ticks.
     */
    TaggleHandler taggletHandler = new TaggleHandler();
    /**特约详情**/
    private void getNoticesearch() {
        // Updates the shared network flag first; with no connection a toast is shown and no dialog
        // or request is made.
        Constant.NET_STATUS = Utils.getCurrentNetWork(this);
        if (Constant.NET_STATUS) {
            ArrayList<String[]> params = new ArrayList<String[]>();
            params.clear();
            String[] method_Param = { "fun", "getNE_BussinessMainByID" };
            String[] tel_Param = { "id",id};
            params.add(method_Param);
            params.add(tel_Param);
            // The dialog is cancelable, and the callback dismisses it when the reply arrives.
            progressDialog = ProgressDialog.show(TeYueActivity.this, null,
                    getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
            new HttpConnection().get(Constant.URL, params,
                    getcaixian_callbackListener);
        } else {
            Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();
        }
    }
    private void initView() {
        ty_bank = (ImageButton)findViewById(R.id.ty_bank);
        ty_xiangqing = (TextView)findViewById(R.id.ty_xiangqing);
        // Both extras come from the list screen that opened this one; the description text is
        // shown as it arrives.
        about = getIntent().getStringExtra("About2");//这是用来接收Listview传过来的值
        id = getIntent().getStringExtra("ID");//这是用来接收listview传过来的id
        ty_xiangqing.setText(about);//显示商家信息
        // The pager and dot list must exist before the loop starts, because the first tick uses
        // mPager and views.size().
        initViewPager();
        initDot();
        // The first tick comes after 3 seconds; later ticks use SPLASHTIME.
        taggletHandler.sleep( 3000 ); // 3秒后发送消息
    }


    private void initListnner() {
        ty_bank.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ty_bank://返回
                finish();
                break;

            default:
                break;
        }
    }
    /**给广告条配置适配器**/
    @SuppressLint("WrongViewCast")
    private void initViewPager(){
        // All three pages inflate the same layout, so each lookup of flash_image1 is scoped to its
        // own page view.
        mPager = (ViewPager) findViewById(R.id.viewPager);
        views = new ArrayList<View>();
        LayoutInflater mInflater=LayoutInflater.from(this);
        view1 = mInflater.inflate(R.layout.view1, null);
        view2 = mInflater.inflate(R.layout.view1, null);
        view3 = mInflater.inflate(R.layout.view1, null);
        image1=(ImageView)view1.findViewById(R.id.flash_image1);
        image2=(ImageView)view2.findViewById(R.id.flash_image1);
        image3=(ImageView)view3.findViewById(R.id.flash_image1);


        views.add(view1);
        views.add(view2);
        views.add(view3);

        // The listener keeps the dots and currentItem in step with the shown page.
        mPager.setAdapter(new myPagerAdapter());// 添加适配器
        mPager.setOnPageChangeListener(this);// 添加监听器
    }
    /*设定点*/
    private void initDot() {
        dot = (LinearLayout) findViewById(R.id.dot);
        dotList = new ArrayList<ImageView>();
        ImageView dotImage;
        // One dot is added per page, so the dot count matches views.size(), which is 3.
        for (int i = 0; i < views.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 0, 12, 0);
            dotImage = new ImageView(this);
            // The first page's dot starts with dot_normal, the same drawable onPageSelected gives
            // the selected page, so dot_normal marks the current page.
            if (i == 0) {
                dotImage.setBackgroundResource(R.drawable.dot_normal);
            } else {
                dotImage.setBackgroundResource(R.drawable.dot_focused);
            }
            dotImage.setLayoutParams(params);
            dot.addView(dotImage);// 动态将小点添加中线性布局中
            dotList.add(dotImage);// 把小点放到集合中去
        }
    }

    // 设置适配器的类
    class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is fixed at three by initViewPager.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Adds the prebuilt view for the position instead of inflating a new one; destroyItem
         * removes the same view, so each view is in the container at most once.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Walks every dot, giving the selected one dot_normal and all others dot_focused.
        for (int i = 0; i < dotList.size(); i++) {
            if (i == arg0) {
                dotList.get(i).setBackgroundResource(R.drawable.dot_normal);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.dot_focused);
            }
        }
        // Lets the auto-advance continue from the page the user moved to.
        currentItem = arg0;
    }
    class TaggleHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Shows currentItem, then queues the next tick before moving the counter on.
            mPager.setCurrentItem( currentItem );
            // 发送消息
            taggletHandler.sleep( SPLASHTIME ); // 3秒后发送消息
            // The counter is reset only after it passes the last index. With three pages it goes
            // 0, 1, 2, then 3; ViewPager clamps 3 to page 2, so the last page stays one extra tick
            // before the loop wraps to 0.
            if( currentItem >= views.size() )
                currentItem = 0;
            else
                currentItem += 1;
        }

        public void sleep(long delayMillis) {

            // Removing pending what-0 messages first keeps at most one tick queued.
            this.removeMessages(0); // 删除现有消息

            sendMessageDelayed(obtainMessage(0), delayMillis); // 重新设定消息
        }

    }
}
