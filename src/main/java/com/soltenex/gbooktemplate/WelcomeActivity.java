/*
 * Shows a full-screen splash screen, loads book metadata from ebookInfo.xml in the background, and
 * then opens either the book shelf or one book's intro. onCreate inflates the layout, decodes the
 * splash bitmap through initLayout, and starts WelcomeAnimation. That thread stores the parsed
 * books in Global, starts AdRequestThread, opens the bookmark database, waits, posts a desaturated
 * background to the UI thread, waits again, and launches the next activity. The ad check runs in
 * parallel and is started only after the book list is stored, because it reads the ad id and
 * secret from it.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.download.HttpUtil;
import com.soltenex.gbooktemplate.parse.XmlParse;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.LogUtil;

import java.net.URL;

import net.youmi.android.AdManager;

public class WelcomeActivity extends Activity {

	/* Basic Layout Elements */
	RelativeLayout wcLayout;
	TextView titleTv;

	/* Welcome Background Bitmap**/
	Bitmap mBitmap;

	/* Handler */
	Handler handler = new Handler();

	/* Server switch telling whether ads are allowed */
	String urlstring=HttpUtil.DOMAIN + "/ebook/loadEbookConfig.action?type=isAllowAd";
	
	float i = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 'No Title' */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Full Screen */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.welcome);
	
		/* Init View Elements. */
		initLayout();
		
		/* Begin the thread for welcome animation. */
		WelcomeAnimation thread = new WelcomeAnimation();
		thread.start();
	}

	/**
	 * Must run before anything calls Global.getEbooks(). The ad thread starts only after
	 * setEBooks, so it sees the parsed ad id and secret.
	 */
	private void setCoverBg(){
		XmlParse xmlParser = new XmlParse(this);
		
		Global.setEBooks(xmlParser.getBooksFromXml("ebookInfo.xml"));
		
		AdRequestThread adrthd=new AdRequestThread();
		adrthd.start();
	}
	
	/**
	 * Test if need show ad.
	 * @return false only if the server answers 0
	 */
	private boolean isAdOn(){
		// Ads default to on. Any exception, such as a network failure or a reply like "abc" that
		// Integer.valueOf cannot parse, leaves the result true.
		boolean ret=true;
		try{
			URL url = new URL(this.urlstring);
			String isAdOnStr=HttpUtil.getHttpContentString(url);
			LogUtil.d(isAdOnStr);
			// trim drops whitespace around the reply, so " 0\n" yields false. Any other number,
			// such as 1 or 2, yields true.
			ret=Integer.valueOf(isAdOnStr.trim())==0?false:true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/*===================================================*/
	/*================== Private Methods ================*/
	
	private void initLayout() {
		wcLayout=(RelativeLayout)findViewById(R.id.welcome_layout);
		
		// mBitmap is shared by toAlpha, toShader and the animation thread, and it is released at
		// the end of WelcomeAnimation.
		mBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.welcomebg);
	}
	
	
	//处理图片，实现黑白效果
	public Bitmap toGrayscale(Bitmap bmpOriginal ,float sturation) 
	{        
		// Returns null for null input. Otherwise it draws the source through a saturation matrix
		// into a new ARGB_4444 bitmap: 0 gives pure gray, 1 keeps the colours, and the 0.3 used by
		// the animation keeps 30 percent of the colour.
		Bitmap bmpGrayscale=null;
		if(bmpOriginal==null)return bmpGrayscale;
		
		int width, height;        
		height = bmpOriginal.getHeight();        
		width = bmpOriginal.getWidth();            
		bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);        
		Canvas c = new Canvas(bmpGrayscale);        
		Paint paint = new Paint();
		
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(sturation);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

		paint.setColorFilter(f);
		
		c.drawBitmap(bmpOriginal, 0, 0, paint);        
		
		// The source is recycled here, so callers must not draw it again. Passing mBitmap leaves
		// that field holding a recycled bitmap.
		recycleBitmap(bmpOriginal);
		
		return bmpGrayscale;    
	} 
	
	void recycleBitmap(Bitmap bitmap){
		// The isRecycled check makes repeat calls harmless. WelcomeAnimation recycles mBitmap
		// after toGrayscale has already done so, and that second call does nothing.
		if (bitmap != null && !bitmap.isRecycled()) { 
    		bitmap.recycle();  
		} 
	}
	
	public Bitmap toAlpha(Bitmap bmpOriginal, int alpha)
	{
		Bitmap alphabmp=mBitmap.copy(Config.ARGB_4444, true);
		Canvas can=new Canvas(alphabmp);
		Paint paint=new Paint();
		// The paint is black with the given alpha (0 to 255). The rectangle therefore darkens the
		// mutable copy; for example, 128 darkens it by about half.
		paint.setARGB(alpha, 0, 0, 0);
		can.drawRect(0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), paint);
		
		return alphabmp;
	}
	
	public Bitmap toShader(Bitmap bmpOriginal)
	{
		Bitmap bitmapWithReflection =mBitmap.copy(Config.ARGB_4444, true);
		Canvas canvasRef = new Canvas(bitmapWithReflection);
		Paint paint = new Paint();
		Shader shader = new LinearGradient(0,bmpOriginal.getHeight(), 0, bmpOriginal.getHeight(),  
		0x80ffffff, 0x00ffffff, TileMode.CLAMP);
		paint.setShader(shader);
		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw a rectangle using the paint with our linear gradient
		canvasRef.drawRect(0, 0, bmpOriginal.getWidth(), bitmapWithReflection.getHeight(), paint);	
		
		return bitmapWithReflection;
	}
	
	private void initAnim(){
	}
	
	/*===================================================*/
	/*=================== Inner Class ===================*/
	
	class AdRequestThread extends Thread{
		@Override
		public void run() {
			// This runs on its own thread because isAdOn does blocking network I/O.
			if(isAdOn()){
				//Initialize AdManager.
				AdManager.init(Global.getEbooks().getAdid(), Global.getEbooks().getAdsecret(), 31, false);
			}
		}
	}
	
	class WelcomeAnimation extends Thread {
		@Override
		public void run() {
			/* Get information from xml file. */
			setCoverBg();
			
			/* Before Read Book, Init bookmark db. */
			BookMarkActivity.getWriteableDatebase(WelcomeActivity.this);

			/* Sleep to show the title bitmap */
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// The handler was created on the UI thread together with the activity, so this post
			// runs the view update there. Views must not be touched from this worker thread.
			handler.post(new Runnable() {
				public void run() {
					wcLayout.setBackgroundDrawable(new BitmapDrawable(toGrayscale(mBitmap, 0.3f)));
				};
			});
			/* Sleep to show the welcome bitmap */
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			/* Start into Book Shelf */
			Intent intent = new Intent();
			// The shelf is the default target.
			intent.setClass(WelcomeActivity.this, BookShelfActivity.class);
			
			/* Single Book Mode */
			if (Global.getEbooks().getBooklist().size() == 1) {
				// With exactly one book, that book becomes the current one and the intro screen
				// replaces the shelf. With zero or several books, BookShelfActivity stays the
				// target.
				Global.setBook(Global.getEbooks().getBooklist().get(0));
				intent.setClass(WelcomeActivity.this, BookIntroActivity.class);
			}
			
			/* Start Activity. */
			startActivity(intent);
			/* Finish current Activity. */
			WelcomeActivity.this.finish();
			/* Clear SRC */
			recycleBitmap(mBitmap);
			/* Clear mem */
			System.gc();
		}
	}
}
