/*
 * Starts a TotpViewHolder's TOTP job once a view attaches to a window. It removes itself on the
 * first attach, so it fires at most once. It then launches the update coroutine on the IO
 * dispatcher in the anchor view's lifecycle scope and stores it as the holder's totpJob. If the
 * anchor has no lifecycle owner, nothing is started, and detaching does nothing.
 */
package com.evvitia.roboform.autofillservice.adapter;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class TotpAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final View anchorView;
    public final TotpViewHolder holder;

    public TotpAttachListener(View view, View anchorView, TotpViewHolder holder) {
        this.view = view;
        this.anchorView = anchorView;
        this.holder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.view.removeOnAttachStateChangeListener(this);
        View anchor = this.anchorView;
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(anchor);
        if (lifecycleOwner == null) return;
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
        this.holder.totpJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FileFieldAdapter$TotpViewHolder$startTotpUpdates$1$1(this.holder, anchor, null));
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
