/*
 * Offers three ways to get a picture, and every button dismisses the dialog. The album button
 * starts StorageActivity for a result with request code 26, and the host Activity receives that
 * result in its onActivityResult. The photo button calls ImageUtils.takePhoto with request code
 * 12. Cancel only closes the dialog.
 */
package com.caldetro.codo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhihuiwuye.StorageActivity;
import com.caldetro.zhinengwuye.utils.ImageUtils;

/**
 * 描述：选择照片来源的对话框
 */
public class SelectPicDialog extends Dialog implements View.OnClickListener {
	Button btn_album, btn_takephoto, btn_cancel;
	/**
	 * Both constructors cast the given Context to Activity, so the dialog must be created with an
	 * Activity; any other Context throws ClassCastException.
	 */
	Activity context;

	public SelectPicDialog(Context context, int theme) {
		super(context, theme);
		this.context = (Activity) context;
	}

	public SelectPicDialog(Context context) {
		super(context);
		this.context = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selectpic);

		// initView must run before initControl, because initControl sets listeners on the buttons
		// that initView looks up.
		initView();
		initControl();
	}

	private void initView() {
		btn_album = (Button) this.findViewById(R.id.btn_album);
		btn_takephoto = (Button) this.findViewById(R.id.btn_takephoto);
		btn_cancel = (Button) this.findViewById(R.id.btn_cancel);
	}

	private void initControl() {
		btn_album.setOnClickListener(this);
		btn_takephoto.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_album:
			Intent intent = new Intent(context, StorageActivity.class);
			// The code 26 is what the host Activity must check to recognise the album result.
			this.context.startActivityForResult(intent, 26);
			this.dismiss();
			break;
		case R.id.btn_takephoto:
			ImageUtils.takePhoto(context, 12);
			this.dismiss();
			break;
		case R.id.btn_cancel:
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
