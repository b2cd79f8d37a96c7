/*
 * A mutable pair of int width and height. equals(Size) compares both fields, and the copy
 * constructor duplicates another Size.
 */
package com.soltenex.utils;

public class Size {
	public int height = 0;
	public int width = 0;
	
	public Size() {
	}
	
	public Size(int width, int height) {
		this.height = height;
		this.width = width;
	}
	
	public Size(Size size) {
		this.height = size.height;
		this.width = size.width;
	}
	
	public boolean equals(Size size) {
		return height == size.height && width == size.width;
	}
}
