/*
 * Runs one of six fixed SQL operations for a single work spec on the connection passed to invoke;
 * kind chooses the statement. Kinds 0 and 2 increment period_count and run_attempt_count. Kind 3
 * deletes the row, 1 collects the outputs of its prerequisites, and 4 lists ids and states for a
 * named work. Any other kind lists the spec's distinct tags. Each statement binds workSpecId to
 * its single parameter and is closed in finally, so a failing step still releases it.
 */
package unnamed;

import androidx.work.WorkInfo;

import java.util.ArrayList;

public final class WorkSpecQuery implements Callback4 {
    public final int kind;
    /**
     * Bound as the query parameter; for kind 4 it is compared with workname.name rather than with
     * a spec id.
     */
    public final String workSpecId;

    public WorkSpecQuery(String workSpecId, int kind) {
        this.kind = kind;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            int kind = this.kind;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            String workSpecId = this.workSpecId;
            DatabaseConnection connection = (DatabaseConnection) value;
            switch (kind) {
                case 0:
                    {
                        DatabaseStatement statement = connection.compileStatement("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                        try {
                            statement.bindString(1, workSpecId);
                            // One step runs the UPDATE; no rows are read back.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 1:
                    {
                        DatabaseStatement statement = connection.compileStatement("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                        ArrayList list;
                        try {
                            statement.bindString(1, workSpecId);
                            list = new ArrayList<>();
                            // step returns true while rows remain, so every row is read; a spec
                            // with no prerequisites yields an empty list.
                            while (statement.step()) {
                                byte[] blob = statement.getBlob(0);
                                WorkData emptyData = WorkData.EMPTY;
                                // Each output blob is decoded into work data by
                                // WorkDataConverter.fromBytes.
                                list.add(WorkDataConverter.fromBytes(blob));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 2:
                    {
                        DatabaseStatement statement = connection.compileStatement("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                        int changes;
                        try {
                            statement.bindString(1, workSpecId);
                            statement.step();
                            // The change count is read after step and before close, so it reflects
                            // this UPDATE and is 0 when no row has the id.
                            changes = RowCountUtils.changes(connection);
                        } finally {
                            statement.close();
                        }
                        // The int is boxed to Integer to serve as the Object result.
                        return changes;
                    }
                case 3:
                    {
                        DatabaseStatement statement = connection.compileStatement("DELETE FROM workspec WHERE id=?");
                        try {
                            statement.bindString(1, workSpecId);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 4:
                    {
                        DatabaseStatement statement = connection.compileStatement("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                        ArrayList list;
                        try {
                            statement.bindString(1, workSpecId);
                            list = new ArrayList<>();
                            while (statement.step()) {
                                String id = statement.getString(0);
                                // The state column holds an integer, which
                                // CharClassifier.fromState converts back to a WorkInfo.State.
                                WorkInfo.State state = CharClassifier.fromState((int) statement.getLong(1));
                                WorkInfoItem item = new WorkInfoItem();
                                item.id = id;
                                item.state = state;
                                list.add(item);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                default:
                    {
                        DatabaseStatement statement = connection.compileStatement("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                        ArrayList list;
                        try {
                            statement.bindString(1, workSpecId);
                            list = new ArrayList<>();
                            while (statement.step()) {
                                // DISTINCT already removes duplicate tags, so the list needs no
                                // further filtering.
                                list.add(statement.getString(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, because it throws itself; the throw keyword only gives invoke
            // a terminating statement in the eyes of Java.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown with its own type
        // and stack trace.
        throw (T) thrown;
    }
}
