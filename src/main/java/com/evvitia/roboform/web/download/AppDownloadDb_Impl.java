/*
 * Room's concrete database for the app_downloads and app_download_segments tables. It wires the
 * open helper to AppDownloadDbOpenDelegate with the schema identity hash, creates the invalidation
 * tracker for both tables, builds the DAO lazily, and empties both tables in clearAllTables. The
 * delegate calls back into onCreated and onOpened, which forward to any registered RoomDatabase
 * callbacks. onOpened also stores the database and starts the tracker, so change notifications
 * depend on it having run.
 */
package com.evvitia.roboform.web.download;

import java.util.ArrayList;
import java.util.Collections;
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

import unnamed.AppDownloadDaoImpl;
import unnamed.AppDownloadDbOpenDelegate;
import kotlin.Lazy;

public final class AppDownloadDb_Impl extends AppDownloadDb {
    /**
     * dao() always returns this holder's value, built on first use.
     */
    public final Lazy daoLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0<AppDownloadDaoImpl>) () ->
            new AppDownloadDaoImpl(this));

    @Override
    public final void clearAllTables() {
        // These two table names are the ones given to the invalidation tracker. Foreign keys are
        // checked only at commit, so the order of the deletes does not matter.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `app_downloads`");
            db.execSQL("DELETE FROM `app_download_segments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, committed or not. A full WAL checkpoint followed by
            // VACUUM shrinks the file; VACUUM is skipped inside an outer transaction because
            // SQLite refuses it there.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hash lets RoomOpenHelper detect a stored schema that differs from the one
        // this code expects.
        RoomOpenHelper callback = new RoomOpenHelper(config, new AppDownloadDbOpenDelegate(this),
                AppDownloadDbOpenDelegate.IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    /** The open delegate's onOpen: the database is ready, so the tracker and callbacks start. */
    public void onOpened(SupportSQLiteDatabase db) {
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
    public List getAutoMigrations(Map autoMigrationSpecs) {
        List migrations = new ArrayList();
        return migrations;
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        Set specClasses = new LinkedHashSet();
        return specClasses;
    }

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        Map converters = new LinkedHashMap();
        // The DAO declares no type converters, hence the empty list.
        converters.put(AppDownloadDaoOperations.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final AppDownloadDaoOperations dao() {
        return (AppDownloadDaoOperations) this.daoLazy.getValue();
    }

    @Override // androidx.room.RoomDatabase
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only the two named tables are tracked.
        Map shadowTables = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        return new androidx.room.InvalidationTracker(this, shadowTables, viewTables, "app_downloads",
                "app_download_segments");
    }
}
