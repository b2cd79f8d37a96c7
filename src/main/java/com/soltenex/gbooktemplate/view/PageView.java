/*
 * Draws the current book's pages and turns them by tap, by drag or by timed auto-scroll. The text
 * comes from a ReadEngine opened on Global.getBook()'s file. Layout waits until the view has a
 * size: callers set mPendingOffset, then layoutPage repaginates through the engine and shows the
 * page at that offset. A turn stores the old and new line lists as the top and under pages. onDraw
 * clips the top page at mEdge while the finger, PageFlipAnimation or PageScrollAnimation moves
 * that edge, until endTurn clears both lists. Each page shown rechecks the chapter and tells the
 * engine's listener.
 */
package com.soltenex.gbooktemplate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;

import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.anim.PageFlipAnimation;
import com.soltenex.gbooktemplate.anim.PageScrollAnimation;
import com.soltenex.gbooktemplate.logic.ReadEngine;
import com.soltenex.gbooktemplate.logic.TxtReaderEngine;
import com.soltenex.gbooktemplate.parse.Chapter;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.utils.LogUtil;

import java.util.ArrayList;

public class PageView extends View {

	/**
	 * Indexed by the style passed to setReadStyle, in parallel with THEME_COLORS, so valid styles
	 * run from 0 to 4.
	 */
	static final int[] THEME_BGS = { R.drawable.pageviewbg_day, R.drawable.pageviewbg_night,
			R.drawable.pageviewbg_parchment, R.drawable.pageviewbg_paper, R.drawable.pageviewbg_eyehealth };
	static final int[] THEME_COLORS = { 0xff000000, 0xff8c8c8c, 0xff4a3520, 0xff333333, 0xff1e3214 };

	ReadEngine mEngine;
	Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint mMarkPaint = new Paint();
	Drawable mBackground;
	int mRowSpace;
	ArrayList<String> mPageTexts = new ArrayList<String>();
	int mPendingOffset = -1;//尺寸未知时要显示的偏移
	String mKeyword;
	/**
	 * Index of the chapter holding the current offset, or -1 before the first chapter. It is only
	 * compared to detect a change.
	 */
	int mChapterIndex = -1;

	// 翻页: 底下一页整页, 上面一页只画到mEdge
	ArrayList<String> mUnderTexts;
	ArrayList<String> mTopTexts;
	boolean mTurnNext;
	/**
	 * True when a finger drag started the turn, so the top page slides; false for a tap, where
	 * clipping alone reveals the under page.
	 */
	boolean mDragTurn;
	/**
	 * X of the border between the top and under pages: the view width shows the whole top page and
	 * 0 hides it.
	 */
	float mEdge;
	PointF mTarget;
	float mDownX;
	boolean mDragging;
	int mTouchSlop;
	PageFlipAnimation mFlipAnimation = new PageFlipAnimation();
	PageScrollAnimation mScrollAnimation = new PageScrollAnimation();

	// 自动滚屏
	int mReadMode = 2;
	/**
	 * Delay in milliseconds between one-pixel steps, so a smaller value scrolls faster; 10 gives
	 * about 100 pixels a second.
	 */
	int mScrollSpeed = 10;
	/**
	 * Pixels the page is shifted up, kept below one line height.
	 */
	int mScrollY;
	Handler mHandler = new Handler();
	Runnable mScrollRunnable = new Runnable() {
		public void run() {
			scrollStep();
			// Reposts itself on every run until setReadMode removes it.
			mHandler.postDelayed(this, mScrollSpeed);
		}
	};

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMarkPaint.setColor(0x80ffd700);
		setReadStyle(Global.THEME_DAY);
		// On failure the exception is only logged and mEngine stays null.
		try {
			mEngine = new TxtReaderEngine(context, Global.getBook().getFilePath());
		} catch (Exception e) {
			LogUtil.e("PageView open book " + e.toString());
		}
	}

	public ReadEngine getReaderEngine() {
		return mEngine;
	}

	public void setFontsize(float size) {
		mTextPaint.setTextSize(size);
		relayout();
	}

	public void setRowSpace(int rowspace) {
		mRowSpace = rowspace;
		relayout();
	}

	public void setReadStyle(int style) {
		mBackground = getResources().getDrawable(THEME_BGS[style]);
		mTextPaint.setColor(THEME_COLORS[style]);
		invalidate();
	}

	public void gotoPageWithOffset(int offset) {
		gotoPageWithOffset(offset, null);
	}

	public void gotoPageWithOffset(int offset, String keyword) {
		mKeyword = keyword;
		// A negative offset is clamped to 0, so it cannot be read as -1, meaning nothing pending.
		// Without a width, onSizeChanged does the layout later.
		mPendingOffset = offset < 0 ? 0 : offset;
		if (getWidth() > 0)
			layoutPage();
	}

	public void gotoReadProgress(float percent) {
		showPage(mEngine.getPageTexts(percent, true));
	}

	public int getReadMode() {
		return mReadMode;
	}

	public void setReadMode(int mode) {
		mReadMode = mode;
		// The old runnable is removed first, so switching modes never leaves two posted, and the
		// shift is reset.
		mHandler.removeCallbacks(mScrollRunnable);
		mScrollY = 0;
		if (mode == 1)
			mHandler.postDelayed(mScrollRunnable, mScrollSpeed);
		invalidate();
	}

	public void setScrollSpeed(float speed) {
		mScrollSpeed = (int) speed;
	}

	public void changePageRect() {
		// If the size then changes, onSizeChanged lays out at this saved offset.
		mPendingOffset = mEngine.getCurrentOffset();
		requestLayout();
	}

	public void releaseResource() {
		setReadMode(2);
		clearAnimation();
		mEngine.closeBook();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps an offset already set by gotoPageWithOffset or changePageRect.
		if (mPendingOffset < 0)
			mPendingOffset = mEngine.getCurrentOffset();
		layoutPage();
	}

	private void relayout() {
		if (getWidth() > 0) {
			mPendingOffset = mEngine.getCurrentOffset();
			layoutPage();
		}
	}

	/* 按当前字体、行距和尺寸重新分页, 显示mPendingOffset处的一页 */
	private void layoutPage() {
		// Paginates into the area inside the padding, e.g. width 480 with 20px padding on each
		// side gives 440.
		mEngine.OnPageChange(mTextPaint, getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom(), mRowSpace);
		showPage(mEngine.getPageTexts(mPendingOffset, false));
		// Cleared, so the next size change falls back to the engine's current offset.
		mPendingOffset = -1;
	}

	private void showPage(ArrayList<String> texts) {
		// A null or empty result keeps the previous lines, but the chapter check and redraw still
		// run.
		if (texts != null && texts.size() > 0)
			mPageTexts = texts;
		checkChapter();
		invalidate();
	}

	private void checkChapter() {
		ArrayList<Chapter> chapters = Global.getBook().getChapters();
		int offset = mEngine.getCurrentOffset();
		int index = -1;
		// Example: chapter offsets 0, 500 and 1200 with a current offset of 800 stop at index 1.
		// The listener fires only when the index changes and is not -1.
		while (index + 1 < chapters.size() && chapters.get(index + 1).getOffset() <= offset)
			index++;
		if (index >= 0 && index != mChapterIndex && mEngine.getmListener() != null)
			mEngine.getmListener().chapterchage(chapters.get(index).getName());
		mChapterIndex = index;
	}

	private boolean isLastPage() {
		int len = 0;
		for (String line : mPageTexts)
			len += line.length();
		// The lines on the page are summed, e.g. offset 9800 plus 200 characters against a book
		// size of 10000 is the last page.
		return mEngine.getCurrentOffset() + len >= mEngine.getBookSize();
	}

	private int lineHeight() {
		return (int) mTextPaint.getFontSpacing() + mRowSpace;
	}

	/* 自动滚屏: 每次上移一个像素, 移满一行就从下一行开始排版 */
	private void scrollStep() {
		mScrollY++;
		// At a full line, the page restarts at the offset plus the first line's length and the
		// shift drops by a line. On the last page the shift stays one pixel short of a line, so
		// the view stops there while the runnable keeps firing.
		if (mScrollY >= lineHeight()) {
			if (isLastPage()) {
				mScrollY--;
				return;
			}
			mScrollY -= lineHeight();
			showPage(mEngine.getPageTexts(mEngine.getCurrentOffset() + mPageTexts.get(0).length(), false));
		}
		invalidate();
	}

	/* 翻到下一页或上一页, 已是最后一页或第一页时返回false */
	private boolean turnPage(boolean next) {
		// Finishes any turn still animating, so its pages are cleared before the new turn.
		if (mTopTexts != null)
			animationFinishDraw(getAnimation());
		if (next ? isLastPage() : mEngine.getCurrentOffset() == 0)
			return false;
		ArrayList<String> old = mPageTexts;
		showPage(next ? mEngine.ReadNextPage() : mEngine.ReadLastPage());
		mTurnNext = next;
		// For next, the old page lies on top and is uncovered. For previous, the new page lies on
		// top and slides in from edge 0 over the old one.
		mTopTexts = next ? old : mPageTexts;
		mUnderTexts = next ? mPageTexts : old;
		mEdge = next ? getWidth() : 0;
		// The search highlight is dropped once the reader leaves the page where it was found.
		mKeyword = null;
		return true;
	}

	private void startTurnAnimation(PointF begin, float targetX) {
		mTarget = new PointF(targetX, begin.y);
		if (mDragTurn) {
			mScrollAnimation.prepareAnimmation(this, begin, mTarget, false);
			startAnimation(mScrollAnimation);
		} else {
			mFlipAnimation.prepareAnimmation(this, begin, mTarget);
			startAnimation(mFlipAnimation);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mReadMode == 1)
			return true;
		float x = event.getX();
		int w = getWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The first move past the slop sets the direction, and leftward means next. If
			// turnPage refuses, mDragging stays false and later moves test the slop again.
			if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
				mDragTurn = true;
				mDragging = turnPage(x < mDownX);
			}
			if (mDragging)
				setmTouch(new PointF(x, event.getY()));
			break;
		case MotionEvent.ACTION_UP:
			PointF point = new PointF(x, event.getY());
			if (mDragging) {
				mDragging = false;
				if (Math.abs(x - mDownX) <= mTouchSlop) {//放回原处: 不翻页
					// The engine undoes the turn, and the edge animates back to the point where
					// the drag began.
					mEngine.Rollback();
					mPageTexts = mEngine.ReadCurPage();
					checkChapter();
					startTurnAnimation(point, mDownX);
				} else {
					// The target lies one width past the down point. Example: next, width 480,
					// down at 400 gives -80, and setmTouch turns that into an edge of 480 - 80 -
					// 400 = 0.
					startTurnAnimation(point, mDownX + (mTurnNext ? -w : w));
				}
			} else if (event.getY() < getHeight() / 3 || event.getY() >= getHeight() * 2 / 3) {//中间三分之一留给ReadActivity
				mDragTurn = false;
				// A tap in the right half turns forward; the flip runs from the tapped side's edge
				// to the other side.
				boolean next = x > w / 2;
				if (turnPage(next))
					startTurnAnimation(new PointF(next ? w : 0, event.getY()), next ? 0 : w);
			}
			break;
		}
		return true;
	}

	/* PageFlipAnimation: 翻起的页边到了x */
	public void setFlipPosition(PointF position) {
		mEdge = position.x;
		// Compares references: the turn ends only when the animation passes back the same PointF
		// that startTurnAnimation stored, not an equal copy.
		if (position == mTarget)
			endTurn();
		invalidate();
	}

	/* 拖动和PageScrollAnimation: 手指到了position, 页跟着移动 */
	public void setmTouch(PointF position) {
		// Example: next turn, width 480, down at 400, finger at 250 gives an edge of 330.
		mEdge = (mTurnNext ? getWidth() : 0) + position.x - mDownX;
		if (position == mTarget)
			endTurn();
		invalidate();
	}

	/* 立即结束正在进行的翻页, 已经结束的动画不再结束新的翻页 */
	public void animationFinishDraw(Animation animation) {
		if (animation == getAnimation()) {
			clearAnimation();
			endTurn();
			invalidate();
		}
	}

	private void endTurn() {
		mTopTexts = null;
		mUnderTexts = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (mTopTexts == null) {
			// With no turn running, one page is drawn, shifted up by the auto-scroll amount.
			drawPage(canvas, mPageTexts, -mScrollY);
			return;
		}
		drawPage(canvas, mUnderTexts, 0);
		canvas.save();
		// The top page shows only left of mEdge. A drag turn also moves it so its right side stays
		// at the edge, and a line marks the border.
		canvas.clipRect(0, 0, mEdge, h);
		if (mDragTurn)
			canvas.translate(mEdge - w, 0);
		drawPage(canvas, mTopTexts, 0);
		canvas.restore();
		canvas.drawLine(mEdge, 0, mEdge, h, mMarkPaint);
	}

	private void drawPage(Canvas canvas, ArrayList<String> texts, int top) {
		mBackground.setBounds(0, 0, getWidth(), getHeight());
		// Each page paints the full background first, so inside the clip the top page hides the
		// under page.
		mBackground.draw(canvas);
		int lineh = lineHeight();
		float x = getPaddingLeft();
		// The ascent is negative, so subtracting it puts the first baseline one ascent below the
		// top padding.
		float y = getPaddingTop() + top - mTextPaint.ascent();
		for (String line : texts) {
			// Only the first match in each line is highlighted; measuring the prefix gives the
			// left x of the box.
			int index = mKeyword == null || mKeyword.length() == 0 ? -1 : line.indexOf(mKeyword);
			if (index >= 0) {
				float left = x + mTextPaint.measureText(line, 0, index);
				canvas.drawRect(left, y + mTextPaint.ascent(), left + mTextPaint.measureText(mKeyword),
						y + mTextPaint.descent(), mMarkPaint);
			}
			canvas.drawText(line, x, y, mTextPaint);
			y += lineh;
		}
	}
}
