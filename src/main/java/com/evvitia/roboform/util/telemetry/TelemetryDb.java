/*
 * Room database for the telemetry logs, exposing the usage-log DAO. instance is volatile, so the
 * lock-free read in get only sees a fully built database. The second check under the lock means
 * concurrent first callers build only one database.
 */
package com.evvitia.roboform.util.telemetry;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.DatabaseHolder3;

public abstract class TelemetryDb extends RoomDatabase {
    public abstract DatabaseHolder3 usageLogDao();

    public static volatile TelemetryDb instance;
    public static final Object lock = new Object();

    /**
     * The single database, built on first use ("telemetry.db") under the lock.
     */
    public static TelemetryDb get(Context context) {
        TelemetryDb db = instance;
        if (db != null) {
            return db;
        }
        synchronized (lock) {
            db = instance;
            if (db == null) {
                db = Room.databaseBuilder(context.getApplicationContext(), TelemetryDb.class, "telemetry.db").build();
                instance = db;
            }
            return db;
        }
    }
}
