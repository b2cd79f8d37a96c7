/*
 * Parses the ebookInfo.xml catalogue with XmlParse and checks its title, download URL and two
 * books. Each book's word count must equal its text's length, and each chapter offset must point
 * at that chapter's heading. It also checks that a position stored through BookMarkActivity marks
 * only that book read, and how Global picks the current book.
 */
package com.soltenex.gbooktemplate.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.soltenex.gbooktemplate.BookMarkActivity;
import com.soltenex.gbooktemplate.TestApp;
import com.soltenex.gbooktemplate.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlParseTest {
	Context context;

	@Before
	public void setUp() {
		// The read flags asserted below depend on which positions are stored, so each test starts
		// from TestApp.reset().
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void readsTheCatalogueWithChaptersAtTheirHeadings() throws Exception {
		Ebooks ebooks = new XmlParse(context).getBooksFromXml("ebookInfo.xml");
		assertEquals("书香小屋", ebooks.getAppTitle());
		assertEquals("http://www.soltenex.com/apps/gbooktemplate.apk", ebooks.getDownloadUrl());
		assertEquals(2, ebooks.getBooklist().size());
		for (Book book : ebooks.getBooklist()) {
			String text = TestApp.bookText(book.getFilePath());
			assertEquals(book.getWordsnum(), text.length());
			assertEquals(3, book.getChapters().size());
			for (Chapter chapter : book.getChapters())
				assertTrue(text.startsWith(chapter.getName(), chapter.getOffset()));
			assertFalse(book.isReaded());
		}
	}

	@Test
	public void aBookWithAStoredPositionIsMarkedRead() {
		// The position is stored under the second book's name, so only booklist index 1 turns
		// read.
		BookMarkActivity.updateBookMark(context, 120, "山村的冬天", 7.6f, "山村的冬天");
		Ebooks ebooks = new XmlParse(context).getBooksFromXml("ebookInfo.xml");
		assertFalse(ebooks.getBooklist().get(0).isReaded());
		assertTrue(ebooks.getBooklist().get(1).isReaded());
	}

	@Test
	public void theLastReadBookIsTheFirstUntilOneIsChosen() {
		assertEquals("灯塔", Global.getBook().getBookname());
		Global.setBook(Global.getEbooks().getBook("山村的冬天"));
		// Passing null keeps the last chosen book rather than falling back to the first.
		Global.setBook(null);
		assertEquals("山村的冬天", Global.getBook().getBookname());
	}
}
