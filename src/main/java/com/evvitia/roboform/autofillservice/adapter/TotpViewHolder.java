package com.evvitia.roboform.autofillservice.adapter;

import android.animation.ValueAnimator;
import android.view.View;

import unnamed.LoginFieldItem;
import unnamed.SearchFieldHolder;
import unnamed.SwitchCallback;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

/**
 * ViewHolder for TOTP field items.
 */
public final class TotpViewHolder extends ViewHolder {
    public final SearchFieldHolder binding;
    public final Function1 listener;
    public Job totpJob;
    public LoginFieldItem item;
    public ValueAnimator animator;
    private View.OnAttachStateChangeListener pendingAttachListener;

    public TotpViewHolder(SearchFieldHolder binding, SwitchCallback listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Cancels all ongoing TOTP animations and coroutine jobs.
     * Called when the holder is recycled or detached from window.
     */
    public final void cancelTotpUpdates() {
        if (animator != null) {
            animator.cancel();
        }
        if (pendingAttachListener != null) {
            binding.getRoot().removeOnAttachStateChangeListener(pendingAttachListener);
            pendingAttachListener = null;
        }
        // The fields are nulled, so a repeat cancel does nothing and a later start begins fresh.
        animator = null;
        if (totpJob != null) {
            totpJob.e(null);
        }
        totpJob = null;
    }

    /**
     * Starts TOTP updates.
     * Safe to call multiple times - will cancel any existing updates first.
     */
    public final void startTotpUpdates() {
        cancelTotpUpdates();
        View anchor = binding.getRoot();

        // Attached: start now on the scope of the view's lifecycle owner; with no owner, nothing
        // starts. Detached: a listener starts it on attach.
        if (anchor.isAttachedToWindow()) {
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(anchor);
            if (lifecycleOwner == null) return;
            CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
            totpJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FileFieldAdapter$TotpViewHolder$startTotpUpdates$1$1(this, anchor, null));
        } else {
            pendingAttachListener = new TotpAttachListener(anchor, anchor, this);
            anchor.addOnAttachStateChangeListener(pendingAttachListener);
        }
    }

}
