/*
 * Runs one UPDATE on a DatabaseConnection. It moves a single app_downloads row into a paused state
 * that waits for consent, and returns the changed-row result for that connection.
 */
package unnamed;

public final class ConsentPendingUpdater implements Callback4 {
    public final long updatedAt;
    public final long id;

    public ConsentPendingUpdater(long updatedAt, long id) {
        this.updatedAt = updatedAt;
        this.id = id;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        try {
            DatabaseConnection connection = (DatabaseConnection) obj;
            connection.getClass();
            long updatedAt = this.updatedAt;
            long id = this.id;
            // The WHERE clause limits the change to the given id, and only when the row has the
            // default network preference, needs no consent yet and is queued or downloading. Any
            // other row is left as it is.
            DatabaseStatement statement = connection.compileStatement("UPDATE app_downloads SET consentState = 'PENDING', state = 'PAUSED', pauseCause = 'CONSENT', failureReason = 'Waiting for network choice', updatedAt = ? WHERE id = ? AND networkPreference = 'DEFAULT' AND consentState = 'NOT_REQUIRED' AND state IN ('QUEUED', 'DOWNLOADING')");
            try {
                statement.bindLong(1, updatedAt);
                statement.bindLong(2, id);
                statement.execute();
                // The row count is read on the same connection after execute and before the
                // statement is closed.
                return RowCountUtils.getChangedRows(connection);
            } finally {
                // The statement is closed even when binding, executing or reading the count fails.
                statement.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
