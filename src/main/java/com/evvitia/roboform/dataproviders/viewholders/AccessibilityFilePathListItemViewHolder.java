package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AppComponentHolder;
import unnamed.BackgroundDispatcher;
import unnamed.BaseViewHolder;
import unnamed.ClickCallback;
import unnamed.CoroutineContexts;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.HeaderLookup;
import unnamed.ItemViewBinding2;

/**
 * Row holder that shows one file path's name. The background job started in bind is kept in job so
 * that a later bind or cancelJob can act on it.
 */
public final class AccessibilityFilePathListItemViewHolder extends BaseViewHolder {
    public final FileImageService imageService;
    public CoroutineJob job;

    public final ItemViewBinding2 binding;

    public AccessibilityFilePathListItemViewHolder(ItemViewBinding2 binding) {
        super(binding.root.getContext(), binding.root);
        this.binding = binding;
        Context context = this.itemView.getContext();
        this.imageService = (FileImageService) AppComponentHolder.from(context).fileImageServiceProvider.get();
    }

    @Override
    public final void cancelJob() {
        kotlinx.coroutines.Job runningJob = (kotlinx.coroutines.Job) this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // job is cleared after the call, so a second cancelJob or the next bind does not reach the
        // same handle again.
        this.job = null;
    }

    public final void bind(CoroutineScope scope, String path, ClickCallback clickListener, HeaderLookup lookup, int position, boolean hideOverlay, int count) {
        bindItem(path, null, position);
        // This is the same step as cancelJob, applied to the previous bind's job. It must run
        // before this.job is overwritten by the launch below, or the old handle is lost.
        kotlinx.coroutines.Job runningJob = (kotlinx.coroutines.Job) this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // The listener and lookup are held weakly, so the background job does not keep them
        // reachable. The job has to cope with either being cleared.
        WeakReference clickListenerReference = new WeakReference(clickListener);
        WeakReference lookupReference = new WeakReference(lookup);
        ItemViewBinding2 binding2 = this.binding;
        TextView title = binding2.titleText;
        title.setText(FileItemInfoHelper.getFileName(path));
        if (hideOverlay) {
            View overlay = binding2.overlay;
            overlay.setVisibility(8);
        }
        // Only the last row loses its badge. With count 3, that is position 2. 8 is View.GONE.
        if (position == count - 1) {
            View badge = binding2.badge;
            badge.setVisibility(8);
        }
        DefaultDispatcher defaultDispatcher = CoroutineContexts.defaultDispatcher;
        this.job = CoroutineLauncher.launch(scope, BackgroundDispatcher.INSTANCE, null, new AccessibilityFilePathListItemViewHolder$bind$1$1(path, this, binding2, lookupReference, position, clickListenerReference, null), 2);
    }
}
