/*
 * Supplies a bookshelf grid with one cover image per book in the global ebook list, plus a
 * trailing "more" tile. The constructor picks a cell size from the screen width. It then decodes
 * every cover from assets once and scales it to that size, falling back to a bundled default cover
 * when the asset cannot be opened. getView builds a fresh ImageView on each call, marks read books
 * on their cover and adds a darkened pressed state. A position indexes both the bitmap list and
 * the book list, so the two must keep the same order and length.
 */
package com.soltenex.gbooktemplate.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltenex.gbooktemplate.BookShelfActivity;
import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.GalScreenUtil;
import com.soltenex.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

public class BooksAdapter extends BaseAdapter
{
    /**
     * Scaled covers cached for the adapter's lifetime; index i matches book i in the global
     * booklist.
     */
    ArrayList<Bitmap> biHashMapArray = new ArrayList<Bitmap>();
    View view;
    int SCREEN_320_WIDTH = 70;
    int SCREEN_320_HEIGHT = 100;
    int SCREEN_480_WIDTH = 100;
    int SCREEN_480_HEIGHT = 150;
    int gridWidth = 0;
    int gridHeight = 0;
    Bitmap defaultBitmap; 
    
    Bitmap defmarkBitmap;
    
    BookShelfActivity mShelfActivity;
    
    public BooksAdapter(BookShelfActivity bookShelfActivity){
    	mShelfActivity = bookShelfActivity;
    	int width = GalScreenUtil.getScreenWidth(mShelfActivity);
    	int height = GalScreenUtil.getScreenHeight(mShelfActivity);
    	// Exactly 320 or 480 pixels wide uses fixed sizes; any other width is scaled.
    	if(width == 320) {
    		gridWidth = SCREEN_320_WIDTH;
    		gridHeight= SCREEN_320_HEIGHT;
    	} else if(width == 480) {
    		gridWidth = SCREEN_480_WIDTH;
    		gridHeight = SCREEN_480_HEIGHT;
    	} else {
    		// scale from a 480x854 reference screen
    		gridWidth = SCREEN_480_WIDTH * width / 480;
    		// Integer division truncates. A 720x1280 screen gives 100*720/480 = 150 wide and
    		// 150*1280/854 = 224 high. Width and height scale separately, so the cell's aspect
    		// follows the screen.
    		gridHeight = SCREEN_480_HEIGHT * height/854;
    	}
    	
    	// Decoding scales to gridWidth and gridHeight, so it must run after they are set.
    	getBooks();
    }
    
    private void getBooks(){
    	defmarkBitmap = BitmapFactory.decodeResource(mShelfActivity.getResources(), R.drawable.defaultmark);
    	for(int i=0; i<Global.getEbooks().getBooklist().size(); i++)
    	{
    		Bitmap mBitmap;  
    		BitmapFactory.Options op = new BitmapFactory.Options(); 
    		op.outWidth = gridWidth;
    		op.outHeight = gridHeight;
    		
    		Bitmap fitBitmap;
    		
    		try {
				mBitmap = BitmapFactory.decodeStream(mShelfActivity.getResources().getAssets().open(Global.getEbooks().getBooklist().get(i).getImgUrlString()));
				// createScaledBitmap can return the source itself when it is already the target
				// size, so the source is recycled only when a new bitmap was made.
				fitBitmap = Bitmap.createScaledBitmap(mBitmap, gridWidth, gridHeight, false);
				if (fitBitmap != mBitmap) {
					mBitmap.recycle();
				}
				biHashMapArray.add(fitBitmap);
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
				// A missing or unreadable asset still adds a default cover, so list indexes keep
				// matching book indexes.
				mBitmap = BitmapFactory.decodeResource(mShelfActivity.getResources(), R.drawable.defaultcover);  
				fitBitmap = Bitmap.createScaledBitmap(mBitmap, gridWidth, gridHeight,false);
				if (fitBitmap != mBitmap) {
					mBitmap.recycle();
				}
				biHashMapArray.add(fitBitmap);
			} 

    	}
    	System.gc();
    	LogUtil.d("" + biHashMapArray.size());
    }

    public int getCount() {
        // One extra slot holds the trailing "more books" tile at index size().
        return biHashMapArray.size()+1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(position==biHashMapArray.size()){
        	// trailing "more books" cover
        	ImageView moreView = new ImageView(mShelfActivity);
        	moreView.setImageResource(R.drawable.bookcovermore);
        	// The cell is 30dp taller than the cover, leaving room for the 15dp padding set above
        	// and below.
        	AbsListView.LayoutParams gap =  new AbsListView.LayoutParams(gridWidth, gridHeight + (int)(30 * GalScreenUtil.getDensity(mShelfActivity)));  
        	moreView.setLayoutParams(gap);
        	moreView.setScaleType(ImageView.ScaleType.FIT_XY);
        	
        	moreView.setPadding(0, (int)(15 * GalScreenUtil.getDensity(mShelfActivity)), 0, (int)(15 * GalScreenUtil.getDensity(mShelfActivity)));
        	view = moreView;
        } else {
        	ImageView image=new ImageView(mShelfActivity);
        	
        	AbsListView.LayoutParams gap =  new AbsListView.LayoutParams(gridWidth, gridHeight + (int)(30 * GalScreenUtil.getDensity(mShelfActivity)));
        	image.setLayoutParams(gap);        
        	image.setScaleType(ImageView.ScaleType.FIT_XY);
        	
        	StateListDrawable bd = new StateListDrawable();
        	Bitmap mBitmap = biHashMapArray.get(position);
        	  
        	Paint paint = new Paint();
        	
        	if(Global.getEbooks().getBooklist().get(position).isReaded()){
        		// Draws the mark directly onto the cached cover, so the mark stays in the list for
        		// later getView calls.
        		Canvas canvas = new Canvas(mBitmap);
        		canvas.drawBitmap( defmarkBitmap,0,0,paint);
        	}
        	BitmapDrawable drawable = new BitmapDrawable(mBitmap);
        	
        	// pressed state: same cover with a translucent dark overlay
        	Bitmap mBitmap2 = mBitmap.copy(Bitmap.Config.ARGB_4444, true);
        	if (mBitmap2 == null) {
        		Log.v("test","mBitmap is null");
        	}
        	Canvas c = new Canvas(mBitmap2);
        	// Black with alpha 0x70, about 44% opacity.
        	paint.setColor(0x70000000);
        	c.drawRect(0, 0, mBitmap2.getWidth(), mBitmap2.getHeight(),paint);
        	BitmapDrawable drawableclicked = new BitmapDrawable(mBitmap2);
        	// A StateListDrawable uses the first state set that matches, and the empty set matches
        	// every state, so the pressed entry must be added first.
        	bd.addState(new int[]{android.R.attr.state_pressed}, drawableclicked);
        	bd.addState(new int[]{}, drawable);
    		image.setImageDrawable(bd);
    		
    		image.setTag(Global.getEbooks().getBooklist().get(position)); //set the book to image, so a click on the image can easily find the book
    		image.setOnFocusChangeListener(new View.OnFocusChangeListener(){
    			  
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Log.v("test", "it is focused");
				}  
    			
    		});
    		
    		image.setPadding(0, (int)(15 * GalScreenUtil.getDensity(mShelfActivity)), 0, (int)(15 * GalScreenUtil.getDensity(mShelfActivity)));
    		
        	view = image;
        }
        return view;
    }

}
