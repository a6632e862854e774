/*
 * Acts as a two-argument callback that receives bytes done and total bytes and checks whether a
 * download may go on. It works out how many bytes are still to come and asks the service to ensure
 * that much free space in the target file's directory. When notifications cannot be shown and the
 * app is not in the foreground, it throws AppDownloadPausedException. Any throwable is rethrown
 * unchanged.
 */
package com.evvitia.roboform.web.download;

import java.io.File;

import com.evvitia.roboform.ActivityLifecycleTracker;

import unnamed.FeatureFlags2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DownloadResumeGuard implements Function2 {
    public final File file;

    public DownloadResumeGuard(AppDownloadForegroundService service, File file) {
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            long bytes = (Long) obj;
            long totalBytes = (Long) obj2;
            File parentFile = this.file.getParentFile();
            long remainingBytes = 0L;
            // A total of zero or less, or bytes beyond the total, gives 0. For example, a total of
            // 1000 with 400 bytes done gives 600.
            if (totalBytes > 0L) {
                long difference = totalBytes - bytes;
                if (difference >= 0L) {
                    remainingBytes = difference;
                }
            }
            AppDownloadForegroundService.ensureFreeSpace(parentFile, remainingBytes);
            String[] permissions = {"android.permission.FOREGROUND_SERVICE"};
            int canSend = FeatureFlags2.hasPermissions(permissions) && FeatureFlags2.canSendNotification()
                    && FeatureFlags2.isChannelEnabled("DOWNLOADS_NOTIFICATION_CHANNEL_ID") ? 1 : 0;
            boolean foreground = ActivityLifecycleTracker.isForeground();
            // Without a usable notification channel the download may only continue while the app is in the foreground
            if (canSend == 0 && !foreground) {
                throw new AppDownloadPausedException("Download paused until RoboForm is active");
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions leave invoke without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
