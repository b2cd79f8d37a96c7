/*
 * Opens the intro screen for the first book of the catalogue under Robolectric. It checks that the
 * labels, description and cover come from that book, and that the two buttons start the reader and
 * the recommended-books screen.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltenex.gbooktemplate.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookIntroActivityTest {
	BookIntroActivity intro;

	@Before
	public void setUp() {
		TestApp.reset();
		// The intro takes its book from Global, so the book must be set before the activity is
		// built; reset has just cleared it.
		Global.setBook(Global.getEbooks().getBooklist().get(0));
		intro = Robolectric.buildActivity(BookIntroActivity.class).setup().get();
	}

	String text(int id) {
		return ((TextView) intro.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBooksFields() {
		assertEquals("书名：灯塔", text(R.id.txbookname));
		assertEquals("作者：林远", text(R.id.txbookauthor));
		// 1607 is the same text length that the go-to test in ReadMenuTest halves and quarters.
		assertEquals("字数 : 1607", text(R.id.txbookwords));
		assertEquals(Global.getBook().getDesString(), text(R.id.bookintro));
		assertNotNull(((ImageView) intro.findViewById(R.id.bookcover)).getDrawable());
	}

	@Test
	public void startReadingOpensTheReaderAndReadMoreTheRecommendedBooks() {
		intro.findViewById(R.id.btnstartread).performClick();
		// getNextStartedActivity removes the intent it returns, so the second check sees only the
		// intent started by the second click.
		assertEquals(ReadActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		intro.findViewById(R.id.btnreadmore).performClick();
		assertEquals(BookTuijianActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
