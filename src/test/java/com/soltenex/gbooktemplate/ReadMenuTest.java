/*
 * Opens the reader's tab menu through ReaderTestBase.menu and checks what each item does. The
 * tools tab adds and lists bookmarks, picks chapters, searches and jumps to a percentage. The
 * settings tab sets orientation, scrolling, brightness, font size and row spacing. The themes tab
 * repaints the page. The others tab shares, shows about and help, and opens the market and the
 * recommended books. Settings and themes are checked again after leaving and reopening the reader,
 * which shows they are stored.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.gbooktemplate.utils.PreferencesUtil;
import com.soltenex.gbooktemplate.view.AdjustDialog;
import com.soltenex.gbooktemplate.view.TabMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadMenuTest extends ReaderTestBase {
	/**
	 * Tab indexes, in the order of the menu's title grid.
	 */
	static final int TOOLS = 0, SETTINGS = 1, THEMES = 2, OTHERS = 3;

	/**
	 * Reads and removes the reader's next started intent, so each call sees only the intent from
	 * the action just before it.
	 */
	Intent nextStarted() {
		return shadowOf(reader).getNextStartedActivity();
	}

	AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Changing the seek bar applies a value; setProgress fires the bar's change listener.
	 */
	void seek(AdjustDialog dialog, int progress) {
		((SeekBar) dialog.getContentView().findViewById(R.id.seekBar)).setProgress(progress);
	}

	@Test
	public void bookmarkAddedOnceListedAndOpenedAtItsPage() {
		tap(0.9f);
		int marked = engine.getCurrentOffset();
		menu(TOOLS, 0);
		// A second add at the same page is refused with a different toast.
		assertEquals("添加书签成功！", ShadowToast.getTextOfLatestToast());
		menu(TOOLS, 0);
		assertEquals("该书签已经添加", ShadowToast.getTextOfLatestToast());
		// Moving on one page before opening the list shows that the jump goes back to the marked
		// page.
		tap(0.9f);

		menu(TOOLS, 1);
		Intent list = nextStarted();
		// The list is built from the exact intent the reader sent.
		BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class, list).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) bookmarks.findViewById(R.id.bookmarklist);
		assertEquals(1, listView.getCount());
		TextView percent = (TextView) listView.getChildAt(0).findViewById(R.id.bookmarkpercent);
		assertTrue(percent.getText().toString().endsWith("%"));
		// Picking a mark finishes the list with a result. receiveResult hands that result back to
		// the reader as a real return would, and the reader moves to the marked offset.
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		assertTrue(bookmarks.isFinishing());
		shadowOf(reader).receiveResult(list, shadowOf(bookmarks).getResultCode(), shadowOf(bookmarks).getResultIntent());
		assertEquals(marked, engine.getCurrentOffset());
	}

	@Test
	public void bookmarksAreDeletedOneByOneOrAllAfterAQuestion() {
		menu(TOOLS, 0);
		tap(0.9f);
		menu(TOOLS, 0);
		menu(TOOLS, 1);
		BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class, nextStarted()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) bookmarks.findViewById(R.id.bookmarklist);
		assertEquals(2, listView.getCount());
		// Each row's button deletes only that row's mark.
		listView.getChildAt(0).findViewById(R.id.imageButton1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, listView.getCount());

		bookmarks.findViewById(R.id.deleteallmarksbtn).performClick();
		AlertDialog question = latestDialog();
		// The question alone deletes nothing; the positive button does, once the looper has run.
		assertEquals(1, listView.getCount());
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, listView.getCount());
	}

	@Test
	public void aChapterChosenFromTheMenuOrTheBarOpensAtItsPage() {
		menu(TOOLS, 2);
		AlertDialog chapters = latestDialog();
		// There are three chapters: item 1 starts at 566 and item 2 at 1136.
		assertEquals(3, chapters.getListView().getCount());
		shadowOf(chapters).clickOnItem(1);
		assertEquals(566, engine.getCurrentOffset());
		assertEquals("第二章 风暴之夜", text(R.id.chapter_name));

		// The content label and the chapter name label open the same chapter list as the menu
		// item.
		reader.findViewById(R.id.readcontent_tv).performClick();
		shadowOf(latestDialog()).clickOnItem(2);
		assertEquals(1136, engine.getCurrentOffset());
		reader.findViewById(R.id.chapter_name).performClick();
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(0, engine.getCurrentOffset());
	}

	@Test
	public void searchFindsTheKeywordThenTheNextOne() {
		menu(TOOLS, 3);
		EditText keyword = (EditText) reader.searchView.getContentView().findViewById(R.id.search_editor);
		Button next = (Button) reader.searchView.getContentView().findViewById(R.id.searchnextbtn);
		// With an empty keyword the search leaves the page at 0.
		next.performClick();
		assertEquals(0, engine.getCurrentOffset());
		keyword.setText("煤油");
		next.performClick();
		int first = engine.getCurrentOffset();
		// The page found starts with the keyword, and the next search moves further on to the next
		// occurrence.
		assertTrue(engine.getBookMark().startsWith("煤油"));
		next.performClick();
		assertTrue(engine.getCurrentOffset() > first);
		assertTrue(engine.getBookMark().startsWith("煤油"));
	}

	@Test
	public void goToMovesToTheChosenPercentage() {
		menu(TOOLS, 4);
		seek(reader.gotoDialog, 5000);
		// Progress 5000 lands at half of the 1607-long text, 1607 / 2 = 803 in integer division;
		// 2500 lands at a quarter, 401.
		assertEquals(1607 / 2, engine.getCurrentOffset());
		// The progress label reopens the same go-to dialog.
		reader.findViewById(R.id.chapter_progress).performClick();
		assertTrue(reader.gotoDialog.isShowing());
		seek(reader.gotoDialog, 2500);
		assertEquals(1607 / 4, engine.getCurrentOffset());
	}

	/* The second page's offset: the first chapter chosen from the bar, then one page on. */
	int secondPage() {
		// Choosing the first chapter resets the page to 0 whatever was read before, so the result
		// depends only on the layout settings.
		reader.findViewById(R.id.readcontent_tv).performClick();
		shadowOf(latestDialog()).clickOnItem(0);
		tap(0.9f);
		return engine.getCurrentOffset();
	}

	@Test
	public void settingsApplyAtOnceAndAgainWhenTheReaderNextOpens() {
		int defaultPage = secondPage();
		menu(SETTINGS, 0);
		// Setting 0 fixes landscape and setting 1 follows the sensor; only the later choice is
		// expected back after reopening.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
		menu(SETTINGS, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, reader.getRequestedOrientation());
		menu(SETTINGS, 3);
		// Bar value 40 is read back below as a velocity of 50, so the bar and the stored value
		// differ by 10.
		seek(reader.scrollSpeedDialog, 40);
		menu(SETTINGS, 4);
		seek(reader.lightDialog, 80);
		// Bar 80 gives a window brightness of 0.1 + 0.9 * 0.8 = 0.82.
		assertEquals(0.1f + 0.9f * 0.8f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		menu(SETTINGS, 5);
		// Font bar 18 is read back as size 30, twelve above the bar, while row space 10 is stored
		// as 10.
		seek(reader.fontDialog, 18);
		menu(SETTINGS, 6);
		seek(reader.rowSpaceDialog, 10);
		int biggerPage = secondPage();
		// Bigger type and spacing fit less text on a page, so the second page starts at a lower
		// offset.
		assertTrue(biggerPage < defaultPage);

		leaveReader();
		openReader();
		// Only the last orientation chosen, the sensor, comes back on reopening.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, reader.getRequestedOrientation());
		assertEquals(0.1f + 0.9f * 0.8f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(50, PreferencesUtil.getScrollVelocity(reader));
		assertEquals(30, PreferencesUtil.getFontSize(reader));
		assertEquals(10, PreferencesUtil.getRowSpace(reader));
		// The same stored settings give the same page break after reopening.
		assertEquals(biggerPage, secondPage());
	}

	/**
	 * Reads the resource id behind the background of the third settings item, the auto scroll
	 * switch, to tell which icon it shows.
	 */
	int scrollItemIcon() {
		View item = TabMenu.MenuBodyAdapter.getBodyItemByTag(Global.getMENU_Settings()[2]);
		return shadowOf(item.getBackground()).getCreatedFromResId();
	}

	@Test
	public void autoScrollSwitchesFromTheMenuAndTheBar() {
		menu(SETTINGS, 2);
		// In mode 1 the item shows the stop icon; the bar label switches to mode 2, and the icon
		// changes back.
		assertEquals(1, pageView.getReadMode());
		assertEquals(R.drawable.menu_stopscroll, scrollItemIcon());
		reader.findViewById(R.id.readscroll_tv).performClick();
		assertEquals(2, pageView.getReadMode());
		assertEquals(R.drawable.menu_autoscroll, scrollItemIcon());
	}

	int pageColor() {
		// Draws the page view into a bitmap and samples pixel (1, 1), near the corner, where the
		// theme's background is expected.
		Bitmap bitmap = Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888);
		pageView.draw(new Canvas(bitmap));
		return bitmap.getPixel(1, 1);
	}

	@Test
	public void themesAreDrawnKeptAndRestored() {
		// One background color per theme, in menu order.
		int[] colors = { 0xffffffff, 0xff141418, 0xffdec8a0, 0xfff5f0e4, 0xffc8e6c8 };
		for (int theme = 0; theme < 5; theme++) {
			menu(THEMES, theme);
			assertEquals(colors[theme], pageColor());
		}
		// Theme 2 is chosen last so that the restored color differs from the one the loop left,
		// theme 4.
		menu(THEMES, 2);
		leaveReader();
		openReader();
		assertEquals(colors[2], pageColor());
	}

	@Test
	public void othersShareAboutHelpFeedbackAndMoreBooks() {
		menu(OTHERS, 0);
		// The share is wrapped in a chooser; the ACTION_SEND intent itself is its EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(Global.getEbooks().getAppTitle()));
		assertTrue(text.contains("http://www.soltenex.com/apps/gbooktemplate.apk"));

		menu(OTHERS, 1);
		assertEquals(reader.getString(R.string.about),
				((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
		// Dismissed before the next item so that the about dialog does not stay over the reader.
		latestDialog().dismiss();

		menu(OTHERS, 2);
		assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The help screen is built on its own to check that its layout inflates.
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertNotEquals(null, help.findViewById(android.R.id.content));

		menu(OTHERS, 3);
		// The rating item opens the store page of the app's own package.
		assertEquals("market://details?id=com.soltenex.gbooktemplate", nextStarted().getDataString());
		menu(OTHERS, 4);
		assertEquals(BookTuijianActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
