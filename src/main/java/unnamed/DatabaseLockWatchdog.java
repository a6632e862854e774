package unnamed;

/**
 * Posted when DatabaseManager takes its lock and removed when the lock is released: if it runs,
 * the lock has been held for 4.5 seconds, and the holder's stack is logged.
 */
public final class DatabaseLockWatchdog implements Runnable {
    public final DatabaseManager manager;

    public DatabaseLockWatchdog(DatabaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Thread owner = manager.lockOwner;
        if (owner == null) {
            return;
        }
        Throwable where = new Throwable("Database lock held too long by " + owner.getName());
        where.setStackTrace(owner.getStackTrace());
        ErrorLogger.logErrorDetail("Database", where);
    }
}
