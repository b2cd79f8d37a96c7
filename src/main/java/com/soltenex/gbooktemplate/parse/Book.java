/*
 * Holds one book's title, author, description, cover image URL, local file path, word count, a
 * read flag and its chapters. PageView reads the file path to open the text and the chapter list
 * to track which chapter is showing.
 */
package com.soltenex.gbooktemplate.parse;

import java.util.ArrayList;

public class Book {
	String bookname;
	String author;
	String desString;
	String imgUrlString;
	String filePath;
	int wordsnum;
	boolean readed;
	/**
	 * Created empty and has no setter, so chapters are added to the list that getChapters returns.
	 * PageView walks it from the front and expects the offsets to ascend.
	 */
	ArrayList<Chapter> chapters = new ArrayList<Chapter>();

	public String getBookname() {
		return bookname;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDesString() {
		return desString;
	}
	public void setDesString(String desString) {
		this.desString = desString;
	}
	public String getImgUrlString() {
		return imgUrlString;
	}
	public void setImgUrlString(String imgUrlString) {
		this.imgUrlString = imgUrlString;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public int getWordsnum() {
		return wordsnum;
	}
	public void setWordsnum(int wordsnum) {
		this.wordsnum = wordsnum;
	}
	public boolean isReaded() {
		return readed;
	}
	public void setReaded(boolean readed) {
		this.readed = readed;
	}
	public ArrayList<Chapter> getChapters() {
		return chapters;
	}
}
