/*
 * Each getter and setter pair reads or writes one key in the private app_preference
 * SharedPreferences file (mode 0). Getters fall back to fixed defaults when a key is absent.
 * Setters use commit, which writes to disk at once and blocks the calling thread until done.
 */
package com.soltenex.gbooktemplate.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    /***********************orientation***************************/
    public static int getScreenOrientation(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			 "app_preference", 0);
         // Integer.MIN_VALUE is returned when no orientation was ever saved, so callers can tell
         // unset from any real orientation value.
         return sPreferences.getInt("orientation", Integer.MIN_VALUE);
    }
    public static void setScreenOrientation(Context ct,int orientation) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	// commit returns a success flag that is ignored here, as in every setter below.
    	pf.edit().putInt("orientation", orientation).commit();	 
    }
    /****************************scrollvelocity*****************************************/
    public static int getScrollVelocity(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         // Defaults: scroll velocity 10, lightness 50, font size 22; font type and row space
         // default to 0.
         return sPreferences.getInt("scrollvelocity", 10);
    }
    public static void setScrollVelocity(Context ct,int v) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("scrollvelocity", v).commit();
    }
    /******************************lightness ************************************************/
    public static int getLightness(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         return sPreferences.getInt("lightness", 50);
    }
    public static void setLightness(Context ct,int light) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("lightness", light).commit();	 
    }
    /**********************fontsize****************************************************/
    
    public static int getFontSize(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         return sPreferences.getInt("fontsize", 22);
    }
    public static void setFontSize(Context ct,int size) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("fontsize", size).commit();
    }
    /********************************fontType**************************************************/
    public static int getFontType(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         return sPreferences.getInt("fonttype", 0);
    }
    public static void setFontType(Context ct,int type) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("fonttype", type).commit();
    }
    /**********************rowspace**********************************************************/
    public static int getRowSpace(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         return sPreferences.getInt("rowspace", 0);
    }
    public static void setRowSpace(Context ct,int rowspace) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("rowspace", rowspace).commit();
    }
    /**********************themetype**********************************************************/
    public static int getThemeType(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         // Default 0 equals Global.THEME_DAY.
         return sPreferences.getInt("themetype", 0);
    }
    public static void setThemeType(Context ct,int type) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	pf.edit().putInt("themetype", type).commit();
    }
    /************************LastReadBook******************/
    public static String getLastReadedBook(Context ct) {
    	SharedPreferences sPreferences = ct.getSharedPreferences(
    			"app_preference", 0);
         // Global.getBook looks up this name in the catalogue when nothing has been stored yet.
         return sPreferences.getString("bookname", "content_text_file_0.txt.jpg");
    }
    public static void setLastReadedBook(Context ct,String bookname) {
    	SharedPreferences pf = ct.getSharedPreferences(  
    			"app_preference", 0);
    	// Global calls this whenever the current book changes, so the stored name tracks the last
    	// book opened.
    	pf.edit().putString("bookname", bookname).commit();
    }
}
