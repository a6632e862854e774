package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage_logs DAO of the telemetry database: rows of UsageLog, written and pruned by
 * TelemetryRepo. Values always go in as bound parameters.
 */
public final class DatabaseHolder3 {
    public final RoomDatabase database;
    public final ObjectCache cache = new ObjectCache(5);

    private static final String INSERT = "INSERT OR ABORT INTO usage_logs "
            + "(id, name, kind, startedAtRealtimeMs, durationMs, cpuMs, cpuPercentApprox, energyNanoWhDelta, "
            + "batteryLevelDeltaPct, payloadJson, createdAtUnixMs) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public DatabaseHolder3(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public void insert(UsageLog log) {
        List<UsageLog> one = new ArrayList<>();
        one.add(log);
        insertAll(one);
    }

    /** Inserts the rows in one transaction; an id of 0 lets the table number the row. */
    public void insertAll(List<UsageLog> logs) {
        SupportSQLiteStatement st = database.compileStatement(INSERT);
        database.beginTransaction();
        try {
            for (UsageLog log : logs) {
                st.bindLong(1, log.id);
                bindText(st, 2, log.name);
                bindText(st, 3, log.kind);
                st.bindLong(4, log.startedAtRealtimeMs);
                st.bindLong(5, log.durationMs);
                st.bindLong(6, log.cpuMs);
                st.bindDouble(7, log.cpuPercentApprox);
                if (log.energyNanoWhDelta == null) st.bindNull(8); else st.bindLong(8, log.energyNanoWhDelta);
                if (log.batteryLevelDeltaPct == null) st.bindNull(9); else st.bindLong(9, log.batteryLevelDeltaPct);
                bindText(st, 10, log.payloadJson);
                st.bindLong(11, log.createdAtUnixMs);
                st.executeInsert();
                st.clearBindings();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public long countAll() {
        Cursor c = database.query("SELECT COUNT(*) FROM usage_logs", new Object[0]);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        } finally {
            c.close();
        }
    }

    /** Deletes the [count] rows with the oldest createdAtUnixMs. */
    public int deleteOldest(int count) {
        return update("DELETE FROM usage_logs WHERE id IN "
                + "(SELECT id FROM usage_logs ORDER BY createdAtUnixMs ASC LIMIT ?)", (long) count);
    }

    /** The cutoff is exclusive: a row at exactly [cutoffMillis] is kept. */
    public int deleteOlderThan(long cutoffMillis) {
        return update("DELETE FROM usage_logs WHERE createdAtUnixMs < ?", cutoffMillis);
    }

    public List<String> distinctTypes() {
        Cursor c = database.query("SELECT DISTINCT kind FROM usage_logs ORDER BY kind", new Object[0]);
        try {
            List<String> kinds = new ArrayList<>();
            while (c.moveToNext()) {
                kinds.add(c.getString(0));
            }
            return kinds;
        } finally {
            c.close();
        }
    }

    /** The names logged under kind (under every kind when null), sorted. */
    public List<String> distinctNames(String kind) {
        Cursor c =
                database.query("SELECT DISTINCT name FROM usage_logs WHERE (? IS NULL OR kind = " +
                "?) ORDER BY name", new Object[]{kind, kind});
        try {
            List<String> names = new ArrayList<>();
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
            return names;
        } finally {
            c.close();
        }
    }

    /**
     * The rows created at since or later, newest first; a null kind or name does not filter
     * (each filter reads (? IS NULL OR col = ?)).
     */
    public List<UsageLog> logsSince(String kind, String name, long since) {
        Cursor c = database.query("SELECT * FROM usage_logs WHERE (? IS NULL OR kind = ?) AND (? IS NULL OR name = ?)"
                + " AND createdAtUnixMs >= ? ORDER BY createdAtUnixMs DESC", new Object[]{kind, kind, name, name, since});
        try {
            int id = c.getColumnIndexOrThrow("id");
            int nameColumn = c.getColumnIndexOrThrow("name");
            int kindColumn = c.getColumnIndexOrThrow("kind");
            int started = c.getColumnIndexOrThrow("startedAtRealtimeMs");
            int duration = c.getColumnIndexOrThrow("durationMs");
            int cpuMs = c.getColumnIndexOrThrow("cpuMs");
            int cpuPercent = c.getColumnIndexOrThrow("cpuPercentApprox");
            int energy = c.getColumnIndexOrThrow("energyNanoWhDelta");
            int battery = c.getColumnIndexOrThrow("batteryLevelDeltaPct");
            int payload = c.getColumnIndexOrThrow("payloadJson");
            int created = c.getColumnIndexOrThrow("createdAtUnixMs");
            List<UsageLog> logs = new ArrayList<>();
            while (c.moveToNext()) {
                logs.add(new UsageLog(c.getLong(id), c.getString(nameColumn), c.getString(kindColumn), c.getLong(started),
                        c.getLong(duration), c.getLong(cpuMs), c.getDouble(cpuPercent),
                        c.isNull(energy) ? null : c.getLong(energy), c.isNull(battery) ? null : c.getInt(battery),
                        c.getString(payload), c.getLong(created)));
            }
            return logs;
        } finally {
            c.close();
        }
    }

    /** Keeps the newest 2000 rows of [type] (of every kind when null) and deletes the older ones. */
    public int deleteOldestForType(String type) {
        SupportSQLiteStatement st =
                database.compileStatement("\n    DELETE FROM usage_logs \n    WHERE id IN " +
                "(\n        SELECT id FROM usage_logs \n        WHERE (? IS NULL OR kind = " +
                "?)\n        ORDER BY createdAtUnixMs DESC \n        LIMIT -1 OFFSET ?\n    )\n");
        bindText(st, 1, type);
        bindText(st, 2, type);
        st.bindLong(3, 2000L);
        return execute(st);
    }

    private int update(String sql, long value) {
        SupportSQLiteStatement st = database.compileStatement(sql);
        st.bindLong(1, value);
        return execute(st);
    }

    private int execute(SupportSQLiteStatement st) {
        database.beginTransaction();
        try {
            int changed = st.executeUpdateDelete();
            database.setTransactionSuccessful();
            return changed;
        } finally {
            database.endTransaction();
        }
    }

    private static void bindText(SupportSQLiteStatement st, int index, String value) {
        if (value == null) st.bindNull(index); else st.bindString(index, value);
    }
}
