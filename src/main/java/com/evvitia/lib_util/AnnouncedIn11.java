/*
 * Collects thin static wrappers around framework calls, grouped by class: copying to and clearing
 * the clipboard, invalidating an activity's options menu, controlling animators, and reading or
 * setting a LinearLayout's translation. The class-wide NewApi suppression turns off lint's
 * API-level check, so callers must check the running SDK version themselves before using any of
 * these.
 */
package com.evvitia.lib_util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class AnnouncedIn11 {

	public static class Clipboard_11 {
		/**
		 * Returns true only when both the clipboard service and the clip were obtained and the
		 * clip was set; a missing service or any exception gives false. The clip holds the text as
		 * plain text under the label "copy".
		 */
		public static boolean copyText(Context context, CharSequence text) {
			try {
				ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("copy", text);
				if (clip != null && clipboardManager != null) {
					clipboardManager.setPrimaryClip(clip);
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			return false;
		}

		public static boolean clearClipboard(Context context) {
			try {
				ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				// Clearing puts an empty plain-text clip in place of the current one rather than
				// removing it, and it returns true or false by the same rules as copyText.
				ClipData clip = ClipData.newPlainText("copy", "");
				if (clip != null && clipboardManager != null) {
					clipboardManager.setPrimaryClip(clip);
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			return false;
		}
	}

	public static class Activity_11 {

		public static void invalidateOptionsMenu(Activity activity) {
			activity.invalidateOptionsMenu();
		}

	}

	public static class Animator_11 {
		public static void cancelAnimator(Animator animator) {
			animator.cancel();
		}

		public static void startAnimator(Animator animator) {
			animator.start();
		}

		public static ObjectAnimator createFloatAnimator(Object object, String property, float from, float to) {
			return ObjectAnimator.ofFloat(object, property, from, to);
		}

		public static void setAnimatorDuration(Animator animator, long duration) {
			animator.setDuration(duration);
		}

		public static void setAnimatorInterpolator(Animator animator, TimeInterpolator interpolator) {
			animator.setInterpolator(interpolator);
		}

	}

	public static class LinearLayout_11 {

		public static void setTranslationY(LinearLayout layout, int translationY) {
			layout.setTranslationY(translationY);
		}

		public static float getTranslationY(LinearLayout layout) {
			return layout.getTranslationY();
		}

	}
}
