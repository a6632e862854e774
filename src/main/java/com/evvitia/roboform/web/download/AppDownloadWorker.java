/*
 * A WorkManager job that decides the next step for one app-managed download. doWork holds a
 * foreground-service operation for its whole run and reads download_id from its input. It checks
 * the foreground-service permission and download notifications, loads the stored record, and asks
 * DownloadSchedulePolicy for a decision based on the record's state, pause cause, consent and the
 * current network. The decision either starts the foreground download service or records a pause
 * or completion in AppManagedDownloadManager, and sets the success, retry or failure result.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import com.evvitia.roboform.ActivityLifecycleTracker;

import unnamed.DownloadRecord;
import unnamed.DownloadSchedulePolicy;
import unnamed.NotificationUtil;
import unnamed.NetworkStateReader;
import androidx.work.Data;
import androidx.work.ListenableWorker;

public final class AppDownloadWorker extends CoroutineWorker {
    public AppDownloadWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final Object doWork(Continuation continuation) {
        Context context = getApplicationContext();
        AppDownloadForegroundService.Companion.JobLock lockStripes = AppDownloadForegroundService.jobLock;
        // When no operation can begin, the work ends as success and is not retried. endOperation
        // runs only when an operation was begun.
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            return ListenableWorker.Result.success();
        } else {
            try {
                Data inputData = getInputData();
                Object defaultId = 0L;
                Object value = inputData.getKeyValueMap().get("download_id");
                // A missing or non-Long download_id reads as 0 and gets a failure result.
                long id = ((Number) (value instanceof Long ? value : defaultId)).longValue();
                // Zero or negative ids fail, so WorkManager does not retry a request that can
                // never be valid.
                if (id <= 0L) {
                    return ListenableWorker.Result.failure();
                }

                String[] permissions = new String[]{"android.permission.FOREGROUND_SERVICE"};
                NotificationUtil flags = NotificationUtil.INSTANCE;
                // All three must hold: the permission, notifications enabled for the app, and the
                // downloads channel enabled.
                boolean canRunForeground = NotificationUtil.hasPermissions(permissions)
                        && NotificationUtil.areNotificationsEnabled()
                        && NotificationUtil.isChannelEnabled("DOWNLOADS_NOTIFICATION_CHANNEL_ID");

                ActivityLifecycleTracker tracker = ActivityLifecycleTracker.instance;
                ActivityLifecycleTracker.isActivityResumed();
                if (!canRunForeground) {
                    // Without them, the work ends as success without changing the record.
                    return ListenableWorker.Result.success();
                }

                AppManagedDownloadManager downloadStore = new AppManagedDownloadManager(Objects.requireNonNull(context));
                DownloadRecord record = downloadStore.getRecord(id);
                // A record that no longer exists ends the work as success.
                if (record == null) {
                    return ListenableWorker.Result.success();
                }

                // The switch depends on constant order: 0 starts the service, 1 waits for Wi-Fi
                // (retry), 2 waits for consent, 3 marks the download completed as expired, and 4
                // does nothing.
                int ordinal = DownloadSchedulePolicy.decide(record.state, record.pauseCause, record.requiresRuntimeContext,
                        downloadStore.hasCachedRecord(id), record.networkPreference, record.consentState,
                        NetworkStateReader.readNetworkState(context)).ordinal();
                switch (ordinal) {
                    case 1:
                        downloadStore.pauseDownload(id, AppDownloadPauseCause.NETWORK, "Waiting for Wi-Fi", record.bytesDownloaded, record.totalBytes);
                        // Retry lets WorkManager run this work again later under its backoff; the
                        // pause was already recorded with the current progress.
                        return ListenableWorker.Result.retry();
                    case 2:
                        downloadStore.pauseDownload(id, AppDownloadPauseCause.CONSENT, "Waiting for network choice", record.bytesDownloaded, record.totalBytes);
                        // Ends as success rather than retry, with the record paused for consent.
                        return ListenableWorker.Result.success();
                    case 3:
                        downloadStore.markCompleted(id, "Runtime context expired");
                        return ListenableWorker.Result.success();
                    case 4:
                        return ListenableWorker.Result.success();
                    case 0:
                        // When the service can't start, the download is paused with cause SYSTEM
                        // and the work still ends as success.
                        if (!AppDownloadForegroundService.startDownloadService(context, id)) {
                            downloadStore.pauseDownload(id, AppDownloadPauseCause.SYSTEM, "Download service could not start", record.bytesDownloaded, record.totalBytes);
                        }
                        return ListenableWorker.Result.success();
                    default:
                        // Reached only for an ordinal outside 0 to 4.
                        throw new NoWhenBranchMatchedException();
                }
            } finally {
                // Pairs with the successful tryBeginOperation above on every return path,
                // exceptions included.
                AppDownloadForegroundService.endOperation();
            }
        }
    }
}
