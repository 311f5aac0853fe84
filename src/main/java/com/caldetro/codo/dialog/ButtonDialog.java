/*
 * Shows a yes/no prompt with the message text given at construction and reports the user's choice
 * to the caller's Handler as a Message whose what is 1 for yes and 0 for no. After sending, the
 * dialog dismisses itself. The constructors only store the context, handler and text; the views
 * are built in onCreate, which then writes the stored text into the message view.
 */
package com.caldetro.codo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.R;

/**
 * 描述：是/否确认对话框，通过Handler回传选择结果
 */
public class ButtonDialog extends Dialog implements View.OnClickListener {
	private TextView tv_message;
	private Button btn_no, btn_yes;
	private Context context;
	/**
	 * Must be non-null, because onClick calls sendMessage on it for either button.
	 */
	private Handler handler;
	private String tips;

	public ButtonDialog(Context context, Handler handler, String tips) {
		super(context);
		initView(context, handler, tips);
	}

	public ButtonDialog(Context context, int theme, Handler handler, String tips) {
		super(context, theme);
		initView(context, handler, tips);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_button);
		tv_message = (TextView) this.findViewById(R.id.tv_message);
		// tips is read only here, so it has to be stored before the dialog is first shown; both
		// constructors do this through initView.
		tv_message.setText(tips);
		btn_no = (Button) this.findViewById(R.id.btn_no);
		btn_yes = (Button) this.findViewById(R.id.btn_yes);
		btn_no.setOnClickListener(this);
		btn_yes.setOnClickListener(this);
	}

	private void initView(Context context, Handler handler, String tips) {
		this.context = context;
		this.handler = handler;
		this.tips = tips;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_no:// 否
			// 否发送请求0
			Message no_msg = new Message();
			no_msg.what = 0;
			// The message is sent before dismiss, so the handler gets the answer even though the
			// dialog closes right after.
			handler.sendMessage(no_msg);
			this.dismiss();
			break;
		case R.id.btn_yes:// 是
			Message yes_msg = new Message();
			// A what of 1 means yes; the receiving handler tells the two answers apart only by
			// this field.
			yes_msg.what = 1;
			handler.sendMessage(yes_msg);
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
