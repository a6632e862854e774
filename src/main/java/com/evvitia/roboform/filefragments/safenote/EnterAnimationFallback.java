/*
 * Runs once, before the safenote activity's first draw, and schedules the enter-animation
 * completion 1000 ms later on the window's decor view. Both this fallback and the activity's
 * onEnterAnimationComplete call complete on the same target, so completion is requested even when
 * the system callback does not arrive.
 */
package com.evvitia.roboform.filefragments.safenote;

import android.view.View;

import unnamed.EnterAnimationCompletion;
import unnamed.SafeNoteEnterAnimationCompletionController;

public final class EnterAnimationFallback implements Runnable {
   public final View rootView;
   public final SafenoteFileActivity activity;

   public EnterAnimationFallback(View rootView, SafenoteFileActivity activity) {
      this.rootView = rootView;
      this.activity = activity;
   }

   // Completes the enter animation after a delay in case the system callback does not arrive
   @Override
   public final void run() {
      SafenoteFileActivity activity = this.activity;
      SafeNoteEnterAnimationCompletionController controller = activity.enterAnimationCompletionController;
      if (controller == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("enterAnimationCompletionController");
         throw null;
      }

      EnterAnimationCompletion completion = controller.target;
      activity.getWindow().getDecorView().postDelayed(completion::complete, 1000L);
   }
}
