/*
 * Writes one timestamp column of a workspec row, chosen by kind, through the DatabaseConnection
 * passed to invoke. Kind 0 sets schedule_requested_at and returns the changed-row count. Any other
 * kind sets last_enqueue_time and returns Unit. Each prepared statement is closed in a finally
 * block, even when binding or stepping throws.
 */
package unnamed;

public final class WorkSpecTimeUpdater implements Callback4
{
    public final int kind;
    public final long time;
    public final String workId;
    
    @Override
    public final Object invoke(final Object o) {
        try {
            final DatabaseConnection connection = (DatabaseConnection)o;
            switch (kind) {
                case 0: {
                    connection.getClass();
                    final String sql2 = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
                    final DatabaseStatement b2 = connection.prepare(sql2);
                    int changes;
                    try {
                        // Parameters are 1-based: 1 is the time value and 2 is the row id.
                        b2.bindLong(1, time);
                        b2.bindString(2, workId);
                        b2.step();
                        // The count is read from the connection right after step, while the
                        // statement is still open.
                        changes = RowCountUtils.getChangedRowCount(connection);
                    }
                    finally {
                        b2.close();
                    }
                    return changes;
                }
                default: {
                    connection.getClass();
                    final String sql = "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
                    final DatabaseStatement b0 = connection.prepare(sql);
                    try {
                        b0.bindLong(1, time);
                        b0.bindString(2, workId);
                        b0.step();
                    }
                    finally {
                        b0.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        catch (final Throwable thrown) {
            // The caught throwable is rethrown unchanged, so callers see the original exception
            // type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception from the statement calls without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public WorkSpecTimeUpdater(final long time, final String workId, final int kind) {
        this.kind = kind;
        this.time = time;
        this.workId = workId;
    }
}
