/*
 * Defers one of four updates to a Runnable, and each constructor fixes the kind and stores three
 * fields in its own order. The updates are setting a typeface, handing a child view and state to a
 * BottomSheetBehavior, and storing one input future's result in a FutureCombiner. The fourth
 * refreshes a note's scroll slider after layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewUpdateTask implements Runnable {

   public final int kind;
   public final Object target;
   public final Object arg;
   public final int value;

   public ViewUpdateTask(TextView textView, Typeface typeface, int style) {
      this.kind = 0;
      this.target = textView;
      this.arg = typeface;
      this.value = style;
   }

   public ViewUpdateTask(BottomSheetBehavior behavior, View child, int state) {
      this.kind = 1;
      this.arg = behavior;
      this.target = child;
      this.value = state;
   }

   public ViewUpdateTask(FutureCombiner combiner, int index, h44 input) {
      this.kind = 2;

      this.arg = combiner;
      this.value = index;
      this.target = input;
   }

   public ViewUpdateTask(AppCompatTextView textView, int version, SafenoteFileFragment fragment) {
      this.kind = 3;
      this.target = textView;

      this.value = version;
      this.arg = fragment;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      Object arg = this.arg;
      int value = this.value;
      switch (kind) {
      case 0:
         ((TextView) target).setTypeface((Typeface) arg, value);
         return;
      case 1: {
         BottomSheetBehavior behavior = (BottomSheetBehavior) arg;
         View child = (View) target;
         int behaviorFlag = BottomSheetBehavior.h0;
         behavior.v(child, value, false);
         return;
      }
      case 2: {
         FutureCombiner fc = (FutureCombiner) arg;
         Future future = (h44) target;

         boolean propagateCancellation = fc.allMustSucceed;
         AtomicInteger futuresRemaining = fc.remaining;
         ArrayList results = fc.values;
         // A result is stored only while the combiner is unfinished and still holds its values
         // list. Otherwise the final check accepts that state only when allMustSucceed is set.
         if (!fc.isDone() && results != null) {
            // Cancellation, execution failures and runtime exceptions fail the combiner only when
            // allMustSucceed is set; otherwise the slot keeps its earlier value.
            // ExecutionException is unwrapped to its cause, and an Error always fails it.
            try {
               lm8.checkArgument("Tried to set value from future which is not done", future.isDone());
               // value is this input's slot, so results keep input order whatever the completion
               // order.
               results.set(value, SurfaceUtils.getDone(future));
            } catch (CancellationException e) {
               if (propagateCancellation) {
                  fc.cancel(false);
               }
            } catch (ExecutionException e) {
               if (propagateCancellation) {
                  fc.completer.d(e.getCause());
               }
            } catch (RuntimeException e) {
               if (propagateCancellation) {
                  fc.completer.d(e);
               }
            } catch (Error e) {
               fc.completer.d(e);
            } finally {
               // Each input counts down here whatever happened. The input that reaches 0 completes
               // the combiner with a copy of values, so three inputs finish on the third
               // decrement.
               int updatedValue = futuresRemaining.decrementAndGet();
               lm8.checkArgument("Less than 0 remaining futures", updatedValue >= 0);
               if (updatedValue == 0) {
                  ArrayList currentValues = fc.values;
                  if (currentValues != null) {
                     fc.completer.b(new ArrayList<>(currentValues));
                  } else {
                     lm8.checkArgument(null, fc.isDone());
                  }
               }
            }
         } else {
            lm8.checkArgument("Future was done before all dependencies completed", propagateCancellation);
         }
         return;
      }
      default: {
         SafenoteFileFragment sffRef = (SafenoteFileFragment) arg;
         // The generation must still equal the one captured when the task was created, so a stale
         // task from an earlier render does nothing. The view must also still be attached.
         if (value == sffRef.renderGeneration && sffRef.getBinding().contentView.isAttachedToWindow()) {
            ScrollHelper helper2 = sffRef.scrollHelper;
            if (helper2 != null) {
               Layout layout = ((TextView) helper2.textView).getLayout();
               View scrollRef = (NestedScrollView) helper2.scrollView;
               // The viewport is the scroll view's height minus its vertical padding, clamped to
               // 0.
               int viewportHeight = scrollRef.getHeight() - scrollRef.getPaddingTop() - scrollRef.getPaddingBottom();
               if (viewportHeight < 0) {
                  viewportHeight = 0;
               }
               boolean hasText;
               if (layout != null) {
                  hasText = true;
               } else {
                  hasText = false;
               }
               // The slider is shown only for laid-out text at least four viewports tall. A
               // 500-pixel viewport therefore needs 2000 pixels, and 4L multiplies in long.
               if (hasText && viewportHeight > 0 && layout.getHeight() >= viewportHeight * 4L) {
                  hasText = true;
               } else {
                  hasText = false;
               }
               Slider slider = (Slider) helper2.slider;
               // 0 and 8 are View.VISIBLE and View.GONE. A shown slider is synced to the current
               // scroll offset.
               slider.setVisibility(hasText ? 0 : 8);
               if (hasText) {
                  helper2.syncPosition(scrollRef.getScrollY());
               }
            }

            // The loading view is hidden even without a scroll helper, once the generation and
            // attachment checks pass.
            sffRef.getBinding().loadingView.setVisibility(8);
         }
         return;
      }
      }
   }

}
