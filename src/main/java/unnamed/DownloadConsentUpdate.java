/*
 * When invoked with a t36 handle, it applies one consent decision to a single app_downloads row
 * through one parameterised UPDATE and returns sx8.c(database) boxed as an Integer.
 */
package unnamed;

public final class DownloadConsentUpdate implements kotlin.jvm.functions.Function1 {
    public final boolean allowMultiNetwork;
    public final long updatedAt;
    public final long downloadId;

    /**
     * The constructor takes updatedAt, then downloadId, then the flag, which is not the order of
     * the field declarations.
     */
    public DownloadConsentUpdate(long updatedAt, long downloadId, boolean allowMultiNetwork) {
        this.allowMultiNetwork = allowMultiNetwork;
        this.updatedAt = updatedAt;
        this.downloadId = downloadId;
    }

    @Override
    public final Object invoke(Object o) {
        t36 database = (t36) o;
        // The WHERE clause changes the row only while consent is PENDING, the state is QUEUED,
        // DOWNLOADING or PAUSED, and the pause was not the user's; a matching row is requeued with
        // its pause cause and failure reason cleared.
        z36 dbStmt = database.B0("UPDATE app_downloads SET networkPreference = CASE WHEN ? THEN 'MULTI_NETWORK_ALLOWED' ELSE 'WIFI_ONLY' END, consentState = CASE WHEN ? THEN 'ACCEPTED' ELSE 'DECLINED' END, state = 'QUEUED', pauseCause = 'NONE', failureReason = NULL, updatedAt = ? WHERE id = ? AND consentState = 'PENDING' AND state IN ('QUEUED', 'DOWNLOADING', 'PAUSED') AND NOT (state = 'PAUSED' AND pauseCause = 'USER')");
        try {
            // The same flag fills both CASE slots, so true gives MULTI_NETWORK_ALLOWED with
            // ACCEPTED and false gives WIFI_ONLY with DECLINED.
            dbStmt.bindLong(1, (long) (this.allowMultiNetwork ? 1 : 0));
            dbStmt.bindLong(2, (long) (this.allowMultiNetwork ? 1 : 0));
            dbStmt.bindLong(3, this.updatedAt);
            dbStmt.bindLong(4, this.downloadId);
            dbStmt.w0();
            return Integer.valueOf(sx8.c(database));
        } finally {
            dbStmt.close();
        }
    }
}
