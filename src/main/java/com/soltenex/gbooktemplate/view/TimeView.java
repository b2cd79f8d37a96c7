/*
 * Displays the current time as hours and minutes, refreshed by a Handler that reposts message 1 to
 * itself every 30 seconds, so the shown time lags by at most about 30 seconds. The loop starts in
 * the constructor, restarts on attach and stops on detach.
 */
package com.soltenex.gbooktemplate.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeView extends TextView {
	Handler timeHandler;

	public TimeView(Context context) {
		super(context);
		initTimeHandler();
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTimeHandler();
	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTimeHandler();
	}

	void initTimeHandler() {
		timeHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					setToNow();
					timeHandler.sendEmptyMessageDelayed(1, 30000);
				}
			};
		};

		setToNow();
		timeHandler.sendEmptyMessageDelayed(1, 30000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing pending messages first keeps a single refresh chain, since the constructor has
		// already queued one.
		timeHandler.removeMessages(1);
		setToNow();
		timeHandler.sendEmptyMessageDelayed(1, 30000);
	}

	@Override
	protected void onDetachedFromWindow() {
		timeHandler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	void setToNow() {
		String timeStr;
		Time timeformat = new Time();
		timeformat.setToNow();
		// 24-hour format with two-digit fields, for example "09:05".
		timeStr = timeformat.format("%H:%M");
		setText(timeStr);
		postInvalidate();
	}
}
