/*
 * Implements every AnimationListener callback as a no-op, so a subclass overrides only the
 * callbacks it needs.
 */
package com.cydetia.view.main.anim;

import android.view.animation.Animation;

/**
 * 动画监听的适配：只需覆写关心的回调
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
