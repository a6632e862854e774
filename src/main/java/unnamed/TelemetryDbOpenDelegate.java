package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evvitia.roboform.util.telemetry.TelemetryDb_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Creates, drops and checks the telemetry database's one table, usage_logs (the columns
 * DatabaseHolder3 reads and writes, one a UsageLog field), for TelemetryDb_Impl's open helper.
 */
public final class TelemetryDbOpenDelegate extends RoomOpenHelper.Delegate {
    /** Stored in room_master_table at creation and checked on every open. */
    public static final String IDENTITY_HASH = "4f1c0a6e2b7d9e35a8c1f0d2b6e4a917";

    private final TelemetryDb_Impl database;

    public TelemetryDbOpenDelegate(TelemetryDb_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `usage_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`name` TEXT NOT NULL, `kind` TEXT NOT NULL, `startedAtRealtimeMs` INTEGER NOT NULL, "
                + "`durationMs` INTEGER NOT NULL, `cpuMs` INTEGER NOT NULL, `cpuPercentApprox` REAL NOT NULL, "
                + "`energyNanoWhDelta` INTEGER, `batteryLevelDeltaPct` INTEGER, `payloadJson` TEXT, "
                + "`createdAtUnixMs` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `usage_logs`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("startedAtRealtimeMs", new TableInfo.Column("startedAtRealtimeMs", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("cpuMs", new TableInfo.Column("cpuMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("cpuPercentApprox", new TableInfo.Column("cpuPercentApprox", "REAL", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("energyNanoWhDelta", new TableInfo.Column("energyNanoWhDelta", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("batteryLevelDeltaPct", new TableInfo.Column("batteryLevelDeltaPct", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        columns.put("createdAtUnixMs", new TableInfo.Column("createdAtUnixMs", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("usage_logs", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(db, "usage_logs");
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "usage_logs(UsageLog).\n Expected:\n" + expected +
                    "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
