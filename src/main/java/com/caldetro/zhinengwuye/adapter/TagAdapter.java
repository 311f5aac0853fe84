/*
 * Lays out labels as rows of up to four cells, with an optional favorites section first and then
 * each root label followed by its children. initTagTree splits the flat list into roots (parentid
 * "0") and a map of their children keyed by the root's tagname. getCount, getItem and getView walk
 * that same layout. Each cell carries a TagType tag, and the adapter handles clicks itself: taps
 * go to the common listener and long presses on favorite rows go to the favorite listener.
 */
package com.caldetro.zhinengwuye.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetro.zhihuiwuye.MyApplication;
import com.caldetro.zhihuiwuye.R;
import com.caldetro.zhinengwuye.Bean.LableObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener{
	private static final int TYPE_COUNT=2;
	private static final int TYPE_TAG_ROOT=0;
	private static final int TYPE_TAG_COMMON=1;
	
	/**
	 * getRows divides by this value, but getItem uses a fixed 4 per row, so the two must stay
	 * equal.
	 */
	private static int columnNums=4;
	private ArrayList<LableObject> list_tag_favorite=null;
	private ArrayList<LableObject> list_tag_all=null;
	private ArrayList<LableObject> list_tag_root=new ArrayList<LableObject>();
	private HashMap<String,ArrayList<LableObject>> map_tag_all=new HashMap<String,ArrayList<LableObject>>();
	
	private TagClickListener onTagFavoriteClickListener=null;
	private TagClickListener onTagCommonClickListener=null;
	
	private boolean hideFavorite=false;//[配置]是否隐藏频道
	
	private Context mContext; 
	private LayoutInflater inflater; 
	 
	public TagAdapter(Context ctx,ArrayList<LableObject> list_tag_favorite,ArrayList<LableObject> list_tag_all){
		this.mContext=ctx;
		this.list_tag_favorite=list_tag_favorite;
		this.list_tag_all=list_tag_all;
		initTagTree();
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// Rows are counted as the favorite rows unless hidden, plus one header row and the child
		// rows for each root, plus one for position 0. Example: 6 favorites and one root with 5
		// children give 2 + (1 + 2) + 1 = 6.
		int row_favorite=0;
		if(list_tag_favorite!=null && !hideFavorite){
			row_favorite+=getRows(list_tag_favorite.size());
		}
		for(int i=0;i<list_tag_root.size();i++){
			row_favorite+=1;
			row_favorite+=getRows(map_tag_all.get(list_tag_root.get(i).tagname).size());
		}
		row_favorite++;
		return row_favorite;
	}

	@Override
	public Object getItem(int position) {
		ArrayList<LableObject> item=new ArrayList<LableObject>();
		try{
			int postmp=position;
			// The position-0 row is skipped only when there is no favorites list and favorites are
			// hidden; then the position goes straight to the root sections.
			if(list_tag_favorite==null && hideFavorite){
				
			}else{
				// Position 0 is a built-in header whose parentid "0" makes it render as a root
				// row; its text is set only when logged in. With the getCount example, position 1
				// holds favorites 0-3, position 2 holds 4-5, position 3 the root, and positions 4
				// and 5 its children.
				if(postmp==0){
					LableObject lableO=new LableObject();
					lableO.setId("-1");
					lableO.setParentid("0");
					if(MyApplication.is_login){
						lableO.setTagname("\u9996\u9875\u9891\u9053");
					}else{
						lableO.setTagname("");
					}
					
					item.add(lableO);
					return item;
				}else{
					postmp-=1;
					if(list_tag_favorite!=null && postmp<getRows(list_tag_favorite.size())){
						// Row postmp holds labels postmp*4 through postmp*4+3, with fewer on the
						// last row.
						for(int i=0;i<4;i++){
							if(postmp*4+i<list_tag_favorite.size()){
								item.add(list_tag_favorite.get(postmp*4+i));
							}
						}
						return item;
					}else{
						if(list_tag_favorite!=null){
							postmp-=getRows(list_tag_favorite.size());
						}
					}
				}
			}
			
			for(int i=0;i<list_tag_root.size();i++){
				if(postmp==0){
					item.add(list_tag_root.get(i));
					return item;
				}else{
					postmp--;
					if(postmp<getRows(map_tag_all.get(list_tag_root.get(i).tagname).size())){
						for(int j=0;j<4;j++){
							if(postmp*4+j<map_tag_all.get(list_tag_root.get(i).tagname).size()){
								item.add(map_tag_all.get(list_tag_root.get(i).tagname).get(postmp*4+j));
							}
						}
						return item;
					}else{
						postmp-=getRows(map_tag_all.get(list_tag_root.get(i).tagname).size());
					}
				}
			}
		}catch(Exception e){
			// Any exception is logged and falls through to the null return, as does a position
			// past the last section.
			Log.e("fgrass", e.toString());
		}
		
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ArrayList<LableObject> item=(ArrayList<LableObject>)getItem(position);
		// Only the item count and parentid decide the type, so any row holding a single label
		// whose parentid is "0" is drawn with the root layout.
		return item.size()==1&&"0".equals(item.get(0).parentid)?TYPE_TAG_ROOT:TYPE_TAG_COMMON;
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView=view;
        final ArrayList<LableObject> item=(ArrayList<LableObject>)getItem(position);
        int currentType=getItemViewType(position);
        if(convertView==null){
        	if(currentType==TYPE_TAG_ROOT){
        		convertView = inflater.inflate(R.layout.item_tag_root, parent, false);
        	}else{
        		convertView = inflater.inflate(R.layout.item_tag, parent, false);
        	}
        }
        if(currentType==TYPE_TAG_ROOT){
			// The holder is built on first use of a view and kept as its tag, so views and
			// listeners are wired once for each inflated view.
			HolderTagRoot holderTagRoot = (HolderTagRoot)convertView.getTag();
    		if (holderTagRoot == null) {
    			holderTagRoot = new HolderTagRoot();
    			holderTagRoot.tv_tag1=(TextView) convertView.findViewById(R.id.tv_tag1);
    			convertView.setTag(holderTagRoot);
    		}
        	holderTagRoot.tv_tag1.setText(item.get(0).tagname);
        }else{
        	HolderTag holderTag = (HolderTag)convertView.getTag();
    		if (holderTag == null) {
    			holderTag = new HolderTag();
    			holderTag.tv_tag1=(TextView) convertView.findViewById(R.id.tv_tag1);
    			holderTag.tv_tag2=(TextView) convertView.findViewById(R.id.tv_tag2);
    			holderTag.tv_tag3=(TextView) convertView.findViewById(R.id.tv_tag3);
    			holderTag.tv_tag4=(TextView) convertView.findViewById(R.id.tv_tag4);
    			
    			// All four cells share this adapter as their listener; the TagType on each cell
    			// tells the handlers which label was hit.
    			holderTag.tv_tag1.setOnClickListener(this);
    			holderTag.tv_tag2.setOnClickListener(this);
    			holderTag.tv_tag3.setOnClickListener(this);
    			holderTag.tv_tag4.setOnClickListener(this);
    			holderTag.tv_tag1.setOnLongClickListener(this);
    			holderTag.tv_tag2.setOnLongClickListener(this);
    			holderTag.tv_tag3.setOnLongClickListener(this);
    			holderTag.tv_tag4.setOnLongClickListener(this);
    			
    			convertView.setTag(holderTag);
    		}
    		if(item.size()>0){
    			holderTag.tv_tag1.setText(item.get(0).tagname);
    			TagType tagType=new TagType();
    			tagType.lableObject=item.get(0);
    			tagType.position=position;
    			holderTag.tv_tag1.setTag(tagType);
    		}else{
    			// An empty cell gets a null tag, so a tap or long press on it does nothing.
    			holderTag.tv_tag1.setText("");
    			holderTag.tv_tag1.setTag(null);
    		}
    		if(item.size()>1){
    			holderTag.tv_tag2.setText(item.get(1).tagname);
    			TagType tagType=new TagType();
    			tagType.lableObject=item.get(1);
    			tagType.position=position;
    			holderTag.tv_tag2.setTag(tagType);
    		}else{
    			holderTag.tv_tag2.setText("");
    			holderTag.tv_tag2.setTag(null);
    		}
    		if(item.size()>2){
    			holderTag.tv_tag3.setText(item.get(2).tagname);
    			TagType tagType=new TagType();
    			tagType.lableObject=item.get(2);
    			tagType.position=position;
    			holderTag.tv_tag3.setTag(tagType);
    		}else{
    			holderTag.tv_tag3.setText("");
    			holderTag.tv_tag3.setTag(null);
    		}
    		if(item.size()>3){
    			holderTag.tv_tag4.setText(item.get(3).tagname);
    			TagType tagType=new TagType();
    			tagType.lableObject=item.get(3);
    			tagType.position=position;
    			holderTag.tv_tag4.setTag(tagType);
    		}else{
    			holderTag.tv_tag4.setText("");
    			holderTag.tv_tag4.setTag(null);
    		}
        }
		return convertView;
	}
	
	public interface TagClickListener {
        public void onTagClick(LableObject lableObject);
    }
	
	public void SetOnTagFavoriteClickListener(TagClickListener listener) {
		this.onTagFavoriteClickListener = listener;
    }
	
	public void SetOnTagClickListener(TagClickListener listener) {
		this.onTagCommonClickListener = listener;
    }
	
	class HolderTag{
		TextView tv_tag1;
		TextView tv_tag2;
		TextView tv_tag3;
		TextView tv_tag4;
	}
	
	class HolderTagRoot{
		TextView tv_tag1;
	}
	
	/**
	 * Only two levels are built. Each label with parentid "0" becomes a root, and its children are
	 * the labels whose parentid equals its id, stored under the root's tagname.
	 */
	public void initTagTree(){
		//树形结构递归，此处简化递归过程处理，只针对2层树的结构
		for(int i=0;i<list_tag_all.size();i++){
			LableObject rootLableObject=list_tag_all.get(i);
			if("0".equals(rootLableObject.parentid)){
				list_tag_root.add(rootLableObject);
				ArrayList<LableObject> list=new ArrayList<LableObject>();
				for(int j=0;j<list_tag_all.size();j++){
					if(list_tag_all.get(j).parentid!=null && list_tag_all.get(j).parentid.equals(rootLableObject.id)){
						list.add(list_tag_all.get(j));
					}
				}
				map_tag_all.put(rootLableObject.tagname, list);
			}
		}
	}
	
	/**
	 * Rounds up: 8 labels give 2 rows, 9 give 3, 0 give 0.
	 */
	public int getRows(int count){
		int row_favorite=0;
		row_favorite+=count/columnNums;
		if(count%columnNums>0){
			row_favorite+=1;
		}
		return row_favorite;
	}

	@Override
	public void onClick(View view) {
		// Taps on filled cells go to the common listener, so it must be set before the list is
		// shown.
		TagType tagType=(TagType)view.getTag();
		if(tagType!=null){
			onTagCommonClickListener.onTagClick(tagType.lableObject);
		}
	}
	
	class TagType{
		LableObject lableObject;
		int position;
	}

	@Override
	public boolean onLongClick(View view) {
		TagType tagType=(TagType)view.getTag();
		if(tagType!=null && list_tag_favorite!=null && !hideFavorite){
			// Favorite rows sit at positions 1 through getRows(favorites), after position 0, so
			// with 6 favorites positions 1 and 2 qualify. Returning true consumes the long press
			// so no tap follows.
			if(tagType.position<=getRows(list_tag_favorite.size())){
				onTagFavoriteClickListener.onTagClick(tagType.lableObject);
				return true;
			}
		}
		
		return false;
	}

}
