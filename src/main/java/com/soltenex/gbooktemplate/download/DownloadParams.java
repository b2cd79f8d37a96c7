/*
 * Holds the URL, target file name, context and notification id handed to DownLoadTask.execute as
 * its single argument.
 */
package com.soltenex.gbooktemplate.download;

import android.content.Context;

import java.net.URL;

public class DownloadParams {

	URL downLoadUrl;
	String fileName;
	Context mContext;
	/**
	 * Read directly by DownLoadTask, since no getter exists for it; it becomes the id of the
	 * download's notification.
	 */
	int notify_id=0;
	
	public DownloadParams(URL downLoadUrl,String fileName,Context mContext,int notify_id){
		this.downLoadUrl=downLoadUrl;
		this.fileName=fileName;
		this.mContext=mContext;
		this.notify_id=notify_id;
	}

	public URL getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(URL downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}
	
	
}
