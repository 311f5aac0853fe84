/*
 * A dialog that lets the user choose a picture from the album, take a photo, or cancel. Each
 * choice is launched through the owning Activity, so results come back to that Activity's
 * onActivityResult: request code 26 for the album, 12 for the camera. Both constructors cast the
 * Context to Activity, so the dialog must be created with an Activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caldetro.zhinengwuye.utils.ImageUtils;

public class SelectPicDialog extends Dialog implements android.view.View.OnClickListener{

	Button btn_album;
	Button btn_takephoto;
	Button btn_cancel;
	/**
	 * Held as an Activity because startActivityForResult is needed; the cast in the constructors
	 * throws ClassCastException for any other Context.
	 */
	Activity context;
	
	public SelectPicDialog(Context ctx, int theme) {
		super(ctx, theme);
		context = (Activity)ctx;
	}
	
	public SelectPicDialog(Context ctx){
		super(ctx);
		context = (Activity)ctx;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selectpic);
		// initView must run before initControl, since the listeners are set on the buttons it
		// looks up.
		initView();
	    initControl();
	}
	
	private void initView(){
		btn_album = (Button)findViewById(R.id.btn_album);
		btn_takephoto = (Button)findViewById(R.id.btn_takephoto);
		btn_cancel = (Button)findViewById(R.id.btn_cancel);
	}
	
	private void initControl(){
		btn_album.setOnClickListener(this);
		btn_takephoto.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_album:
			Intent intent = new Intent(context, StorageActivity.class);
			// 请求码 26：从相册选择
			context.startActivityForResult(intent, 26);
			// The dialog closes after the album screen is started, so only the caller's result
			// handler stays involved.
			dismiss();
			break;
		case R.id.btn_takephoto:
			// 请求码 12：拍照
			ImageUtils.takePhoto(context,12);
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}
}
