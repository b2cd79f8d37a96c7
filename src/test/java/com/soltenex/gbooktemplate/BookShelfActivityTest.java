/*
 * Checks the shelf screen: its title, a grid with one cover per book plus a final cover for the
 * recommended books, the screen each tapped cover opens, and the question the back key asks.
 * openShelf builds the activity and idles the main looper so that the grid's children exist before
 * tap or the asserts read them.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soltenex.gbooktemplate.parse.Book;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.gbooktemplate.view.ShelvesView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookShelfActivityTest {
	BookShelfActivity shelf;
	ShelvesView grid;

	@Before
	public void setUp() {
		TestApp.reset();
	}

	void openShelf() {
		shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
		grid = (ShelvesView) shelf.findViewById(R.id.grid_shelves);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the grid child at a position and returns the class name of the activity that the
	 * click started. Reading the intent consumes it, so each tap sees only its own.
	 */
	String tap(int position) {
		View cover = grid.getChildAt(position);
		grid.performItemClick(cover, position, position);
		return shadowOf(shelf).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheTitleOneCoverABookAndTheMoreCover() {
		openShelf();
		assertEquals("书香小屋", ((TextView) shelf.findViewById(R.id.textView1)).getText().toString());
		// Two books plus the more cover make three children.
		assertEquals(3, grid.getChildCount());
		// Each book cover carries its Book as the view tag.
		assertEquals("灯塔", ((Book) grid.getChildAt(0).getTag()).getBookname());
		assertEquals("山村的冬天", ((Book) grid.getChildAt(1).getTag()).getBookname());
	}

	/* On a screen 480 pixels wide the covers already have the grid's size. */
	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void coversOfTheGridsOwnSizeAreShown() {
		openShelf();
		assertEquals(3, grid.getChildCount());
	}

	@Test
	public void aBookOpensItsIntroAndTheLastCoverTheRecommendedBooks() {
		openShelf();
		assertEquals(BookIntroActivity.class.getName(), tap(1));
		// Tapping a cover also makes its book the current one in Global.
		assertEquals("山村的冬天", Global.getBook().getBookname());
		assertEquals(BookTuijianActivity.class.getName(), tap(2));
	}

	@Test
	public void aBookReadBeforeOpensTheReader() {
		// Storing a reading position for the first book makes its cover open the reader instead of
		// the intro.
		BookMarkActivity.updateBookMark(RuntimeEnvironment.getApplication(), 300, "灯塔", 18.6f, "灯塔");
		openShelf();
		assertEquals(ReadActivity.class.getName(), tap(0));
	}

	@Test
	public void theBackKeyAsksBeforeLeaving() {
		openShelf();
		assertTrue(shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog alone does not finish the activity; only its positive button does, once the
		// looper has run.
		assertTrue(!shelf.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shelf.isFinishing());
	}
}
