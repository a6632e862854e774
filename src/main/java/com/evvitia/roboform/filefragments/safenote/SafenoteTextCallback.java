/*
 * Applies a loaded SafeNoteData to the safenote viewer: it stores the note's text, toggles the
 * empty label and resets the content view. An empty note only clears the view and hides the
 * progress bar. A non-empty note shows the progress bar and starts a render coroutine tagged with
 * a new generation number. In both cases the previous render job is cancelled, the generation is
 * incremented, the slider is hidden and the options menu is rebuilt.
 */
package com.evvitia.roboform.filefragments.safenote;

import android.app.Activity;
import android.text.PrecomputedText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.Slider;
import com.evvitia.roboform.rffs.SafeNoteData;

import java.util.ArrayList;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.FragmentViewOwner;
import unnamed.SliderScrollHelper;
import unnamed.ViewUtil;

public final class SafenoteTextCallback implements Callback4 {
   public final SafenoteFileFragment fragment;

   public SafenoteTextCallback(SafenoteFileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      SafeNoteData data = (SafeNoteData)value;
      kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
      SafenoteFileFragment fragment = this.fragment;
      ArrayList highlightSpans = fragment.highlightSpans;
      fragment.noteText = data.getValue();
      TextView emptyText = fragment.getBinding().emptyText;
      ViewUtil.setVisible(emptyText, data.isEmpty());
      boolean isEmpty = data.isEmpty();
      kotlinx.coroutines.Job job = fragment.job;
      if (isEmpty) {
         if (job != null) {
            job.cancel(null);
         }

         // Incremented even though no new render starts, so a render still finishing under the old
         // number is stale.
         fragment.renderGeneration++;
         fragment.displayedText = null;
         highlightSpans.clear();
         SliderScrollHelper scrollHelper = fragment.scrollHelper;
         // Hides the slider and lets the scroll view intercept touches again. This step is skipped
         // when no helper is set.
         if (scrollHelper != null) {
            ((NestedScrollView)scrollHelper.nestedScroll).requestDisallowInterceptTouchEvent(false);
            ((Slider)scrollHelper.slider).setVisibility(8);
         }

         // 8, 4 and 0 are View.GONE, INVISIBLE and VISIBLE. The content view is invisible but
         // keeps its layout space.
         fragment.getBinding().progressBar.setVisibility(8);
         fragment.getBinding().contentView.setVisibility(4);
         fragment.getBinding().contentView.setText(null);
      } else {
         String text = data.getValue();
         if (job != null) {
            job.cancel(null);
         }

         // Only the latest render request may display its result
         int generation = ++fragment.renderGeneration;
         // Read before the coroutine starts, so the render uses the view's current text metrics.
         PrecomputedText.Params textMetricsParams = fragment.getBinding().contentView.getTextMetricsParams();
         SliderScrollHelper scrollHelper = fragment.scrollHelper;
         if (scrollHelper != null) {
            ((NestedScrollView)scrollHelper.nestedScroll).requestDisallowInterceptTouchEvent(false);
            ((Slider)scrollHelper.slider).setVisibility(8);
         }

         fragment.getBinding().progressBar.setVisibility(0);
         fragment.getBinding().contentView.setVisibility(4);
         fragment.getBinding().contentView.setText(null);
         fragment.displayedText = null;
         highlightSpans.clear();
         FragmentViewOwner owner = fragment.getViewLifecycleOwner();
         owner.initialize();
         // Launched in the view lifecycle's scope, so the render is cancelled when the fragment's
         // view is destroyed. It receives the generation, the text and the metrics.
         fragment.job = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt
                 .getCoroutineScope(owner.lifecycleRegistry), null, null,
               new SafenoteFileFragment$setDisplayText$1(generation, fragment, text, textMetricsParams, null), 3);
      }

      // Skipped when the fragment is not attached to an activity.
      Activity activity = fragment.getActivity();
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }

      return kotlin.Unit.INSTANCE;
   }
}
