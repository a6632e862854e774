/*
 * Runs as a no-argument callback when a download's file is finished, and decides whether to keep
 * it. A cancelled download has its file and manager record deleted. Otherwise the manager marks
 * the record completed with the file's name and size, by running a coroutine block synchronously
 * under AppManagedDownloadManager.LOCK. If that succeeds, the progress store, runtime context and
 * pending set are cleared and a finished event is sent. A completion notification that opens
 * DownloadsActivity is then posted when the permission, notification and channel checks pass, and
 * the service's finishDownload ends the work.
 */
package com.evvitia.roboform.web.download;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;

import kotlin.Result;

import unnamed.AppDownloadCtxStore;
import unnamed.AppLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherProvider;
import unnamed.DownloadEvents;
import unnamed.DownloadNotificationInfo;
import unnamed.DownloadNotificationRegistry;
import unnamed.DownloadProgressStore;
import unnamed.DrawableResources;
import unnamed.FeatureFlags2;
import unnamed.FileDeleteUtil;
import kotlin.jvm.functions.Function0;
import unnamed.StringResourceIds2;
import kotlin.Unit;

public final class DownloadCompletionAction implements Function0 {
    public final AppDownloadForegroundService service;
    public final long downloadId;
    public final File file;
    public final AppManagedDownloadManager manager;
    public final String url;

    public DownloadCompletionAction(AppDownloadForegroundService service, long downloadId, File file, AppManagedDownloadManager manager, String url) {
        this.service = service;
        this.downloadId = downloadId;
        this.file = file;
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        AppDownloadForegroundService service = this.service;
        long downloadId = this.downloadId;
        File file = this.file;
        AppManagedDownloadManager manager = this.manager;
        String url = this.url;
        Object result = Unit.INSTANCE;
        // Checked before any bookkeeping, so a download cancelled before completion leaves neither
        // its file nor its manager record behind.
        if (AppDownloadForegroundService.isDownloadCancelled(downloadId)) {
            FileDeleteUtil.deleteFile(file);
            manager.deleteDownload(downloadId);
        } else {
            // Name and length are read from the file before the update and are stored in the
            // completed record.
            String name = file.getName();
            long length = file.length();
            boolean updated;
            // Records the completed download while holding the manager's lock
            synchronized (AppManagedDownloadManager.LOCK) {
                DefaultDispatcher dispatcher = DispatcherProvider.DEFAULT;
                // runBlocking makes the calling thread wait for the coroutine, so the lock is held
                // for the whole update and its Boolean result is ready on the next line.
                updated = (Boolean) CoroutineLauncher.runBlocking(CoroutineContexts.EMPTY,
                        new AppManagedDownloadManager$markCompleted$updated$1$1(manager, downloadId, url, name, length, null));
            }
            // Only a successful update clears the per-download stores and the pending entry and
            // sends the finished event; a false result leaves them as they were.
            if (updated) {
                DownloadProgressStore.clear(manager.context, downloadId);
                AppDownloadCtxStore.removeRuntimeContext(manager.context, downloadId);
                AppManagedDownloadManager.pendingDownloads.remove(Long.valueOf(downloadId));
                DownloadEvents.INSTANCE.onDownloadFinished(manager.context, downloadId);
            }
            // An update that did not succeed discards the finished file, and neither a
            // notification nor finishDownload follows.
            if (!updated) {
                FileDeleteUtil.deleteFile(file);
            } else if (AppDownloadForegroundService.isDownloadCancelled(downloadId)) {
                manager.deleteDownload(downloadId);
                FileDeleteUtil.deleteFile(file);
            } else {
                String displayName = file.getName();
                String[] permissions = {"android.permission.FOREGROUND_SERVICE"};
                // If any of the three checks fails, the notification is skipped without logging,
                // but finishDownload still runs.
                if (FeatureFlags2.hasPermissions(permissions) && FeatureFlags2.canSendNotification()
                        && FeatureFlags2.isChannelEnabled("DOWNLOADS_NOTIFICATION_CHANNEL_ID")) {
                    DownloadNotificationInfo info = DownloadNotificationRegistry.find(downloadId);
                    // Without registered notification info for this id, nothing is posted.
                    if (info != null) {
                        Intent intent = new Intent(service, DownloadsActivity.class);
                        intent.putExtra("extra_download_id", info.downloadId);
                        // The request code from the registry tells this PendingIntent apart, and
                        // FLAG_UPDATE_CURRENT refreshes the download id extra of a matching
                        // existing one.
                        PendingIntent contentIntent = PendingIntent.getActivity(service, info.requestCode, intent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
                            // Posting under the registered id replaces any notification already
                            // shown with that id.
                            int notificationId = info.notificationId;
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(service,
                                    "DOWNLOADS_NOTIFICATION_CHANNEL_ID").setContentTitle(displayName)
                                    .setContentText(service.getString(StringResourceIds2.downloaded))
                                    .setSmallIcon(DrawableResources.notification_icon)
                                    .setContentIntent(contentIntent)
                                    .setAutoCancel(true)
                                    .setOnlyAlertOnce(true)
                                    .setCategory("status")
                                    .setPriority(0);
                            AppDownloadState state = AppDownloadState.QUEUED;
                            notificationManager.notify(notificationId, builder.build());
                        } catch (Throwable error) {
                            // A throwable from building or posting the notification is kept in
                            // result instead of being propagated, so completion still reaches
                            // finishDownload.
                            result = new Result.Failure(error);
                        }
                        Throwable failure = Result.a(result);
                        // A notification failure is only logged, together with the download id.
                        if (failure != null) {
                            AppLogger.logError("AppDownloadFgService", "Failed to show completed download notification id=" + downloadId, failure);
                        }
                    }
                }
                service.finishDownload(downloadId);
            }
        }
        // Unit is returned on every path; result only carries a notification failure.
        return Unit.INSTANCE;
    }
}
