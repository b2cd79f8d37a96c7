/*
 * Binds each row of a bookmark cursor to an inflated bookmarkitem view, showing its percent, date
 * text and name columns. Each row's delete button carries that row's first-column integer as its
 * tag, and a click passes it to the hosting BookMarkActivity's deleteOne.
 */
package com.soltenex.gbooktemplate.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soltenex.gbooktemplate.BookMarkActivity;
import com.soltenex.gbooktemplate.R;

public class BookMarkAdapter extends CursorAdapter {
	public BookMarkAdapter(Context context, Cursor c) {
		super(context, c);
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		TextView txpercent = (TextView) view.findViewById(R.id.bookmarkpercent);
		TextView txtime = (TextView) view.findViewById(R.id.bookmarktime);
		TextView txbookmarkstr = (TextView) view.findViewById(R.id.bookmarkstr);
		ImageButton deletebtn = (ImageButton) view.findViewById(R.id.imageButton1);

		// The percent column is shown with a "%" suffix, so the stored value must be the bare
		// number.
		txpercent.setText(cursor.getString(cursor.getColumnIndex("percent")) + "%");
		txtime.setText(cursor.getString(cursor.getColumnIndex("datetext")));
		txbookmarkstr.setText(cursor.getString(cursor.getColumnIndex("name")));
		if (deletebtn != null) {
			// Column 0 is read by position, not by name, so the query must put the row id first.
			// The context passed to bindView must be a BookMarkActivity for the click's cast to
			// succeed.
			deletebtn.setTag(cursor.getInt(0));
			deletebtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((BookMarkActivity) context).deleteOne((Integer) v.getTag());
				}
			});
		}
	}

	@Override
	public View newView(Context mycontext, Cursor cursor, ViewGroup parent) {

		View view = LayoutInflater.from(mycontext).inflate(R.layout.bookmarkitem, parent, false);
		return view;
	}
}
