/*
 * Waits for a row view to attach, then starts the holder's progress coroutine
 * MatchingViewHolder$setProgress$1$1. It runs on the IO dispatcher in the lifecycle scope of the
 * holder's item view. The resulting job is stored in holder.progressJob, where updateProgress and
 * onRecycle can cancel it. MatchingViewHolder.updateProgress registers this listener when the row
 * is detached.
 */
package com.evvitia.roboform.fillform.login.adapter;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class AttachProgressListener implements View.OnAttachStateChangeListener {
    public final View $view;
    public final MatchingViewHolder $holder;

    public AttachProgressListener(View view, MatchingViewHolder holder) {
        $view = view;
        $holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The listener removes itself first, so each registration fires at most once.
        $view.removeOnAttachStateChangeListener(this);
        View view = $holder.itemView;
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
        Job job;
        if (lifecycleOwner != null) {
            CoroutineScope coroutineScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
            job = BuildersKt.launch(coroutineScope, Dispatchers.getIO(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new MatchingViewHolder$setProgress$1$1($holder,
                    null));
        } else {
            // Without a lifecycle owner the holder's progressJob is set to null rather than left
            // pointing at an older job.
            job = null;
        }

        $holder.progressJob = job;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
