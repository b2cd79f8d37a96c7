/*
 * Shows the introduction page for the book currently held in Global, and offers a shared
 * chapter-list dialog that other screens can open. onCreate inflates the layout, then setupViews
 * fills the name, author, word count, description and cover from Global.getBook(), and then an ad
 * banner is appended. The two image buttons open either the recommendations screen or
 * ReadActivity. showChapterDialog is static, so any screen that has a Context can list the same
 * book's chapters and be told which one was picked.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.parse.Chapter;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.LogUtil;
import com.mobclick.android.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import net.youmi.android.AdView;

public class BookIntroActivity extends Activity{

	TextView tx_bookname;
	TextView tx_author;
	TextView tx_words;
	TextView tx_content;
	ImageButton btn_ReadMore;
	ImageButton btn_StartRead;
	ImageView iv_bookCover ;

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
		
		setContentView(R.layout.bookintro);
		setupViews();
		addAdView();
	}
	
	void addAdView()
	{
		// The banner is added only after setContentView, because it is appended as the last child
		// of the layout's root LinearLayout, below the rest of the page.
		AdView adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.root);
		viewGroup.addView(adView, layoutParams);
	}

	private void setupViews()
	{
		tx_bookname = (TextView) findViewById(R.id.txbookname);
		tx_author = (TextView) findViewById(R.id.txbookauthor);
		tx_words = (TextView) findViewById(R.id.txbookwords);
		tx_content = (TextView) findViewById(R.id.bookintro);
		iv_bookCover = (ImageView) findViewById(R.id.bookcover);

		// Global.getBook() must already be set before this activity starts; BookShelfActivity sets
		// it just before launching this screen.
		tx_bookname.setText("书名："	+ Global.getBook().getBookname());
		tx_author.setText("作者："		+ Global.getBook().getAuthor());
		tx_words.setText("字数 : "	+ Global.getBook().getWordsnum());
		tx_content.setText(Global.getBook().getDesString());
		Bitmap mBitmap;
		try {
			// The image path is read relative to the app's assets folder. If opening it fails, the
			// error is only logged and the cover keeps whatever the layout gives it.
			mBitmap = BitmapFactory.decodeStream(getResources().getAssets().open(Global.getBook().getImgUrlString()));
			iv_bookCover.setImageBitmap(mBitmap);
		} catch (IOException e) {
			LogUtil.i("setupViews err"+e.toString() );
		}
				
		btn_ReadMore = (ImageButton)findViewById(R.id.btnreadmore);
		btn_ReadMore.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(BookIntroActivity.this,BookTuijianActivity.class);
				startActivity(it);
				
			}
		});
		btn_StartRead = (ImageButton)findViewById(R.id.btnstartread);
		btn_StartRead.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(BookIntroActivity.this,ReadActivity.class);
				startActivity(it);
			}

		});

	}
	
	
    /**
     * Callback for showChapterDialog; it receives the chosen chapter's offset and name.
     */
    public interface ChapterClickListener
    {
        public void onClickChapter(int offset,String chaptername);
    };
    
    
    /**
     * Builds a list dialog of all chapter names from Global.getBook() and reports the tapped
     * chapter to the listener; a null listener makes taps do nothing beyond closing the dialog.
     */
    public static void showChapterDialog(Context context, final ChapterClickListener listener)
    {
    	CharSequence chapterList[]=new CharSequence[]{};
    	
        ArrayList<CharSequence> arrayList = new ArrayList<CharSequence>();
		for (int i = 0; i < Global.getBook().getChapters().size(); i++) {
			Chapter chapter= Global.getBook().getChapters().get(i);
			arrayList.add(chapter.getName());

		}
		// toArray is given an empty array, so it allocates a new array sized to the list; a book
		// with no chapters gives an empty dialog list.
		chapterList = arrayList.toArray(chapterList);
	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.content).setTitle("目录")
				.setItems(chapterList, 
						new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int item){
						// The tapped item index is used directly as the chapter index, which only
						// works because the names were added in the same order as getChapters().
						int offset = Global.getBook().getChapters().get(item).getOffset();
						String chaptername = Global.getBook().getChapters().get(item).getName();
				
						if(listener != null)
							listener.onClickChapter(offset, chaptername);

					}
				});
		AlertDialog alert = builder.create();
		// The ListView is customized after create() but before show(), adding a 2-pixel black
		// divider and fast scrolling for long chapter lists.
		alert.getListView().setDivider(context.getResources().getDrawable(R.drawable.black_divider));
		alert.getListView().setDividerHeight(2);
		alert.getListView().setFastScrollEnabled(true);
		alert.show();

    }

}
