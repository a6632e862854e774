/*
 * Delays the start of a verification row's code coroutine until the row's root view is attached to
 * a window, and does so only once. On attach it launches the same coroutine that
 * LoginVerificationFieldViewHolder.setTotpParameters starts for an already attached view. It
 * stores the job on the holder, so the next setTotpParameters call cancels it.
 */
package com.evvitia.roboform.filefragments.login.adapter.viewholder;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;

import unnamed.CoroutineLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class TotpAttachListener implements View.OnAttachStateChangeListener {
    public final View rootView;
    public final LoginVerificationFieldViewHolder field;
    public final TotpParameters totpParameters;

    public TotpAttachListener(View view, LoginVerificationFieldViewHolder loginVerificationFieldViewHolder, TotpParameters totpParameters) {
        this.rootView = view;
        this.field = loginVerificationFieldViewHolder;
        this.totpParameters = totpParameters;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removing itself first makes the listener one-shot, so a later reattach does not start a
        // second coroutine.
        this.rootView.removeOnAttachStateChangeListener(this);
        LoginVerificationFieldViewHolder loginVerificationFieldViewHolder = this.field;
        View rootView = loginVerificationFieldViewHolder.rootView;
        LifecycleOwner stateAndResults = ViewTreeLifecycleOwner.get(rootView);
        kotlinx.coroutines.Job viewHolder = null;
        // Without a lifecycle owner on the view tree no coroutine starts, and the holder's job
        // becomes null.
        if (stateAndResults != null) {
            CoroutineScope targetProperty = LifecycleKt.getCoroutineScope(stateAndResults.getLifecycle());
            viewHolder = CoroutineLauncher.e(targetProperty, Dispatchers.getMain(), null, new LoginVerificationFieldViewHolder$setTotpParameters$1$1(loginVerificationFieldViewHolder, this.totpParameters, null), 2);
        }
        loginVerificationFieldViewHolder.attachJob = viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
