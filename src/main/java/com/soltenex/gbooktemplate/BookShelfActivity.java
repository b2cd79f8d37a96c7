/*
 * Shows the app's bookshelf as a grid of the books in Global.getEbooks(), with the app title above
 * and an ad banner appended to the root layout. A tap on a book stores it in Global and opens
 * either its introduction or, if it has been read before, ReadActivity directly. A tap on the cell
 * just past the last book opens the recommendations screen. Back asks for confirmation before
 * finishing.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.adapter.BooksAdapter;
import com.soltenex.gbooktemplate.parse.Book;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.gbooktemplate.view.ShelvesView;
import com.mobclick.android.MobclickAgent;

import net.youmi.android.AdView;

public class BookShelfActivity extends Activity {
	
	ShelvesView mGrid;
	TextView titleTextView;
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		
		setContentView(R.layout.bookshelves);
		setupViews();
		addAdView();
	}
	
	
	
	
	private void setupViews()
	{
		titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(Global.getEbooks().getAppTitle());
		
		BooksAdapter adapter = new BooksAdapter(this);
		mGrid = (ShelvesView) findViewById(R.id.grid_shelves);
		final ShelvesView grid = mGrid;
		// The grid has text filtering turned on and is registered for context menus.
		grid.setTextFilterEnabled(true);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new BookViewer());
		registerForContextMenu(grid);
	}
	
	void addAdView()
	{
		AdView adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.root);
		viewGroup.addView(adView, layoutParams);
	}
	
	
	private class BookViewer implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			
			// A position equal to the book list size is the cell after the last book; with 3
			// books, positions 0 to 2 are books and position 3 opens the recommendations.
			if(position == Global.getEbooks().getBooklist().size())
			{
				Intent itIntent = new Intent(BookShelfActivity.this,BookTuijianActivity.class);
				startActivity(itIntent);
			}
			else
			{
				Intent it = new Intent(BookShelfActivity.this,BookIntroActivity.class);
				// The Book comes from the tapped view's tag, and Global.setBook must run before
				// startActivity because the target screens read Global.getBook().
				Global.setBook( (Book)v.getTag());
	
				// The same intent is redirected with setClass, so a book already read skips the
				// introduction.
				if(Global.getBook().isReaded()){
					it.setClass(BookShelfActivity.this, ReadActivity.class);
				}
	
				startActivity(it);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean bFlag = false;
		
		// Back is consumed and only finishes after the positive button; every other key returns
		// false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            bFlag = true;
         
            AlertDialog.Builder builder = new AlertDialog.Builder(this);  
            builder.setMessage("是否退出程序?")  
                   .setCancelable(true)  
                   .setTitle("提示")  
                   .setPositiveButton("确定",  
                        new DialogInterface.OnClickListener() {  
                            public void onClick(DialogInterface dialog, int id) {
                            	finish();
                            } 
                        })  
                   .setNegativeButton("取消",  
                           new DialogInterface.OnClickListener() {  
                               public void onClick(DialogInterface dialog, int id) {  
                                    dialog.cancel();  
                               }  
                           });  
            AlertDialog alert = builder.create();  
            alert.show();
        } 
		
			

		return bFlag;
	}
}
