/*
 * Shows the photos of one album in a grid and lets the user select one or several of them,
 * returning the selection to the caller. The tap listener toggles each PhotoItem's select state on
 * the shared album object and records the positions in tap order. It then refreshes the adapter so
 * the grid redraws. On confirm, the positions are mapped back to PhotoItems and returned as a
 * serializable list.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.caldetro.zhinengwuye.Bean.PhotoAibum;
import com.caldetro.zhinengwuye.Bean.PhotoItem;
import com.caldetro.zhinengwuye.adapter.PhotoAdappter;

import java.util.ArrayList;

public class PhotoActivity extends Activity implements View.OnClickListener {

	private PhotoAibum aibum;
	private GridView gv;
	private PhotoAdappter adapter;
	private ArrayList<PhotoItem> choose = new ArrayList<PhotoItem>();
	/**
	 * Grid positions in the order they were selected. In single mode it holds at most one entry.
	 */
	private ArrayList<Integer> choosePhotoPositionArray = new ArrayList<Integer>();
	private Button btn_back,btn_sure;
	private int mChooseMode = CHOOSE_SIGLE_PIC;
	private final String TAG = "PhotoActivity";
	public static final String CHOOSE_DATA = "choose";		//选择的图片
	public static final String CHOOSE_MODE = "choose_mode";	//选择模式
	public static final int CHOOSE_SIGLE_PIC = 1;			//选择模式  单选
	public static final int CHOOSE_MULTIPLE_PIC = CHOOSE_SIGLE_PIC+1;//选择模式 多选
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum_gridview);
		// The launching intent must carry the album under "aibum". The cast assumes it is a
		// PhotoAibum.
		Object object = getIntent().getExtras().get("aibum");
		aibum = (PhotoAibum) object;
		// Falls back to single selection when the caller passes no mode.
		mChooseMode = getIntent().getIntExtra(CHOOSE_MODE, CHOOSE_SIGLE_PIC);
		Log.e(TAG, "mChooseMode ="+mChooseMode);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_back.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		gv = (GridView) findViewById(R.id.photo_gridview);
		adapter = new PhotoAdappter(this, aibum);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(gvItemClickListener);
	}

	private AdapterView.OnItemClickListener gvItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(aibum.getBitList().get(position).isSelect()){
				aibum.getBitList().get(position).setSelect(false);
				// Integer.valueOf makes remove() drop the matching value rather than the element
				// at that index. For example, with [3, 7], tapping 7 leaves [3], whereas remove(7)
				// as an int would address index 7.
				choosePhotoPositionArray.remove(Integer.valueOf(position));
			}else{
				// In single mode the previous pick is cleared before the new one is added. For
				// example, with 2 selected, tapping 5 unselects 2 and leaves [5].
				if(mChooseMode == CHOOSE_SIGLE_PIC && choosePhotoPositionArray.size() != 0){
					int photoPosition = choosePhotoPositionArray.get(0);
					aibum.getBitList().get(photoPosition).setSelect(false);
					choosePhotoPositionArray.remove(Integer.valueOf(photoPosition));
				}
				aibum.getBitList().get(position).setSelect(true);
				choosePhotoPositionArray.add(position);
			}
			// The select flags live in the album the adapter draws from, so a refresh is enough to
			// update the checkmarks.
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_sure:
			// Confirming with nothing selected shows a toast and keeps the screen open.
			if(choosePhotoPositionArray.size() == 0){
				Toast.makeText(PhotoActivity.this, "请选择一张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			ArrayList<PhotoItem> choosePhotoArray = new ArrayList<PhotoItem>();
			for(int i = 0; i < choosePhotoPositionArray.size(); i++){
				// The returned list keeps tap order, not grid order.
				choosePhotoArray.add(aibum.getBitList().get(choosePhotoPositionArray.get(i)));
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("choose", choosePhotoArray);
			intent.putExtras(bundle);
			// The result code is CHOOSE_SIGLE_PIC (1) in both modes.
			setResult(CHOOSE_SIGLE_PIC, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
