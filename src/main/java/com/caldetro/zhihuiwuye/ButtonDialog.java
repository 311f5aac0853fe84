/*
 * Yes/no dialog that reports the choice through a Handler. The caller supplies the handler and the
 * message text. Each button sends a Message, with what 0 for btn_no or 1 for btn_yes, and then
 * dismisses the dialog. Both constructors only store their arguments, and the views are looked up
 * in onCreate.
 */
package com.caldetro.zhihuiwuye;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义警告对话框
 */
public class ButtonDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	/**
	 * Must be non-null: onClick sends to it without checking.
	 */
	private Handler handler;
	private String tips;
	private TextView tv_message;
	private Button btn_no;
	private Button btn_yes;

	public ButtonDialog(Context context, Handler handler, String tips) {
		super(context);
		initView(context, handler, tips);
	}

	public ButtonDialog(Context context, int theme, Handler handler,
			String tips) {
		super(context, theme);
		initView(context, handler, tips);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_button);
		tv_message = (TextView) findViewById(R.id.tv_message);
		// tips was stored by a constructor, so it is already set when the dialog first creates its
		// views.
		tv_message.setText(tips);
		btn_no = (Button) findViewById(R.id.btn_no);
		btn_yes = (Button) findViewById(R.id.btn_yes);
		btn_no.setOnClickListener(this);
		btn_yes.setOnClickListener(this);
	}

	// 保存上下文、回调和提示文字
	private void initView(Context context2, Handler handler2,
			String tips2) {
		this.context = context2;
		this.handler = handler2;
		this.tips = tips2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_no:
				// what 0 means "no"; the message is queued before dismiss, so the handler receives
				// it even though the dialog closes.
				Message msg=new Message();
				msg.what=0;
				handler.sendMessage(msg);
				dismiss();
				break;

			case R.id.btn_yes:
				Message msg1=new Message();
				// what 1 means "yes", handled the same way as "no".
				msg1.what=1;
				handler.sendMessage(msg1);
				dismiss();
				break;

			default:
				break;
		}
	}
}
