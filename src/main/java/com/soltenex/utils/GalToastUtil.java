/*
 * Shows short toasts through one static Toast that the first call with a Context creates. Later
 * calls change its text, duration and gravity. Gravity set by center, top or bottom stays in
 * effect for later def calls. view shows a custom view and then drops the shared toast.
 */
package com.soltenex.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.soltenex.gbooktemplate.GalApplication;

public class GalToastUtil {
  static Toast toast;

  // display toast
  public static void def(String str, Context ct)
  {
    if (toast == null)
    {
      toast = Toast.makeText(ct, str, Toast.LENGTH_SHORT);
    }
    toast.setText(str);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }
  
  // display in the bottom of the screen
  public static void def(final String str, Handler handler)
  {
	// With no shared toast yet, a one-off toast is built from GalApplication.getInstance() and
	// posted to the handler. The shared field stays null in that case.
	if (toast != null)
    {
      toast.setText(str);
      toast.setDuration(Toast.LENGTH_SHORT);
	  toast.setGravity(Gravity.BOTTOM, 0, 0);
      toast.show();
    }
    else
    {
      handler.post(new Runnable() {
    	@Override
    	public void run() {
    	  Toast localToast = Toast.makeText(GalApplication.getInstance(),str, Toast.LENGTH_SHORT);
          localToast.show();
        }
      });
    }
  }
 
  public static void center(String str, Context ct) {
	if (toast == null)
    {
      toast = Toast.makeText(ct,str, Toast.LENGTH_SHORT);
    }
	toast.setText(str);
	toast.setDuration(Toast.LENGTH_SHORT);
	toast.setGravity(Gravity.CENTER, 0, 0);
	toast.show();
  }
  
  public static void top(String str, Context ct) {
	if (toast == null)
	{
	  toast = Toast.makeText(ct,str, Toast.LENGTH_SHORT);
	}
	toast.setText(str);
	toast.setDuration(Toast.LENGTH_SHORT);
	toast.setGravity(Gravity.TOP, 0, 0);
	toast.show();
  }
  
  public static void bottom(String str, Context ct) {
    if (toast == null)
    {
      toast = Toast.makeText(ct,str, Toast.LENGTH_SHORT);
	}
	toast.setText(str);
	toast.setDuration(Toast.LENGTH_SHORT);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.show();
  }

  /**
   * str is used only when a new toast has to be made. The given view replaces the toast's content.
   */
  public static void view(View view, String str, Context ct) {
	if (toast == null)
	{
      toast = Toast.makeText(ct,str, Toast.LENGTH_SHORT);
	}
	toast.setGravity(Gravity.TOP | Gravity.RIGHT, 12, 40);
	toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();
    // Clearing the field makes the next call build a new toast instead of reusing one that holds
    // the custom view.
    toast = null;
  }
  
}
