/*
 * Room database for app-managed downloads. It is opened once per process through a double-checked
 * singleton and migrated from schema 1 to 2 by MIGRATION_1_2; dao() gives the access object.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.AppDownloadMigration;

public abstract class AppDownloadDb extends RoomDatabase {
    public static final int $stable = 8;
    public abstract AppDownloadDaoOperations dao();

    /**
     * Volatile, so the unsynchronized first read in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile AppDownloadDb instance;
    public static final AppDownloadMigration MIGRATION_1_2 = new AppDownloadMigration(1, 2);

    /** The one database of app-managed downloads ("app-downloads.db"), built on first use. */
    public static AppDownloadDb getInstance(Context context) {
        AppDownloadDb db = instance;
        if (db != null) {
            return db;
        }
        synchronized (AppDownloadDb.class) {
            if (instance == null) {
                // Uses the application context so the singleton does not keep an activity alive.
                instance = Room.databaseBuilder(context.getApplicationContext(), AppDownloadDb.class, "app-downloads.db")
                        .addMigrations(MIGRATION_1_2)
                        .build();
            }
            return instance;
        }
    }
}
