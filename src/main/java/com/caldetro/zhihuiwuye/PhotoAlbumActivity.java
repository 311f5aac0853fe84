/*
 * Builds an album grid from the device's image store. Images are grouped by bucket name, each tile
 * shows the first image and the image count, and tapping a tile opens PhotoActivity with that
 * album. Whatever PhotoActivity returns is marked as coming from this gallery and passed straight
 * back to the caller.
 */
package com.caldetro.zhihuiwuye;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.caldetro.zhinengwuye.Bean.PhotoAibum;
import com.caldetro.zhinengwuye.Bean.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 手机相册：按文件夹列出手机里的图片，点开相册在PhotoActivity中选图。选中的图片放在"choose"中返回，
 * "uri_source_from"为"self_gallery"（见ImageUtils.getUriFromIntent）
 */
public class PhotoAlbumActivity extends Activity {
	private Button btn_back;
	private GridView album_gridview;
	private ArrayList<PhotoAibum> aibums = new ArrayList<PhotoAibum>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 按文件夹归类手机里的图片
		LinkedHashMap<String, PhotoAibum> map = new LinkedHashMap<String, PhotoAibum>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		while (cursor.moveToNext()) {
			// Column indexes 0, 1 and 2 follow the projection order: id, file path, bucket name.
			if (!map.containsKey(cursor.getString(2))) {
				map.put(cursor.getString(2), new PhotoAibum());
			}
			map.get(cursor.getString(2)).getBitList().add(new PhotoItem(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		// 每个相册显示第一张图片和“名称（张数）”
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (String name : map.keySet()) {
			aibums.add(map.get(name));
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Every album holds at least one item, since a bucket is only created when an image is
			// added to it.
			item.put("image", map.get(name).getBitList().get(0).getFilepath());
			// For example, a bucket "Camera" holding 12 images shows as "Camera（12）".
			item.put("name", name + "（" + map.get(name).getBitList().size() + "）");
			data.add(item);
		}
		album_gridview = (GridView) findViewById(R.id.album_gridview);
		album_gridview.setAdapter(new SimpleAdapter(this, data, R.layout.photoalbum_item,
				new String[] { "image", "name" },
				new int[] { R.id.photoalbum_item_image, R.id.photoalbum_item_name }));
		album_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class);
				intent.putExtra("aibum", aibums.get(arg2));
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PhotoActivity返回选中的图片，转交给打开相册的界面
		if (data != null) {
			data.putExtra("uri_source_from", "self_gallery");
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
