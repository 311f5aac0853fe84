/*
 * Shows the details of one record passed in the launching Intent. initView first looks for a
 * FangWenObject under "showMessage". If it is absent, it reads a nem_complainmain under
 * "showMessage1", fills the text views and shows that record's images in a grid. Otherwise it
 * changes the title, hides rl_line1 and fills the same views from the FangWenObject fields. The
 * back button finishes the activity.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.zhinengwuye.Bean.FangWenObject;
import com.caldetro.zhinengwuye.Bean.nem_complainmain;
import com.caldetro.zhinengwuye.adapter.StorepicAdapter;

import java.util.ArrayList;

public class BaoXiudetailsActivity extends Activity implements View.OnClickListener {
	private TextView et_ren;
	private TextView et_tel;
	private TextView et_address;
	private TextView et_tel1;
	private TextView tv_title;
	private TextView tv_content;
	private TextView et_status;
	private TextView create_time;
	private ImageButton br_bank;
	private RelativeLayout rl_line1;
	private FangWenObject showMessage;
	private nem_complainmain showMessage1;
	private GridView grid_view;
	private StorepicAdapter mStorepicAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baixiudetails);
		initView();
		initListnner();
	}
	private void initView() {
		br_bank = (ImageButton) findViewById(R.id.br_bank);
		
		et_ren=(TextView)findViewById(R.id.et_ren);
		et_tel=(TextView)findViewById(R.id.et_tel);
		et_address=(TextView)findViewById(R.id.et_address);
		et_tel1=(TextView)findViewById(R.id.et_tel1);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_content=(TextView)findViewById(R.id.tv_content);
		et_status=(TextView)findViewById(R.id.et_status);
		create_time=(TextView)findViewById(R.id.create_time);
		rl_line1=(RelativeLayout)findViewById(R.id.rl_line1);
		grid_view=(GridView)findViewById(R.id.grid_view);
		// "showMessage" takes priority: when both extras are present, "showMessage1" is never
		// read.
		showMessage = (FangWenObject) getIntent().getSerializableExtra("showMessage");
		if (showMessage == null) {
			// Precondition: when "showMessage" is missing, "showMessage1" must be present, because
			// its fields are read straight away.
			showMessage1 = (nem_complainmain) getIntent().getSerializableExtra("showMessage1");
			et_ren.setText(showMessage1.uname);
			// LivingName and num are joined with a plus sign, e.g. LivingName "A" and num "3"
			// display as "A+3".
			et_tel.setText(new StringBuilder().append(showMessage1.LivingName).append("+").append(showMessage1.num).toString());
			tv_content.setText(showMessage1.Content);
			et_tel1.setText(showMessage1.lxphone);
			et_address.setText(showMessage1.Title);
			et_status.setText(showMessage1.Status);
			create_time.setText(showMessage1.CreateDate);
			// Images are loaded only on this branch; in FangWenObject mode grid_view gets no
			// adapter, and et_status is left unset.
			setImages();
		} else {
			tv_title.setText("联通报修详情");
			rl_line1.setVisibility(View.GONE);
			et_ren.setText(showMessage.name);
			et_tel.setText(showMessage.LivingName);
			et_address.setText(showMessage.contents);
			et_tel1.setText(showMessage.tel);
			tv_content.setText(showMessage.yewu);
			create_time.setText(showMessage.createdate);
			
		}
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.br_bank:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Relies on showMessage1 having been set by initView, which calls this method only on the
	 * nem_complainmain branch.
	 */
	public void setImages() {
		
		// imgs is a comma-separated list, and every "null" substring is removed before splitting.
		// Example: "a.jpg,null" becomes "a.jpg,", and split drops the trailing empty string,
		// leaving one entry; "null,b.jpg" becomes ",b.jpg", giving an empty first entry plus
		// "b.jpg".
		String Image = showMessage1.imgs.replaceAll("null", "");
		String[] image = Image.split(",");

		// Each path is wrapped in its own nem_complainmain with only imgs set, because
		// StorepicAdapter takes a list of that type.
		ArrayList<nem_complainmain> ls = new ArrayList<nem_complainmain>();
		for (int i = 0; i < image.length; i++) {
			nem_complainmain object = new nem_complainmain();
			object.imgs = image[i];
			ls.add(object);
		}
		mStorepicAdapter = new StorepicAdapter(this, ls);
		grid_view.setAdapter(mStorepicAdapter);
	}
}
