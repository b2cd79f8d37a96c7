/*
 * Exercises the static bookmark store of BookMarkActivity against its SQLite table. Adding the
 * same place twice keeps one mark. The stored reading position is replaced rather than added and
 * is counted apart from bookmarks. Deleting all marks removes only the current book's marks.
 * Storing a position still works on a database created at an older version. Each test starts from
 * TestApp.reset, which clears the static db handle.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.soltenex.gbooktemplate.db.BookMark;
import com.soltenex.gbooktemplate.db.DBHelper;
import com.soltenex.gbooktemplate.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {
	Context context;

	@Before
	public void setUp() {
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Counts one book's rows of one type through the activity's static db handle, which the calls
	 * under test open. The asserts treat type 1 rows as bookmarks and type 0 rows as the stored
	 * position.
	 */
	int count(String bookname, int type) {
		Cursor cursor = BookMarkActivity.db.rawQuery("select count(*) from bookmark where bookname=? and type=" + type,
				new String[] { bookname });
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	@Test
	public void aSecondAddOfTheSamePlaceIsRefused() {
		BookMarkActivity.addBookMark(context, 300, "灯塔", 18.6f, "老周在海边的灯塔里 ");
		// This add has the same offset but text without the trailing space, and the count stays at
		// one, so the repeat is refused by place, not by text.
		BookMarkActivity.addBookMark(context, 300, "灯塔", 18.6f, "老周在海边的灯塔里");
		assertEquals(1, count("灯塔", 1));
		BookMarkActivity.addBookMark(context, 600, "灯塔", 37.3f, "天黑得比往常早");
		assertEquals(2, count("灯塔", 1));
	}

	@Test
	public void theStoredPositionIsReplacedAndKeptApartFromBookmarks() {
		BookMarkActivity.addBookMark(context, 300, "灯塔", 18.6f, "老周在海边的灯塔里");
		BookMarkActivity.updateBookMark(context, 100, "灯塔", 6.2f, "第一章");
		// A second update with a new offset replaces the first: one type 0 row remains, and
		// reading it back gives 250.
		BookMarkActivity.updateBookMark(context, 250, "灯塔", 15.5f, "第一章");
		assertEquals(250, BookMarkActivity.getStoreBookMark(context, "灯塔"));
		assertEquals(1, count("灯塔", 0));
		assertEquals(1, count("灯塔", 1));
		// A book with no stored position reads back as -1.
		assertEquals(-1, BookMarkActivity.getStoreBookMark(context, "山村的冬天"));
	}

	@Test
	public void deleteAllLeavesOtherBooksMarks() {
		BookMarkActivity.addBookMark(context, 300, "灯塔", 18.6f, "老周在海边的灯塔里");
		BookMarkActivity.addBookMark(context, 600, "灯塔", 37.3f, "天黑得比往常早");
		BookMarkActivity.addBookMark(context, 200, "山村的冬天", 12.7f, "奶奶在灶房里烧火");
		Global.setBook(Global.getEbooks().getBook("灯塔"));
		// The current book and the static bookmark are set before the activity is built, so it
		// opens on that book.
		BookMarkActivity.bookmark = new BookMark("第一章", 0f, 0, "灯塔");
		BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
		// Deleting list position 1 removes one of this book's two marks.
		bookmarks.deleteOne(1);
		assertEquals(1, count("灯塔", 1));
		bookmarks.findViewById(R.id.deleteallmarksbtn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, count("灯塔", 1));
		assertEquals(1, count("山村的冬天", 1));
	}

	@Test
	public void thePositionIsStoredAfterAnUpgradeFromAnOlderDatabase() {
		// This helper is one version below DBHelper.DATABASE_VERSION and creates the table with
		// the stored statement, so the app's next open finds an older version and must upgrade.
		new SQLiteOpenHelper(context, DBHelper.BOOKMARK_TABLE_NAME, null, DBHelper.DATABASE_VERSION - 1) {
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(DBHelper.BOOKMARK_TABLE_CREATE);
			}

			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase().close();
		BookMarkActivity.updateBookMark(context, 250, "灯塔", 15.5f, "第一章");
		assertEquals(250, BookMarkActivity.getStoreBookMark(context, "灯塔"));
	}
}
