package unnamed;

import androidx.work.WorkManager;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * Ends the clipboard notification before the clip is cleared: cancels the unique
 * NotificationBlockersFixServiceLauncher work, so its countdown notification and its delayed clear go
 * with the clip.
 */
public final class ClipboardCleanup {
    private ClipboardCleanup() {
    }

    public static void start() {
        RfLogger.logInfo("NotificationBlockersFixServiceLauncher", "service stopped");
        WorkManager.getInstance(dev.tornelor.common.contextprovider.a.b())
                .cancelUniqueWork("NotificationBlockersFixServiceLauncher");
    }
}
