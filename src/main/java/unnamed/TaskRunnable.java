package unnamed;

import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService;
import com.evvitia.roboform.web.HistoryEntry;

/**
 * Runs one of the actions the start's classes post, chosen by type: 6 refreshes FeatureFlags'
 * cached overlay check, 27 takes SsoExternalAuthForegroundService out of the foreground, 28 shows the
 * start page of a StartPageHostFragment. The payload must match the class each case casts to.
 * The other types live in TaskRunnableRoles.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnable(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 6:
                // Refreshes OverlayPermission's cached grant check.
                FeatureFlags.overlayPermissionCache = FeatureFlags.checkOverlayGranted();
                return;
            case 27:
                SsoExternalAuthForegroundService service = (SsoExternalAuthForegroundService) obj;
                int flags = SsoExternalAuthForegroundService.START_FLAGS_NONE;
                service.exitForegroundMode();
                return;
            case 28:
                StartPageHostFragment startPageHostFragment = (StartPageHostFragment) obj;
                // The start page is shown only when isAdded() holds, restore is not blocked, and the
                // current history entry is a start page entry.
                if (startPageHostFragment.isAdded() && !startPageHostFragment.isRestoreBlocked()) {
                    HistoryEntry currentEntry = startPageHostFragment.getHostViewModel().history.current();
                    HistoryEntry.StartPageScreenEntry startPageScreenEntry = currentEntry instanceof HistoryEntry.StartPageScreenEntry ? (HistoryEntry.StartPageScreenEntry) currentEntry : null;
                    if (startPageScreenEntry != null) {
                        startPageHostFragment.showStartPage(startPageScreenEntry);
                        return;
                    }
                    return;
                }
                return;
            default:
                throw new IllegalStateException("no such kind: " + i);
        }
    }
}
