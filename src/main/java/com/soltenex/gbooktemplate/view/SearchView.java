/*
 * Shows a find-in-text popup: the user types a keyword, and each press of the next button asks the
 * ReadEngine for its position and reports hits to a SearchListener. mLastKw and mStart carry the
 * search from one press to the next. Repeating the same keyword, ignoring case, continues just
 * past the previous hit, while a new keyword restarts at offset 0. Dismissing clears the field and
 * resets the start.
 */
package com.soltenex.gbooktemplate.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.logic.ReadEngine;
import com.soltenex.utils.GalScreenUtil;

public class SearchView extends PopupWindow {
	ReadEngine readEngine;
	String mLastKw;
	int mStart;
	RelativeLayout mRootLayout;

	EditText mEditText;
	TextView mTitleView;
	Button mNextBtn;
	Button mCancelBtn;
	SearchListener mListener;
	View.OnClickListener mBtnClickListener;

	public SearchView(Context context, ReadEngine readEngine, SearchListener l) {
		super(context);

		this.readEngine = readEngine;
		this.mListener = l;
		mRootLayout = (RelativeLayout) RelativeLayout.inflate(context,
				R.layout.readsearch, null);
		setContentView(mRootLayout);
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		int screenw = GalScreenUtil.getScreenWidth(context);

		// Leaves a margin of 8 pixels per 480 of screen width, using integer division: a width of
		// 480 gives 472, and 720 gives 708.
		setWidth(screenw - (screenw * 8 / 480));
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		initLayout();
		initBtnListener();
	}

	private void initBtnListener() {
		mBtnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.equals(mNextBtn)) {
					int offset;
					String kwStr = mEditText.getText().toString();
					if (mLastKw != null) {
						if (mLastKw.equalsIgnoreCase(kwStr)) {
							// Resumes after the end of the last hit; a hit at 100 for "cat" makes
							// the next search start at 103.
							offset = readEngine.indexOf(kwStr, mStart);
							mStart = offset + kwStr.length();
						} else {
							offset = readEngine.indexOf(kwStr, 0);
							mStart = offset + kwStr.length();
						}
						// A negative offset counts as no match, and an empty keyword never
						// notifies the listener.
						if (offset >= 0) {
							if (kwStr != null && kwStr.length() > 0) {
								mListener.findKeyWord(offset, kwStr);								
							}

						}
						mLastKw = kwStr;
					} else {
						offset = readEngine.indexOf(kwStr, 0);
						mStart = offset + kwStr.length();
						if (offset >= 0) {
							if (kwStr != null && kwStr.length() > 0) {
								mListener.findKeyWord(offset, kwStr);								
							}

						}
						mLastKw = kwStr;
					}

				} else if (v.equals(mCancelBtn)) {
					SearchView.this.dismiss();
				}

			}
		};
		mNextBtn.setOnClickListener(mBtnClickListener);
		mCancelBtn.setOnClickListener(mBtnClickListener);
	}
	
	/**
	 * Resets mStart to 0, so the next search starts from the beginning even if the same keyword is
	 * typed again.
	 */
	@Override
	public void dismiss(){
		mEditText.setText("");
		mStart = 0;
		super.dismiss();
	}
	

	private void initLayout() {
		mTitleView = (TextView) mRootLayout.findViewById(R.id.read_search_title);
		mEditText = (EditText) mRootLayout.findViewById(R.id.search_editor);
		mNextBtn = (Button) mRootLayout.findViewById(R.id.searchnextbtn);
		mCancelBtn = (Button) mRootLayout.findViewById(R.id.searchcancelbtn);
	}

	public interface SearchListener {
		public void findKeyWord(int offset, String kwStr);
	}

}
