/*
 * Collects the DownloadProgress values emitted for one download row: each value is logged and then
 * handed, with the row's captured scope, holder, progress indicator, timestamp, download and
 * activity, to a block that runs on the main dispatcher. The collector keeps no state beyond what
 * its constructor receives, so every emission is handled the same way.
 */
package com.evvitia.roboform.web.download;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.AppDownload;
import kotlinx.coroutines.Dispatchers;
import unnamed.DefaultDispatcher;
import unnamed.ViewHolder;
import kotlin.Unit;
import unnamed.ValueCollector;
import unnamed.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.CoroutineLauncher;
import unnamed.DownloadProgress;

public final class DownloadProgressCollector implements ValueCollector {
    public final AppDownload download;
    public final ViewHolder scope;
    public final DownloadsListAdapter holder;
    public final CircularProgressIndicator progressIndicator;
    public final long timestamp;
    public final DownloadsActivity activity;

    public DownloadProgressCollector(AppDownload download, ViewHolder scope, DownloadsListAdapter holder, CircularProgressIndicator progressIndicator, long timestamp, DownloadsActivity activity) {
        this.download = download;
        this.scope = scope;
        this.holder = holder;
        this.progressIndicator = progressIndicator;
        this.timestamp = timestamp;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DownloadProgress progress = (DownloadProgress) value;
        RfLogger.logWithFlags(12, "DownloadsActivity", "observeDownloadProgress " + this.download + " -> " + progress);
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Because withContext suspends this emit until the main-thread block finishes, the next
        // progress value is not collected before the views reflect this one.
        Object result = CoroutineLauncher.withContext(mainDispatcher, new DownloadsActivity$ListAdapter$getView$1$job$1$1$1(this.scope, this.holder, this.progressIndicator, this.timestamp, progress, this.download, this.activity, null), continuation);
        // If withContext returns the COROUTINE_SUSPENDED marker, it must be passed back so that
        // the caller's continuation suspends and is resumed later. Any other result means the
        // update already finished, and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
