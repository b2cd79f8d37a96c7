/*
 * Holds the data for one recommended app as BookTuijianAdapter shows it: name, description, size,
 * icon URL and the download address, plus a package name that has only a setter.
 */
package com.soltenex.gbooktemplate.download;

public class RecommentEbookAppVo {
	String appName;
	String description;
	/**
	 * Size in bytes; the adapter divides it by 1024 to show KB.
	 */
	int fileSize;
	String iconUrl;
	String packageName;
	String ebookAppId;//下载地址

	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getEbookAppId() {
		return ebookAppId;
	}
	public void setEbookAppId(String ebookAppId) {
		this.ebookAppId = ebookAppId;
	}
}
