/*
 * Reads the default display's width, height and density. Status bar and icon pixel sizes are
 * derived from a screen width, using fixed values for a few widths and integer linear scaling for
 * the rest. The getParent methods walk up from a view's direct parent and sum each ancestor's
 * offset or scroll. They stop after the first FrameLayout, so results are relative to that frame.
 * Every method is static and takes what it needs as arguments.
 */
package com.soltenex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/****************************-----------------------****
 * get basic info of screen
 * get parent's top and left
 *****************************------------------------*/
public class GalScreenUtil {
	private Context activity;
	
	public GalScreenUtil(Context activity) {
		  this.activity = activity;
	}
	
	/**
	 * This is the deprecated Display.getWidth of the default display. The annotation only silences
	 * that warning.
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context activity) {
		WindowManager WM = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int width = WM.getDefaultDisplay().getWidth();
		return width;
	}
	
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context activity) {
		WindowManager WM = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int height = WM.getDefaultDisplay().getHeight();
		return height;
	}
	
	/**
	 * Density is the factor from dp to pixels, for example 1.5 on a 240 dpi screen.
	 */
	public static float getDensity(Context activity) { 
		WindowManager WM = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		WM.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.density;
	}
	
	/* 横屏
	 * HTC sence HVGA 25dip
	 * HTC sence WVGA 38dip int
	 */
	public static int getStatusBarHeight(int screenWidth) {
		int height = 25;
		switch(screenWidth) {
		  case 320:
			  height = 25;
			  break;
		  case 480:
			  height = 38;
			  break;
		  default:
			  height = 25*screenWidth/320;
		}
		return height;
	}
	
	/**
	 * The title bar height is the content view's top minus the visible frame's top. For example, a
	 * content top of 75 and a frame top of 25 give 50.
	 */
	public static int getTitleBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		int titleBarHeight = contentTop - statusBarHeight;
		
		return titleBarHeight;
	}
	
	/**
	 * This sums getLeft of each ancestor, including the first FrameLayout, and then stops. The
	 * child's own left is left out. For example, a parent at 10 inside a FrameLayout at 5 gives
	 * 15.
	 */
	public static int getParentLeft(View child) {
		int left = 0;
	    ViewParent p = (ViewParent)(child.getParent());
	    while(p != null) {
	       View view = (View)(p);
	       left += view.getLeft();
	       p = view.getParent();
	       if(view instanceof FrameLayout) {
	    	   break;
	       }
	    }
		return left;
	}
	
	/**
	 * This is the same walk as getParentLeft, but it sums scrollX, giving the total horizontal
	 * scroll the ancestors apply to the child.
	 */
	public static int getParentScrollX(View child) {
		int left = 0;
	    ViewParent p = (ViewParent)(child.getParent());
	    while(p != null) {
	       View view = (View)(p);
	       left +=  view.getScrollX();
	       p = view.getParent();
	       if(view instanceof FrameLayout) {
	    	   break;
	       }
	    }
		return left;
	}
	
	/**
	 * This is the vertical counterpart of getParentScrollX and sums scrollY.
	 */
	public static int getParentScrollY(View child) {
		int left = 0;
	    ViewParent p = (ViewParent)(child.getParent());
	    while(p != null) {
	       View view = (View)(p);
	       left +=  view.getScrollY();
	       p = view.getParent();
	       if(view instanceof FrameLayout) {
	    	   break;
	       }
	    }
		return left;
	}
	
	/**
	 * This is the vertical counterpart of getParentLeft and sums getTop.
	 */
	public static int getParentTop(View child) {
		int top = 0;
	    ViewParent p = (ViewParent)(child.getParent());
	    while(p != null) {
	       View view = (View)(p);
	       top += view.getTop();
	       p = view.getParent();
	       if(view instanceof FrameLayout) {
	    	   break;
	       }
	    }
		return top;
	}
	
	/************************
	 * Mask Icon W and H
	 *       ---> cell icon
	 * 比例依赖于verticalspace和width （CellLayout） 
	 ************************/
	public static Size getMaskIconSize(int screeW) {
		Size size = new Size();
		switch(screeW) {
		case 0:
			  size.width = 110;
			  size.height = 100;
			  break;
		default:
			  size.width = screeW*110/480;
			  size.height = screeW*100/480;
		}
		return size;
	}
		
	
	/************************
	 * delete icon size
	 *       ---> cell  folder  transIcon
	 * 比例依赖于horizontalspace和widthgap(CellLayout)
	 ************************/
	public static Size getKillIconSize(int screenw) {
		Size size = new Size();
		switch(screenw) {
		case 320:
				  size.width = 30;
				  size.height = 30;
				  break;
		case 480:
				  size.width = 40;
				  size.height = 40;
				  break;
		case 0:
			size.width = 30;
			size.height = 30;
			break;
		default:
			  size.width = screenw*30/320;
			  size.height = screenw*30/320;
		}
		return size;
	}
	
	@Deprecated
	public static int getKillIconW(int screenw) {
		int ret = 30;
		switch(screenw) {
		case 320:
				  ret = 30;
				  break;
		case 480:
				  ret = 40;
				  break;
		case 0:
			ret = 30;
			break;
		default:
			 ret = screenw*30/320;
		}
		return ret;
	}
	
	
	/************************
	 * cell icon size
	 *       ---> cell and folder subIcon
	 * 比例依赖于horizontalspace和widthgap(CellLayout)
	 ************************/
	public static Size getCellIconSize(int screenWidth) {
		Size size = new Size();
	  	switch(screenWidth) {
	  	  case 320:
	  		  size.width = 60;
	  		  size.height = 60;
	  		  break;
	  	  case 480:
	  		  size.width = 90;
	  		  size.height = 90;
	  		  break;
	  	  case 0:
			  size.width = 60;
			  size.height = 60;
			  break;
	  	  default:
	  		  size.width = screenWidth*60/320;
	  		  size.height = screenWidth*60/320;
	  	}
		return size;
	}
	
	
	/*************************************************
	 * Get cellIcon width 
	 *************************************************/
	@Deprecated
	public static int getCellIconW(int screenWidth) {
		int ret = 60;
	  	switch(screenWidth) {
	  	  case 320:
	  		ret = 60;
	  		  break;
	  	  case 480:
	  		 ret = 80;
	  		  break;
	  	  case 0:
	  		 ret = 60;
			  break;
	  	  default:
	  		  ret = screenWidth*60/320;
	  	}
		return ret;
	}
	
	/*************************************************
	 * Get cellIcon height
	 *************************************************/
	@Deprecated
	public static int getCellIconH(int screenWidth) {
		// This gives the same value as getCellIconW for every width.
		int ret = 60;
	  	switch(screenWidth) {
	  	  case 320:
	  		ret = 60;
	  		  break;
	  	  case 480:
	  		 ret = 80;
	  		  break;
	  	  case 0:
	  		 ret = 60;
			  break;
	  	  default:
	  		  ret = screenWidth*60/320;
	  	}
		return ret;
	}
}
