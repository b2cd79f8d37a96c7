/*
 * Animates a page scroll by moving a touch point from start to end with deceleration and passing
 * each step to PageView.setmTouch. The last step lands exactly on the target. It follows the same
 * prepare-then-run cycle as the flip animation, but its duration scales with the horizontal
 * distance and its points are rounded to whole pixels. Static fields shared by all instances track
 * whether a scroll is running and when the last one stopped.
 */
package com.soltenex.gbooktemplate.anim;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.soltenex.gbooktemplate.view.PageView;
import com.soltenex.utils.LogUtil;

public class PageScrollAnimation extends Animation {
	static boolean mIsRunning = false;
	static long mLastStopTime = 0;
	
	static public boolean isInMovingAnimaiton() {
		return mIsRunning;
	}
	/**
	 * With no finished scroll, mLastStopTime is still 0, so this returns the current epoch time in
	 * milliseconds.
	 */
	static public long getStopTimeToNow() {
		long nowTime = System.currentTimeMillis();
		return nowTime - mLastStopTime;
	}

	
	static int FLIP_DURATION = 500;
	PageView mPageView;
	PointF	mBeginPointF;
	PointF	mTargetPointF;

	private int mTargetDistanceX = 0;
	private int mTargetDistanceY = 0;
	private boolean mIsProgress;

	PointF	mCurrentPointF = new PointF();
	private Interpolator mInterpolator = new DecelerateInterpolator();


	public PageScrollAnimation() {
	}

	public void prepareAnimmation(PageView pageView, PointF beginP, PointF endP, boolean isCustonScroll) {
		try {
			// A previous scroll still in progress is told to finish drawing before its view and
			// points are replaced.
			if (mIsProgress && null != mPageView) {
				mPageView.animationFinishDraw(this);
			}
			
			mPageView = pageView;
			mBeginPointF = beginP;
			mTargetPointF = endP;
			
			mCurrentPointF.y = beginP.y;
			
			mTargetDistanceX = (int) (endP.x - beginP.x);
			
			mTargetDistanceY = (int)(endP.y - beginP.y);
			
			// duration proportional to the horizontal distance relative to the view width
			long duration = (long) (Math.abs(mTargetDistanceX * 1.0f * FLIP_DURATION / pageView.getWidth()));
			// For example, 240 px across a 480 px wide view gives 240*500/480 = 250 ms. A zero
			// horizontal distance would give 0 ms, so the duration falls back to the full 500 ms.
			if (0 == duration) {
				duration = FLIP_DURATION;
			}
	        setDuration(duration);
	        
			setInterpolator(mInterpolator);
			mIsProgress = true;
			
			mIsRunning = true;
		} catch (Exception e) {
			LogUtil.e("Page Scroll anim prepareAnimmation" + e.toString());
		}
	}


	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		try {
			// Both the offset and the sum are cast to int, so the touch point moves in whole
			// pixels.
			mCurrentPointF.x = (int)(mBeginPointF.x + (int)(mTargetDistanceX * interpolatedTime));
			mCurrentPointF.y = (int)(mBeginPointF.y + (int)(mTargetDistanceY * interpolatedTime));
			
			mPageView.setmTouch(mCurrentPointF);
		} catch (Exception e) {
			LogUtil.e("Page Scroll anim applyTransformation" + e.toString());
		}
	}


	@Override
	public boolean getTransformation(long currentTime,
			Transformation outTransformation) {
		try {
			// When super reports the end, the touch point is set to the exact target, because
			// truncated steps may fall short. The running flags are then cleared and the stop time
			// recorded.
			if (!super.getTransformation(currentTime, outTransformation)) {
				if (null != mPageView) {
					mPageView.setmTouch(mTargetPointF);
				}
				mIsProgress = false;
				mLastStopTime = System.currentTimeMillis();
				mIsRunning = false;
				
				return false;
			}
		} catch (Exception e) {
			LogUtil.e("Page Scroll anim getTransformation" + e.toString());
		}
		
		// A logged exception still reports the animation as running.
		return true;
	}
	
	@Override
	public Animation clone() throws CloneNotSupportedException {
		// Resets this instance, not just the copy, so both the original and the clone need
		// prepareAnimmation again before use.
		mTargetDistanceX = 0;
		mTargetDistanceY = 0;
		mIsProgress = false;
		mPageView = null;
		
		return super.clone();
	}
}
