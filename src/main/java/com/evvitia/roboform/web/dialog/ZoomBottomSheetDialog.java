/*
 * Shows a bottom sheet with a seek bar and buttons that set the page zoom of the parent
 * WebPageFragment. The parent is found in onAttach when it implements ZoomListener. applyZoom
 * clamps a value to 50..300, updates the bar and the percent text, and sets the web view's page
 * scale. scheduleAutoDismiss records a deadline 3.5 s ahead with a new generation, and
 * scheduleAutoDismissAt launches a job for it on the view lifecycle scope. onPause cancels that
 * job, onResume relaunches it for the same deadline, and onDestroyView forgets the schedule.
 */
package com.evvitia.roboform.web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.SeekBar;

import androidx.databinding.DataBinderMapperImpl;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.RFWebView;


import unnamed.AdaptiveBottomSheetFragment;
import unnamed.ColorResources;
import unnamed.LayoutIds;
import unnamed.ScheduledDismiss;
import unnamed.SeekBarChangeHandler;
import unnamed.StringResourceIds2;
import unnamed.StyleResources;
import unnamed.ViewBindingBase;
import unnamed.WebDialogClickListener;
import unnamed.ZoomListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.databinding.DataBindingUtil;
import com.evvitia.roboform.secure.LockTimer;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class ZoomBottomSheetDialog extends AdaptiveBottomSheetFragment {
    /**
     * Milliseconds added to SystemClock.uptimeMillis() in scheduleAutoDismiss. Uptime stops in
     * deep sleep and is not affected by wall-clock changes.
     */
    public final long autoDismissDelayMillis = 3500;
    /**
     * Used when there are no arguments and by the reset button.
     */
    public final int defaultZoom = 100;

    /**
     * Zoom percent bounds passed to RangesKt.coerceIn in applyZoom.
     */
    public final int maxZoom = 300;

    public final int minZoom = 50;

    public final int zoomStep = 10;
    /**
     * Absolute uptime deadline. It is kept so onResume can schedule the same deadline again instead of a
     * fresh 3.5 s.
     */
    public Long autoDismissAt;
    /**
     * Null when nothing is scheduled or while the fragment is paused.
     */
    public Job autoDismissJob;
    /**
     * Bumped by each scheduleAutoDismiss and by onDestroyView. A ScheduledDismiss carries the
     * value that was current when it was made.
     */
    public long generation;
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    public ViewBindingBase binding;
    /**
     * Non-null only when the parent fragment implements ZoomListener; applyZoom casts it to
     * WebPageFragment.
     */
    public ZoomListener zoomListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window background the transparent web color, so only the sheet's own
            // layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(MediaNotificationHelper.getResourceColor(dialog.getContext(), ColorResources.web_transparent)));
        }

        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        // A host that is not a ZoomListener fragment leaves this null, and zoom changes then
        // update only the sheet.
        zoomListener = parentFragment instanceof ZoomListener ? (ZoomListener) parentFragment : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, with the theme given as the second argument.
        setStyle(0, StyleResources.CustomBottomSheetDialogTheme_NoDim);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the root view itself.
        ViewBindingBase binding = (ViewBindingBase) DataBindingUtil.inflate(inflater, LayoutIds.d_zoom, container, false);

        this.binding = binding;
        View root = binding.getRoot();

        return root;
    }

    @Override
    public final void onDestroyView() {
        Job job = autoDismissJob;
        if (job != null) {
            job.cancel(null);
        }

        autoDismissJob = null;
        autoDismissAt = null;
        // autoDismissAt is cleared and generation bumped, so onResume will not schedule again and any
        // earlier ScheduledDismiss holds an old generation.
        ++generation;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        // Cleared so that a late applyZoom can't reach the former parent.
        zoomListener = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        // Only the job is dropped. autoDismissAt and generation stay, so onResume can schedule the
        // original deadline again.
        Job job = autoDismissJob;
        if (job != null) {
            job.cancel(null);
        }

        autoDismissJob = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set only by scheduleAutoDismiss and cleared in onDestroyView, so a sheet that never
        // scheduled anything schedules nothing here.
        Long at = autoDismissAt;
        if (at != null) {
            this.scheduleAutoDismissAt(new ScheduledDismiss(this.generation, at.longValue()));
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewTreeObserver obs = view.getViewTreeObserver();
        if (obs != null) {
            // Scrolling inside the sheet counts as activity for the lock timer.
            obs.addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) LockTimer::reset);
        }

        ViewBindingBase binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            SeekBar seekBar = binding.seekBar;

            BaseBundle arguments = getArguments();
            int startValue;
            if (arguments != null) {
                // A bundle without INITIAL_VALUE_BUNDLE gives 0 from getInt, not defaultZoom; only
                // a null bundle starts at 100. This start value is not clamped.
                startValue = arguments.getInt("INITIAL_VALUE_BUNDLE");
            } else {
                startValue = this.defaultZoom;
            }

            // Set before the change listener is attached below, so this initial value does not
            // reach SeekBarChangeHandler.
            seekBar.setProgress(startValue);
            binding.zoomValueText.setText((CharSequence) this.getString(StringResourceIds2.percent_value, String.valueOf(startValue)));
            // The reset button sets the default zoom and applies it.
            binding.closeButton.setOnClickListener(v -> applyZoom(defaultZoom));
            binding.zoomOutButton.setOnClickListener((View.OnClickListener) (new WebDialogClickListener(this, binding, 1)));
            binding.zoomInButton.setOnClickListener((View.OnClickListener) (new WebDialogClickListener(this, binding, 0)));
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(1, this));
        }
    }

    public final void scheduleAutoDismiss() {
        // The new generation and deadline are stored before launching, so onResume and later calls
        // see this schedule. For example, generation 4 at uptime 10000 stores generation 5 and
        // deadline 13500.
        long nextGeneration = this.generation + 1;
        long at = SystemClock.uptimeMillis() + this.autoDismissDelayMillis;
        this.generation = nextGeneration;
        this.autoDismissAt = at;
        this.scheduleAutoDismissAt(new ScheduledDismiss(nextGeneration, at));
    }

    /**
     * Cancels any running job first, so each call leaves one dismiss job, the newest.
     */
    public final void scheduleAutoDismissAt(ScheduledDismiss scheduledDismiss) {
        Job job = this.autoDismissJob;
        if (job != null) {
            job.cancel(null);
        }

        // getViewLifecycleOwner throws when there is no view, so this may only run between
        // onCreateView and onDestroyView. The job also ends with the view's lifecycle scope.
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getLifecycle();
        this.autoDismissJob = BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ZoomBottomSheet$scheduleAutoDismissAt$1(scheduledDismiss, this, null));
    }

    public final void applyZoom(int zoom) {
        // For example, 320 becomes 300 and 40 becomes 50.
        zoom = RangesKt.coerceIn(zoom, minZoom, maxZoom);
        ViewBindingBase binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Setting the progress may call the seek bar listener with fromUser set to false.
            binding.seekBar.setProgress(zoom);
            ViewBindingBase binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding2.zoomValueText.setText((CharSequence) getString(StringResourceIds2.percent_value, String.valueOf(zoom)));
                ZoomListener listener = zoomListener;
                if (listener != null) {
                    // The listener must be a WebPageFragment. The scale goes to its web view, and
                    // nothing happens while it has none.
                    RFWebView webView = ((WebPageFragment) listener).getWebView();
                    if (webView != null) {
                        webView.setPageScale(zoom);
                    }

                }
            }
        }
    }
}
