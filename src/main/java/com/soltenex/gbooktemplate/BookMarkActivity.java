/*
 * Stores bookmarks in one SQLite "bookmark" table, shared through static fields, and lists them
 * for the current book. Rows with type 1 are user bookmarks. A row with type 0 holds one saved
 * reading position per book, kept by updateBookMark and read by getStoreBookMark. A reader screen
 * calls showBookMark, which keeps a pending BookMark in the static field and starts this activity
 * for a result. Tapping a listed bookmark returns its offset under the "offset" extra with
 * RESULT_OK. The add button saves the pending bookmark. The static db is opened lazily by
 * getWriteableDatebase before each use.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.soltenex.gbooktemplate.adapter.BookMarkAdapter;
import com.soltenex.gbooktemplate.db.BookMark;
import com.soltenex.gbooktemplate.db.DBHelper;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.GalScreenUtil;
import com.soltenex.utils.GalToastUtil;
import com.soltenex.utils.LogUtil;
import com.mobclick.android.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.youmi.android.AdView;

public class BookMarkActivity extends Activity implements View.OnClickListener {
	/**
	 * Pending bookmark set by showBookMark, addBookMark or updateBookMark; getBookMarks, deleteAll
	 * and the add button all read it, so it must be set before this activity is shown.
	 */
	public static BookMark bookmark = null;
	ListView mListView;
	Button deleteAllbtn;
	Button addMarkbtn;
	public static SQLiteDatabase db;
	public static DBHelper dbHelper;
	CursorAdapter cursorAdapter;
	int[] to = { R.id.bookmarkstr, R.id.bookmarkpercent, R.id.bookmarktime };

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);

		setContentView(R.layout.bookmark);
		setupViews();
		addAdView();
	}

	void addAdView() {
		AdView adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The banner sits at the bottom of the content frame, lifted by 40dp converted to pixels;
		// at density 2.0 that is an 80-pixel bottom margin.
		layoutParams.bottomMargin = (int) (40.0F * GalScreenUtil.getDensity(this));
		layoutParams.gravity = Gravity.BOTTOM;
		addContentView(adView, layoutParams);
	}

	private void setupViews() {
		mListView = (ListView) findViewById(R.id.bookmarklist);
		deleteAllbtn = (Button) findViewById(R.id.deleteallmarksbtn);
		addMarkbtn = (Button) findViewById(R.id.addmarkbtn);
		deleteAllbtn.setOnClickListener(this);
		addMarkbtn.setOnClickListener(this);

		setAdapter();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.d("click!");
				// The bookmark's row id comes from the Integer tag on the row's image button, not
				// from the position or id parameters.
				ImageButton imageButton = (ImageButton) view
						.findViewById(R.id.imageButton1);
				int id_bookmark = (Integer) imageButton.getTag();
				// getOffSet uses the static db without opening it; this works because setAdapter
				// has already opened it through getBookMarks.
				int offset = getOffSet(id_bookmark);
				Intent intent = new Intent(BookMarkActivity.this,
						ReadActivity.class);
				intent.putExtra("offset", offset);
				setResult(RESULT_OK, intent);
				BookMarkActivity.this.finish();
				LogUtil.d(offset + "");
			}
		});

	}

	/**
	 * A new adapter and a new cursor are made on every call, so the list shows current table
	 * contents after any insert or delete.
	 */
	private void setAdapter() {
		// bind the cursor with listview
		cursorAdapter = new BookMarkAdapter(BookMarkActivity.this,
				getBookMarks(Global.getBook().getBookname()));
		mListView.setAdapter(cursorAdapter);
	}

	/**
	 * Opens the database only on the first call; later calls reuse the static db and dbHelper,
	 * whatever Context they pass.
	 */
	public static void getWriteableDatebase(Context context) { //只应该执行一次...	
		LogUtil.beginCal("start read db");
		if (db == null) {
		        
		        dbHelper = new DBHelper(context);
		        db = dbHelper.getWritableDatabase();
		 }
		LogUtil.Cal("finish read db");
	}

	public static void showBookMark(Context context, int offset,
			String bookname, float percente, String name) {
		Intent it = new Intent(context, BookMarkActivity.class);
		// The cast means context must be an Activity; the result comes back to that activity's
		// onActivityResult with request code 0.
		bookmark = new BookMark(name, percente, offset, bookname); // 新建一个书签
		((Activity) context).startActivityForResult(it, 0);

	}

	public static void addBookMark(Context context, int offset,
			String bookname, float percente, String name) {

		getWriteableDatebase(context);

		// A bookmark counts as a duplicate when a row with the same book name and the same trimmed
		// name already exists, whatever its type.
		Cursor cursor = db.query("bookmark", null, "bookname=? and name=?",
				new String[] { bookname, name.trim() }, null, null, null);
		if (cursor.moveToFirst()) {
			GalToastUtil.bottom("该书签已经添加", context);
		} else {
			bookmark = new BookMark(name.trim(), percente, offset, bookname.trim());
			getWriteableDatebase(context);
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("name", bookmark.getName());
			mContentValues.put("percent", bookmark.getPercent());
			mContentValues.put("offset", bookmark.getOffset());
			mContentValues.put("bookname", bookmark.getBookname());
			// Type 1 marks this row as a user bookmark, which is what getBookMarks lists.
			mContentValues.put("type", 1);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
			String datetext = sdf.format(new Date());
			mContentValues.put("datetext", datetext);
			db.insert("bookmark", null, mContentValues);
			GalToastUtil.bottom("添加书签成功！", context);
		}
	}

	/**
	 * Keeps a single saved-progress row per book: it updates rows with type 0 for this book name,
	 * and inserts one only when no row was updated. So the first save inserts and later saves
	 * overwrite.
	 */
	public static void updateBookMark(Context context, int offset,
			String bookname, float percente, String name) {

		bookmark = new BookMark(name, percente, offset, bookname); // 新建一个书签
		getWriteableDatebase(context); // 得到数据库
		ContentValues mContentValues = new ContentValues(); 	// 新建一个数据库ColumnValues,用于修改添加Column的值。
		mContentValues.put("name", bookmark.getBookname());
		mContentValues.put("percent", bookmark.getPercent());
		mContentValues.put("offset", bookmark.getOffset());
		mContentValues.put("bookname", bookmark.getBookname());
		mContentValues.put("type", 0);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
		String datetext = sdf.format(new Date());
		mContentValues.put("datetext", datetext);

		int num = db.update("bookmark", mContentValues, "type=0 and bookname=?",
				new String[] { bookmark.getBookname() });
		LogUtil.d("save:" + offset);
		if (num == 0) {
			db.insert("bookmark", null, mContentValues);
		}
	}

	/**
	 * Returns the offset of the first saved-progress row for the book, or -1 when there is none or
	 * the query throws; the cursor is closed in every case.
	 */
	public static int getStoreBookMark(Context context, String bookname) {
		int offset = -1;
		Cursor cursor = null;
		try {
			getWriteableDatebase(context);
			String columns[] = { "offset" };
			cursor = db.query("bookmark", columns, "bookname=? and type=0",
					new String[] { bookname }, null, null, null);

			if (cursor.moveToFirst()) {
				offset = cursor.getInt(cursor.getColumnIndex("offset"));
				LogUtil.d("getstored:" + offset);
			}
		} catch (Exception e) {
			offset = -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return offset;
	}

	// type = 0 表示保存上次测阅读进度,type = 1表示普通书签
	private Cursor getBookMarks(String bookname) {
		getWriteableDatebase(this);
		// Filters by the pending bookmark's book name, so the static bookmark must not be null
		// here.
		Cursor cursor = db.query("bookmark", null, "bookname=? and type=1",
				new String[] { bookmark.getBookname() }, null,
				null, null);
		return cursor;
	}

	/**
	 * Returns -1 when no row has the id; the id is an int, so building the where clause by string
	 * concatenation only inserts digits.
	 */
	private int getOffSet(int id) {
		String columns[] = { "offset" };
		Cursor cursor = db.query("bookmark", columns, "_id=" + id, null, null,
				null, null);
		if (cursor.moveToFirst()) {
			int offset = cursor.getInt(cursor.getColumnIndex("offset"));
			return offset;
		} else {
			return -1;
		}
	}

	private void deleteAll() {
		getWriteableDatebase(this);
		// Deletes every row for the book, both type 1 bookmarks and the type 0 saved-progress row.
		db.delete("bookmark", "bookname=?", new String[] { bookmark.getBookname() });
	}

	public void deleteOne(int id) {
		getWriteableDatebase(this);
		db.delete("bookmark", "_id=" + id, null);
		// Rebinds the list so the deleted row disappears at once.
		setAdapter();
	}

	@Override
	protected void onDestroy() {
		// Closes only the cursor of the current adapter.
		if (cursorAdapter != null && cursorAdapter.getCursor() != null) {
			cursorAdapter.getCursor().close();
		}
		super.onDestroy();
	}

	public void onClick(View v) {
		// onclick : Delete all records
		if (v == deleteAllbtn) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除所有书签?")
					.setCancelable(true)
					.setTitle("提示")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									BookMarkActivity.this.deleteAll();
									setAdapter();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else if (v == addMarkbtn) {
			// Saves the pending bookmark that showBookMark received, then rebinds the list so the
			// new row shows.
			addBookMark(this, bookmark.getOffset(), bookmark.getBookname(),
					bookmark.getPercent(), bookmark.getName());
			setAdapter(); // 使用新的信息，重新绑定。
		}

	}
}
