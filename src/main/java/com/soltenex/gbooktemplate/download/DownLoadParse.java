/*
 * Fetches the server's recommended e-book app list as JSON and turns each entry of its datas array
 * into a RecommentEbookAppVo. Any missing field or parse error is printed and ends the loop, so
 * the caller gets whatever entries were built before the failure, possibly none.
 */
package com.soltenex.gbooktemplate.download;

import android.content.Context;

import com.soltenex.utils.AppManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadParse {

	public static ArrayList<RecommentEbookAppVo> getMoreBooks(Context context){
		ArrayList<RecommentEbookAppVo> moreBooks=new ArrayList<RecommentEbookAppVo>();
		URL url = null;
		try {
			url = new URL(HttpUtil.DOMAIN+"/ebook/recommendEbookList.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// If the read fails, content is empty, the JSONObject constructor throws and jsonobj stays
		// null; the exception that then follows at getJSONArray is caught below and an empty list
		// is returned.
		String content=HttpUtil.getHttpContentString(url);
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(content);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			JSONArray jsonObjs = jsonobj.getJSONArray("datas");
			for(int i = 0; i < jsonObjs.length() ; i++){
				RecommentEbookAppVo recommentEbookAppVo=new RecommentEbookAppVo();
				JSONObject moreObj = jsonObjs.getJSONObject(i);
				String appName=moreObj.getString("appName");
				String desc=moreObj.getString("description");
				int fileSize=moreObj.getInt("fileSize");
				String iconUrl=moreObj.getString("iconUrl");
				String packageName=moreObj.getString("packageName");
				moreObj.getInt("versionCode");
				String downloadUrl=moreObj.getString("downloadUrl");
				
				recommentEbookAppVo.setAppName(appName);
				recommentEbookAppVo.setDescription(desc);
				recommentEbookAppVo.setFileSize(fileSize);
				recommentEbookAppVo.setIconUrl(iconUrl);
				recommentEbookAppVo.setPackageName(packageName);
				recommentEbookAppVo.setEbookAppId(downloadUrl);
				// Entries whose package is already installed on the device are dropped, so the
				// list only offers apps the user lacks.
				if(!AppManager.isAppInstalled(context, packageName)){
					moreBooks.add(recommentEbookAppVo);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return moreBooks;
	}
}
