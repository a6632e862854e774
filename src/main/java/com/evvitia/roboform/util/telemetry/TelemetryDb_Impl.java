/*
 * Concrete Room database behind TelemetryDb. It supplies the DAO, an open helper built around
 * TelemetryDbOpenDelegate, an invalidation tracker over usage_logs and a table wipe. The delegate
 * reports creation and opening through onCreated and onOpened, which pass them on to any callbacks
 * registered with Room. No auto-migrations, migration specs or type converters are declared.
 */
package com.evvitia.roboform.util.telemetry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.DatabaseHolder3;
import unnamed.TelemetryDbOpenDelegate;
import kotlin.Lazy;

public final class TelemetryDb_Impl extends TelemetryDb {
    /**
     * One DAO per database, created on the first usageLogDao call; Kotlin's default lazy is
     * synchronized, so concurrent first calls get the same DAO.
     */
    public final Lazy lazyDao =
            kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0<DatabaseHolder3>) () ->
            new DatabaseHolder3(this));

    @Override
    public final DatabaseHolder3 usageLogDao() {
        return (DatabaseHolder3) this.lazyDao.getValue();
    }

    /**
     * assertNotMainThread throws when this is called on the main thread, since the delete and
     * VACUUM below block.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // usage_logs is the only table, and it has no foreign keys to relax while clearing.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `usage_logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint and then VACUUM shrink the file.
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares this identity hash with the one stored in the database to detect
        // a schema that does not match.
        RoomOpenHelper callback = new RoomOpenHelper(config, new TelemetryDbOpenDelegate(this),
                TelemetryDbOpenDelegate.IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    /** The open delegate's onOpen: the database is ready, so the tracker and callbacks start. */
    public void onOpened(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works on
        // this same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** The open delegate's onCreate: the tables were just made. */
    public void onCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are given, so observers are told about changes to usage_logs
        // only.
        return new androidx.room.InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "usage_logs");
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(DatabaseHolder3.class, java.util.Collections.emptyList());
        return linkedHashMap;
    }
}
