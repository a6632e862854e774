package com.evvitia.roboform.autofillservice.adapter;

import android.view.View;

import unnamed.e14;
import unnamed.f1a;
import unnamed.l14;
import unnamed.wp1;
import unnamed.yz9;

/**
 * Starts TOTP updates for a holder whose view was not yet attached.
 */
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
        // Removes itself first so the start happens on the first attach only.
        this.view.removeOnAttachStateChangeListener(this);
        View anchor = this.anchorView;
        l14 lifecycleOwner = f1a.b(anchor);
        // With no lifecycle owner for the view, no job is started.
        if (lifecycleOwner == null) return;
        e14 scope = androidx.lifecycle.c.c(lifecycleOwner.getLifecycle());
        this.holder.totpJob = yz9.e(scope, wp1.s, null, new FileFieldAdapter$TotpViewHolder$startTotpUpdates$1$1(this.holder, anchor, null), 2);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
