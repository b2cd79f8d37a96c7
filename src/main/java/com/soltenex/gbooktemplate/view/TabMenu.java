/*
 * Builds a popup menu with a row of tab titles above a four-column grid of item buttons, where
 * each tab owns a MenuBodyAdapter. Tapping a title highlights it through MenuTitleAdapter, swaps
 * the body grid to the adapter at the same index, then forwards the click to the caller's
 * listener; body clicks go straight to the caller's listener. The body grid's height is fixed at
 * construction from the largest adapter's item count. MenuBodyAdapter caches item views in a
 * static list keyed by text, and release frees those views and the title views, then nulls both
 * adapter references.
 */
package com.soltenex.gbooktemplate.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.GalDrawableUtil;
import com.soltenex.utils.GalScreenUtil;
import com.soltenex.utils.LogUtil;

import java.util.ArrayList;

public class TabMenu extends PopupWindow {
	private Context mContext;
	private MenuTitleAdapter mTitleAdapter;
	private MenuBodyAdapter[] mBodyAdapters;
	private GridView mMenuTitle;
	private GridView mMenuBody;
	private LinearLayout mLayout;
	/**
	 * Optional caller listener; it may be null, and it is called after the tab switch.
	 */
	AdapterView.OnItemClickListener mTiltleClickListener;

	public TabMenu(Context context, AdapterView.OnItemClickListener titleClickListener, AdapterView.OnItemClickListener bodyClickListener,
			MenuTitleAdapter titleAdapter, MenuBodyAdapter[] bodyAdapters,int bgRsID,int aniTabMenu) {
		super(context);
		mContext = context;
		mTiltleClickListener = titleClickListener;
		mTitleAdapter = titleAdapter;
		mBodyAdapters = bodyAdapters;
		mLayout=new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundResource(bgRsID);
		mMenuTitle = new GridView(context);
		mMenuTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// One column per title, so all tabs sit in a single row.
		mMenuTitle.setNumColumns(titleAdapter.getCount());
		mMenuTitle.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mMenuTitle.setVerticalSpacing(1);
		mMenuTitle.setHorizontalSpacing(1);
		mMenuTitle.setGravity(Gravity.CENTER);
		mMenuTitle.setAdapter(titleAdapter);
		mMenuTitle.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mMenuTitle.setPadding(5, 5, 5, 5);
		// Depends on mBodyAdapters and mContext having already been assigned above.
		int bodyHeight=getMenuBodyHeight();
		mMenuBody = new GridView(context);
		mMenuBody.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bodyHeight));
		mMenuBody.setSelector(R.drawable.menubodybtnxml);
		mMenuBody.setNumColumns(4);
		mMenuBody.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mMenuBody.setVerticalSpacing(2);
		mMenuBody.setHorizontalSpacing(10);
		mMenuBody.setPadding(10, 10, 10, 10);
		mMenuBody.setGravity(Gravity.CENTER);
		mMenuBody.setOnItemClickListener(bodyClickListener);
		mLayout.addView(mMenuTitle);
		mLayout.addView(mMenuBody);
		setContentView(mLayout);
		
		setBackgroundDrawable(context.getResources().getDrawable(bgRsID));

		int screenw = GalScreenUtil.getScreenWidth(context);

		setWidth(screenw - (screenw * 8 / 480));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A zero or negative id keeps the default animation.
		if(aniTabMenu>0){
			setAnimationStyle(aniTabMenu);
		}

		initListener();

	}

	private void initListener() {
		mMenuTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SetTitleSelect(position);
				// Title positions index directly into mBodyAdapters, so there must be at least as
				// many body adapters as titles.
				SetBodyAdapter(mBodyAdapters[position]);
				if(mTiltleClickListener!=null){
					mTiltleClickListener.onItemClick(parent, view, position, id);
				}				
			}
		});
	}
	/**
	 * Sizes the body grid to fit the largest tab. The row count is the ceiling of the biggest
	 * unfocused-resource count divided by 4. Each row is the intrinsic height of the first
	 * adapter's first drawable, plus that adapter's font size, plus 10. For example, 10 items with
	 * a 60-pixel icon and size 16 give 3 rows of 86, so 258. This needs at least one adapter with
	 * at least one resource.
	 */
	private int getMenuBodyHeight(){
		int rownum;
		int len = mBodyAdapters.length;
		int size,maxSize=0;
		for(int i=0;i<len;i++){
			size = mBodyAdapters[i].getUnfocusedRsId().length;
			if(size>maxSize){
				maxSize = size;
			}
		}
		rownum = maxSize/4;
		int mod = maxSize%4;
		if(mod>0){
			rownum++;
		}
		int cellh = mContext.getResources().getDrawable(mBodyAdapters[0].getUnfocusedRsId()[0]).getIntrinsicHeight()+mBodyAdapters[0].getFontSize()*1+10;
		
		return cellh*rownum;
	}

	/**
	 * Selects the title cell and repaints the title backgrounds; any exception from SetFocus, such
	 * as an index beyond the resource arrays, is logged and swallowed.
	 */
	public void SetTitleSelect(int index) {
		mMenuTitle.setSelection(index);
		try {
			mTitleAdapter.SetFocus(index);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

	public void SetBodySelect(int index) {
		
	}

	public void SetBodyAdapter(MenuBodyAdapter bodyAdapter) {
		mMenuBody.setAdapter(bodyAdapter);
	}

	public static class MenuBodyAdapter extends BaseAdapter {
		private String[] texts;
		private int[] unfocusedBgs;
		private int[] focusedBgs;
		private int fontSize;
		private int fontColor;
		private Context mContext;
		 /**
		  * Static, so one list is shared by every MenuBodyAdapter; each constructor replaces it
		  * with a new empty list, and lookups by tag search the whole list.
		  */
		 static ArrayList<View> bodyItems;
		public MenuBodyAdapter(Context context, String[] texts, int[] unfocusedBgs, int[] focusedBgs, int fontSize,
				int fontColor) {
			mContext = context;
			this.fontColor = fontColor;
			this.texts = texts;
			this.fontSize = fontSize;
			this.unfocusedBgs = unfocusedBgs;
			this.focusedBgs = focusedBgs;
			bodyItems = new ArrayList<View>();
		}
		public int getFontSize(){
			return this.fontSize;
		}

		@Override
		public int getCount() {
			return texts.length;
		}

		/**
		 * Returns the built or cached item view rather than a data object.
		 */
		@Override
		public Object getItem(int position) {
			return makeMenyBody(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public String[] getTexts() {
			return texts;
		}
		public void setTexts(String[] texts) {
			this.texts = texts;
		}
		public int[] getUnfocusedRsId() {
			return unfocusedBgs;
		}
		public int[] getFocusedRsId() {
			return focusedBgs;
		}
		public static ArrayList<View> getBodyItems(){
			return bodyItems;
		}
		
		public void setResID(int[] unfocusedID,int[] focusedID){
			this.unfocusedBgs = unfocusedID;
			this.focusedBgs = focusedID;
		}

		/**
		 * Returns the cached view whose tag matches the item text, ignoring case. Otherwise it
		 * creates a TextView sized to the item drawable's bounds, with the text at bottom centre,
		 * and caches it. Two items with the same text share one view. specializeItem runs on every
		 * call, so the settings entries follow the current orientation each time the grid asks for
		 * a view.
		 */
		private View makeMenyBody(int position) {
			View result;
			String tag = texts[position];
			result = getBodyItemByTag(tag);
			if (result==null) {
				Drawable bgDrawable = getStatusDrawable(position);
				TextView textView = new TextView(mContext);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(bgDrawable.getBounds().width(), bgDrawable.getBounds().height());
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				textView.setTextSize(fontSize);
				textView.setTextColor(fontColor);
				textView.setText(tag);
				textView.setBackgroundDrawable(bgDrawable);
				textView.setTag(tag);
				bodyItems.add(textView);
				result =textView;
			} 
			specializeItem(result, tag);
			return result;
		}
		/**
		 * Changes the icon of the first two settings entries from Global according to the
		 * activity's requested orientation. The first shows the landscape icon for sensor or
		 * portrait and the portrait icon for landscape. The second shows the no-sensor icon only
		 * for sensor. The context must be an Activity, or the cast throws.
		 */
		private void specializeItem(View result,String tag){
			String[] settings = Global.getMENU_Settings();
			Activity at = (Activity)mContext;
			int orientaion = at.getRequestedOrientation();
			if(tag.equals(settings[0])){
				if(orientaion == ActivityInfo.SCREEN_ORIENTATION_SENSOR){
					result.setBackgroundResource(R.drawable.menu_screenlandscape);
				}else if(orientaion == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
					result.setBackgroundResource(R.drawable.menu_screenportrait);
				}else if(orientaion == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
					result.setBackgroundResource(R.drawable.menu_screenlandscape);
				}
			}else if(tag.equals(settings[1])){
				if(orientaion == ActivityInfo.SCREEN_ORIENTATION_SENSOR){
					result.setBackgroundResource(R.drawable.menu_screennosensor);
				}else{
					result.setBackgroundResource(R.drawable.menu_screensensor);
				}
			}
		}
		// get the drawable with the status information.
		private Drawable getStatusDrawable(int position) {
			// Only the wildcard state is added, so the unfocused resource shows in every state and
			// focusedBgs is not used here. The bounds are set to the intrinsic size so
			// makeMenyBody can read the item size from them.
			StateListDrawable drawable = new StateListDrawable();
			Drawable unfocused = mContext.getResources().getDrawable(unfocusedBgs[position]);
			drawable.addState(StateSet.WILD_CARD, unfocused);
			Rect rect = new Rect(0, 0, unfocused.getIntrinsicWidth(), unfocused.getIntrinsicHeight());
			drawable.setBounds(rect);
			return drawable;
		}
		public static View getBodyItemByTag(String tag){
			View item;
			String curTag;
			int size = bodyItems.size();
			for(int i=0;i<size;i++){
				item = bodyItems.get(i);
				try{
					// A view with no tag yields "null" from String.valueOf, so it only matches a
					// tag with that text.
					curTag = String.valueOf(item.getTag());
					if(curTag.equalsIgnoreCase(tag)){
						return item;
					}
				}catch (Exception e) {

				}
				
			}
			return null;
		}

		/**
		 * convertView is ignored, and the cached view for the position's text is returned instead.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return makeMenyBody(position);
		}
		
		/**
		 * For each cached item, recycles the bitmap that GalDrawableUtil.drawableToBitmap returns
		 * for its background and clears the background. It then empties the shared list and drops
		 * the context. Because the list is static, this affects views built by every body adapter.
		 */
		public void release(){
			View itemView;
			Bitmap bitmap;
			int size = bodyItems.size();
			for(int i=0;i<size;i++){
				itemView = bodyItems.get(i);
				bitmap = GalDrawableUtil.drawableToBitmap(itemView.getBackground());
				itemView.setBackgroundDrawable(null);
				if(bitmap!=null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			bodyItems.clear();
			mContext = null;
		}

	}

	public static class MenuTitleAdapter extends BaseAdapter {
		private TextView[] title;
		private int[] unfocusedbg;
		private int[] focusedbg;
		private Context mContext;
		private int fontSize;
        private int fontColor;
        private Drawable focusedDrawable;
		/**
		 * Creates one TextView per title up front; getView returns these same instances, so
		 * background changes made in SetFocus show on the grid directly.
		 */
		public MenuTitleAdapter(Context context, String[] TitleString, int fontsize, int fontcolor, 
				int[] unfocusedbg, int[] focusedbg) {
			this.mContext = context;
			this.fontColor = fontcolor;
			this.fontSize = fontsize;
			this.unfocusedbg = unfocusedbg;
			this.focusedbg = focusedbg;
			this.title = new TextView[TitleString.length];
			for (int i = 0; i < TitleString.length; i++) {
				this.title[i]=new TextView(mContext);
				this.title[i].setText(TitleString[i]);
				this.title[i].setTextSize(fontSize);
				this.title[i].setTextColor(fontColor);
				this.title[i].setGravity(Gravity.CENTER);
			}
		}
		public int[] getFocusedBgs(){
			return focusedbg;
		}
		@Override
		public int getCount() {

			return title.length;
		}

		@Override
		public Object getItem(int position) {
			return title[position];
		}

		@Override
		public long getItemId(int position) {
			// No id is assigned to the title views in this class, so this is View.NO_ID unless one
			// is set on them.
			return title[position].getId();
		}
		/**
		 * Resets every title to its unfocused resource, so unfocusedbg needs one entry per title,
		 * then gives the selected title its focused resource. Without focused resources, the
		 * selected title gets a fully transparent copy of the first unfocused drawable; mutate()
		 * keeps that alpha change from spreading to other drawables loaded from the same resource.
		 */
		private void SetFocus(int index) {
			for (int i = 0; i < title.length; i++) {
				title[i].setBackgroundResource(unfocusedbg[i]);
			}
			if(focusedbg==null||focusedbg.length==0){
				focusedDrawable = mContext.getResources().getDrawable(unfocusedbg[0]).mutate();
				focusedDrawable.setAlpha(0);
				title[index].setBackgroundDrawable(focusedDrawable);
			}else{
				title[index].setBackgroundResource(focusedbg[index]);
			}
			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			v = title[position];
			return v;
		}
		
		/**
		 * Detaches the title backgrounds and nulls every array and the context, so the adapter
		 * holds no views afterwards.
		 */
		public void release(){
			mContext = null;
			for(int i=0;i<title.length;i++){
				title[i].setBackgroundDrawable(null);
				title[i] = null;
			}
			title = null;
			unfocusedbg = null;
			focusedbg = null;
			focusedDrawable = null;
		}
	}
	
	/**
	 * Releasing the first body adapter clears the static item cache shared by all body adapters;
	 * the other body adapters keep their context.
	 */
	public void release(){
		mBodyAdapters[0].release();
		mTitleAdapter.release();
		mBodyAdapters = null;
		mTitleAdapter = null;
	}
}
