package com.evvitia.roboform.fillform.login.adapter;

import android.view.View;

import unnamed.e14;
import unnamed.f1a;
import unnamed.iu6;
import unnamed.l14;
import unnamed.wp1;
import unnamed.yz9;

/**
 * One-shot listener that starts the progress coroutine on attach, for updateProgress calls made
 * while the row was detached.
 */
public final class AttachProgressListener implements View.OnAttachStateChangeListener {
    public final View $view;
    public final MatchingViewHolder $holder;

    public AttachProgressListener(View view, MatchingViewHolder holder) {
        $view = view;
        $holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        $view.removeOnAttachStateChangeListener(this);
        View view = $holder.itemView;
        l14 lifecycleOwner = f1a.b(view);
        iu6 job;
        if (lifecycleOwner != null) {
            e14 coroutineScope = androidx.lifecycle.c.c(lifecycleOwner.getLifecycle());
            job = yz9.e(coroutineScope, wp1.s, null, new MatchingViewHolder$setProgress$1$1($holder, null), 2);
        } else {
            job = null;
        }

        // The job is stored even when it is null, so onRecycle and updateProgress always act on
        // the latest attach.
        $holder.progressJob = job;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
