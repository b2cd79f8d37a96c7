/*
 * Checks whether a package is on the device by asking PackageManager for its info, and treats any
 * exception from that lookup as not installed. The instance method also compares a wanted version
 * code with the installed one and returns one of the three status constants. The static method
 * answers only yes or no.
 */
package com.soltenex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/*********
 * 
 *  JUST get info about app
 *
 *********/
public class AppManager {
    public final static String DOWNLOAD = "下载";
    public final static String INSTALLED = "已安装";
    public final static String UPDATE = "更新";
	
	PackageManager pm;
	
	// context -> {activity, application}.getApplicationContext()
    public AppManager(Context context){
	    this.pm = context.getPackageManager();
    }
    
	/*
	 * if exists return "INSTALLED"
	 * if not -> "DOWNLOAD" 
	 * if versionCode newer -> "UPDATE"
	 */
	public String isAppInstalled(String packageName, int verCode) {
        PackageInfo pInfo;
        String ret = DOWNLOAD;
		try{
			pInfo = this.pm.getPackageInfo(packageName, PackageManager.GET_META_DATA); 
		}catch (Exception e) {
				return ret;
		} 
		// A wanted code strictly greater than the installed one means UPDATE. For example, wanted
		// 5 against installed 4 gives UPDATE, while 4 against 4 gives INSTALLED.
		if(verCode > pInfo.versionCode)
			ret = UPDATE;
		else
			ret = INSTALLED;

		return ret;
    }
	 
	public static boolean isAppInstalled(Context context, String uri) { 
	      boolean installed = false; 
	      try{ 
                  context.getPackageManager().getPackageInfo(uri, PackageManager.GET_META_DATA); 
                  installed = true; 
	      }catch (Exception e) { 
	                  installed = false; 
	       } 
	      return installed; 
	     }
}
