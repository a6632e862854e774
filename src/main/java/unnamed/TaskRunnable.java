package unnamed;

import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService;

/**
 * Runs one of the actions the start's classes post, chosen by type: 6 refreshes FeatureFlags'
 * cached overlay check, 27 takes SsoExternalAuthForegroundService out of the foreground. The
 * payload must match the class each case casts to. The other types live in TaskRunnableRoles, and
 * the start page restore (28) in StartPageRestoreTask.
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
            default:
                throw new IllegalStateException("no such kind: " + i);
        }
    }
}
