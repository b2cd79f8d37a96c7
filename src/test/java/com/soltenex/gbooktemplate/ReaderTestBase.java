package com.soltenex.gbooktemplate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.logic.ReadEngine;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.gbooktemplate.view.PageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/* The reader as the app opens it, on the first book, with real text measurement. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ReaderTestBase {
	ActivityController<ReadActivity> controller;
	ReadActivity reader;
	PageView pageView;
	ReadEngine engine;

	@Before
	public void setUp() {
		TestApp.reset();
		Global.setBook(Global.getEbooks().getBooklist().get(0));
		openReader();
	}

	void openReader() {
		controller = Robolectric.buildActivity(ReadActivity.class).setup();
		reader = controller.get();
		// Idling lets posted layout work lay out the first page before the tests read it.
		shadowOf(Looper.getMainLooper()).idle();
		pageView = (PageView) reader.findViewById(R.id.read_pageview);
		// Views and engine are fetched again on every open, so the fields always belong to the
		// latest reader.
		engine = pageView.getReaderEngine();
	}

	/* Leaves the reader, its menu closed first as the back key does. */
	void leaveReader() {
		// A second of looper time lets pending page and scroll work finish before teardown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		if (reader.tabMenu.isShowing())
			reader.tabMenu.dismiss();
		controller.pause().stop().destroy();
	}

	/* Each reader is left at the end, so that its book's cache thread ends. */
	@After
	public void tearDown() {
		leaveReader();
	}

	String text(int id) {
		return ((TextView) reader.findViewById(id)).getText().toString();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are fractions of the page view's size, so the tests hold at any screen size.
		pageView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pageView.getWidth() * x, pageView.getHeight() * y, 0));
	}

	/* A tap at a fraction of the width, in the top third of the page. */
	void tap(float x) {
		touch(MotionEvent.ACTION_DOWN, x, 0.2f);
		touch(MotionEvent.ACTION_UP, x, 0.2f);
	}

	/* Opens the tab menu as the menu key does and taps an item of one of its tabs. */
	void menu(int tab, int item) {
		// Calls the handler directly. The menu's content holds two grids, the titles first and
		// then the items.
		reader.onMenuOpened(0, null);
		LinearLayout menu = (LinearLayout) reader.tabMenu.getContentView();
		GridView titles = (GridView) menu.getChildAt(0);
		GridView body = (GridView) menu.getChildAt(1);
		titles.performItemClick(titles.getChildAt(tab), tab, tab);
		// The item view is built from the adapter, since a tab that was just picked may not be
		// laid out yet.
		body.performItemClick(body.getAdapter().getView(item, null, body), item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void drag(float... fractions) {
		touch(MotionEvent.ACTION_DOWN, fractions[0], 0.5f);
		for (int i = 1; i < fractions.length; i++)
			touch(MotionEvent.ACTION_MOVE, fractions[i], 0.5f);
		touch(MotionEvent.ACTION_UP, fractions[fractions.length - 1], 0.5f);
	}
}
