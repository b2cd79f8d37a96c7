/*
 * Implements every AnimationListener callback as empty, so a subclass overrides only the ones it
 * needs.
 */
package com.soltenex.gbooktemplate.listener;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}
}
