/*
 * Runs a repair-request form. On start it fetches the user's past requests for the history list.
 * The user picks one of their bound communities from a dialog, attaches pictures from the camera
 * or gallery, and submits the text fields with the uploaded picture paths in one request. Pictures
 * come back through onActivityResult, which shows each one in the slot named by the field image
 * and starts an UploadAsyncTask that stores the returned server path in strings. AddBaoXiu joins
 * those stored paths into the imgs parameter, so a picture's path is sent only if its upload has
 * finished before submit. Every server call goes through HttpConnection.get with a list of
 * name/value pairs and a callback that treats the literal reply fail as failure.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.zhinengwuye.Bean.FangWenListObject;
import com.caldetro.zhinengwuye.Bean.FangWenObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuListObject;
import com.caldetro.zhinengwuye.Bean.XiaoQuObject;
import com.caldetro.zhinengwuye.adapter.BaoXiu1Adapter;
import com.caldetro.zhinengwuye.adapter.XiaoQuAdapter;
import com.caldetro.zhinengwuye.utils.Constant;
import com.caldetro.zhinengwuye.utils.HttpConnection;
import com.caldetro.zhinengwuye.utils.UploadImageService;
import com.caldetro.zhinengwuye.utils.Utils;
import com.caldetro.zhinengwuye.view.NoScrollListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The single onClick switch handles clicks from the back button, the submit button, the community
 * field, the description field and the five picture slots.
 */
public class BaoXiuActivity extends Activity implements View.OnClickListener{
	private ImageButton br_bank;
	private EditText et_ren;
	private TextView et_tel;
	private EditText tv_content;
	private EditText et_address;
	private TextView tv_sure;
	private ImageView ts_image;
	private NoScrollListView list_order;
	private ImageView ts_image1;
	private ImageView ts_image2;
	private ImageView ts_image3;
	private ImageView ts_image4;
	/**
	 * Index 0 to 4 of the picture view that the next returned picture fills. Each slot click sets
	 * it before showing the source dialog, and both onActivityResult and sentPicToNext read it.
	 */
	private int image=0;
	
	private ListView baoxiu_list;
    /**
     * Set only when an audited community is picked in the community dialog. Submit is refused
     * while it is null.
     */
    private String livingid;
    private LinearLayout layout_histry;
    private LinearLayout layout_type;
    /**
     * Filled from the same list entry as livingid when a community is chosen, and sent as
     * userxiaoquid on submit.
     */
    private String userxiaoquid="";
    private EditText et_tel1;
    
    

    
    /**
     * Camera output file. The name is built once, when the activity object is constructed: the
     * literal IMG, an underscore, the date as yyyyMMdd, an underscore, the time as HHmmss, then
     * .jpg. Every camera shot taken in this activity instance writes to the same path.
     */
    private File tempFile = new File( Environment.getExternalStorageDirectory(),  
            getPhotoFileName());
    private Uri outputFileUri;
	private ImageView iv_qr_image;
	private XiaoQuListObject mXiaoQuListObject;
	private BaoXiu1Adapter mBaoXiu1Adapter;
	private XiaoQuAdapter adapter;
	private TextView tv_title;
	private TextView tv_address;
	private String strImageName = "";
	private String serverFile = "";
	private ProgressDialog progressDialog;
	private FangWenListObject mFangWenListObject;
    /**
     * History entries shown in list_order. getcaixian_callbackListener1 replaces this list with
     * the server's list.
     */
    private ArrayList<FangWenObject> list1 = new ArrayList<FangWenObject>();
    /**
     * One source dialog shared by all five picture slots. It is built on the first slot click and
     * then reused. This works because its listener reads nothing slot-specific; the target slot
     * travels in the field image.
     */
    private AlertDialog dialog;
	/**
	 * Index of the last filled entry in strings. The value -1 means no upload has stored a path
	 * yet.
	 */
	private int i=-1;
	/**
	 * Target file for the gallery pick with crop, created in onCreate and later decoded and
	 * uploaded for request code 100.
	 */
	private File sdcardTempFile;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoxiu);
        // The name suffix comes from SystemClock.currentThreadTimeMillis, which is the running
        // time of the calling thread, not wall-clock time.
        sdcardTempFile = new File(Environment.getExternalStorageDirectory(), "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");
        System.out.println("========sdcardTempFile=============="+sdcardTempFile);
        initView();
        initListnner();
        // Loads the repair history right away. The community list is fetched only when its dialog
        // opens.
        getNoticesearch();
    }


	
    /** 初始化控件 */
    private void initView(){
    	br_bank=(ImageButton) findViewById(R.id.br_bank);//返回按钮
    	tv_sure=(TextView) findViewById(R.id.tv_sure);//提交按钮
    	
    	iv_qr_image=(ImageView) findViewById(R.id.iv_qr_image);
    	
    	et_ren=(EditText) findViewById(R.id.et_ren);//业主姓名
    	et_tel=(TextView) findViewById(R.id.et_tel);//小区地址
    	tv_content=(EditText) findViewById(R.id.tv_content);//投诉维修内容
    	et_address=(EditText) findViewById(R.id.et_address);//报修原因
    	
    	tv_title=(TextView) findViewById(R.id.tv_title);
    	tv_address=(TextView) findViewById(R.id.tv_address);
    	et_tel1=(EditText) findViewById(R.id.et_tel1);
    	
    	layout_histry=(LinearLayout) findViewById(R.id.layout_histry);
    	layout_type=(LinearLayout) findViewById(R.id.layout_type);
       	// Prefills the owner name and contact phone from the logged-in user's data held in
       	// MyApplication.
       	et_ren.setText(MyApplication.getInstance().lname);
       	et_tel1.setText(MyApplication.getInstance().tel);
       	list_order=(NoScrollListView) findViewById(R.id.list_order);
       	// Binds the still-empty list1 so the list has an adapter before the history reply arrives.
       	mBaoXiu1Adapter = new BaoXiu1Adapter(BaoXiuActivity.this, list1);
		list_order.setAdapter(mBaoXiu1Adapter); 
		
    	ts_image1=(ImageView) findViewById(R.id.ts_image1);
    	ts_image2=(ImageView) findViewById(R.id.ts_image2);
    	ts_image3=(ImageView) findViewById(R.id.ts_image3);
    	ts_image4=(ImageView) findViewById(R.id.ts_image4);
		ts_image=(ImageView) findViewById(R.id.ts_image);
    	
    }
    
    /** 初始化监听器 */
    private void initListnner(){
    	br_bank.setOnClickListener(this);
    	tv_sure.setOnClickListener(this);
    	et_tel.setOnClickListener(this);
    	tv_content.setOnClickListener(this);
    	ts_image.setOnClickListener(this);
        ts_image1.setOnClickListener(this);
        ts_image2.setOnClickListener(this);
        ts_image3.setOnClickListener(this);
        ts_image4.setOnClickListener(this);
        
    }
    /**
     * Width and height in pixels requested from the gallery crop. startPhotoZoom uses its own
     * literal 300 instead of this field.
     */
    private int crop=300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // 判断请求码是否是100
        if (requestCode == 100) {
         // 将保存在本地的图片取出并显示在界面上  
            Bitmap bmp = BitmapFactory.decodeFile(sdcardTempFile.getAbsolutePath());  
            
            // Shows the decoded file in the slot chosen before the picker opened. This branch runs
            // for any result code.
            if(image==0){
            	ts_image.setImageBitmap(bmp);
            }else if(image==1){
            	ts_image1.setImageBitmap(bmp);
            }else if(image==2){
            	ts_image2.setImageBitmap(bmp);
            }else if(image==3){
            	ts_image3.setImageBitmap(bmp);
            }else if(image==4){
            	ts_image4.setImageBitmap(bmp);
            }
            
        }
         else if (requestCode == 101)
        	{  
            // The camera shot saved in tempFile goes to the system crop screen, which returns with
            // request code 102. This runs for any result code.
            startPhotoZoom(Uri.fromFile(tempFile));  
        	}
        else if (requestCode == 102)
    	{  
        	// The crop screen was asked for return-data, so the cropped bitmap arrives in the
        	// result extras rather than in a file.
        	if (data != null) {  
        		 sentPicToNext(data);  
			} 
    	}
        
        // Only a completed gallery pick (sdcardTempFile) or a completed camera crop (the camera
        // shot in tempFile) is uploaded. Cancelled picks upload nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            new UploadAsyncTask().execute(sdcardTempFile);
        } else if (resultCode == RESULT_OK && requestCode == 102 && data != null) {
            new UploadAsyncTask().execute(tempFile);
        }

    }
    
    /**
     * Reads the cropped bitmap from the extras key data and shows it in the slot given by image,
     * using the same slot mapping as the gallery branch.
     */
    private void sentPicToNext(Intent picdata) {  
    	Bundle bundle = picdata.getExtras();  
    	if (bundle != null) {  
    	    Bitmap photo = bundle.getParcelable("data");  

    	    if (photo != null) {
        	if(image==0){
        		ts_image.setImageBitmap(photo);
        	}else if(image==1){
        		ts_image1.setImageBitmap(photo);
        	}else if(image==2){
        		ts_image2.setImageBitmap(photo);
        	}else if(image==3){
        		ts_image3.setImageBitmap(photo);
        	}else if(image==4){
        		ts_image4.setImageBitmap(photo);
        	}
    	    }

    	    // Encodes the bitmap as JPEG at quality 100 into memory and prints the array. The
    	    // upload started in onActivityResult sends the file tempFile, not these bytes.
    	    ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] photodata = baos.toByteArray();
                System.out.println(photodata.toString());
            } catch (Exception e) {  
                e.getStackTrace();
            } finally {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  
    	}  
	}
    
    /**
     * The quoted IMG is literal text in the SimpleDateFormat pattern. The rest formats the current
     * local time to the second, so two calls within the same second give the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300 by 300 pixels. The crop comes
     * back as a bitmap in the result extras, with face detection off, under request code 102.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 102);
    }
    
    /**
     * 抓取照片并保存至指定的文件夹中
     */
    protected void StartCameraCapture(String imageName) {
        // Creates the capture folder from Constant.PHOTO_CAPTURE_FOLDER if it does not exist, so
        // the camera app has a place to write. It then asks the camera to save to the named file
        // in it, under request code 0.
        File file, dir;
        
        // 计算保存照片的文件夹,如果不存在，则创建
        file = new File(Constant.PHOTO_CAPTURE_FOLDER);
        dir = file;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
        // 设置相机图片名称和保存路径
        String _path = Constant.PHOTO_CAPTURE_FOLDER;
        file = new File(_path, imageName);
        outputFileUri = Uri.fromFile(file);

        // 打开摄像机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, 0);
    }

   /**
    * Handles the submit reply. Any text other than fail counts as success, shows a toast and
    * closes the form.
    */
   private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {
        
        @Override
        public void callBack(String resultJson) {
        	 Log.d("返回数据", resultJson);
            
            if (!resultJson.equals("fail")) {
                Toast.makeText(BaoXiuActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                finish();
            }else {
            	Toast.makeText(BaoXiuActivity.this, "提交失败", Toast.LENGTH_LONG).show();
            }
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank://返回按钮-点击事件
			finish();
			break;
		case R.id.tv_sure://提交按钮-点击事件
			
			
			// Checks run in a fixed order: name, community, phone, reason, content. Only the first
			// empty one is reported, and AddBaoXiu runs only when all pass.
			if (!et_ren.getText().toString().equals("") && et_ren.getText().toString() != null) {
				
				// livingid is set only by choosing an audited community, so this also blocks a
				// submit when no community was chosen.
				if (livingid==null) {
					Toast.makeText(BaoXiuActivity.this, "请选择小区地址", Toast.LENGTH_LONG).show();
				    	
					}else {
						if (!et_tel1.getText().toString().equals("") && et_tel1.getText().toString() != null) {
						if(!et_address.getText().toString().equals("") && et_address.getText().toString() != null){
							if(!tv_content.getText().toString().equals("") && tv_content.getText().toString() != null){
								AddBaoXiu();
							
							}else {
								Toast.makeText(BaoXiuActivity.this, "请选择投诉报修内容", Toast.LENGTH_LONG).show();
							}
						}else {
							Toast.makeText(BaoXiuActivity.this, "请输入报修原因", Toast.LENGTH_LONG).show();
						}
					}else {
						Toast.makeText(BaoXiuActivity.this, "请输入联系电电话", Toast.LENGTH_LONG).show();
					}
				
					}
						
			}else {
				Toast.makeText(BaoXiuActivity.this, "请输入业主姓名", Toast.LENGTH_LONG).show();
			}
			
			break;
			
		case R.id.ts_image://图片添加-点击事件
			// The slot is recorded before the dialog shows, so the returned picture lands in this
			// view.
			image=0;
        	 // The dialog is created only on the first picture click from any slot. Later clicks
        	 // reuse it and only show it again.
        	 if(dialog ==null){
        		    dialog =new AlertDialog.Builder(BaoXiuActivity.this)
        	        .setItems(new String[]{"相机", "相册"},new DialogInterface.OnClickListener(){
        	             @Override
        	             public void onClick(DialogInterface dialog, int which) {
        	                 if (which == 0) {
           		    			// Camera path: the shot is written to tempFile and returns as
           		    			// request code 101, which then opens the crop screen.
           		    			Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");  
           		    			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));  
           		    			startActivityForResult(cameraintent, 101);
                             }else{// 选择相册
            		    			// Gallery path: the pick asks for a square crop of crop pixels
            		    			// written to sdcardTempFile. It returns as request code 100,
            		    			// which shows and uploads that file.
            		    			Intent intent = new Intent(Intent.ACTION_PICK,null);
            		    			intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");  
            		    			intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(sdcardTempFile));
            		    			intent.putExtra("crop", "true");//设置剪辑的
            		                intent.putExtra("aspectX", 1);//设置宽高比例
            		                intent.putExtra("aspectY", 1);
            		                intent.putExtra("outputX", crop);//设置输出宽度跟高度
           		                    intent.putExtra("outputY", crop);
            		    			startActivityForResult(intent, 100);
            		    		
                             }
        	             }
        	         }).create();
        	     }

        	     // Show is skipped while the shared dialog is already open.
        	     if (dialog.isShowing()) {

        	     } else 
        	     {
        	         dialog.show();
        	     }
			break;
			
		case R.id.ts_image1://图片添加1-点击事件
			
			 // Same flow as slot 0 but targets ts_image1. Because the dialog is shared, the
			 // listener built here is used only if this is the first slot clicked.
			 image=1;
        	 if(dialog ==null){
        		    dialog =new AlertDialog.Builder(BaoXiuActivity.this)
        	        .setItems(new String[]{"相机", "相册"},new DialogInterface.OnClickListener(){
        	             @Override
        	             public void onClick(DialogInterface dialog, int which) {
        	                 if (which == 0) {
                 			Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");  
                 			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));  
                 			startActivityForResult(cameraintent, 101);
                             }else{// 选择相册
            		    			Intent intent = new Intent(Intent.ACTION_PICK,null);
            		    			intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");  
            		    			intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(sdcardTempFile));
            		    			intent.putExtra("crop", "true");//设置剪辑的
            		                intent.putExtra("aspectX", 1);//设置宽高比例
            		                intent.putExtra("aspectY", 1);
            		                intent.putExtra("outputX", crop);//设置输出宽度跟高度
               		                intent.putExtra("outputY", crop);
            		    			startActivityForResult(intent, 100);
                             }
        	             }
        	         }).create();
        	     }

        	     if (dialog.isShowing()) {

        	     } else 
        	     {
        	         dialog.show();
        	     }
			break;
			case R.id.ts_image2://图片添加2-点击事件
				// Targets ts_image2 through the shared dialog.
				image=2;
				if(dialog ==null){
        		    dialog =new AlertDialog.Builder(BaoXiuActivity.this)
        	        .setItems(new String[]{"相机", "相册"},new DialogInterface.OnClickListener(){
        	             @Override
        	             public void onClick(DialogInterface dialog, int which) {
        	                 if (which == 0) {
                 			Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");  
                 			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));  
                 			startActivityForResult(cameraintent, 101);
                             }else{// 选择相册
            		    			Intent intent = new Intent(Intent.ACTION_PICK,null);
            		    			intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");  
            		    			intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(sdcardTempFile));
            		    			intent.putExtra("crop", "true");//设置剪辑的
            		                intent.putExtra("aspectX", 1);//设置宽高比例
            		                intent.putExtra("aspectY", 1);
            		                intent.putExtra("outputX", crop);//设置输出宽度跟高度
               		                intent.putExtra("outputY", crop);
            		    			startActivityForResult(intent, 100);
                             }
        	             }
        	         }).create();
        	     }

        	     if (dialog.isShowing()) {

        	     } else 
        	     {
        	         dialog.show();
        	     }
				break;
			case R.id.ts_image3://图片添加3-点击事件
				// Targets ts_image3 through the shared dialog.
				image=3;
				if(dialog ==null){
        		    dialog =new AlertDialog.Builder(BaoXiuActivity.this)
        	        .setItems(new String[]{"相机", "相册"},new DialogInterface.OnClickListener(){
        	             @Override
        	             public void onClick(DialogInterface dialog, int which) {
        	                 if (which == 0) {
            		    			Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");  
            		    			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));  
            		    			startActivityForResult(cameraintent, 101);
                             }else{// 选择相册
            		    			Intent intent = new Intent(Intent.ACTION_PICK,null);
            		    			intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");  
            		    			intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(sdcardTempFile));
            		    			intent.putExtra("crop", "true");//设置剪辑的
            		                intent.putExtra("aspectX", 1);//设置宽高比例
            		                intent.putExtra("aspectY", 1);
            		                intent.putExtra("outputX", crop);//设置输出宽度跟高度
               		                intent.putExtra("outputY", crop);
            		    			startActivityForResult(intent, 100);
                             }
        	             }
        	         }).create();
        	     }

        	     if (dialog.isShowing()) {

        	     } else 
        	     {
        	         dialog.show();
        	     }
				break;
			case R.id.ts_image4://图片添加4-点击事件
				// Targets ts_image4 through the shared dialog.
				image=4;
				if(dialog ==null){
        		    dialog =new AlertDialog.Builder(BaoXiuActivity.this)
        	        .setItems(new String[]{"相机", "相册"},new DialogInterface.OnClickListener(){
        	             @Override
        	             public void onClick(DialogInterface dialog, int which) {
        	                 if (which == 0) {
                 			Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");  
                 			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));  
                 			startActivityForResult(cameraintent, 101);
                             }else{// 选择相册
            		    			Intent intent = new Intent(Intent.ACTION_PICK,null);
            		    			intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");  
            		    			intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(sdcardTempFile));
            		    			intent.putExtra("crop", "true");//设置剪辑的
            		                intent.putExtra("aspectX", 1);//设置宽高比例
            		                intent.putExtra("aspectY", 1);
            		                intent.putExtra("outputX", crop);//设置输出宽度跟高度
               		                intent.putExtra("outputY", crop);
            		    			startActivityForResult(intent, 100);
                             }
        	             }
        	         }).create();
        	     }

        	     if (dialog.isShowing()) {

        	     } else 
        	     {
        	         dialog.show();
        	     }
				break;
				
				
		case R.id.et_tel://小区地址-点击事件
			// Opens the community picker, which also starts the request that fills it.
			showExitGameAlert1();
			break;
			
		default:
			break;
		}
	}

	/** 添加报修信息 */
	private void AddBaoXiu(){ 
		
		// Joins all six entries of strings in slot order, each followed by a comma. For example,
		// if the first two uploads returned A and B, the text starts with A,B,.
		StringBuffer image=new StringBuffer();;
		
		for(int i=0;i<strings.length;i++){
			
			image.append(strings[i]+",");
		}

		// Parameters are sent in the order they are added. The status is a fixed value, and
		// fuwutype is always 0 for this form.
		ArrayList<String[]> params2 = new ArrayList<String[]>();
		String[] funParam1 = new String[]{"fun","addbaoxiu"};
		String[] funParam2 = new String[]{"uName",et_ren.getText().toString()};
		String[] funParam3 = new String[]{"Title",et_address.getText().toString()};
		String[] funParam4 = new String[]{"MemberID",MyApplication.getInstance().ID};
		String[] funParam5 = new String[]{"livingid",livingid};
		String[] funParam11 = new String[]{"userxiaoquid",userxiaoquid};
		String[] funParam7 = new String[]{"Status","未处理"};
		String[] funParam8 = new String[]{"lxphone",et_tel1.getText().toString()};
		String[] funParam9 = new String[]{"fuwutype","0"};
		String[] funParam10 = new String[]{"Content",tv_content.getText().toString()};
		String[] ImageParam10 = new String[]{"imgs",image.toString()};
		params2.add(funParam1);
		params2.add(funParam11);
		params2.add(funParam2);
		params2.add(funParam3);
		params2.add(funParam4);
		params2.add(funParam5);
		params2.add(funParam7);
		params2.add(funParam8);
		params2.add(funParam9);
		params2.add(funParam10);
		params2.add(ImageParam10);
		
		// With no network the request is skipped without a message, unlike the two list fetches,
		// which show a toast.
		Constant.NET_STATUS = Utils.getCurrentNetWork(BaoXiuActivity.this);
        if (Constant.NET_STATUS) {
            HttpConnection mLogin = new HttpConnection();
            mLogin.get(Constant.URL, params2, login_callbackListener);
        }

	}
	/**
	 * Communities bound to the user. getcaixian_callbackListener replaces this list, and the item
	 * click handler reads the field at click time, so it sees the replaced list.
	 */
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	/**弹出小区选择对话框*/
    @SuppressWarnings("deprecation")
	private void showExitGameAlert1() {
        // The dialog shows with a custom window layout, and its list is bound to an adapter over
        // the current list before getNoticesearch3 runs. baoxiu_list is therefore already assigned
        // when the reply callback rebinds it.
        AlertDialog dlg = new AlertDialog.Builder(BaoXiuActivity.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.activity_baixiu);
        baoxiu_list=(ListView) window.findViewById(R.id.baoxiu_list);
        
        adapter = new XiaoQuAdapter(this,list);
        
        baoxiu_list.setAdapter(adapter);
        baoxiu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Only entries with isaudit 1 can be chosen. 0 shows a toast, any other value does
				// nothing, and the dialog closes in every case. The field then shows name and
				// address joined by a plus sign: a name A and address B give A+B.
				if (list.get(arg2).isaudit.equals("1")) {
					livingid=list.get(arg2).livingid;
					userxiaoquid=list.get(arg2).id;
					et_tel.setText(list.get(arg2).name+"+"+list.get(arg2).address);
				}else if (list.get(arg2).isaudit.equals("0")) {
					Toast.makeText(BaoXiuActivity.this, "该小区正在审核中，请选择其他小区", Toast.LENGTH_LONG).show();
				}
				
				dlg.cancel();
			}
		});
        getNoticesearch3();
    }
    
	//获取用户所绑定的所有小区
	private void getNoticesearch3() {
		// Fetches the user's bound communities. A cancelable progress dialog is stored in
		// progressDialog, and the callback dismisses and clears it.
		Constant.NET_STATUS = Utils.getCurrentNetWork(BaoXiuActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params2 = new ArrayList<String[]>();
			params2.clear();
			String[] funParam = new String[]{"fun","getxiaoquname"};
			String[] cityidParam = new String[]{"uid",MyApplication.getInstance().ID};
			params2.add(funParam);
			params2.add(cityidParam);

			progressDialog = ProgressDialog.show(BaoXiuActivity.this,null, getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
			HttpConnection mCaixian = new HttpConnection();
			mCaixian.get(Constant.URL, params2, getcaixian_callbackListener);
		} else {
			Toast.makeText(BaoXiuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Dismisses the progress dialog, then replaces list and rebinds baoxiu_list, which
	 * showExitGameAlert1 set before this request was sent.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String resultJson) {
			Log.d("返回数据", resultJson);
			//进度条结束
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
	              
			if (!resultJson.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(resultJson, XiaoQuListObject.class);
				list=mXiaoQuListObject.getResponse();
				adapter = new XiaoQuAdapter(BaoXiuActivity.this,list);
				
				baoxiu_list.setAdapter(adapter);
				
			} else {
				Utils.DisplayToast(BaoXiuActivity.this, "无数据");  
			}	
		}
	};
	/**
	 * Server paths of uploaded pictures in upload order. It has six entries, while the form has
	 * five picture views.
	 */
	private String[] strings=new String[6];
	//上传图片
	class UploadAsyncTask extends AsyncTask<File, String, String> { 

		@Override 
		protected String doInBackground(File... params) { 
				// Runs off the UI thread. The uploaded file's server path is also kept in
				// serverFile and returned as the task result.
				serverFile=UploadImageService.uploadFile(params[0], "http://repair-service.example/upload.aspx"); 
				System.out.println("---------serverFile------------"+serverFile); 
				// 只保存到数组容量为止，避免越界
				if (i + 1 < strings.length) {
					i++;
					strings[i]=serverFile;
				}
			
				if (serverFile != null) { 
				System.out.println("图片上传返回的路径："+ serverFile); 
			} 
			return serverFile; 
		} 
	} 
	

	/**
	 * Requests the user's past repair requests with type 0. The reply goes to
	 * getcaixian_callbackListener1.
	 */
	private void getNoticesearch() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(BaoXiuActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params2 = new ArrayList<String[]>();
			params2.clear();
			String[] funParam = new String[]{"fun","getbaoxiu"};
			String[] cityidParam = new String[]{"uid",MyApplication.getInstance().ID};
			String[] typeidParam = new String[]{"type","0"};
			params2.add(funParam);
			params2.add(cityidParam);
			params2.add(typeidParam);
			// Shares the progressDialog field with getNoticesearch3. Each callback dismisses
			// whatever dialog the field holds and sets it to null.
			progressDialog = ProgressDialog.show(BaoXiuActivity.this,null, getString(R.string.tv_dialog_context2), false);
            progressDialog.setCancelable(true);
			HttpConnection mCaixian = new HttpConnection();
			mCaixian.get(Constant.URL, params2, getcaixian_callbackListener1);
		} else {
			Toast.makeText(BaoXiuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
		
	}
	/**
	 * Parses the reply into FangWenListObject. The history block is made visible and rebound only
	 * when the list is non-empty; otherwise it keeps the visibility set by the layout.
	 */
	private HttpConnection.CallbackListener getcaixian_callbackListener1 = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String resultJson) {
			Log.d("返回数据", resultJson);
			//进度条结束
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
	              
			if (!resultJson.equals("fail")) {
				mFangWenListObject = JSON.parseObject(resultJson, FangWenListObject.class);
				list1=mFangWenListObject.response;
				if (list1.size()>0) {
					
					layout_histry.setVisibility(View.VISIBLE);
					 mBaoXiu1Adapter = new BaoXiu1Adapter(BaoXiuActivity.this, list1);
					 list_order.setAdapter(mBaoXiu1Adapter);
				}
				
				
			} else {
				Utils.DisplayToast(BaoXiuActivity.this, "无数据");  
			}	
		}
	};
	
	
}
