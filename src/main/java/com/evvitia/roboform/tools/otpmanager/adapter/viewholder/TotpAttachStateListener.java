/*
 * Defers a TOTP row's code job until its view is attached. TotpViewHolder.refreshProgress
 * registers it for a detached row; on attach it removes itself, cancels any earlier job and starts
 * showCode in the lifecycle scope found on the view tree, the same steps refreshProgress takes for
 * an attached row.
 */
package com.evvitia.roboform.tools.otpmanager.adapter.viewholder;

import android.view.View;

import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem;


import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class TotpAttachStateListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final TotpViewHolder viewHolder;

    public TotpAttachStateListener(View view, TotpViewHolder h) {
        this.view = view;
        viewHolder = h;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed first, so each registration fires only once, even if the view is later detached
        // and reattached.
        this.view.removeOnAttachStateChangeListener(this);
        TotpViewHolder viewHolder = this.viewHolder;
        TotpLoginFiledItem item = viewHolder.loginItem;
        // With no bound item the listener is still removed and any running job is left as it is.
        if (item == null) {
            return;
        }
        Job job = (Job) viewHolder.progressJob;
        Job newJob = null;
        if (job != null) {
            job.cancel(null);
        }
        // Without a lifecycle owner on the tree no job is started, and progressJob is set to null,
        // dropping the cancelled one.
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(viewHolder.itemView);
        if (lifecycleOwner != null) {
            CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            newJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    viewHolder.showCode(item));
        }
        viewHolder.progressJob = newJob;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
