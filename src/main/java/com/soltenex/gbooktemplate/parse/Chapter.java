/*
 * Holds a chapter title and its start offset; PageView compares that offset with the reader's
 * current offset to report chapter changes.
 */
package com.soltenex.gbooktemplate.parse;

public class Chapter {
	String name;
	int offset;//章节标题在正文中的字符偏移

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
}
