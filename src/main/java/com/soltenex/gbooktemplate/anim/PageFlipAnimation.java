/*
 * Animates a page flip by moving a point in a straight line from a start position to an end
 * position over 400 ms with deceleration. Each interpolated point is passed to
 * PageView.setFlipPosition. prepareAnimmation must be called before the animation starts, and a
 * flip still in progress is first told to finish drawing. Static fields shared by all instances
 * record whether a flip is running and when the last one ended.
 */
package com.soltenex.gbooktemplate.anim;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.soltenex.gbooktemplate.view.PageView;
import com.soltenex.utils.LogUtil;

public class PageFlipAnimation extends Animation {
	static boolean mIsRunning = false;
	static long mLastStopTime = 0;
	static public boolean isInMovingAnimaiton() {
		return mIsRunning;
	}
	/**
	 * Returns the current epoch time in milliseconds when no flip has ended yet, because
	 * mLastStopTime starts at 0.
	 */
	static public long getStopTimeToNow() {
		long nowTime = System.currentTimeMillis();
		return nowTime - mLastStopTime;
	}
	
	
	static int FLIP_DURATION = 400;
	PageView mPageView;
	PointF	mBeginPointF;
	PointF	mTargetPointF;
	
	private int mTargetDistanceX = 0;
	private int mTargetDistanceY = 0;
	private boolean mIsProgress;
	
	PointF	mCurrentPointF = new PointF();
	private Interpolator mInterpolator = new DecelerateInterpolator(0.8f);

	
	public PageFlipAnimation() {
	}

	public void prepareAnimmation(PageView pageView, PointF beginP, PointF endP) {
		try {
			if (mIsProgress && null != mPageView) {
				mPageView.animationFinishDraw(this);
			}
			
			mPageView = pageView;
			mBeginPointF = beginP;
			mTargetPointF = endP;
			
			mCurrentPointF.y = beginP.y;
			
			// Distances are truncated to whole pixels, so interpolation can stop short of the end
			// point by under a pixel. The final step in getTransformation sets the exact target.
			mTargetDistanceX = (int)(endP.x - beginP.x);
			mTargetDistanceY = (int)(endP.y - beginP.y);
			
	        setDuration(FLIP_DURATION);
			
			setInterpolator(mInterpolator);
			mIsProgress = true;
			
			mIsRunning = true;
		} catch (Exception e) {
			LogUtil.e("PageFlip anim prepareAnimmation" + e.toString());
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		try {
			mCurrentPointF.x = mBeginPointF.x + mTargetDistanceX * interpolatedTime;
			mCurrentPointF.y = mBeginPointF.y + mTargetDistanceY * interpolatedTime;
			
			mPageView.setFlipPosition(mCurrentPointF);
		} catch (Exception e) {
			LogUtil.e("PageFlip anim applyTransformation" + e.toString());
		}
	}

	@Override
	public boolean getTransformation(long currentTime,
			Transformation outTransformation) {
		try {
			// super returns false once the animation has ended. The view is then snapped to the
			// exact target and both running flags are cleared.
			if (!super.getTransformation(currentTime, outTransformation)) {
				if (null != mPageView) {
					mPageView.setFlipPosition(mTargetPointF);
				}
				mIsProgress = false;
				mLastStopTime = System.currentTimeMillis();
				mIsRunning = false;
				
				return false;
			}
		} catch (Exception e) {
			LogUtil.e("PageFlip anim getTransformation" + e.toString());
		}
		
		// After an exception the animation is logged and still reported as running.
		return true;
	}
	
	@Override
	public Animation clone() throws CloneNotSupportedException {
		// Clears this instance's distances, progress flag and view before copying, so both the
		// original and the clone start unprepared.
		mTargetDistanceX = 0;
		mTargetDistanceY = 0;
		mIsProgress = false;
		mPageView = null;
		
		return super.clone();
	}

}
