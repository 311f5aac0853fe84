/*
 * Collects the path and id of every image in external storage into one album, passes it to
 * PhotoActivity through this activity's intent, and asks for multiple selection.
 */
package com.caldetro.zhihuiwuye;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.caldetro.zhinengwuye.Bean.PhotoAibum;
import com.caldetro.zhinengwuye.Bean.PhotoItem;

/**
 * 从手机存储选图片：手机里的全部图片排成一个相册，在PhotoActivity的界面中多选，
 * 选中的图片放在"choose"中返回
 */
public class StorageActivity extends PhotoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PhotoAibum aibum = new PhotoAibum();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null, null);
		while (cursor.moveToNext()) {
			// Column 0 is _ID and column 1 is DATA, following the projection order above.
			aibum.getBitList().add(new PhotoItem(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		// The album and choose mode are put on the intent before super.onCreate, so they are
		// present when the parent's creation runs.
		getIntent().putExtra("aibum", aibum);
		getIntent().putExtra(CHOOSE_MODE, CHOOSE_MULTIPLE_PIC);
		super.onCreate(savedInstanceState);
	}
}
