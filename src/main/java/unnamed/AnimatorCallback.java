/*
 * Passes Animator lifecycle events to one of several targets, chosen by the kind code given at
 * construction. In each callback the target is cast to the type that kind expects, so a mismatched
 * pair throws ClassCastException only when an event fires. Kind 0 drives an
 * AnimatedValueObservable and its queued value. Kinds 1 and 3 call onFinished, kind 2 updates the
 * carousel position, kind 4 toggles a dispatcher flag, kind 5 wraps a ViewPager2 fake drag, and
 * kind 6 hides a progress bar. Any other kind tracks an RFButtonExternalView's collapse position
 * and its moveAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evvitia.roboform.filefragments.identity.cardstack.CarouselLayoutManager;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;

import lens24.ui.views.ProgressBarIndeterminate;

public final class AnimatorCallback implements Animator.AnimatorListener {
   /**
    * Values 0 to 6 select a case in each callback. Any other value takes the default branch, which
    * expects an RFButtonExternalView target.
    */
   public final int kind;
   /**
    * Its type must match kind, for example a ViewPager2 for kind 5 and a ScreenInfo for kind 4.
    */
   public final Object target;

   public AnimatorCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void handleCancel(Animator animator) {
   }

   private final void handleEnd(Animator animator) {
   }

   private final void handleRepeat(Animator animator) {
   }

   private final void handleStart(Animator animator) {
   }

   private final void handleStop(Animator animator) {
   }

   /**
    * For kinds 0 to 5, the getClass() call throws NullPointerException on a null animator; kind 6
    * and the default branch skip that check. Cancel for kind 4 clears the dispatcher flag just as
    * end does, and the default branch drops moveAnimator without updating the collapse position.
    */
   @Override
   public final void onAnimationCancel(Animator animator) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         animator.getClass();
         return;
      case 1:
         animator.getClass();
         return;
      case 2:
         animator.getClass();
         return;
      case 3:
         animator.getClass();
         return;
      case 4:
         animator.getClass();
         ((ScreenInfo)target).dispatcher.setValue(Boolean.FALSE);
         return;
      case 5:
         animator.getClass();
         return;
      case 6:
         break;
      default:
         ((RFButtonExternalView)target).moveAnimator = null;
         break;
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         animator.getClass();
         // Marks the observable idle and snaps its value to the one for its final progress before
         // any queued value is looked at.
         AnimatedValueObservable observable = (AnimatedValueObservable)target;
         observable.started = false;
         KeyFactory2 keyFactory = observable.keyFactory;
         float progress = observable.progress;
         keyFactory.getClass();
         observable.setValueInternal(KeyFactory2.fromPercent(progress));
         Object pendingValue = observable.pendingValue;
         float currentProgress = observable.progress;
         keyFactory.getClass();
         // a value queued while running is animated to next
         if (pendingValue != KeyFactory2.fromPercent(currentProgress)) {
            // The test above compares references with !=, so a pending object that is equal but
            // distinct still starts a new animation.
            Object nextValue = observable.pendingValue;
            if (nextValue != null) {
               observable.animateTo(nextValue);
            }
         }
         return;
      }
      case 1:
         animator.getClass();
         ((BaseCallback)target).onFinished();
         return;
      case 2:
         animator.getClass();
         ((CarouselLayoutManager)target).updateCurrentPosition();
         return;
      case 3:
         animator.getClass();
         ((BaseCallback)target).onFinished();
         return;
      case 4:
         animator.getClass();
         ((ScreenInfo)target).dispatcher.setValue(Boolean.FALSE);
         return;
      case 5:
         animator.getClass();
         ((ViewPager2)target).endFakeDrag();
         return;
      case 6: {
         ProgressBarIndeterminate progressBar = (ProgressBarIndeterminate)target;
         // 8 is View.GONE, so the bar also stops taking layout space; alpha goes back to 1 for the
         // next time it is shown.
         progressBar.setVisibility(8);
         progressBar.setAlpha(1.0F);
         return;
      }
      // Stores where the button ended up as its new collapse position, then clears moveAnimator.
      // An unset mCollapsePosition throws Kotlin's uninitialized-property error instead.
      default: {
         RFButtonExternalView button = (RFButtonExternalView)target;
         Point collapsePosition = button.mCollapsePosition;
         if (collapsePosition == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCollapsePosition");
            throw null;
         }
         collapsePosition.x = button.getPosition().x;
         Point collapsePositionForY = button.mCollapsePosition;
         if (collapsePositionForY == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCollapsePosition");
            throw null;
         }
         collapsePositionForY.y = button.getPosition().y;
         button.moveAnimator = null;
         return;
      }
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      // Nothing happens while the repeat count is 1. Otherwise the update listener restarts from
      // its initial value, and if a different value is pending, the running animator is ended
      // rather than left to repeat.
      case 0: {
         animator.getClass();
         AnimatedValueObservable observable = (AnimatedValueObservable)target;
         ValueAnimator valueAnimator = observable.animator;
         if (valueAnimator == null || valueAnimator.getRepeatCount() != 1) {
            AnimationState updateListener = observable.updateListener;
            if (updateListener != null) {
               updateListener.current = updateListener.initial;
            }
            Object pendingValue = observable.pendingValue;
            KeyFactory2 keyFactory = observable.keyFactory;
            float progress = observable.progress;
            keyFactory.getClass();
            if (pendingValue != KeyFactory2.fromPercent(progress)) {
               ValueAnimator runningAnimator = observable.animator;
               if (runningAnimator != null) {
                  runningAnimator.end();
               }
            }
         }
         return;
      }
      case 1:
         animator.getClass();
         return;
      case 2:
         animator.getClass();
         return;
      case 3:
         animator.getClass();
         return;
      // Kind 4 sets the flag true on start and on every repeat, and false on end and on cancel.
      case 4:
         animator.getClass();
         ((ScreenInfo)target).dispatcher.setValue(Boolean.TRUE);
         return;
      case 5:
         animator.getClass();
         return;
      default:
         return;
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         animator.getClass();
         return;
      case 1:
         animator.getClass();
         return;
      case 2:
         animator.getClass();
         return;
      case 3:
         animator.getClass();
         return;
      case 4:
         animator.getClass();
         ((ScreenInfo)target).dispatcher.setValue(Boolean.TRUE);
         return;
      case 5:
         animator.getClass();
         // begins a fake drag unless one is already in progress
         ViewPager2 pager = (ViewPager2) target;
         if (!pager.isFakeDragging()) {
            pager.beginFakeDrag();
         }
         return;
      default:
         return;
      }

   }
}
