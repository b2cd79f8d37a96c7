/*
 * Writes messages to the Android log under one fixed tag. Appending to a private file happens only
 * when the constant Log_IN_FILE is true, which it is not here, and only after openLog has stored a
 * Context. beginCal and Cal time the gaps between calls through the shared curTime.
 */
package com.soltenex.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogUtil {
	private static final String LOG_TAG = "gbooktemplate";
	private static final String LOG_FILE = "gbooktemplate_logfile.txt";
	private static final boolean Log_WITH_TIME = false;
	private static final boolean Log_IN_FILE = false;
    
	private static long curTime;
	private static Context mContext = null; 
	
	public static void openLog(Context context)
	{
		mContext = context;
	}
	
	public static void beginCal(String title){
		curTime = System.currentTimeMillis();
	}
     
	/**
	 * This logs the time since beginCal or the previous Cal and then resets the mark, so chained
	 * calls time consecutive steps. For example, beginCal at 1000 ms and then Cal at 1250 logs "x
	 * cost 250".
	 */
	public static void Cal(String log){
		long endTime = System.currentTimeMillis();
		i(log + " cost " + (endTime - curTime)); 
		curTime = endTime;
	}
	
	public static void i(String info) {
		Log.i(LOG_TAG, info);
		if (Log_IN_FILE)
		{
			writeIntoFile(info);
		}
	}
	
	
	public static void e(String info) {
		// A null info is logged as a placeholder text.
		if (info != null)
		{
			Log.e(LOG_TAG, info);
		}else{
			Log.e(LOG_TAG, "info null");
		}
		if (Log_IN_FILE)
		{
			writeIntoFile(info);
		}
	}
	

	public static void w(String info) {
		Log.w(LOG_TAG, info);
		if (Log_IN_FILE)
		{
			writeIntoFile(info);
		}
	}
	
	public static void d(String info) {
		Log.d(LOG_TAG, info);
		if (Log_IN_FILE)
		{
			writeIntoFile(info);
		}
	}
	
	/**
	 * The text is appended with a newline to LOG_FILE, which is created if absent. The method
	 * returns true only when the write succeeds. openLog must have run first.
	 */
	public static boolean writeIntoFile(String log)
	{
		boolean res = false;
		log += "\n";
		try{
			FileOutputStream fOut = mContext.openFileOutput(LOG_FILE, Context.MODE_APPEND);
			try {
				fOut.write(log.getBytes());
				res = true;
			} catch (IOException ioe) {
				Log.e(LOG_TAG, ioe.toString());
			}
		}catch (FileNotFoundException fnfe)
		{
			Log.e(LOG_TAG, fnfe.toString());
		}
		return res;
	}
}
