package unnamed;

import android.os.PowerManager;

/**
 * Holds a wake lock next to its manager. The lock field stays null until assigned.
 */
public final class WakeLockHolder {
    public PowerManager.WakeLock wakeLock;
    public final WakeLockManager manager;

    public WakeLockHolder(
        WakeLockManager wakeLockManager) {
        this.manager = wakeLockManager;
    }
}
