/*
 * Drives the reader on the first book with touches and checks the page offset kept by its
 * ReadEngine. Taps and drags turn pages, chapters follow the offset, the last page stops, the
 * position survives closing and rotation, and auto scroll advances alone. Taps at 0.9 of the width
 * go forward and taps at 0.1 go back.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest extends ReaderTestBase {

	@Test
	public void opensTheBookOnItsFirstPage() {
		assertEquals(0, engine.getCurrentOffset());
		// The bookmark text keeps a trailing space, while the chapter label shows the name without
		// it.
		assertEquals("第一章 海边的小屋 ", engine.getBookMark());
		assertEquals("第一章 海边的小屋", text(R.id.chapter_name));
	}

	@Test
	public void touchTurnsPagesAndTheProgressFollows() {
		tap(0.9f);
		int second = engine.getCurrentOffset();
		assertTrue(second > 0);
		assertEquals(engine.getReadProgress() + "%", text(R.id.chapter_progress));
		tap(0.1f);
		assertEquals(0, engine.getCurrentOffset());
		// A back tap on the first page leaves the offset at 0.
		tap(0.1f);
		assertEquals(0, engine.getCurrentOffset());
		// A down and up at mid height, 0.5 rather than the tap's 0.2, turns no page.
		touch(MotionEvent.ACTION_DOWN, 0.9f, 0.5f);
		touch(MotionEvent.ACTION_UP, 0.9f, 0.5f);
		assertEquals(0, engine.getCurrentOffset());
		// A drag ending to the left of its start turns forward, one ending to the right turns
		// back, and one ending where it began turns nothing.
		drag(0.8f, 0.5f, 0.2f);
		assertEquals(second, engine.getCurrentOffset());
		drag(0.8f, 0.5f, 0.8f);
		assertEquals(second, engine.getCurrentOffset());
		drag(0.2f, 0.5f, 0.8f);
		assertEquals(0, engine.getCurrentOffset());
	}

	@Test
	public void reachingTheSecondChapterShowsItsName() {
		for (int i = 0; i < 10 && !text(R.id.chapter_name).equals("第二章 风暴之夜"); i++)
			tap(0.9f);
		assertEquals("第二章 风暴之夜", text(R.id.chapter_name));
		// 566 is where the second chapter starts, the offset the chapter list jumps to.
		assertTrue(engine.getCurrentOffset() >= 566);
	}

	@Test
	public void theLastPageTurnsNoFurther() {
		for (int i = 0; i < 20; i++)
			tap(0.9f);
		int last = engine.getCurrentOffset();
		// 1136 is where the third chapter starts, so twenty forward taps reach beyond it.
		assertTrue(last > 1136);
		tap(0.9f);
		assertEquals(last, engine.getCurrentOffset());
		assertEquals("第三章 天亮以后", text(R.id.chapter_name));
	}

	@Test
	public void theReaderReopensWhereItWasLeft() {
		tap(0.9f);
		tap(0.9f);
		int offset = engine.getCurrentOffset();
		leaveReader();
		openReader();
		assertEquals(offset, engine.getCurrentOffset());
	}

	@Test
	public void aRotationKeepsTheReaderOnItsPage() {
		tap(0.9f);
		tap(0.9f);
		int offset = engine.getCurrentOffset();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		shadowOf(Looper.getMainLooper()).idle();
		// assertSame shows that the configuration change did not recreate the activity.
		assertSame(reader, controller.get());
		assertEquals(offset, engine.getCurrentOffset());
		assertTrue(pageView.getWidth() > pageView.getHeight());
	}

	@Test
	public void autoScrollMovesOnByItselfUntilSwitchedOff() {
		reader.changeReadMode();
		assertEquals(1, pageView.getReadMode());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		int offset = engine.getCurrentOffset();
		assertTrue(offset > 0);
		reader.changeReadMode();
		// Mode 1 is auto scroll and mode 2 is stopped; five more looper seconds leave the offset
		// where it was.
		assertEquals(2, pageView.getReadMode());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(offset, engine.getCurrentOffset());
		assertNotEquals(0, offset);
	}
}
