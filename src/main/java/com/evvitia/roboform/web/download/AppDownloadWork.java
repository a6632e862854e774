package com.evvitia.roboform.web.download;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.util.concurrent.TimeUnit;

/**
 * The scheduled work behind an app-managed download: one unique AppDownloadWorker job per download
 * id ("AppDownloadWork-" + id), all tagged "AppDownloadWork". Failures go to the cloud log and never
 * reach the caller. Moved here from the AppSupportUtils catch-all.
 */
public final class AppDownloadWork {

    private AppDownloadWork() {
    }

    public static void cancelDownloadWork(Context context, long downloadId) {
        // Ids of 0 or below are never scheduled, so there is nothing to cancel.
        if (downloadId <= 0) {
            return;
        }
        try {
            WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
            // Must match the unique work name built in scheduleDownloadWork.
            workManager.cancelUniqueWork("AppDownloadWork-" + downloadId);
        } catch (Throwable error) {
            // Failures go to the cloud log and never reach the caller.
            RfLogger.logErrorToCloud("AppDownloadWork", "Failed to cancel scheduled app-managed download id=" +
                    downloadId, error);
        }
    }

    /** Schedules with the default network preference (any connection). */
    public static void scheduleDownloadWork(Context context, long downloadId, long initialDelayMillis) {
        scheduleDownloadWork(context, downloadId, initialDelayMillis, AppDownloadNetworkPreference.DEFAULT);
    }

    public static void scheduleDownloadWork(Context context, long downloadId, long initialDelayMillis,
                                            AppDownloadNetworkPreference appDownloadNetworkPreference) {
        if (downloadId <= 0) {
            return;
        }
        try {
            // The worker receives the id under "download_id".
            Data inputData = new Data.Builder().putLong("download_id", downloadId).build();
            // WIFI_ONLY requires an unmetered network. Every other preference, DEFAULT included,
            // only needs a connection.
            NetworkType requiredNetworkType = appDownloadNetworkPreference == AppDownloadNetworkPreference.WIFI_ONLY
                    ? NetworkType.UNMETERED : NetworkType.CONNECTED;
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(requiredNetworkType).build();
            // Tag shared by all download jobs. The unique name below carries the id. The backoff
            // starts at 15 seconds and grows exponentially.
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AppDownloadWorker.class)
                    .addTag("AppDownloadWork")
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15000L, TimeUnit.MILLISECONDS);
            // A delay of 0 or less runs the work without delay. A delay whose scheduled time does
            // not fit in a long is refused by the builder (and logged below).
            if (initialDelayMillis > 0) {
                builder.setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS);
            }
            WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
            // REPLACE cancels any pending job for the same id before this one is enqueued.
            workManager.enqueueUniqueWork("AppDownloadWork-" + downloadId, ExistingWorkPolicy.REPLACE, builder.build());
        } catch (Throwable error) {
            // Failures, the delay overflow included, are logged to the cloud log and not thrown.
            RfLogger.logErrorToCloud("AppDownloadWork", "Failed to schedule app-managed download id=" + downloadId, error);
        }
    }
}
