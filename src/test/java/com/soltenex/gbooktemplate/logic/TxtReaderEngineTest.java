/*
 * Pages a sample text through TxtReaderEngine with a 22-pixel paint on a 300 by 400 area and
 * compares each page with the book text that TestApp.bookText returns. A page passes when the
 * offset matches, its joined lines equal the text at that offset with newlines as spaces, and each
 * trimmed line fits the width. Native graphics mode lets measureText return real glyph widths.
 */
package com.soltenex.gbooktemplate.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;

import com.soltenex.gbooktemplate.TestApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TxtReaderEngineTest {
	static final int WIDTH = 300;
	Context context;
	TxtReaderEngine engine;
	Paint paint = new Paint();
	String text;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		engine = new TxtReaderEngine(context, "content_text_file_0.txt");
		paint.setTextSize(22);
		// Width 300 and height 400 as used below, with 4 as the extra line gap that the
		// lines-per-page check adds to the font spacing.
		engine.OnPageChange(paint, WIDTH, 400, 4);
		text = TestApp.bookText("content_text_file_0.txt");
	}

	@After
	public void tearDown() {
		engine.closeBook();
	}

	/* The page's lines put back together, each newline having become a space. */
	static String joined(ArrayList<String> page) {
		return String.join("", page);
	}

	void assertPageAt(int offset, ArrayList<String> page) {
		assertEquals(offset, engine.getCurrentOffset());
		// Only the joined length is taken from the text, so a page is compared exactly, character
		// for character; trim() lets a trailing space run past the width.
		assertEquals(text.substring(offset, offset + joined(page).length()).replace('\n', ' '), joined(page));
		for (String line : page)
			assertTrue(paint.measureText(line.trim()) <= WIDTH);
	}

	@Test
	public void pagesFitTheWidthAndFollowOneAnotherOverlappingOneLine() {
		ArrayList<String> first = engine.getPageTexts(0, false);
		assertPageAt(0, first);
		// Lines per page is the height over the line pitch, truncated; a pitch of 30 would give
		// 400 / 30 = 13 lines.
		assertEquals((int) (400 / (paint.getFontSpacing() + 4)), first.size());
		// Offset of the first page's last line: the joined length minus that line's length, which
		// is where the next page must start.
		int lastLine = joined(first).length() - first.get(first.size() - 1).length();
		ArrayList<String> second = new ArrayList<String>(engine.ReadNextPage());
		assertPageAt(lastLine, second);
		assertEquals(first.get(first.size() - 1), second.get(0));
		assertEquals(second.get(0), engine.getBookMark());
		// Progress counts up to the end of the new page's first line, as a percentage of the
		// text's length.
		assertEquals(100f * (lastLine + second.get(0).length()) / text.length(), engine.getReadProgress(), 0.01f);

		ArrayList<String> back = engine.ReadLastPage();
		assertEquals(first, back);
		assertEquals(0, engine.getCurrentOffset());
		assertEquals(first.get(0), engine.getBookMark());
	}

	@Test
	public void anEmptyLineIsALineOfItsOwn() {
		assertEquals(Arrays.asList("灯塔 ", " ", "海 "), engine.staticLayout(WIDTH, "灯塔\n\n海\n"));
	}

	@Test
	public void rollbackRestoresThePageBeforeTheTurn() {
		engine.getPageTexts(0, false);
		engine.ReadNextPage();
		int offset = engine.getCurrentOffset();
		float progress = engine.getReadProgress();
		engine.ReadNextPage();
		// Rollback undoes only the last turn, bringing back both offset and progress exactly.
		engine.Rollback();
		assertEquals(offset, engine.getCurrentOffset());
		assertEquals(progress, engine.getReadProgress(), 0f);
	}

	@Test
	public void aPercentageOpensThePageThere() {
		// With true the first argument is a percentage, so 50 opens at half the text's length.
		ArrayList<String> page = engine.getPageTexts(50f, true);
		assertPageAt(text.length() / 2, page);
	}

	@Test
	public void theLastPageHoldsOnlyTheBooksEnd() {
		// With false it is a character offset; the last 20 characters then make up the whole page.
		ArrayList<String> page = engine.getPageTexts(text.length() - 20, false);
		assertEquals(text.substring(text.length() - 20), joined(page));
	}

	@Test
	public void indexOfFindsEachOccurrenceInTurn() {
		int first = engine.indexOf("灯塔", 0);
		assertEquals(text.indexOf("灯塔"), first);
		assertEquals(text.indexOf("灯塔", first + 2), engine.indexOf("灯塔", first + 2));
		assertEquals(text.indexOf("风暴之夜"), engine.indexOf("风暴之夜", 0));
		assertEquals(-1, engine.indexOf("沙漠", 0));
	}
}
