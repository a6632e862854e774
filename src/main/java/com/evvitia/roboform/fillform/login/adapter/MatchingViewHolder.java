/*
 * A RecyclerView holder for one matching row. It obtains the file-image service and password audit
 * from the application component, and the adapter reads the audit for the breach check. Progress
 * display runs as a coroutine whose job is kept in progressJob. updateProgress and onRecycle both
 * cancel the current animator and job first, so at most one progress job is tracked per holder.
 * When the view is detached, the launch is deferred to AttachProgressListener, which writes the
 * job back into progressJob.
 */
package com.evvitia.roboform.fillform.login.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import unnamed.FileItemPath;
import unnamed.MatchingItemBinding;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class MatchingViewHolder extends BaseViewHolder {
    public final MatchingItemBinding binding;

    public final JSRoboFormEngine engine;

    public final PasswordAuditImpl passwordAudit;

    public final FileImageService fileImages;

    /**
     * Cancelled on every progress refresh and on recycle.
     */
    public ValueAnimator animator;

    /**
     * Written either here or by AttachProgressListener; null when no progress coroutine is
     * tracked.
     */
    public Job progressJob;

    /**
     * Set by MatchingAdapter.bindItem after bind.
     */
    public FileItemPath item;

    public MatchingViewHolder(MatchingItemBinding binding, JSRoboFormEngine engine) {
        super(
                binding.root.getContext(),
                binding.root
        );

        this.binding = binding;
        this.engine = engine;
        AppComponent component = AppComponents2.getInstance();
        this.fileImages = (FileImageService) component.fileImageProvider.get();
        this.passwordAudit = component.getPasswordAudit();
    }

    @Override
    public void onBind() {
        updateProgress();
    }

    /**
     * Stops the animation and progress coroutine so a recycled holder carries none into its next
     * item.
     */
    @Override
    public void onRecycle() {
        Animator currentAnimator = this.animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        kotlinx.coroutines.Job job = this.progressJob;
        if (job != null) {
            job.cancel(null);
        }

        this.progressJob = null;
    }

    /**
     * Cancels any running animator and job before starting a new one, so repeated calls do not
     * stack coroutines.
     */
    public final void updateProgress() {
        Animator currentAnimator = this.animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        kotlinx.coroutines.Job job = this.progressJob;
        if (job != null) {
            job.cancel(null);
        }

        this.progressJob = null;
        View view = this.itemView;
        if (view.isAttachedToWindow()) {
            LifecycleOwner lifecycleProvider = ViewTreeLifecycleOwner.get(view);
            Job launch;
            if (lifecycleProvider != null) {
                CoroutineScope coroutineScope =
                        androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle());
                launch = BuildersKt.launch(coroutineScope, Dispatchers.getIO(),
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new MatchingViewHolder$setProgress$1$1(this,
                        null));
                this.progressJob = launch;
            }
        } else {
            // Detached views defer the launch; the listener stores the resulting job in
            // progressJob.
            view.addOnAttachStateChangeListener(new AttachProgressListener(view, this));
        }
    }
}
