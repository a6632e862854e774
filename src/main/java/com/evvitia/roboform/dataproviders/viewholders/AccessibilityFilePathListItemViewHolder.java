package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.services.fileimage.FileImageRequest;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.AppComponentHolder;
import unnamed.BaseViewHolder;
import unnamed.CoroutineLauncher;
import unnamed.FileImageListener;
import unnamed.HeaderLookup;
import unnamed.ItemViewBinding2;

/**
 * Row holder that shows one file path's name. The background job started in bind is kept in job so
 * that a later bind or cancelJob can act on it.
 */
public final class AccessibilityFilePathListItemViewHolder extends BaseViewHolder {
    public final FileImageService imageService;
    public Job job;

    public final ItemViewBinding2 binding;

    public AccessibilityFilePathListItemViewHolder(ItemViewBinding2 binding) {
        super(binding.root.getContext(), binding.root);
        this.binding = binding;
        Context context = this.itemView.getContext();
        this.imageService = (FileImageService) AppComponentHolder.get(context).fileImageServiceProvider.get();
    }

    /** Runs when the adapter recycles the row. */
    @Override
    public final void unbind() {
        Job runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // job is cleared after the call, so a second unbind or the next bind does not reach the
        // same handle again.
        this.job = null;
    }

    public final void bind(CoroutineScope scope, String path, Function2 clickListener, HeaderLookup lookup, int position, boolean hideOverlay, int count) {
        bindItem(path, null, position);
        // This is the same step as unbind, applied to the previous bind's job. It must run
        // before this.job is overwritten by the launch below, or the old handle is lost.
        Job runningJob = this.job;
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
        // A reused row drops the previous passcard's icon and clicks until this job sets them.
        binding2.icon.setImageDrawable(null);
        binding2.root.setOnClickListener(null);
        binding2.overlay.setOnClickListener(null);
        if (hideOverlay) {
            View overlay = binding2.overlay;
            overlay.setVisibility(8);
        }
        // Only the last row loses its badge. With count 3, that is position 2. 8 is View.GONE.
        if (position == count - 1) {
            View badge = binding2.badge;
            badge.setVisibility(8);
        } else {
            binding2.badge.setVisibility(View.VISIBLE);
        }
        // The job this bind launches; its views are written only while it is still the holder's job.
        final Job[] launched = new Job[1];
        Function2<Object, Object, Object> block = (coroutineScope, continuation) -> {
            // The file is read off the main thread. Unknown paths and items other than passcards
            // keep just their title: no icon or click handlers.
            FileItem fileItem = FileItem.getFileItem(path, new SibErrorInfo());
            if (fileItem == null || fileItem.getFileType() != FileType.PASSCARD) {
                return kotlin.Unit.INSTANCE;
            }
            // Views are touched only on the main thread, and only while this bind's job is the
            // holder's current one (a rebind or unbind cancels it).
            binding2.root.post(() -> {
                Job current = launched[0];
                if (current == null || current != this.job || current.isCancelled()) {
                    return;
                }
                loadIcon(fileItem);
                binding2.root.setOnClickListener(v -> {
                    Function2 listener = (Function2) clickListenerReference.get();
                    if (listener != null) {
                        listener.invoke(fileItem, position);
                    }
                });
                binding2.overlay.setOnClickListener(v -> {
                    HeaderLookup headerLookup = (HeaderLookup) lookupReference.get();
                    if (headerLookup != null) {
                        headerLookup.onItemClick(fileItem);
                    }
                });
            });
            return kotlin.Unit.INSTANCE;
        };
        launched[0] = CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, block, 2);
        this.job = launched[0];
    }

    /** Does nothing while imageService is null. */
    private void loadIcon(FileItem fileItem) {
        FileImageService fileImageService = this.imageService;
        if (fileImageService == null) {
            return;
        }
        FileImageRequest request = fileImageService.createRequestByPath(fileItem.path);
        request.type = FileImageRequest.Type.ICON;
        request.loadInto(this.binding.icon, (FileImageListener) image -> this.binding.icon.setImageDrawable(image.getDrawable(this.context, null)));
    }
}
