/*
 * Adapts a subclass's single onEnd callback into an Android Animator.AnimatorListener, forwarding
 * only the end event.
 */
package com.evvitia.roboform.uielements.canvas.observer;

import android.animation.Animator;

public abstract class AnimatorEndListener {

	private Animator.AnimatorListener animatorListener;

	/**
	 * Called on animation finish.
	 */
	public abstract void onEnd();

	public Animator.AnimatorListener getAnimatorListener() {
		// Built lazily and cached, so every call returns the same listener instance.
		if (animatorListener == null) {
			animatorListener = new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(final Animator animation) {

				}

				@Override
				public void onAnimationEnd(final Animator animation) {
					// Android also calls this after a cancel, so onEnd runs for cancelled
					// animations too.
					AnimatorEndListener.this.onEnd();
				}

				@Override
				public void onAnimationCancel(final Animator animation) {

				}

				@Override
				public void onAnimationRepeat(final Animator animation) {

				}
			};
		}
		return animatorListener;
	}
}
