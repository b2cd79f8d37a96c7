/*
 * Holds one bookmark, set only through the constructor: the text at the mark, the position both as
 * a percent and as a character offset, and the book's name.
 */
package com.soltenex.gbooktemplate.db;

public class BookMark {
	String name;//书签处的文字
	float percent;
	int offset;
	String bookname;

	public BookMark(String name, float percent, int offset, String bookname) {
		this.name = name;
		this.percent = percent;
		this.offset = offset;
		this.bookname = bookname;
	}

	public String getName() {
		return name;
	}
	public float getPercent() {
		return percent;
	}
	public int getOffset() {
		return offset;
	}
	public String getBookname() {
		return bookname;
	}
}
