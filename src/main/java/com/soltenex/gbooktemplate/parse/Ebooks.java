/*
 * Holds the app-level data: title, description, icon URL, a count, an ad id and secret, a download
 * URL and the list of books. getBook picks a book from that list by its title.
 */
package com.soltenex.gbooktemplate.parse;

import java.util.ArrayList;

public class Ebooks {
	String appTitle;
	String appDesc;
	String drawableUrl;
	int num;
	String adid;
	String adsecret;
	String downloadUrl;
	ArrayList<Book> booklist = new ArrayList<Book>();

	/**
	 * The book of that name, else the first one.
	 */
	public Book getBook(String bookname) {
		for (Book book : booklist) {
			if (book.getBookname().equals(bookname))
				return book;
		}
		// Reached when no title is equal, including a null argument. With an empty booklist,
		// get(0) throws IndexOutOfBoundsException.
		return booklist.get(0);
	}

	public String getAppTitle() {
		return appTitle;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}
	public void setDrawableUrl(String drawableUrl) {
		this.drawableUrl = drawableUrl;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getAdid() {
		return adid;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public String getAdsecret() {
		return adsecret;
	}
	public void setAdsecret(String adsecret) {
		this.adsecret = adsecret;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public ArrayList<Book> getBooklist() {
		return booklist;
	}
}
