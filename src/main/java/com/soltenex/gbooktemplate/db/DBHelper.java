/*
 * Manages the SQLite database that holds bookmarks in one table, each row a name, float percent,
 * date text, integer offset, book name and integer type; the framework calls onCreate on first
 * open and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.soltenex.gbooktemplate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public static final String BOOKMARK_TABLE_NAME = "bookmark";
	public static final String BOOKMARK_NAME = "name";
	public static final String BOOKMARK_PERCENT = "percent";
	public static final String BOOKMARK_DATETEXT = "datetext";
	public static final String BOOKMARK_OFFSET="offset";
	public static final String BOOKMARK_BOOKNAME="bookname";
	public static final String BOOKMARK_TYPE="type";
	
	public static final String BOOKMARK_TABLE_CREATE = 
		"CREATE TABLE " + BOOKMARK_TABLE_NAME + " (_id integer PRIMARY KEY," +
				BOOKMARK_NAME + " TEXT, " +
				BOOKMARK_PERCENT + " float," +
				BOOKMARK_DATETEXT+ " TEXT,"+
				BOOKMARK_OFFSET + " integer,"+
				BOOKMARK_BOOKNAME+" TEXT,"+
				BOOKMARK_TYPE+" integer);";
	
	public static final String[] QUERY_COLUMNS = {
		BOOKMARK_NAME, BOOKMARK_PERCENT, BOOKMARK_DATETEXT
	};
	
	public static final int DATABASE_VERSION = 3;

	public DBHelper(Context context) {
		// The database file takes the table's name, so both the file and the table are called
		// bookmark.
		super(context, BOOKMARK_TABLE_NAME, null, DATABASE_VERSION);		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(BOOKMARK_TABLE_CREATE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping loses every saved bookmark; onCreate then rebuilds an empty table with the
		// current schema.
		db.execSQL("drop TABLE IF EXISTS " + BOOKMARK_TABLE_NAME);
		onCreate(db);
		
	}
	
	
	
}
