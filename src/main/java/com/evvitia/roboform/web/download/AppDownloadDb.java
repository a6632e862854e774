package com.evvitia.roboform.web.download;

import androidx.room.RoomDatabase;

import unnamed.AppDownloadDbCompanion;
import unnamed.AppDownloadMigration;

public abstract class AppDownloadDb extends RoomDatabase {
    public static final int $stable = 8;
    public abstract AppDownloadDaoOperations dao();

    public static final AppDownloadDbCompanion Companion = new AppDownloadDbCompanion();
    /**
     * volatile, so a reference written by one thread is visible to all others.
     */
    public static volatile AppDownloadDb instance;
    /**
     * Migration from schema version 1 to 2.
     */
    public static final AppDownloadMigration MIGRATION_1_2 = new AppDownloadMigration(1, 2);
}
