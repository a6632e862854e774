package unnamed;

/**
 * One sync status update: the progress, the state name ("SYNCING", "ANALYZING" ...) and the time
 * since the sync started.
 */
public final class SyncStatusInfo {
    public final int progress;
    public final String status;
    public final long elapsedMillis;

    public SyncStatusInfo(int progress, String status, long elapsedMillis) {
        this.progress = progress;
        this.status = status;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public String toString() {
        return "SyncStatusInfo(progress=" + progress + ", status=" + status + ", elapsedMillis=" + elapsedMillis + ")";
    }
}
